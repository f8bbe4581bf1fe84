/*
 * Gives a LinearLayout single-choice behaviour over its Checkable children, reporting changes to
 * an OnThemeCheckedListener. Inflated children and those added through the one-argument addView
 * each get a generated id when they have none, plus this layout as click listener. A click on a
 * Checkable child then selects it through setChecked.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.decoration2.OnThemeCheckedListener

class RadioGroupLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {
    private var onThemeCheckedListener: OnThemeCheckedListener? = null
    var checkedId = -1

    override fun addView(child: View) {
        super.addView(child)
        // Only this one-argument overload is wired here, so onFinishInflate repeats the same setup
        // for inflated children.
        if (child.getId() == View.NO_ID) {
            child.setId(View.generateViewId())
        }
        child.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v is Checkable) {
            setChecked(v.getId())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val count = getChildCount()
        for (i in 0 until count) {
            val v = getChildAt(i)
            if (v.getId() == View.NO_ID) {
                v.setId(View.generateViewId())
            }
            v.setOnClickListener(this)
        }
    }

    fun setChecked(id: Int) {
        if (id == checkedId) {
            return
        }
        val view = findViewById<View>(id)
        if (view == null || view !is Checkable) {
            return
        }
        (view as Checkable).setChecked(true)

        // The old selection is unchecked only after the new one is checked, and the listener runs
        // after checkedId holds the new id.
        if (checkedId != -1) {
            val view1 = findViewById<View>(checkedId)
            (view1 as Checkable).setChecked(false)
        }
        checkedId = id
        val listener = onThemeCheckedListener
        if (listener != null) {
            listener.onCheckedChanged(this, id)
        }
    }

    fun setOnCheckedChangeListener(listener: OnThemeCheckedListener?) {
        onThemeCheckedListener = listener
    }

}

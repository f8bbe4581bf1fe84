/*
 * Makes the Checkable children of a ConstraintLayout act as a single-choice group. After
 * inflation, each direct child gets a generated id if it had none and this layout as click
 * listener. A click on a Checkable child selects it through setChecked, which unchecks the
 * previous choice and notifies the listener. checkedId is -1 while nothing is selected.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.decoration2.OnCheckedChangeListener

class RadioGroupConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), View.OnClickListener {
    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    var checkedId = -1

    override fun addView(child: View) {
        super.addView(child)
    }

    override fun onClick(v: View) {
        if (v is Checkable) {
            setChecked(v.getId())
        }
        // Every click, Checkable or not, is also reported to the analytics auto-track helper.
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
        // Re-selecting the current id neither changes state nor notifies; ids resolving to no view
        // or a non-Checkable view are ignored.
        if (id == checkedId) {
            return
        }
        val view = findViewById<View>(id)
        if (view == null || view !is Checkable) {
            return
        }
        (view as Checkable).setChecked(true)

        if (checkedId != -1) {
            val view1 = findViewById<View>(checkedId)
            (view1 as Checkable).setChecked(false)
        }
        checkedId = id
        val listener = onCheckedChangeListener
        if (listener != null) {
            listener!!.onCheckedChanged(this, id)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

}

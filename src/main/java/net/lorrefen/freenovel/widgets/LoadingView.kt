/*
 * Shows a spinner animated by a SpinnerDrawable that is set as the view's background and tinted
 * with the on-accent text color. The spinner starts in init, and after that follows the visibility
 * passed to onVisibilityChanged: VISIBLE starts it and any other value stops it.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import net.lorrefen.freenovel.R
import app.widget.SpinnerDrawable

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs, 0) {
    private val spinner: SpinnerDrawable =
        SpinnerDrawable(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_color_on_accent)))

    init {
        background = spinner
        spinner.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Checking running first means start and stop are never called twice in a row.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (VISIBLE == visibility) {
            if (!spinner.running) {
                spinner.start()
            }
        } else {
            if (spinner.running) {
                spinner.stop()
            }
        }
    }
}

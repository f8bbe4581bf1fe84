/*
 * A text view that keeps a second, detached AppCompatTextView whose paint draws strokes, and
 * drives that view by hand through the normal view passes. onMeasure copies the text and measures
 * it with the same specs, onLayout gives it the same bounds, and onDraw paints it before this
 * view's own text.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

// Draws a stroked copy of the text underneath this view's own text.
class StrokeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * This view is never added to a parent, so its measure, layout and draw happen only through
     * the overrides below.
     */
    val strokeView: AppCompatTextView = AppCompatTextView(context, attrs)

    init {
        strokeView.paint?.let { pt ->
            pt.strokeWidth = 3F
            pt.style = Paint.Style.STROKE
        }

        strokeView.setTextColor(Color.BLACK)
        // The gravity is copied once at construction, so later gravity changes on this view do not
        // reach the stroke copy.
        strokeView.gravity = gravity
        strokeView.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke copy is drawn first so this view's own text paints over it.
        strokeView.let { it.draw(canvas) }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        strokeView.let { it.layout(left,top,right,bottom) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        strokeView.apply {
            // Text is copied only when it differs, and a redraw is then posted so the new outline
            // appears.
            if (this.text == null || !this.text.equals(this@StrokeTextView.text)) {
                this.text = this@StrokeTextView.text
                this@StrokeTextView.postInvalidate()
            }
            measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        strokeView.let { it.layoutParams = params }
    }
}

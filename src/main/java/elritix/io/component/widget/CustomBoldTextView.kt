/*
 * Thickens TextView glyphs by painting them with FILL_AND_STROKE, so a wider stroke grows each
 * glyph outline; the stroke width is chosen again in every onDraw from the bold mode read from XML
 * at construction.
 */
package elritix.io.component.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import ut.StyleableAttrs

class CustomBoldTextView : TextView {
  private val normalWidth = 1f
  private val boldWidth = 2f
  private var strokeWidth = 1f
  private var stokeOverride: Float? = null
  private val boldMode: Int

  @SuppressLint("Recycle")
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.CustomBoldTextView)
    boldMode =
      typedArray.getInt(StyleableAttrs.CustomBoldTextView_customTextBold, 0)
    typedArray.recycle()
  }

  override fun onDraw(canvas: Canvas) {
    // Any non-zero boldMode draws with a 2px stroke; a value passed to setStokeWidth
    // takes precedence over the boldMode width.
    strokeWidth = stokeOverride ?: when (boldMode) {
      0 -> //正常模式
        normalWidth
      else -> //字体加粗的模式
        boldWidth
    }
    paint.style = Paint.Style.FILL_AND_STROKE //画笔样式
    paint.strokeWidth = strokeWidth //画笔的宽度
    super.onDraw(canvas)
  }

  /**
   * Keeping the value in stokeOverride lets it survive later onDraw calls, which would otherwise
   * reset the width from boldMode; invalidate schedules that redraw.
   */
  fun setStokeWidth(stoke: Float) {
    stokeOverride = stoke
    strokeWidth = stoke
    invalidate()
  }
}

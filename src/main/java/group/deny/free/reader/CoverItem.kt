package group.deny.free.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.elritix.domain.model.Book
import group.deny.layout.line.LayoutItem
import group.deny.layout.page.CoverLayout
import group.deny.reader.R
import org.reader.core.ui.unit.util.UnitUtils

class CoverItem(private val book: Book, textAlign: Int = -1, context: Context) {

  private val copyright = context.getString(R.string.copyright_reader)
  private val slogan = context.getString(R.string.slogan)
  private val items = arrayListOf<LayoutItem>()
  private val canvas = Canvas()
  private val textPaint = TextPaint()
  private val decorationImage by lazy {
    ContextCompat.getDrawable(context, R.drawable.reader_cover_bg_default)!!
  }

  fun draw2(
    background: Drawable,
    bitmap: Bitmap,
    coverBitmap: Bitmap?,
    layout: CoverLayout
  ) {
    val width = layout.width
    val height = layout.height
    val border = 0f
    val top = border.toFloat()
    val left = border.toFloat()

    // The background is drawn first so the decoration, sized to the whole layout, paints over it.
    canvas.setBitmap(bitmap)
    background.draw(canvas)
    decorationImage.setBounds(0, 0, width.toInt(), height.toInt())
    decorationImage.draw(canvas)

    val textHeight = layout.metrics.textHeight()
    var y = top + textHeight * 5

    if (coverBitmap != null) {
      canvas.drawBitmap(coverBitmap, width / 4f, y, null)
    }
    textPaint.set(layout.style.paint)
    textPaint.textSize = UnitUtils.sp(24f)
    textPaint.textAlign = Paint.Align.CENTER
    // Skips past the cover area, taken as two thirds of the width: with textHeight 20, width 900
    // and dp(42)=126, y goes from 100 to 126+600+100 = 826.
    y = top + UnitUtils.dp(42f) + (width * 2f / 3f) + y
    val step = layout.style.lineHeight

    for (item in items) {
      val x = left + (width - item.width) / 2
      layout.drawItem(canvas, book.title, item, x, y)
      y += step
    }
    textPaint.isFakeBoldText = false
    textPaint.textSize = UnitUtils.sp(12f)

    val fontMetrics = textPaint.fontMetricsInt
    // Font metric top is negative, so this is the full 12sp line height that offsets the two
    // footer lines.
    val textHeight1 = -fontMetrics.top + fontMetrics.bottom
    layout.drawText(
      canvas,
      copyright,
      x = left + width / 2f,
      y = height - textHeight1 - layout.metrics.bottomPadding().toFloat() - UnitUtils.dp(12f).toInt()
    )

    layout.drawText(
      canvas,
      slogan,
      x = left + width / 2f,
      y = height - textHeight1 * 2 - layout.metrics.bottomPadding()
        .toFloat() - UnitUtils.dp(22f).toInt()
    )

    // Detaches the bitmap so the shared canvas keeps no reference to it between calls.
    canvas.setBitmap(null)
  }
}

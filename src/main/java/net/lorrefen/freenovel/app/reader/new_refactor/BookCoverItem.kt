package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.abs
import model.ChapterInfo
import net.lorrefen.freenovel.R
import reader.BookInfo
import reader.text.TextLine
import util.DensityUtil

class BookCoverItem(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var bookInfo: BookInfo? = null
    var chapterInfo: ChapterInfo? = null
    private val copyrightText = context.getString(R.string.copyright_reader)
    private val sloganText = context.getString(R.string.slogan)
    private val mDecorationImage by lazy { ContextCompat.getDrawable(context, R.drawable.bg_copright_for_decoration) }
    private val mNightDecorationImage by lazy { ContextCompat.getDrawable(context, R.drawable.bg_copright_for_decoration_night) }

    /**
     * Wrapped title lines cached between layout and drawing; each line's startIndex and segment
     * lengths index into the chapter title.
     */
    private val lines = ArrayList<TextLine>()

    // 背景图片左右 距离
    private val decorationPaddingStart = DensityUtil.dpToPx(16F).toInt()
    private val decorationPaddingEnd = DensityUtil.dpToPx(16F).toInt()
    // 底部 距离
    private val decorationPaddingBottom = DensityUtil.dpToPx(97F).toInt()

    /**
     * Drawn at its own pixel size, with its left edge at a quarter of the view width.
     */
    var logo: Bitmap? = null
    var bottomImage: Drawable? = null
    /**
     * Used both to measure segments in onSizeChanged and to draw them in onDraw, so measured
     * widths match what is drawn.
     */
    private val textPaint = TextPaint()
    /**
     * Scratch rectangle reused by every getTextBounds call.
     */
    private val textBounds = Rect()

    private val copyrightPaint = TextPaint().apply {
        textSize = DensityUtil.dpToPx(12F)
        isAntiAlias = true
        color = Color.parseColor("#888888")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val book = bookInfo ?: return
        val w = measuredWidth
        if (book.readerConfig.settings.isNightMode()) {
            mNightDecorationImage?.draw(canvas)
        } else {
            mDecorationImage?.draw(canvas)
        }
        //计算 logo 位置
        val logoLeftTopX = DEFAULT_VALUE.toFloat()
        // The logo top sits five side paddings down, e.g. 16dp × 5 = 80dp, which is 240px at
        // density 3.
        val logoLeftTopY = decorationPaddingStart * 5 + logoLeftTopX
        // logo
        logo?.run {
            canvas.drawBitmap(this, w / 4f, logoLeftTopY, null)
        }
        // 标题的位置
        val textLeftTopY = logoLeftTopY + w * 2 / 3 + DensityUtil.dpToPx(42F)
        var textBaseLineY = textLeftTopY.toFloat()
        val textFontMetric = textPaint.fontMetrics
        // Each title line advances by 1.15 times the font's top-to-bottom height.
        val textHeight = abs(textFontMetric.top - textFontMetric.bottom) * 1.15F
        chapterInfo?.run {
            lines.forEach {
                //绘制标题
                val startIndex = it.startIndex
                // The line covers the title from startIndex through the summed lengths of its
                // segments.
                val endIndex = startIndex + it.segments.sumBy { it.length }
                // Centred horizontally using the width measured for this line.
                canvas.drawText(title, startIndex, endIndex, (w - it.lineWidth) / 2, textBaseLineY, textPaint)
                textBaseLineY += textHeight
            }
            //版权的位置
            copyrightPaint.fontMetricsInt.run {
                val copyrightHeight = -top + bottom
                var copyrightBaseLineY: Float = measuredHeight - copyrightHeight - decorationPaddingBottom * 2f
                copyrightPaint.getTextBounds(copyrightText, 0, copyrightText.length, textBounds)
                canvas.drawText(copyrightText, (w - textBounds.width()) / 2f, copyrightBaseLineY, copyrightPaint)

                val copyrightF = copyrightPaint.fontMetrics
                val copyrightHeightF = abs(copyrightF.top - copyrightF.bottom) * 1.2f
                copyrightBaseLineY -= copyrightHeightF
                //版权文案
                copyrightPaint.getTextBounds(sloganText, 0, sloganText.length, textBounds)
                if (!copyrightNote.isNullOrBlank()) {
                    //图片位置
                    copyrightBaseLineY -= copyrightHeightF
                    bottomImage?.run {
                        val left = (w - this.intrinsicWidth) / 2
                        val top = copyrightBaseLineY - this.intrinsicHeight
                        setBounds(left, top.toInt(), left + this.intrinsicWidth, copyrightBaseLineY.toInt())
                        draw(canvas)
                    }
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are skipped, so the cached bounds and lines keep their previous values.
        if (w > 0 && h > 0) {
            val book = bookInfo ?: return
            val chapter = chapterInfo ?: return
            val title = chapter.title
            // 背景图片的上下位置
            mDecorationImage?.setBounds(decorationPaddingStart, 0, w - decorationPaddingEnd, h - decorationPaddingBottom)
            mNightDecorationImage?.setBounds(decorationPaddingStart, 0, w - decorationPaddingEnd, h - decorationPaddingBottom)
            val segments = BookInfo.segment(book, title, "en", 4)
            com.facebook.appevents.i_2.n = textPaint.measureText("-")
            segments.forEach {
                // The width of each segment is stored on it, so it can be used for line breaking.
                it.width = textPaint.measureText(it.text, 0, it.length)
            }
            // The available width takes off both paddings twice, e.g. 1080 − 2×96 = 888px at
            // density 3.
            val lines = com.facebook.appevents.i_2.S(segments, 0f, (w - (decorationPaddingStart + decorationPaddingEnd) * 2f))
            // Old lines are replaced, not appended to.
            this.lines.clear()
            this.lines.addAll(lines)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

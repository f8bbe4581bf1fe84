/*
 * Renders plain text in a custom view that breaks, measures, wraps and draws words itself rather
 * than using the platform text layout. Property setters store the value, update the paint and
 * request a redraw or a new layout. text and lang also set textChanged, so the next measure pass
 * re-breaks the string into words. onMeasure measures each word, sizes the view from its widest
 * paragraph, wraps the words into lineList and lays them out as one page of unlimited height, kept
 * in layout. onDraw only draws that stored page, so it depends on a prior measure pass; when lines
 * cuts the text short, the last visible line ends with an ellipsis.
 */
package group.deny.reader.widget

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import typesetting.TextTypesetter
import group.deny.free.config.TextLineDrawer
import reader.text.TextLine
import reader.text.TextPage
import reader.text.TextWord
import ui.R
import kotlin.math.abs
import kotlin.math.max

class PlainTextView constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    var textColor = 0
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    /**
     * Text size changes word widths and line height, so it triggers a new measure pass as well as
     * a redraw.
     */
    var textSize = 0f
        set(value) {
            field = value
            paint.textSize = value
            requestLayout()
            invalidate()
        }

    val lineSpacing: Int // 行间距
    private val paragraphSpacing: Int // 段落间距

    var text = ""
        set(value) {
            field = value
            textChanged = true
            requestLayout()
            invalidate()
        }

    var indent = false
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var justify = false
        set(value) {
            field = value
            invalidate()
        }

    var lang = ""
        set(value) {
            field = value
            textChanged = true
            requestLayout()
            invalidate()
        }

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var lineHeight = 0f
    /**
     * Maximum number of lines shown; -1, the default, means no limit. A layout is requested only
     * when the value actually changes.
     */
    var lines: Int = -1
        set(value) {
            if (value != field) {
                field = value
                requestLayout()
                invalidate()
            }
        }
    var words: List<TextWord> = emptyList()
    var layout: TextPage = TextPage(-1, mutableListOf(), 0, 0f, 0f)
    var lineList: List<TextLine> = emptyList()
    /**
     * Set by text and lang, so onMeasure re-runs word breaking only when the string or language
     * changed.
     */
    var textChanged = false
    /**
     * Width of the two-character indent string in the current paint, so it grows with textSize;
     * zero when indent is off.
     */
    private val indentWidth: Float
        get() = if (indent) paint.measureText("缩进") else 0f

    /**
     * Attribute reads go through the setters. Defaults are a 14sp text size rounded up, 2dp line
     * and paragraph spacing, and justify on.
     */
    init {
        val sa: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PlainTextView)
        textColor = sa.getColor(
            R.styleable.PlainTextView_android_textColor, Color.BLACK
        )
        textSize = sa.getDimension(
            R.styleable.PlainTextView_android_textSize, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                Resources.getSystem().displayMetrics
            ) + 0.5f
        )
        lineSpacing = sa.getDimensionPixelSize(
            R.styleable.PlainTextView_android_lineSpacingExtra,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
            ) + 0.5f).toInt()
        )
        paragraphSpacing = sa.getDimensionPixelSize(
            R.styleable.PlainTextView_ptv_paragraphSpacingExtra,
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
            ) + 0.5f).toInt()
        )
        text = sa.getText(R.styleable.PlainTextView_android_text)?.toString() ?: ""
        indent = sa.getBoolean(R.styleable.PlainTextView_ptv_indent, false)
        justify = sa.getBoolean(R.styleable.PlainTextView_ptv_justify, true)
        lines = sa.getInt(R.styleable.PlainTextView_android_lines, -1)
        sa.recycle()
        // Makes sure the first measure pass breaks the text into words even when no text attribute
        // was given.
        textChanged = true
        paint.color = textColor
        paint.textSize = textSize
        val fontMetrics = paint.fontMetrics
        // Ascent is negative and descent positive, so the absolute difference is the full glyph
        // height; for example, ascent -30 and descent 8 give 38.
        this.lineHeight = abs(fontMetrics.ascent - fontMetrics.descent)
        Paint()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paddingLeft = paddingLeft.toFloat()
        val paddingTop = paddingTop.toFloat()
        // Uses the same content width that onMeasure wrapped the lines to.
        val contentWidth = measuredWidth - paddingLeft.toInt() - paddingRight
        canvas.save()
        canvas.translate(paddingLeft, paddingTop)
        layout.lines.forEachIndexed { index, line ->
            if (index == lines) {
                canvas.restore()
                return
            }
            // Taken only for the final allowed line, and only when there are more wrapped lines
            // than the limit.
            if (lines > 0 && (lines - 1) == index && lines < lineList.size) {
                // last visible line of truncated text: draw its words and end with an ellipsis
                val lineWords = line.words
                val currentIndent = indentWidth
                var x = 0f
                // Justified lines spread the spare width over the gaps between words; for example,
                // 300 wide with 270 of words over 4 words gives a gap of 10. Paragraph-end lines
                // keep no gap.
                val gap = if (!line.paragraphEnd && justify) {
                    (contentWidth - line.width) / (lineWords.size - 1)
                } else 0f
                // The baseline sits one ascent below the line top computed by paginate.
                val baseline = line.top + abs(paint.ascent())
                val ellipsisWidth = paint.measureText("…")
                lineWords.forEachIndexed { wordIndex, word ->
                    if (word.startOfParagraph) {
                        x += currentIndent
                    }
                    if (wordIndex == lineWords.size - 1) {
                        // The last word is kept only if it and the ellipsis both fit. For example,
                        // x 250, word 30 and ellipsis 12 in 300 gives 292, so the word is drawn
                        // and the ellipsis follows at 280; otherwise the ellipsis takes the word's
                        // place.
                        if (x + ellipsisWidth + word.width <= contentWidth) {
                            canvas.drawText(text, word.offsetInText, word.offsetInText + word.length, x, baseline, paint)
                            x = word.width + x
                        }
                        canvas.drawText("…", x, baseline, paint)
                    } else {
                        canvas.drawText(text, word.offsetInText, word.offsetInText + word.length, x, baseline, paint)
                        x = word.width + gap + x
                    }
                }
            } else {
                // Every other line goes to TextLineDrawer with the same width, indent and justify
                // setting.
                TextLineDrawer.drawLine(
                    canvas, text, line, contentWidth.toFloat(), indentWidth, paint, justify
                )
            }
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // lineHeight is recomputed here because textSize may have changed since init.
        val fontMetrics = paint.fontMetrics
        this.lineHeight = abs(fontMetrics.ascent - fontMetrics.descent)
        if (textChanged) {
            // Thai is passed to breakText as the default language rather than its own code.
            if (lang != "th") {
                words = TextTypesetter.breakText(text, lang)
            } else {
                words = TextTypesetter.breakText(text, "")
            }
            textChanged = false
        }
        // hyphenWidth is shared state on TextTypesetter and is set from this paint before
        // wrapLines runs.
        TextTypesetter.hyphenWidth = paint.measureText("-")
        // Word widths are re-measured on every pass, since text size can change without the text
        // changing.
        words.forEach {
            it.width = paint.measureText(it.text, 0, it.length)
        }
        var maxLtWidth = 0f
        var lineWidth = 0f
        // Finds the widest paragraph as if laid on one line: widths are summed up to each
        // paragraph-end word, so 40 and 60, then 120, give 120.
        words.forEach {
            lineWidth += it.width
            if (it.endOfParagraph) {
                maxLtWidth = max(maxLtWidth, lineWidth)
                lineWidth = 0f
            }
        }
        // Desired width is that paragraph plus indent and padding; resolveSize then caps or
        // overrides it according to the parent's spec.
        val measuredWidth = resolveSize(
            (maxLtWidth + indentWidth + paddingLeft + paddingRight).toInt(),
            widthMeasureSpec
        )
        val contentWidth = measuredWidth - paddingLeft - paddingRight
        lineList = TextTypesetter.wrapLines(words, indentWidth, contentWidth.toFloat())
        // Paginating from 0 with Float.MAX_VALUE as the page height keeps every line on the first
        // page, which becomes layout.
        val pages = TextTypesetter.paginate(
            0f,
            Float.Companion.MAX_VALUE,
            lineList,
            lineHeight,
            lineSpacing.toFloat(),
            paragraphSpacing.toFloat(),
            1f
        )
        // Stays 0 when no page results, so the height is only the padding.
        var mh = 0f
        if (pages.isNotEmpty()) {
            layout = pages[0]
            if (lines > 0) {
                val lastLineIndex = lines.coerceAtMost(lineList.size) - 1
                val lastLine = layout.lines[lastLineIndex]
                val fontMetrics = paint.fontMetrics
                mh = lastLine.top + abs(fontMetrics.ascent - fontMetrics.descent)
            } else {
                mh = layout.totalHeight
            }
        }
        val measuredHeight = resolveSize(
            (mh + paddingTop + paddingBottom).toInt(), heightMeasureSpec
        )
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Resource-id form of the text property, so it also marks the text changed and relayouts.
     */
    fun setText(resId: Int) {
        text = context.getString(resId)
    }

}

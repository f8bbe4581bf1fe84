/*
 * Draws one page of reader text from a ReaderTextLayout and a TextPage: the page with indexOfPage
 * 0 gets its title lines first, then each page line gets a highlight if its paragraph is selected,
 * a comment badge after a paragraph's last line, and its text through TextLineDrawer. title, lines
 * and text must match pageData, since drawing and getSelectionText() index into those strings with
 * the offsets stored in lines and words. Badge bounds are kept in rectCache by paragraph index and
 * reused on later draws. onMeasure takes the width from the layout and the height from the page or
 * the measure spec.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.facebook.appevents.k
import app.ui.drawable.BadgeDrawable
import app.ui.drawable.BadgeDrawable2 as CommentDrawable
import app.ui.drawable.HighlightDrawable
import group.deny.free.config.TextLineDrawer
import app.model.ParagraphCommentDataItem
import net.lorrefen.freenovel.R
import reader.text.TextLine
import reader.text.TextPage
import textlayout.ReaderTextLayout
import util.DimenUtils
import kotlin.math.abs

class PageItemTextView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {
    var textLayout: ReaderTextLayout? = null
    var pageData: TextPage? = null

    /** A full line's width: the layout's width less its margins. */
    val selectionWidth: Float
        get() = textLayout?.getAvailableWidth() ?: 0f
    /** A line's height (the body paint's ascent to descent) and the layout's line spacing after it. */
    val selectionHeight: Float
        get() = textLayout?.let { abs((it.paints.contentPaint as TextPaint).fontMetrics.run { ascent - descent }) + it.style.lineSpaceExtra } ?: 0f

    /**
     * -1 means no paragraph is selected; onDraw and getSelectionText() both test it.
     */
    private var currSelectedParagraph = -1

    /**
     * Pixel value of 50 units from DimenUtils; onMeasure uses it to decide between the spec height
     * and the page height.
     */
    private val heightTolerance = DimenUtils.toPx(50).toInt()

    init {
        // Paint that is configured but never used
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = DimenUtils.toPxFloat(2f)
        }
    }

    private val mSelectedParagraphDrawable: HighlightDrawable by lazy {
        HighlightDrawable()
    }
    /**
     * Keyed by paragraphIndex. Once an entry exists, onDraw draws at those bounds without
     * recomputing, so a paragraph keeps its first computed rect until the entry is removed.
     */
    val rectCache = LinkedHashMap<Int, Rect>()
    private val commentBackground =
        run {
            val drewable = resources.getDrawable(R.drawable.ic_reader_comment_bg, null)
            CommentDrawable(drewable, Color.parseColor("#FF808080"))
        }

    private val authorCommentBackground =
        run {
            val drewable = resources.getDrawable(R.drawable.ic_reader_comment_bg_author, null)
            CommentDrawable(drewable, Color.parseColor("#FF808080"))
        }

    private val postCommentDrawable =
        run {
            val drawable = resources.getDrawable(R.drawable.ic_reader_post_comment_bg, null)
            // Badge drawn after the first paragraph when it has no comments, labelled with the
            // reader_first_paragraph_post text.
            BadgeDrawable(drawable, Color.parseColor("#FF808080"), resources.getText(R.string.reader_first_paragraph_post).toString())
        }

    fun setTitle(title: String) {
        this.title = title
        invalidate()
    }

    private var title: String = ""

    /**
     * The setter returns early on an unchanged value, so repeated assignments cause no redraw.
     */
    var showParagraphComments = true
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    /**
     * Only paragraph index 0 can count as uncommented, and it does when comments is null or empty
     * or has no item with paragraph 1. Comment items number paragraphs from 1 while line indices
     * start at 0, which is why onDraw looks items up by index + 1. Every other paragraph returns
     * false and gets a badge only when a comment item matches it.
     */
    fun isParagraphUncommented(line: TextLine): Boolean =
        if (line.paragraphIndex != 0) {
            false
        } else {
            comments == null || comments!!.isEmpty() || comments!!.count { it.paragraph == 1 } == 0
        }

    var comments: List<ParagraphCommentDataItem>? = null
    var lines: List<TextLine> = emptyList()
    var text = ""

    fun setCurrSelectedParagraph(index: Int) {
        if (currSelectedParagraph != index) {
            currSelectedParagraph = index
            invalidate()
        }
    }

    /**
     * For each line of the selected paragraph, sums its word lengths and appends that many chars
     * of text from the line's offsetInText; a line at offset 120 with words of lengths 4, 1 and 6
     * appends text[120, 131). Returns an empty string when nothing is selected or pageData is
     * null.
     */
    fun getSelectionText(): String {
        val builder = StringBuilder()
        if (currSelectedParagraph >= 0) {
            pageData?.let { textPage ->
                for (line in textPage.lines) {
                    if (line.paragraphIndex == currSelectedParagraph) {
                        var length = 0
                        for (word in line.words) {
                            length += word.length
                        }
                        val offest = line.offsetInText
                        builder.append(text, offest, offest + length)
                    }
                }
            }
        }
        return builder.toString()
    }

    fun setComments(
        comments: List<ParagraphCommentDataItem>?,
        invalidate: Boolean,
    ) {
        // A null or empty list leaves the stored comments as they were, so this call cannot clear
        // them; the redraw runs only when invalidate is true and some comments are stored.
        if (!comments.isNullOrEmpty()) {
            this.comments = comments
        }
        if (invalidate && !this.comments.isNullOrEmpty()) {
            invalidate()
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val layout = textLayout
        if (layout == null) {
            // With no layout the view takes the spec's width and zero height.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0)
        } else {
            val width = layout.width.toInt()
            val height =
                if (k.mPreferences2.getInt("flip_animation", -1) == 0) {
                    pageData?.totalHeight?.toInt() ?: 0
                } else {
                    val measuredHeight = getDefaultSize(0, heightMeasureSpec)
                    val finalHeight = measuredHeight - DimenUtils.toPx(30).toInt()
                    if (abs(finalHeight - (pageData?.totalHeight?.toInt() ?: 0)) > heightTolerance) {
                        pageData?.totalHeight?.toInt() ?: 0
                    } else {
                        getDefaultSize(0, heightMeasureSpec)
                    }
                }
            setMeasuredDimension(width, height)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val layout = textLayout ?: return
        val paints = layout.paints
        val textPaint = paints.titlePaint as TextPaint
        val style = layout.style
        val textPage = pageData ?: return
        val marginStart = style.marginStart.toFloat()
        // Shifting by marginStart makes every x below relative to the text column; restore() at
        // the end undoes it.
        canvas.save()
        canvas.translate(marginStart, 0f)
        // Each entry of lines is drawn from the title string by its word offsets, words placed
        // left to right by their widths, on a baseline of |ascent| plus the current top, which
        // starts at headerMarginTop and grows by the title paint's ascent-to-descent height per
        // line.
        if (textPage.indexOfPage == 0) {
            var headerMarginTop = style.headerMarginTop.toFloat()
            val fontMetrics = textPaint.fontMetrics
            val lineSpacing = abs(fontMetrics.ascent - fontMetrics.descent)
            for (line in lines) {
                val str = title
                val translationY = abs(textPaint.ascent()) + headerMarginTop
                var translationSpace = 0f
                for (word in line.words) {
                    val offsetInText = word.offsetInText
                    val end = offsetInText + word.length
                    canvas.drawText(str, offsetInText, end, translationSpace, translationY, textPaint)
                    translationSpace += word.width
                }
                headerMarginTop += lineSpacing
            }
        }
        for (line in textPage.lines) {
            // A line that starts its paragraph is highlighted only to its own width; every other
            // line of that paragraph spans the full selectionWidth, each selectionHeight tall from
            // line.top.
            if (currSelectedParagraph != -1 && line.paragraphIndex == currSelectedParagraph) {
                val left = 0f
                val top = line.top
                var right = left
                right += if (line.paragraphStart) {
                    line.width
                } else {
                    selectionWidth
                }
                val bottom = top + selectionHeight
                mSelectedParagraphDrawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
                mSelectedParagraphDrawable.draw(canvas)
            }
            if (showParagraphComments) {
                // The badge starts at the line's width, right after its text.
                val left = line.width
                val index = line.paragraphIndex
                // The icon follows the paragraph's last line, where taps on it are looked for
                // (FunctionDispatcher kind 9).
                if (line.paragraphEnd) {
                    val uncommented = isParagraphUncommented(line)
                    if (uncommented) {
                        var rect: Rect? = rectCache[index]
                        val postDrawable = postCommentDrawable
                        if (rect == null) {
                            val offset = DimenUtils.toPx(1).toInt()
                            // With selectionHeight 60, 1 unit as 3px and 2 units as 6px, the post
                            // badge is 60 × 1.15 + 3 + 6 = 78px wide and 63px tall, starting 3px
                            // right of the text.
                            val iconWidth = selectionHeight * 1.15 + offset + DimenUtils.toPx(2).toInt()
                            val iconHeight = selectionHeight + offset.toFloat()
                            val left2 = (left + offset.toFloat()).toInt()
                            val top2 = line.top.toInt()
                            rect = Rect(left2, top2, (left2 + iconWidth).toInt(), (top2 + iconHeight).toInt())
                            rectCache[index] = rect
                            postDrawable.bounds = rect
                            postDrawable.draw(canvas)
                        } else {
                            postDrawable.bounds = rect
                            postDrawable.draw(canvas)
                        }
                    } else {
                        comments?.let { list ->
                            val paragraph = index + 1
                            // The first item whose paragraph equals index + 1 supplies the badge;
                            // with no match nothing is drawn for that paragraph.
                            val commentDataItem = list.firstOrNull { it.paragraph == paragraph }
                            if (commentDataItem != null) {
                                var rect: Rect? = rectCache[index]
                                val drawable =
                                    if (commentDataItem.isAuthor) {
                                        authorCommentBackground
                                    } else {
                                        commentBackground
                                    }
                                if (rect == null) {
                                    // A count badge is a fixed 33 units wide and one line height
                                    // tall at the line's end.
                                    val iconWidth = DimenUtils.toPx(33).toInt()
                                    val iconHeight = selectionHeight
                                    val left2 = left.toInt()
                                    val top2 = line.top.toInt()
                                    rect = Rect(left2, top2, left2 + iconWidth, (top2 + iconHeight).toInt())
                                    rectCache[index] = rect
                                    drawable.bounds = rect
                                    // Both badge drawables are shared by all paragraphs, so the
                                    // count is set and invalidated on every draw, just before
                                    // drawing, to show this paragraph's number.
                                    drawable.count = commentDataItem.count
                                    drawable.invalidateSelf()
                                    drawable.draw(canvas)
                                } else {
                                    drawable.bounds = rect
                                    drawable.count = commentDataItem.count
                                    drawable.invalidateSelf()
                                    drawable.draw(canvas)
                                }
                            }
                        }
                    }
                }
            }
            // Text is drawn after the highlight and badge, so it sits on top of them; it is offset
            // by indentWidth when style.indent is on, and the justify flag is passed through.
            val text = text
            val indent = style.indent
            val availableWidth = layout.getAvailableWidth()
            val offsetX = if (indent) layout.indentWidth else 0f
            val justify = style.justify
            val textPaint2 = paints.contentPaint as TextPaint
            TextLineDrawer.drawLine(canvas, text, line, availableWidth, offsetX, textPaint2, justify)
        }
        canvas.restore()
    }
}

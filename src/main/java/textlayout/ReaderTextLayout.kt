/*
 * Keeps three paints in step with a reader style and splits text into TextWord pieces. The
 * constructor adds itself to the style's listeners and applies the typeface, sizes and colours at
 * once; each onStyleChanged applies them again and re-measures the indent. breakText runs Thai
 * through Unibreak break codes and then trie-based hyphenation patterns; every other language goes
 * to TextTypesetter. getAvailableWidth derives the line width from width and the style margins.
 */
package textlayout

import android.graphics.Paint
import android.text.TextPaint
import com.facebook.applinks.a_2
import group.deny.reader.Unibreak
import hyphen.HyphenLanguage
import hyphen.Hyphenator
import hyphen.TrieNode
import app.media.item.ReaderStyleListener
import app.media.item.ReaderStyle
import reader.text.TextWord
import typesetting.TextTypesetter
import java.util.Locale

/**
 * paints must hold TextPaint objects for content and title and a Paint for the header; otherwise
 * the casts in applyPaintStyle throw while the object is being constructed.
 */
class ReaderTextLayout(
    val paints: a_2,
    val style: ReaderStyle
) : ReaderStyleListener {

    /**
     * Starts at 0, so until width is set getAvailableWidth returns minus the sum of the margins.
     */
    var width: Float = 0f

    var height: Float = 0f

    /** The reader reads the style as its settings. */
    val settings: ReaderStyle
        get() = style

    var indentWidth = 0f

    var spacing: Float = 0f

    /**
     * Registers with the style so onStyleChanged re-applies paint settings when the style changes.
     */
    init {
        // Creates the list the first time, so registering never runs against a null list.
        if (style.listeners == null) {
            style.listeners = ArrayList()
        }
        style.listeners?.add(this)
        applyPaintStyle() // 应用一次样式
    }

    fun breakText(s: String, lang: String = "zh"): ArrayList<TextWord> {
        // For "zh" and every other unlisted language config is null; it is only used on the Thai
        // path, where it is always TH.
        val config = when (lang) {
            "de" -> HyphenLanguage.DE
            "en" -> HyphenLanguage.EN
            "es" -> HyphenLanguage.ES
            "fr" -> HyphenLanguage.FR
            "id" -> HyphenLanguage.ID
            "pt" -> HyphenLanguage.PT
            "ru" -> HyphenLanguage.RU
            "th" -> HyphenLanguage.TH
            else -> null
        }

        // Only Thai goes through the per-character break and hyphenation path; other languages use
        // TextTypesetter.
        if (lang == "th") {
            // Unibreak fills one break code per UTF-16 unit of s.
            val breaks = ByteArray(s.length)
            Unibreak.setLineBreakString(s, lang, breaks)
            val lines = ArrayList<TextWord>()
            val hyphenator = Hyphenator.getInstance(config)

            var lastBreak = 0
            var first = true
            for (i in breaks.indices) {
                // Break codes 2 and 3 forbid a break here, 0 and 4 force one
                val code = breaks[i].toInt()
                // For example, code 1 allows a break without forcing one, so the segment keeps its
                // trailing characters. Code 0 forces a break and trims trailing \n and \r.
                val canBreak = code != 3 && code != 2
                val mustBreak = code == 0 || code == 4

                if (canBreak) {
                    val currentLine = if (mustBreak) s.substring(lastBreak, i + 1).trimEnd('\n', '\r')
                    else s.substring(lastBreak, i + 1)

                    // Hyphenation patterns applied to the word wrapped in '_' markers
                    val word = "_${currentLine}_"
                    val lowered = word.lowercase(Locale.getDefault())
                    val size = lowered.length
                    val levels = IntArray(size)
                    // The array has one entry per UTF-16 unit, so its indices line up with the
                    // positions in word.
                    val codePoints = IntArray(size) { lowered.codePointAt(it) }
                    val root = hyphenator.root
                    for (start in 0 until size) {
                        var node = root
                        for (pos in start until size) {
                            // The walk from each start stops at the first character that has no
                            // child node.
                            node = node.children.get(codePoints[pos]) as TrieNode? ?: break
                            val points = node.points
                            if (points != null) {
                                for (k in points.indices) {
                                    // Each matching pattern adds its points from its start, and
                                    // the highest value seen at a position is kept.
                                    levels[start + k] = Math.max(levels[start + k], points[k])
                                }
                            }
                        }
                    }

                    // Odd levels mark allowed split points
                    val parts = ArrayList<String>()
                    // Starts at 1 to skip the leading '_' marker.
                    var partStart = 1
                    for (pos in 1 until size - 1) {
                        // For example, with leftMin 2, rightMin 2 and size 10, only positions 3 to
                        // 7 can split, and only where the level is odd.
                        if (pos > hyphenator.leftMin && pos < size - hyphenator.rightMin && levels[pos] % 2 > 0) {
                            parts.add(word.substring(partStart, pos))
                            partStart = pos
                        }
                    }
                    // Adds the rest of the word, without the trailing '_'. An empty segment gives
                    // "__", so no part is added.
                    if (partStart < word.length - 1) {
                        parts.add(word.substring(partStart, word.length - 1))
                    }

                    // 处理换行
                    parts.forEachIndexed { j, token ->
                        // 如果 mustBreak 为真且是本块的末尾，则结束
                        val isFinal = (j == parts.size - 1 && mustBreak)

                        // A piece starts at lastBreak and is as long as its token. first marks the
                        // start of a line, and isFinal marks a forced break at the end of the
                        // segment.
                        lines.add(TextWord(
                            lastBreak, token.length,
                            first, isFinal, true, false, false,
                            token
                        ))
                        // Offsets advance by part length; the parts cover the segment without its
                        // trimmed newlines, so after a forced break lastBreak is moved past them
                        // below.
                        lastBreak += token.length
                        first = false
                    }

                    // 手动触发换行
                    first = mustBreak
                    // Jumps past the trimmed newline characters, so the next segment starts right
                    // after the forced break.
                    if (mustBreak) lastBreak = i + 1
                }
            }

            return lines
        }

        return TextTypesetter.breakText(s, lang)
    }

    fun getAvailableWidth(): Float {
        return width - style.marginStart - style.marginEnd
    }

    fun applyPaintStyle() {
        val typeface = style.typeface

        val bodyPaint = paints.contentPaint as TextPaint
        bodyPaint.typeface = typeface
        val secondaryPaint = paints.headerPaint as Paint
        secondaryPaint.typeface = typeface
        val titlePaint = paints.titlePaint as TextPaint
        titlePaint.typeface = typeface

        bodyPaint.textSize = style.primaryFontSize.toFloat()
        secondaryPaint.textSize = style.secondaryFontSize.toFloat()
        // The title size is 1.35 times the primary size, truncated: 16 gives 21.6, which becomes
        // 21.
        titlePaint.textSize = (style.primaryFontSize * 1.35).toInt().toFloat()

        bodyPaint.color = style.parent.textColor
        secondaryPaint.color = style.parent.secondaryTextColor
        titlePaint.color = style.parent.textColor

        // Measured after textSize is set, so the indent follows the current body font size.
        indentWidth = bodyPaint.measureText("缩进") // 缩进宽度
    }

    // 字体 字号 颜色 变化时
    override fun onStyleChanged(themeChanged: Boolean) {
        // The same work runs whether or not the theme changed.
        applyPaintStyle()
    }
}

/*
 * Turns markup with <a: ...> link tags and <c: ...> colour tags into styled text. parse() splits
 * the source into a flat token list, and buildSpannable() walks that shared list so each tag
 * styles the plain text that follows it. parse() must run before buildSpannable(). Link spans
 * report taps through listener.
 */
package app.richtext

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import kotlin.text.Regex

class RichTextParser(private val source: String) {

    var listener: UrlClickCallback? = null
    private val tokens: MutableList<Token> = ArrayList()

    fun parse() {
        tokens.clear()
        var m = tagPattern.find(source)
        var pos = 0
        while (m != null) {
            // Text between the previous match and this tag becomes a plain token; "Hi <a: x>go"
            // yields plain "Hi ", link x, then plain "go".
            if (m.range.first > pos) {
                val text = source.substring(pos, m.range.first)
                tokens.add(Token(0, "", text))
            }
            // range.last is inclusive, hence the +1 to resume just after '>'.
            pos = m.range.last + 1
            val sep = m.groupValues[1]
            val label = m.groupValues[2]
            val param = m.groupValues[3]
            // Closing tags such as </a> add no token, so a tag's style ends after one text run,
            // not at its closing tag.
            if (sep.isEmpty()) {  // <x: y>
                if (label == "a") {
                    tokens.add(Token(1, sep, param.trim()))
                } else if (label == "c"){
                    tokens.add(Token(2, sep, param.trim()))
                }
            } else if (sep == "/") {          // </a>
            }
            m = m.next()
        }
        // The tail is always appended, even when it is empty, such as after a tag at the very end.
        tokens.add(Token(0, "", source.substring(pos)))
    }

    fun buildSpannable(context: Context): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var currentLink: Token? = null
        for (token in tokens) {
            when (token.type) {
                // A later tag overwrites one not yet used, so only the latest tag styles the next
                // plain token.
                1, 2-> {
                    currentLink = token
                }
                0 -> {
                    if (currentLink == null) {
                        builder.append(token.value)

                    } else {
                        val spanned = SpannableString(token.value)
                        if (currentLink.type == 1) {
                            spanned.setSpan(TokenClickSpan(this, currentLink, Color.parseColor("#A57726"), Color.parseColor("#A57726")),
                                0, spanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        } else if (currentLink.type == 2) {
                            // The color comes from the tag text, so a value parseColor cannot read
                            // leaves the text plain.
                            val color = try {
                                Color.parseColor(currentLink.value)
                            } catch (e: IllegalArgumentException) {
                                null
                            } catch (e: StringIndexOutOfBoundsException) {
                                null
                            }
                            if (color != null) {
                                spanned.setSpan(ForegroundColorSpan(color), 0, spanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        }
                        builder.append(spanned)
                        // Reset so that only one text run takes the tag's style.
                        currentLink = null
                    }
                }
            }
        }
        return builder
    }

    companion object {
        /**
         * Group 1 is the optional slash, group 2 the tag letter and group 3 the parameter up to
         * the next angle bracket; the colon is optional.
         */
        private val tagPattern: Regex = Regex(pattern = "<(/)?\\s*([ac])\\s*:?\\s*([^><]*\\s*)>")
    }

}

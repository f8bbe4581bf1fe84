package prefs

import android.content.SharedPreferences
import app.media.item.ReaderStyle

/**
 * Writes the reader's [target] style into the "reader_option" preferences editor it is invoked
 * with (the keys the reader reads its style back from). Kind 4 of app.home.more.StateUpdateHandler.
 */
class ReaderOptionWriter(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val font = target as ReaderStyle
        val editor = p1 as SharedPreferences.Editor
        editor.putInt("primary_font_size", font.primaryFontSize)
        editor.putInt("secondary_font_size", font.secondaryFontSize)
        editor.putInt("margin_top", font.marginTop)
        editor.putInt("margin_start", font.marginStart)
        editor.putInt("margin_end", font.marginEnd)
        editor.putInt("margin_bottom", font.marginBottom)
        editor.putInt("line_space_extra", font.lineSpaceExtra)
        editor.putInt("paragraph_space_extra", font.paragraphSpaceExtra)
        editor.putFloat("paragraph_space_multi", font.paragraphSpaceMulti)
        editor.putInt("header_margin_top", font.headerMarginTop)
        editor.putInt("header_margin_bottom", font.headerMarginBottom)
        editor.putInt("margin_top_extra", font.marginTopExtra)
        editor.putBoolean("indent", font.indent)
        editor.putBoolean("justify", font.justify)
        // The day theme is stored under the "restoreTheme" key.
        editor.putString("restoreTheme", font.dayThemeName)
        editor.putString("theme_id", font.parent.themeId())
        editor.putString("lang", font.lang.value)
        return Unit
    }
}

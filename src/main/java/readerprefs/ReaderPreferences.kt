package readerprefs

import android.content.Context
import android.content.SharedPreferences
import app.media.item.ReaderTheme
import app.media.item.ReaderStyle
import util.DimenUtils

/** The reader's options, kept in the "reader_option" preferences, and the style they start from. */
object ReaderPreferences {

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("reader_option", Context.MODE_PRIVATE)

    /** The style set up when the app starts (CommonConfig); null before. */
    @JvmStatic
    var defaultStyle: ReaderStyle? = null

    /**
     * A style on [theme] with the reader's defaults: an 18sp font, 18dp line and 8dp paragraph
     * spacing, a 25dp end margin, and no indent or justification.
     */
    @JvmStatic
    fun createDefaultStyle(theme: ReaderTheme): ReaderStyle = ReaderStyle(theme).apply {
        primaryFontSize = DimenUtils.spToPx(18f).toInt()
        lineSpaceExtra = DimenUtils.dpToPx(18)
        paragraphSpaceExtra = DimenUtils.dpToPx(8)
        marginEnd = DimenUtils.dpToPx(25)
        indent = false
        justify = false
    }
}

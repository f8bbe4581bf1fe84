/*
 * Gives one reader theme's fixed text colours, id and day mode, and a background drawable that is
 * either built new or built once and reused from cachedDrawable.
 */
package holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.media.item.ReaderTheme

/**
 * The reader theme "theme.2" (a paper-coloured page) as ThemeRegistry builds it: fixed values, like GreyTheme.
 */
class PaperTheme : ReaderTheme {

    @JvmField
    var cachedDrawable: ColorDrawable? = null

    override fun getTextColor(): Int = Color.parseColor("#333333")

    override fun getBackgroundDrawable(context: Context, fresh: Boolean): Drawable {
        return if (fresh) {
            ColorDrawable(Color.parseColor("#F3E8CF"))
        } else {
            // When fresh is false, the first call builds and stores the drawable, and later calls
            // return that same instance until cachedDrawable is set back to null. A fresh call
            // leaves the cache untouched.
            cachedDrawable ?: ColorDrawable(Color.parseColor("#F3E8CF")).also { cachedDrawable = it }
        }
    }

    override fun getThemeId(): String = "theme.2"

    override fun isNightMode(): Boolean = false

    override fun getSecondaryTextColor(): Int = Color.parseColor("#a1a1a1")

}

/*
 * Supplies fixed light grey reader colours and a grey background under the id "theme.4", which
 * ThemeRegistry also uses for unknown ids.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.media.item.ReaderTheme

class GreyTheme : ReaderTheme {

    @JvmField
    var cachedDrawable: ColorDrawable? = null

    override fun getTextColor(): Int = Color.parseColor("#333333")

    /**
     * With fresh set, a new drawable is built on each call; otherwise the first one built is
     * cached and returned by later non-fresh calls.
     */
    override fun getBackgroundDrawable(context: Context, fresh: Boolean): Drawable {
        return if (fresh) {
            ColorDrawable(Color.parseColor("#F4F4F4"))
        } else {
            cachedDrawable ?: ColorDrawable(Color.parseColor("#F4F4F4")).also { cachedDrawable = it }
        }
    }

    override fun getThemeId(): String = "theme.4"

    override fun isNightMode(): Boolean = false

    override fun getSecondaryTextColor(): Int = Color.parseColor("#a1a1a1")

}

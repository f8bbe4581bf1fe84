/*
 * Supplies fixed colours for one reader theme, building a new page background when fresh is
 * requested and otherwise reusing a single drawable made on the first such request.
 */
package app.media

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.media.item.ReaderTheme

/**
 * The reader theme "theme.3" (a pale blue page) as ThemeRegistry builds it: fixed values, like GreyTheme.
 */
class BlueTheme : ReaderTheme {

    @JvmField
    var cachedDrawable: ColorDrawable? = null

    override fun getTextColor(): Int = Color.parseColor("#333333")

    override fun getBackgroundDrawable(context: Context, fresh: Boolean): Drawable {
        return if (fresh) {
            ColorDrawable(Color.parseColor("#D6E4F0"))
        } else {
            // The first non-fresh call stores its drawable, so later non-fresh calls return that
            // same instance, while fresh calls leave the cache untouched.
            cachedDrawable ?: ColorDrawable(Color.parseColor("#D6E4F0")).also { cachedDrawable = it }
        }
    }

    override fun getThemeId(): String = "theme.3"

    override fun isNightMode(): Boolean = false

    override fun getSecondaryTextColor(): Int = Color.parseColor("#a1a1a1")

}

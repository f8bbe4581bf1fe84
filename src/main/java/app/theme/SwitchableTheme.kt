/*
 * Supplies one of two reader themes chosen by mode: 0 gives night colours, id "night.theme" and
 * night mode on, and any other value gives a light theme with id "theme.5".
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.media.item.ReaderTheme

class SwitchableTheme(
    @JvmField val mode: Int
) : ReaderTheme {

    @JvmField
    var cachedDrawable: ColorDrawable? = null

    override fun getTextColor(): Int = when (mode) {
            0 -> Color.parseColor("#99ffffff")
            else -> Color.parseColor("#333333")
        }

    override fun getBackgroundDrawable(context: Context, fresh: Boolean): Drawable {
        return when (mode) {
            0 -> {
                if (!fresh) {
                    // Non-fresh calls build the drawable once and return that instance afterward;
                    // fresh calls build a new one and leave the cache untouched.
                    cachedDrawable ?: ColorDrawable(Color.parseColor("#1C1C1C")).also { cachedDrawable = it }
                } else {
                    ColorDrawable(Color.parseColor("#1C1C1C"))
                }
            }
            else -> {
                if (!fresh) {
                    cachedDrawable ?: ColorDrawable(Color.parseColor("#B3D4B4")).also { cachedDrawable = it }
                } else {
                    ColorDrawable(Color.parseColor("#B3D4B4"))
                }
            }
        }
    }

    override fun getThemeId(): String = when (mode) {
            0 -> "night.theme"
            else -> "theme.5"
        }

    override fun isNightMode(): Boolean = when (mode) {
            0 -> true
            else -> false
        }

    override fun getSecondaryTextColor(): Int = when (mode) {
            0 -> Color.parseColor("#888888")
            else -> Color.parseColor("#a1a1a1")
        }

}

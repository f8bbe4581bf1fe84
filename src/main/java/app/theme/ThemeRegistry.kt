/*
 * Maps a theme id to a newly built ReaderTheme on every call, so cached drawables are not shared
 * between lookups; unknown ids get GreyTheme.
 */
package app.theme

import app.holder.SepiaTheme
import holder.PaperTheme
import app.media.item.ReaderTheme
import app.media.BlueTheme

object ThemeRegistry {

    fun forId(themeId: String): ReaderTheme {
        return when (themeId) {
            "theme.1" -> SepiaTheme()
            "theme.2" -> PaperTheme()
            "theme.3" -> BlueTheme()
            "theme.4" -> GreyTheme()
            "theme.5" -> SwitchableTheme(1)
            "night.theme" -> SwitchableTheme(0)
            else -> GreyTheme()
        }
    }

}

package app.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.media.item.ReaderTheme

/** The reader theme "theme.1": a parchment page (#F1E8D7) with dark brown text (#443600). */
class SepiaTheme : ReaderTheme {

    /** The shared page drawable, made on first use. */
    @JvmField
    var target: Any? = null

    /**
     * When fresh is true, a new drawable is returned on every call. Otherwise a single drawable is
     * created lazily and shared through target.
     */
    override fun getBackgroundDrawable(context: Context, fresh: Boolean): Drawable {
        if (fresh) {
            return ColorDrawable(Color.parseColor("#F1E8D7"))
        }
        if (target == null) {
            target = ColorDrawable(Color.parseColor("#F1E8D7"))
        }
        return target as ColorDrawable
    }

    override fun getTextColor(): Int = Color.parseColor("#443600")

    override fun getThemeId(): String = "theme.1"

    fun isEnabled(): Boolean = true

    override fun isNightMode(): Boolean = false

    override fun getSecondaryTextColor(): Int = Color.parseColor("#666666")
}

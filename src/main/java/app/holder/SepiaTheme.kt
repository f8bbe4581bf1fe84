package app.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.media.item.PlayableItem

/** The reader theme "theme.1": a parchment page (#F1E8D7) with dark brown text (#443600). */
class SepiaTheme : PlayableItem {

    /** The shared page drawable, made on first use. */
    @JvmField
    var target: Any? = null

    /**
     * When fresh is true, a new drawable is returned on every call. Otherwise a single drawable is
     * created lazily and shared through target.
     */
    override fun getIcon(context: Context, fresh: Boolean): Drawable {
        if (fresh) {
            return ColorDrawable(Color.parseColor("#F1E8D7"))
        }
        if (target == null) {
            target = ColorDrawable(Color.parseColor("#F1E8D7"))
        }
        return target as ColorDrawable
    }

    override fun getPosition(): Int = Color.parseColor("#443600")

    override fun getTitle(): String = "theme.1"

    fun isEnabled(): Boolean = true

    override fun isSelectable(): Boolean = false

    override fun getSubtitleRes(): Int = Color.parseColor("#666666")
}

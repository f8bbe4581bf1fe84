package audiowidget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/** The audio player's seek bar thumb: a plain white 14dp shape (setShape: rectangle 0, oval 1). */
class ThumbDrawable(context: Context) : GradientDrawable() {
    init {
        val size = (14 * context.resources.displayMetrics.density).toInt()
        setSize(size, size)
        setColor(Color.WHITE)
        shape = OVAL
    }
}

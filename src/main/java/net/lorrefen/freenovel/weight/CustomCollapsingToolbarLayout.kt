package net.lorrefen.freenovel.weight

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.CollapsingToolbarLayout

class CustomCollapsingToolbarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    CollapsingToolbarLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Only when fitting system windows with an unspecified height and a positive top inset is
        // the layout measured a second time, with the inset subtracted, so the inset is not
        // counted twice.
        if (ViewCompat.getFitsSystemWindows(this)) {
            val measureHeightMode = MeasureSpec.getMode(heightMeasureSpec)
            val topInset = getTopSystemInset()
            // Only do this if the height specification is unspecified
            if (measureHeightMode == MeasureSpec.UNSPECIFIED && topInset > 0) {
                val childList = (0 until childCount).map { getChildAt(it) }
                // Skip if the CollapsingToolbarLayout has no children
                if (childList.isEmpty()) return
                // Skip unless some immediate view child fits system windows.
                if (childList.none { it.fitsSystemWindows }) return
                // Remove the top inset from the measured height.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.measuredHeight - topInset, MeasureSpec.EXACTLY))
            }
        }
    }

    private fun getTopSystemInset(): Int {
        // Reads the superclass's private field named E by reflection; if it holds no
        // WindowInsetsCompat, the inset is taken as 0.
        val field = CollapsingToolbarLayout::class.java.getDeclaredField("E")
        field.isAccessible = true
        return (field[this] as? WindowInsetsCompat)?.systemWindowInsetTop ?: 0
    }
}

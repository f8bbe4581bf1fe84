/*
 * Shows an empty footer frame whose background updateTheme sets to transparent by day and
 * color_333333 at night. The plain_frame layout is inflated into this view on the first
 * updateTheme call.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.PlainFrameBinding
import net.lorrefen.freenovel.R

class LoadMoreViewItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_ID = 0

    }

    private val binding: PlainFrameBinding by lazy {
        PlainFrameBinding.bind(
            View.inflate(
                context,
                R.layout.plain_frame,
                this
            )
        )
    }
    /**
     * Only updateTheme reads this, so setting it alone does not recolor the view.
     */
    var night = false
    fun updateTheme() {
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (!night) R.color.transparent else R.color.color_333333
            )
        )
    }
}

/*
 * Colors a load-failed layout, used as a list footer, for day or night. Like the other footers, it
 * inflates its layout into itself lazily, so the first updateTheme call creates the views. night
 * and rootBackgroundColor take effect only when updateTheme runs.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.LoadFailedBinding
import net.lorrefen.freenovel.R

class LoadMoreFailedItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_ID = 0

    }

    private val binding: LoadFailedBinding by lazy {
        LoadFailedBinding.bind(
            View.inflate(
                context,
                R.layout.load_failed,
                this
            )
        )
    }

    var night = false

    // Color resource id; values <= 0 fall back to the default background
    var rootBackgroundColor: Int = -1
    fun updateTheme() {
        with(binding) {
            // The choice works as in the ended footer, except that the day fallback is white
            // instead of transparent. Night always uses color_333333.
            root.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (!night) rootBackgroundColor.takeIf { it > 0 } ?: R.color.white else R.color.color_333333
                )
            )
            loadFailedText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (!night) R.color.color_EEEEEE else R.color.color_0DFFFFFF
                )
            )
        }
    }
}

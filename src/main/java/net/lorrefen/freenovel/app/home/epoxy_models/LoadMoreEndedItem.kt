/*
 * Shows the no-more-books text as a list footer and colors it for day or night. The layout is
 * inflated into this view lazily, on the first updateTheme call, so nothing shows before that
 * call. Set night and rootBackgroundColor first, and call updateTheme again after changing either.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.EmptyTextBinding
import net.lorrefen.freenovel.R

class LoadMoreEndedItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_ID = 0

    }

    private val binding: EmptyTextBinding by lazy {
        EmptyTextBinding.bind(
            View.inflate(
                context,
                R.layout.empty_text,
                this
            )
        )
    }

    var night = false

    // Color resource id; values <= 0 fall back to the default background
    var rootBackgroundColor: Int = -1

    fun updateTheme() {
        with(binding) {
            emptyText.text = context.getString(R.string.no_more_books)
            // At night the custom background is ignored. By day, for example, a
            // rootBackgroundColor of -1 falls back to transparent, while a valid id is used as
            // given.
            root.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (!night) rootBackgroundColor.takeIf { it > 0 } ?: R.color.transparent else R.color.color_333333
                )
            )
            emptyText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (!night) R.color.color_EEEEEE else R.color.color_0DFFFFFF
                )
            )
        }
    }
}

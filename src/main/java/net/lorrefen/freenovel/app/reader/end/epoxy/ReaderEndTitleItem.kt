/*
 * A FrameLayout title row whose only logic is updateVisibility(): it shows tvTag when titleVisible
 * is true and removes it from layout with GONE otherwise, so callers set the flag first and then
 * call it.
 */
package net.lorrefen.freenovel.app.reader.end.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.TagItemBinding

class ReaderEndTitleItem(
    context: Context,
) : FrameLayout(context, null, 0) {
    var titleVisible = false

    private val binding: TagItemBinding by lazy {
        TagItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateVisibility() {
        binding.tvTag.visibility =
            if (titleVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}

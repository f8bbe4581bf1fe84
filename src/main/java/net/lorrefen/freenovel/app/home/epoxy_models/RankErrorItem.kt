/*
 * Shows an error placeholder for a rank section. showImage swaps its picture. After setupClick, a
 * tap on the container calls listener with index and rankTitle, both read at tap time.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.binding.StateErrorBinding
import app.model.RankTitle
import net.lorrefen.freenovel.R

class RankErrorItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_ID = 0
    }

    lateinit var rankTitle: RankTitle

    var listener: ((index: Int, rankTitle: RankTitle) -> Unit)? = null

    var index: Int = 0

    private val binding: StateErrorBinding by lazy {
        StateErrorBinding.bind(
            View.inflate(
                context,
                R.layout.state_error,
                this
            )
        )
    }

    fun showImage(imageRed: Int) {
        // A zero id keeps the image from the layout.
        if (imageRed != 0) {
            binding.stateErrorImage.setImageResource(imageRed)
        }
    }

    fun setSelect(select: Int) {
    }

    fun setupClick() {
        binding.container.setOnClickListener() {
           // rankTitle must be assigned before the first tap, or this access throws.
           listener?.invoke(index,rankTitle)
        }
    }
}

/*
 * An error-state view whose container reports taps through listener. showImageResource replaces
 * the image only for a nonzero resource id, so 0 keeps the layout's default image.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.StateErrorBinding
import app.model.StoreRecommend

class ErrorItem(
    context: Context
) : FrameLayout(context, null, 0) {

    lateinit var recommend: StoreRecommend

    private val binding = lazy { StateErrorBinding.inflate(LayoutInflater.from(context), this, true) }

    fun showImageResource(resId: Int) {
        if (resId != 0) {
            binding.value.stateErrorImage.setImageResource(resId)
        }
    }

    var listener: ((recommendItem: ErrorItem) -> Unit)? = null

    /**
     * Taps are only wired once this is called; setting listener alone attaches no click handler.
     */
    fun bindClickListener() {
        binding.value.container.setOnClickListener {
            listener?.invoke(this)
        }
    }
}

package net.lorrefen.freenovel.app.home.model_helpers

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.viewbinding.ViewBinding

/**
 * A specialized epoxy model that takes a view holder whose root view is the given view binding
 * instance.
 */
abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {
    override fun createNewHolder(parent: ViewParent) =
        ViewBindingHolder(javaClass)

    /**
     * Unchecked cast: the binding held by the holder must be of type T.
     */
    override fun bind(holder: ViewBindingHolder) = (holder.viewBinding as T).bind()

    abstract fun T.bind()
}

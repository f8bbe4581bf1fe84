/*
 * Switches a StatusLayout between loading, empty, content and error states, and fills the error
 * and empty views with text, images, a retry click or a background colour. The layout reference is
 * nullable: after attach registers the helper on a lifecycle, ON_DESTROY unregisters it and drops
 * the layout, so every later call becomes a no-op. The fill-in methods only change view contents;
 * callers still need showError or showEmpty to make that state visible.
 */
package net.lorrefen.freenovel.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import group.deny.free.widgets.StatusLayout
import net.lorrefen.freenovel.R

/**
 * Helper to wrap [StatusLayout]
 */
class DefaultStateHelper(private var statusLayout: StatusLayout?) : LifecycleEventObserver {

    /**
     * Kept so onStateChanged can unregister from the same lifecycle that attach registered on.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    fun showLoading() {
        statusLayout?.showState(StatusLayout.State.LOADING, false)
    }

    fun showEmpty() {
        statusLayout?.showState(StatusLayout.State.EMPTY, false)
    }

    fun showContent() {
        statusLayout?.showState(StatusLayout.State.CONTENT, false)
    }

    fun showError() {
        statusLayout?.showState(StatusLayout.State.ERROR, false)
    }

    /**
     * Each lookup is cast to a fixed view type, so a layout whose error views have other types
     * throws ClassCastException.
     */
    fun showErrorWithRetry(msg: String?, listener: View.OnClickListener?) {
        statusLayout?.apply {
            (this.getStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView).text = msg
            (this.getStateView(StatusLayout.State.ERROR, R.id.state_error_image) as ImageView).setImageResource(R.drawable.img_error_state)
            (this.getStateView(StatusLayout.State.ERROR, R.id.state_error_retry) as TextView).setOnClickListener(listener)
        }
    }

    fun showErrorMessage(msg: String?) {
        statusLayout?.apply {
            (this.getStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView).text = msg
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner?.lifecycle?.removeObserver(this)
            statusLayout = null
        }
    }

    fun attach(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun showEmptyWithImage(image: Int, text: String?) {
        statusLayout?.apply {
            (this.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = text
            (this.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView).setImageResource(image)
        }
    }

    /**
     * The text and image are fixed to the library's empty state. Here color is an ARGB int, not a
     * resource id, while image in showEmptyWithImage is a drawable resource id.
     */
    fun showEmptyWithBackground(color: Int) {
        this.statusLayout?.apply {
            (this.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = "You have no stories in your library."
            (this.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView).setImageResource(R.drawable.img_library_empty_state)
            this.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_view).setBackgroundColor(color)
        }
    }
}

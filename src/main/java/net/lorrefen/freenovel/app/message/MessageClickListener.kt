/*
 * Handles taps from the notification toolbar and error view: it either leaves the screen or shows
 * loading and reloads from the first page.
 */
package net.lorrefen.freenovel.app.message

import android.view.View

class MessageClickListener(private val fragment: MessageFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Types 0 and 1 close the screen; any other type retries loading.
        when (type) {
            0, 1 -> fragment.activity?.onBackPressed()
            else -> {
                fragment.mStateHelper.showLoading()
                // Pending view-model work is cleared before the new request.
                fragment.viewModel.value.disposables.clear()
                fragment.viewModel.value.loadMessages(0)
            }
        }
    }
}

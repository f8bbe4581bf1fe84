/*
 * Implements the dialog's LiveData observers and its entry-tap handler as one function object. The
 * action code picks the behavior: 0 loads the entry list, 1 sets the title, and any other code
 * forwards a Bundle to resultCallback.
 */
package net.lorrefen.freenovel.app.web

import android.os.Bundle
import android.view.View

class MenuDialogCallback(
    private val dialog: MenuDialog,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // A null or non-list value makes this cast throw.
                val list = value as List<*>
                dialog.adapter.items.clear()
                // The cast is unchecked, so the elements are only checked when they are read as
                // Bundle.
                dialog.adapter.items.addAll(list as List<Bundle>)
                dialog.adapter.notifyDataSetChanged()
                // With no entries, the whole entry section is hidden rather than shown empty.
                dialog.binding.externalView.visibility = if (dialog.adapter.items.isEmpty()) View.GONE else View.VISIBLE
            }
            // A null title leaves the text view empty.
            1 -> dialog.binding.webMenuTitle.text = value as String?
            else -> dialog.resultCallback?.invoke(value as Bundle)
        }
    }

}

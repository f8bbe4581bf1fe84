/*
 * Popup built from the pop_dedicate_premium_tips_top layout and wired like GemsTipBottomPopup: it
 * inflates in onCreateContentView, and the ok view then dismisses it.
 */
package net.lorrefen.freenovel.app.reader.pop

import android.content.Context
import android.view.View
import net.lorrefen.freenovel.R
import razerdp.basepopup.BasePopupWindow

class GemsTipTopPopup protected constructor() : BasePopupWindow(null as Context?) {
    companion object {
        const val NONE = 0
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_dedicate_premium_tips_top)
    }

    override fun onViewCreated(contentView: View) {
        // Looked up on the popup itself rather than on contentView; tapping ok only closes the
        // popup.
        findViewById<View>(R.id.ok).setOnClickListener {
            dismiss()
        }
    }
}

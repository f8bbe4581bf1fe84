/*
 * Popup built from the pop_dedicate_premium_tips layout: onCreateContentView inflates it, and
 * onViewCreated makes the ok view dismiss the popup.
 */
package net.lorrefen.freenovel.app.reader.pop

import android.content.Context
import android.view.View
import net.lorrefen.freenovel.R
import razerdp.basepopup.BasePopupWindow

/**
 * The constructor is protected and hands the base class a null Context.
 */
class GemsTipBottomPopup protected constructor() : BasePopupWindow(null as Context?) {
    companion object {
        const val NONE = 0
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_dedicate_premium_tips)
    }

    override fun onViewCreated(contentView: View) {
        findViewById<View>(R.id.ok).setOnClickListener {
            dismiss()
        }
    }
}

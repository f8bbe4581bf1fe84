/*
 * Builds its popup from popup_user_center_balance_tips_top; once the content view is created,
 * tapping tv_balance_close dismisses it.
 */
package net.lorrefen.freenovel.app.mine

import android.view.View
import net.lorrefen.freenovel.R
import razerdp.basepopup.BasePopupWindow

class BalanceTipTopPopup protected constructor() : BasePopupWindow(null) {
    companion object {
    }

    override fun onViewCreated(contentView: View) {
        findViewById<View>(R.id.tv_balance_close).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_user_center_balance_tips_top)
    }

}

/*
 * Shows the check-in rules popup from its layout; tapping the view with id tips closes it.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.content.Context
import android.view.View
import net.lorrefen.freenovel.R
import razerdp.basepopup.BasePopupWindow

class CheckInRulesPopup(private val context: Context) : BasePopupWindow(context) {

    override fun onViewCreated(contentView: View) {
        findViewById<View>(R.id.tips).setOnClickListener {
            dismiss()
        }
    }

    init {
        setContentView(R.layout.pop_mission_check_in_rules)
    }
}

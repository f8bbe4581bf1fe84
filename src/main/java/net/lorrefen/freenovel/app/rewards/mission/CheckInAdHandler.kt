/*
 * Runs when the check-in success dialog closes: it tries to show the check_in ad and, if that
 * fails, marks it pending and shows a loading dialog.
 */
package net.lorrefen.freenovel.app.rewards.mission

import net.lorrefen.freenovel.R

internal class CheckInAdHandler(
    private val fragment: MissionFragment,
    private val dialog: CheckInSuccessDialog
) : () -> Unit {
    override fun invoke() {
        if (!fragment.adDelegate().tryShow("check_in")) {
            fragment.pendingPlacement = "check_in"
            fragment.mDialog.message = dialog.getString(R.string.brvah_loading)
            fragment.mDialog.show()
        }
    }
}

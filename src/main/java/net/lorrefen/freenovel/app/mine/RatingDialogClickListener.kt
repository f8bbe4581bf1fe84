/*
 * Handles the rating dialog's buttons, picked by code. Code 0 opens a store page, code 1 opens
 * feedback or login depending on whether a user is logged in, and any other code just closes. Each
 * branch ends by dismissing the dialog.
 */
package net.lorrefen.freenovel.app.mine

import android.view.View
import androidx.compose.ui.graphics.layer.n_2
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackActivity
import net.lorrefen.freenovel.app.login.LoginActivity
import config.AppConfig

class RatingDialogClickListener(val dialog: RatingDialog, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action){
            0 ->{
                dialog.apply {
                    // Passes the app's own package name and the Play Store package to
                    // n_2.openStorePage, then closes the dialog.
                    n_2.openStorePage(requireContext(), requireContext().packageName, "com.android.vending")
                    dismiss()
                }
            }
            1 ->{
                dialog.apply {
                    // A positive user id opens the feedback screen; otherwise the login screen
                    // opens. The dialog closes in both cases.
                    if (AppConfig.userId() > 0) {
                        UserFeedBackActivity.startActivity(requireContext())
                        dismiss()
                    } else {
                        LoginActivity.startActivity(requireContext())
                    }
                    dismiss()

                }
            }
            else ->{
                dialog.dismiss()
            }
       }
    }
}

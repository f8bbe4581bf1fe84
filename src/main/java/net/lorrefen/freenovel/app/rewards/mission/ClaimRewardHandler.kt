/*
 * Handles the claim button. Status 0 either claims every claimable task for a logged-in user or
 * sends a logged-out user to login; any other status opens the home screen.
 */
package net.lorrefen.freenovel.app.rewards.mission

import account.UserSession
import android.content.Intent
import loadstate.ErrorState
import loadstate.LoadResult
import navigation.LinkNavigator
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.login.LoginActivity

internal class ClaimRewardHandler(
    private val fragment: MissionFragment
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        if (status == 0) {
            // A user id above zero counts as logged in.
            if (UserSession.currentUserId() > 0) {
                fragment.mDialog.message = "Claiming reward"
                fragment.mDialog.show()
                val viewModel = fragment.viewModel()
                val failedMessage = fragment.getString(R.string.mission_claim_failed)
                // Collect the ids of all tasks whose reward can be claimed.
                val taskIds = viewModel.readGroup.value?.items
                    ?.filter { it.status == "receive" }
                    ?.map { it.id }
                // If there are no claimable tasks or no cached read group, a -1000 error is pushed
                // into claimResult, so the normal result path reports the failure.
                if (!taskIds.isNullOrEmpty()) {
                    viewModel.claimRequests.onNext(taskIds)
                } else {
                    viewModel.claimResult.onNext(LoadResult(ErrorState(-1000, failedMessage)))
                }
            } else {
                val context = fragment.requireContext()
                val intent = Intent(context, LoginActivity::class.java)
                intent.putExtra("source_page", "lottery")
                // Request code 111 identifies this login launch when its result comes back to the
                // fragment.
                fragment.startActivityForResult(intent, 111)
            }
        } else {
            // A nonzero status navigates to the app's home URI with lottery as the source.
            val navigator = LinkNavigator()
            val context = fragment.requireContext()
            navigator.navigate(
                context,
                "${fragment.getString(R.string.navigation_uri_scheme)}://navigator/home",
                "lottery"
            )
        }
    }
}

/*
 * Serves three controls of the feedback list fragment and picks its behaviour from an action code
 * fixed at construction. It reads the fragment's state helper and view model, so it may only fire
 * after onViewCreated has set them up.
 */
package net.lorrefen.freenovel.app.feedback.user

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackActivity

class FeedBackClickListener(private val fragment: UserFeedBackFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0: navigate back, 1: open the submit screen, otherwise: retry loading
        when (action) {
            0 -> ActivityCompat.finishAfterTransition(fragment.requireActivity())
            1 -> {
                val context = fragment.requireContext()
                // Request code 100 is the one UserFeedBackFragment.onActivityResult checks, so a
                // successful submit reloads the list.
                fragment.startActivityForResult(Intent(context, SubmitFeedBackActivity::class.java), 100)
            }
            else -> {
                fragment.mStateHelper.showLoading()
                // Offset 0 asks for the first page, which the fragment's subscriber puts in place
                // of the current rows.
                fragment.viewModel.loadFeeds(0)
            }
        }

    }


}

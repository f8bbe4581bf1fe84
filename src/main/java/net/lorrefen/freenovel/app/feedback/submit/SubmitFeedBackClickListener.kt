/*
 * Handles three clicks on the feedback submit screen, chosen by kind. Kind 0 closes the activity
 * with its exit transition, kind 1 opens or closes the feedback type list and flips its arrow, and
 * any other kind checks the form and starts the submit. Every kind except 0 reads the owner's
 * mBinding as SubmitFeedbackBinding, so it must be non-null at click time or the !! throws. Each
 * branch reports the click to analytics after its work.
 */
package net.lorrefen.freenovel.app.feedback.submit

import actions.FragmentAction
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.SubmitFeedbackBinding
import net.lorrefen.freenovel.R
import schedulers.AppSchedulers

class SubmitFeedBackClickListener(val owner: FeedbackSubmitFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                ActivityCompat.finishAfterTransition(owner.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                (owner.mBinding!! as SubmitFeedbackBinding).run {
                    // The toggle depends on the list's current visibility. A visible list becomes
                    // GONE with a down arrow, and any other state becomes VISIBLE with an up
                    // arrow.
                    if (feedbackTypeList.visibility == View.VISIBLE) {
                        feedbackTypeList.visibility = View.GONE
                        // setCompoundDrawables uses the drawable's own bounds, so they are set to
                        // its minimum size first. If the drawable is null, let passes null and the
                        // end icon is cleared.
                        ContextCompat.getDrawable(owner.requireContext(), R.drawable.ic_feedback_arrow_down)?.apply {
                            setBounds(0, 0, minimumWidth, minimumHeight)
                        }.let {
                            feedbackType.setCompoundDrawables(null, null, it, null)
                        }
                    } else {
                        feedbackTypeList.visibility = View.VISIBLE
                        ContextCompat.getDrawable(owner.requireContext(), R.drawable.ic_feedback_arrow_up)?.apply {
                            setBounds(0, 0, minimumWidth, minimumHeight)
                        }.let {
                            feedbackType.setCompoundDrawables(null, null, it, null)
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            else -> {
                (owner.mBinding!! as SubmitFeedbackBinding).run {
                    // The image adapter always holds the add item, so an itemCount of 1 or less
                    // means no images were picked.
                    if (feedbackContent.text.toString().trim().isEmpty() && owner.imgAdapter.itemCount <= 1) {
                        // An empty text field with no picked image shows the empty-report hint and
                        // sends nothing.
                        com.bumptech.glide.c_2.showToast(
                            owner.requireContext(),
                            owner.getString(R.string.error_report_empty_hint)
                        )
                    } else {
                        // The loading dialog is shown before the background work starts.
                        owner.mLoadingDialog.show()
                        // The work wraps FragmentAction with code 6 and runs on the background
                        // scheduler. The returned disposable is handed to the owner's
                        // mDisposables.
                        val disposable =
                            io.reactivex.internal.operators.completable.d_2(FragmentAction(owner, 6), 1)
                                .g(AppSchedulers.background).e()
                        owner.mDisposables.b(disposable)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }
}

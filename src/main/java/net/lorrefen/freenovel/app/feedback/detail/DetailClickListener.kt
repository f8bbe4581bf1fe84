/*
 * Handles clicks, with the action code given at construction deciding the behaviour. Code 0
 * finishes the host activity with its exit transition, and code 1 opens the reply dialog for this
 * feedback. Any other code shows the loading state and reloads the thread. Each click is reported
 * to Sensors Data analytics after the action runs.
 */
package net.lorrefen.freenovel.app.feedback.detail

import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.binding.FeedDetailBinding

import app.base2.Header
import app.base2.UserReply

import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog

class DetailClickListener(private val fragment : FeedBackDetailFragment, private val action : Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0 -> ActivityCompat.finishAfterTransition(fragment.requireActivity())
            1 -> fragment.adapter.run {
                // The first user message carries the feedback type: the Header row, or a UserReply
                // when an admin reply comes first.
                val feedback = data.firstNotNullOfOrNull { (it as? Header)?.feedback ?: (it as? UserReply)?.userReply }
                // If neither a Header nor a UserReply is loaded yet, the tap does nothing.
                if (feedback != null){
                    val feedId = fragment.feedId
                    val feedType = feedback.feedType
                    ReplyDialog().apply {
                        arguments = bundleOf("reply" to true, "feed_id" to feedId, "feed_type" to feedType)
                        // The dialog's callback is DetailLambda action 1, which reloads the thread
                        // and shows the refresh indicator.
                        detailCallback = DetailLambda(fragment, 1)
                    }.show(fragment.parentFragmentManager, "ReplyDialog")
                }
            }
            else -> fragment.apply {
                // statusHelper must already be set, because the !! throws otherwise.
                statusHelper!!.showLoading()
                (viewModel.value as FeedDetailViewModel).loadFeedDetail()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/*
 * One click listener serves two screens, chosen by constructor. The FeedbackSubmitFragment form
 * sets kind 0 with a type name, and SearchHintFragment sets kind 1 with a list of keywords. The
 * fields are loosely typed, so onClick casts owner and payload back to what its constructor
 * stored.
 */
package net.lorrefen.freenovel.app.feedback.submit

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.FeedbackBinding2
import app.repository.StoreTask as TaskAction
import androidx.fragment.app.Fragment
import net.lorrefen.freenovel.app.search.SearchHintFragment
import schedulers.AppSchedulers

class SubmitFeedBackItemClickListener : View.OnClickListener {

    val kind: Int
    val owner: Fragment
    val position: Int
    val payload: Any?

    constructor(owner: FeedbackSubmitFragment, position: Int, payload: String) {
        kind = 0
        this.owner = owner
        this.position = position
        this.payload = payload
    }

    constructor(owner: SearchHintFragment, payload: List<String>, position: Int) {
        kind = 1
        this.owner = owner
        this.payload = payload
        this.position = position
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                owner as FeedbackSubmitFragment
                payload as String
                // Passes the clicked position and type name to the fragment, then hides the type
                // list.
                owner.selectFeedType(position, payload)
                (owner.binding as FeedbackBinding2).typeListGroup.visibility = View.GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                owner as SearchHintFragment
                val viewModel = owner.viewModel
                // Picks the keyword at the stored position, and a position outside the list
                // throws.
                val keyword = (payload as List<*>)[position] as String
                // Runs TaskAction with code 4, the view model and the keyword on the background
                // scheduler.
                io.reactivex.internal.operators.completable.d_2(TaskAction(4, viewModel, keyword), 1)
                    .g(AppSchedulers.background).e()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}

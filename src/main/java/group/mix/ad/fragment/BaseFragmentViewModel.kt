package group.mix.ad.fragment

import ads.pool.AdErrorReport
import androidx.lifecycle.ViewModel
import io.reactivex.subjects.PublishSubject

/**
 * [AdDelegateFragment]'s view model for its [pages]: the reward fetches of the pages' ads and the
 * reward reports they bring back.
 */
class BaseFragmentViewModel(val pages: List<*>) : ViewModel() {

    /** Reward reports, with the reward type asked for; the fragment hands each to its listeners. */
    val adRequests: PublishSubject<Pair<Int, AdErrorReport>> = PublishSubject.create()

    /** The outcome of each reward fetch. */
    val adResults: PublishSubject<Result<AdErrorReport>> = PublishSubject.create()

    /**
     * Asks for the reward of an ad that was watched. The backend has no ad-reward endpoint, so the
     * fetch reports a failure and no reward report follows.
     */
    fun fetchReward(rewardId: Int, rewardType: Int) {
        adResults.onNext(Result.failure(UnsupportedOperationException("no ad reward for $rewardId/$rewardType")))
    }
}

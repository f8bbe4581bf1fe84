/*
 * Asks for the sign dialog's recommendation for the cached site id as soon as the view model is
 * made. It maps the answer to a DialogRecommend and passes on its result message. The single
 * subscription is held in disposables until onCleared disposes it. Observers should subscribe
 * before the answer can arrive, because checkinMessage does not replay.
 */
package checkin

import androidx.lifecycle.ViewModel
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import app.model.DialogRecommend
import app.repository.BookRepository3
import app.welfare2.AdsGroup
import app.welfare2.CheckInGroup
import androidx.credentials.t_2
import com.elritix.data.network.model.DialogRecommendModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import lj.BookApi

/**
 * The featured page's daily check-in dialog: made, it checks the reader in (v1/sign.continued2)
 * and reports the check-in's message on checkinMessage. The dialog fills rewardAds from the ad
 * configs and follows checkInAdsTaskState and taskSuccess.
 */
class CheckInViewModel(val repository: BookRepository3) : ViewModel() {
    /**
     * Owns the init request's subscription; onCleared disposes it once, after which anything added
     * is disposed at once.
     */
    val disposables = CompositeDisposable()
    /**
     * A PublishSubject, so an observer that subscribes after the message is sent never sees it.
     */
    val checkinMessage: PublishSubject<String> = PublishSubject.create()
    /**
     * A BehaviorSubject replays its latest group to each new subscriber.
     */
    val checkInAdsTaskState: BehaviorSubject<CheckInGroup> = BehaviorSubject.create()
    val taskSuccess: PublishSubject<Pair<Int, String>> = PublishSubject.create()
    val rewardAds: BehaviorSubject<AdsGroup> = BehaviorSubject.create()

    init {
        val store = repository.store
        val response = (store.remoteApi.b as BookApi).getSignDialogRecommend(store.cacheStore.getSiteId(), 0)
        val checked = io.reactivex.internal.operators.single.f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        // A failure anywhere in the chain reaches the empty error callback, so no message is sent
        // and nothing is thrown.
        disposables.add(
            checked.map { t_2.toDialogRecommend(it as DialogRecommendModel) }
                .subscribe({ recommend: DialogRecommend ->
                    val message = recommend.result?.message
                    // A null or empty message is dropped, so observers only get text to show.
                    if (!message.isNullOrEmpty()) checkinMessage.onNext(message)
                }, { })
        )
    }

    /**
     * Disposing stops a request still in flight, so its callback cannot emit after the screen is
     * gone.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}

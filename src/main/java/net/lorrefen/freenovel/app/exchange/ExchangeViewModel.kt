/*
 * Backs the exchange screen by loading the user's login state and VIP products. It also refreshes
 * ads info for premium users. Each login-state emission is pushed to userInfoSubject and also
 * sends a tick into pointsSubject. observerPointsAction filters those ticks to premium users,
 * throttles them and fires getUserAdsInfo, ignoring its result and errors. refresh clears every
 * subscription and rebuilds all three pipelines. dailyRewardsSubject is fed from outside through
 * VipDailyRewardsCallback.
 */
package net.lorrefen.freenovel.app.exchange

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.UserDataRepository
import com.elritix.data.VipDataRepository
import injection.Injector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import model.LoginError
import model.UserVipProducts
import model.VipDailyRewards
import repository.UserDataSource
import repository.VipRepository

class ExchangeViewModel(
    userRepository: UserDataRepository,
    vipRepository: VipDataRepository,
) : ViewModel() {

    private val userRepository: UserDataSource = userRepository
    private val vipRepository: VipRepository = vipRepository

    private val disposables = CompositeDisposable()

    /**
     * The PublishSubjects here deliver only values emitted after a subscriber attaches; earlier
     * values are not replayed.
     */
    val chargeListSubject: PublishSubject<UserVipProducts> = PublishSubject.create()
    val dailyRewardsSubject: PublishSubject<VipDailyRewards> = PublishSubject.create()
    /**
     * Unlike the other subjects, this one replays the latest login state to new subscribers.
     */
    val userInfoSubject: BehaviorSubject<LoginError> = BehaviorSubject.create()
    val pointsSubject: PublishSubject<Int> = PublishSubject.create<Int>()

    init {
        requestUserInfo()
        requestChargeList()
        observerPointsAction()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun observerPointsAction() {
        pointsSubject
            .filter {
                // Read per tick, so premium status at the moment of each tick decides whether ads
                // info is fetched.
                Injector.isPremium
            }
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .flatMapCompletable {
                userRepository.getUserAdsInfo()
                    .ignoreElement()
                    .onErrorComplete()
            }
            .subscribe()
            .addTo(disposables)
    }

    fun refresh() {
        // clear() ends every current subscription, including the points pipeline, but leaves the
        // container usable, so the three calls below can add new ones.
        disposables.clear()
        requestUserInfo()
        requestChargeList()
        observerPointsAction()
    }


    private fun requestChargeList() {
        vipRepository.getUserVipProducts()
            .doOnSuccess {
                chargeListSubject.onNext(it)
            }
            .subscribe({}, {})
            .addTo(disposables)
    }

    private fun requestUserInfo() {
        Injector.getUserLoginState()
            .doOnNext {
                userInfoSubject.onNext(it)
                // The value 1 carries no meaning; it only triggers the premium ads-info check.
                pointsSubject.onNext(1)
            }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * A new VipDataRepository is built from Injector.store on each create call.
     */
    class ExchangeViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ExchangeViewModel::class.java)) {
                return ExchangeViewModel(
                    userRepository = Injector.getUserRepository(),
                    vipRepository = VipDataRepository(Injector.store),
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}

/*
 * Holds the state behind the main screen. At construction it starts the content load, reads cached
 * hot keywords, fetches the user and watches the local library for the signed-in user's first
 * book. Every subscription goes into disposables so that d() can cancel them together. Results
 * reach the screen through Behavior subjects, which replay their last value, Publish subjects,
 * which reach only current subscribers, and the events shared flow. Side effects run through
 * MainViewModelAction with a numeric kind, and MainActionMapper supplies the per-step mappings and
 * checks.
 */
package net.lorrefen.freenovel.app.main

import app.repository.RxFunctionAdapter
import androidx.lifecycle.t1_2

import app.dispatch.CacheSignals
import app.home.more.DatabaseProvider
import io.reactivex.schedulers.Schedulers
import provider.AppConfig
import app.repository.AppConfigRepository
import app.repository.CallbackAdapter
import app.repository.BookRepository3
import app.repository.ModelMapper4
import app.repository.FunctionAdapter
import app.repository.ModelMapper5
import app.repository.UserDataHolder
import app.repository.UserRepository
import app.model.DiscoverChannel
import model.UpdateInfo
import model.UserBadge
import resource.Resource
import util.TimeUtils

import com.elritix.data.database.AppDatabase

import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.internal.operators.flowable.j0_2
import io.reactivex.internal.operators.flowable.m_2
import io.reactivex.internal.operators.flowable.p_2
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.flow.f3_2
import kotlinx.coroutines.flow.l_2
import kotlinx.coroutines.flow.p2_2
import kotlinx.coroutines.flow.v2_2

import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer

/**
 * Both repositories default to the instances AppConfig provides. Passing others changes where user
 * and config data come from.
 */
class MainViewModel(
    val appConfigRepository: AppConfigRepository = AppConfig.appConfigRepository(),
    val userRepository: UserRepository = AppConfig.userRepository(),
) : t1_2() {
    var selectedTab: Int = 0
    var pendingAction: Boolean = false
    /**
     * Each loadData call sets this to its argument, so it reflects only the most recent call.
     */
    var forceRefresh: Boolean = false
    val tabIndexFlow: f3_2
    val refreshSubject: BehaviorSubject<List<DiscoverChannel>>
    val contentRepository: BookRepository3
    val userSubject: BehaviorSubject<Any>
    val disposables: CompositeDisposable
    val hotKeywordsSubject: BehaviorSubject<Any>
    val userDataHolder: UserDataHolder
    val bookSubject: BehaviorSubject<Any>
    val contentSubject: PublishSubject<Any>
    var firstLoad: Boolean
    val mutableEvents: v2_2
    val events: p2_2
    val rewardSubject: BehaviorSubject<Any>
    val messageSubject: BehaviorSubject<Any>

    // Read by the tab pages: the tab index searched from, ranking list taps, request errors (their
    // text), the ranking a link asks for, and the featured page's refresh and reward-dialog state.
    val searchSubject = PublishSubject.create<Int>()
    val clickSubject = PublishSubject.create<Boolean>()
    // The latest update check result and badge counts, replayed to new subscribers.
    val updateSubject = BehaviorSubject.create<Resource<UpdateInfo>>()
    val badgeSubject = BehaviorSubject.create<UserBadge>()
    var hasTargetRank: Boolean = false
    var targetRankId: Int = 0
    val errorSubject = PublishSubject.create<String>()
    var isRefreshing: Boolean = false
    var dialogShown: Boolean = false

    init {
        val bookRepository = AppConfig.bookRepository()
        // The tab index flow starts at 1, while selectedTab starts at 0.
        tabIndexFlow = l_2.MutableStateFlow(1)
        refreshSubject = BehaviorSubject.create()
        contentRepository = AppConfig.contentRepository()
        userSubject = BehaviorSubject.create()
        disposables = CompositeDisposable()
        hotKeywordsSubject = BehaviorSubject.create()
        userDataHolder = UserDataHolder(AppConfig.store, 2)
        bookSubject = BehaviorSubject.create()
        contentSubject = PublishSubject.create()
        firstLoad = true
        // Replay and extra buffer are both 0, so a collector that starts late gets none of the
        // earlier events.
        mutableEvents = l_2.MutableSharedFlow(0, 0, null, 7)
        events = l_2.asSharedFlow(mutableEvents)
        val searchRepository = AppConfig.searchRepository()
        rewardSubject = BehaviorSubject.create()
        messageSubject = BehaviorSubject.create()
        // loadData uses contentRepository and disposables, so both must already be assigned above
        // this call.
        loadData(false)

        // Cached hot search keywords; empty lists are skipped.
        val hotWords = CacheSignals.load("hot_words", com.unity3d.ads.core.data.datasource.SwitchingProvider(searchRepository, 12))
        val nonEmptyHotWords = i0_2(hotWords, RxFunctionAdapter(MainActionMapper(1), 10), 1)
        // Errors from the keyword stream are discarded, and no retry is made.
        val onHotWordsError: (Throwable) -> Unit = {}
        disposables.add(
            nonEmptyHotWords.e(
                RxFunctionAdapter(MainViewModelAction(this, 5), 11),
                RxFunctionAdapter(onHotWordsError, 12),
                FlowableInternalHelper.RequestMax.INSTANCE,
            )
        )

        // The fetched user goes to MainViewModelAction kind 0, and the result is stored in
        // disposables like the other subscriptions.
        val userRequest = userRepository.fetchUser()
        disposables.add(
            io.reactivex.internal.operators.single.e_2(
                userRequest,
                RxFunctionAdapter(MainViewModelAction(this, 0), 5),
                1,
            ).f()
        )

        // First book of the current user's list that belongs to the signed-in user.
        val store = bookRepository.store
        val localSource = store.database
        // The user id is read once, here at construction, so a later sign-in does not change which
        // library is observed.
        val userId = store.getUserId()
        // The DAO is reached by unwrapping the store's database. If target or wrapped holds
        // another type, these casts throw during construction.
        val books = ((localSource.target as DatabaseProvider).wrapped as AppDatabase).getLibraryDao().observeBook(userId, 1)
        val mappedBooks = j0_2(books, FunctionAdapter(ModelMapper5(6), 11), 1)
        val filteredBooks = i0_2(mappedBooks, RxFunctionAdapter(ErrorConsumer(29), 7), 1)
        val firstBook = j0_2(filteredBooks, RxFunctionAdapter(MainActionMapper(2), 13), 1)
        // Kind 3 compares the book's owner with AppConfig.userId() at each emission, not with the
        // userId captured above.
        val ownBook = i0_2(firstBook, RxFunctionAdapter(MainActionMapper(3), 14), 1)
        // Kind 26 supplies the book's extension as the value that m_2 receives.
        val distinctBook = m_2(ownBook, RxFunctionAdapter(MainActionMapper(26), 15))
        val emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
        // Each book that reaches the end of the chain is passed to MainViewModelAction kind 6.
        disposables.add(p_2(distinctBook, RxFunctionAdapter(MainViewModelAction(this, 6), 16), emptyConsumer).d())
    }

    override fun d() {
        // clear() disposes every subscription added so far but leaves the container usable, so
        // later additions still subscribe.
        disposables.clear()
    }

    fun loadData(force: Boolean) {
        forceRefresh = force
        val repository = contentRepository
        // The repository call runs on the io scheduler. BUFFER keeps every emitted item when the
        // consumer falls behind.
        val source = lm.e_2.b(CallbackAdapter(repository, 16), BackpressureStrategy.BUFFER).h(Schedulers.io())
        val mapped = j0_2(source, CallbackAdapter(ModelMapper4(11), 17), 1)
        val emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
        // The two p_2 steps attach MainViewModelAction kinds 2 and 3 in different argument
        // positions, with empty consumers in the remaining slots.
        val withNext = p_2(mapped, RxFunctionAdapter(MainViewModelAction(this, 2), 6), emptyConsumer)
        val disposable = p_2(withNext, emptyConsumer, RxFunctionAdapter(MainViewModelAction(this, 3), 8)).d()
        // Each call adds a new subscription, and older ones stay until d() clears them.
        disposables.add(disposable)
    }

    /** Fetches the user centre's badge counts (v1/notification.usercenter) for badgeSubject (RequestUserBadgeConsumer). */
    fun requestUserBadge() {
        val badge = io.reactivex.internal.operators.single.f_2(userRepository.store.bookApi.getNotifyUsercenter(), ModelMapper4(23), 2)
        // Errors are ignored, so only a successful result reaches RequestUserBadgeConsumer.
        disposables.add(badge.subscribe({ RequestUserBadgeConsumer(this).invoke(it as UserBadge) }, {}))
    }

    fun hasShownRewardDialogToday(): Boolean {
        val store = appConfigRepository.store
        val preferences = store.cacheStore
        val userId = store.getUserId()
        // The key is per user: user 42 reads "42_show_home_reward_dialog". 0L is passed alongside
        // the key as the default value.
        val shownAt = preferences.getLong(0L, "${userId}_show_home_reward_dialog")
        // A stored time of 0 or below counts as never shown. Otherwise the result is true only
        // when TimeUtils.isToday accepts the time.
        return shownAt > 0L && TimeUtils.isToday(shownAt)
    }
}

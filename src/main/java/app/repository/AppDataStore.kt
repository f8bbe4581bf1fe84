/*
 * Holds the signed-in session state. While constructing, it builds the database, cache and remote
 * API holders and starts five subscriptions, all kept in disposables. One follows the Room "user"
 * table through two chained stages built from UserActionHandler variants 0 and 1. One comes from
 * ErrorHandler with variant 2, and one each follows the CacheSignals keys "refresh_points",
 * "refresh_balance" and "user_detail_vip_info". Every handler is given this store, and logout
 * resets the in-memory state, announces a null user and clears the stored user rows.
 */
package app.repository

import android.content.Context
import androidx.room.util.performBlocking
import io.reactivex.schedulers.Schedulers
import lj.BookApi
import cache.CacheManager
import com.elritix.data.database.AppDatabase
import app.dispatch.CacheSignals
import app.dispatch.ErrorHandler
import group.deny.snsauth.UserStore
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import app.model.UserProfile
import app.home.more.DatabaseProvider
import store.CacheStore
import java.util.concurrent.TimeUnit

class AppDataStore(
    context: Context,
    remote: com.elritix.data.network.ApiClient
) {
    /**
     * Null means signed out; getUserId then returns 0 and cancelBalanceRefresh does nothing.
     */
    @JvmField var currentUser: UserProfile? = null
    @JvmField var pointsBalance = 0
    @JvmField var isRefreshing = false
    @JvmField var authToken: String? = null
    @JvmField val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so after logout, until
     * another emission, late subscribers first receive UserChangeEvent(null).
     */
    @JvmField val userSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    @JvmField val database: UserStore
    @JvmField val cacheStore: CacheStore
    @JvmField val remoteApi: io.reactivex.internal.operators.single.j
    /** The backend's API (remoteApi's service). */
    val bookApi: BookApi get() = remoteApi.b as BookApi

    /**
     * All vals are assigned before any UserActionHandler or VipInfoSupplier receives this, so
     * those handlers never see an unassigned database, cacheStore or remoteApi.
     */
    init {
        val provider = DatabaseProvider(context)
        database = UserStore(target = provider)
        cacheStore = CacheStore(CacheManager(context))
        val api = io.reactivex.internal.operators.single.j()
        api.a = remote
        api.b = remote.create(BookApi::class.java)
        remoteApi = api

        // Observes the "user" table and feeds every change into this store
        val userDb = (provider.wrapped as AppDatabase).getUserDao().database
        val userFlow = androidx.room.coroutines.createFlow(userDb, false, arrayOf("user"), ModelMapper(22))
        val mappedFlow = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.FilterNotNullFlow(userFlow, 3)
        val queryContext = userDb.getQueryContext()
        val userObservable = kotlinx.coroutines.rx2.d_2(queryContext, mappedFlow)
        val userFlowable = io.reactivex.internal.operators.observable.e_2(userObservable, 0)
            .h(BackpressureStrategy.LATEST)
        val emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
        val firstStage = io.reactivex.internal.operators.flowable.p_2(
            userFlowable, RxFunctionAdapter(UserActionHandler(this, 0), 2), emptyConsumer
        )
        // firstStage is the source of this second stage, so the variant 0 stage sits upstream of
        // the variant 1 stage, and both share emptyConsumer.
        val userSubscription = io.reactivex.internal.operators.flowable.p_2(
            firstStage, RxFunctionAdapter(UserActionHandler(this, 1), 3), emptyConsumer
        ).d()
        disposables.addAll(ErrorHandler.subscribe(UserActionHandler(this, 2)), userSubscription)

        // Each refresh key pairs a VipInfoSupplier variant (0 points, 1 balance, 2 vip info) with
        // its own handler variant.
        val pointsEvents = CacheSignals.load("refresh_points", VipInfoSupplier(this, 0))
        val pointsFiltered = io.reactivex.internal.operators.flowable.i0_2(
            pointsEvents, RxFunctionAdapter(ModelMapper4(4), 0), 1
        )
        val unit = TimeUnit.SECONDS
        val scheduler = Schedulers.computation()
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null")
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        val pointsScheduled = io.reactivex.internal.operators.flowable.v0_2(pointsFiltered, scheduler)
        val pointsMapper = RxFunctionAdapter(UserActionHandler(this, 4), 29)
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        disposables.add(io.reactivex.internal.operators.flowable.z(pointsScheduled, pointsMapper).d())

        // Built like the points chain, differing only in key, supplier variant, ModelMapper4
        // variant 5 and handler variant 7.
        val balanceEvents = CacheSignals.load("refresh_balance", VipInfoSupplier(this, 1))
        val balanceFiltered = io.reactivex.internal.operators.flowable.i0_2(
            balanceEvents, RxFunctionAdapter(ModelMapper4(5), 1), 1
        )
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null")
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        val balanceScheduled = io.reactivex.internal.operators.flowable.v0_2(balanceFiltered, scheduler)
        val balanceMapper = RxFunctionAdapter(UserActionHandler(this, 7), 0)
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        disposables.add(io.reactivex.internal.operators.flowable.z(balanceScheduled, balanceMapper).d())

        // Unlike the two refresh chains, vip info is not passed through the i0_2 and v0_2 steps
        // before its handler.
        val vipEvents = CacheSignals.load("user_detail_vip_info", VipInfoSupplier(this, 2))
        disposables.add(
            io.reactivex.internal.operators.flowable.p_2(
                vipEvents, RxFunctionAdapter(UserActionHandler(this, 3), 4), emptyConsumer
            ).d()
        )
    }

    /**
     * In-memory state is cleared and the null user announced before the stored rows are removed,
     * and performBlocking holds the calling thread until that write transaction ends.
     */
    fun logout() {
        pointsBalance = 0
        currentUser = null
        // Subscribers reacting here see currentUser null and pointsBalance 0, but authToken is
        // still set until the next line.
        userSubject.onNext(UserChangeEvent(null))
        authToken = null
        remoteApi.y("")
        // Clears the stored user rows
        performBlocking(
            ((database.target as DatabaseProvider).wrapped as AppDatabase).getUserDao().database,
            false, true, ModelMapper(21)
        )
        isRefreshing = false
    }

    /**
     * Returns 0 when signed out; callers put this value into cache keys and DAO queries, so
     * signed-out data is stored under user 0.
     */
    fun getUserId(): Int {
        val user = currentUser
        return user?.id ?: 0
    }

    /**
     * Drops the balance refresh signal only while a user is signed in; otherwise nothing happens.
     */
    fun cancelBalanceRefresh() {
        if (currentUser != null) {
            CacheSignals.remove("refresh_balance")
        }
    }
}

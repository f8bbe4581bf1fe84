/*
 * Holds the state behind the missions page. RxJava subjects carry user actions such as sign, watch
 * ad, task and receive, and they also carry their results and the page state. Each action subject
 * is wired in init to MissionRewardAction handlers, and every subscription is kept in one
 * CompositeDisposable. refresh() loads the check-in calendar together with the daily benefits and
 * hands the combined result to a handler. Behavior subjects replay their latest value to late
 * subscribers, which is why clickAdSubject and receiveRewards can read signState and taskGroup
 * directly. Publish subjects deliver only what is emitted after subscription.
 */
package net.lorrefen.freenovel.app.rewards.mission

import androidx.lifecycle.ViewModel

import lj.BookApi

import config.AppConfig

import com.elritix.data.network.model.BenefitsModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import app.welfare2.ReadGroup as TaskGroup
import app.model.Benefits
import models.WelfareSign

import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks as ReplyFunctions
import net.lorrefen.freenovel.app.main.MainFunctions

import app.dispatch.DispatchingConsumer as RequestMonitorCallback
import app.dispatch.ErrorHandler

import app.repository.ReaderRepository as MissionRepository
import app.repository.ModelMapper2 as RepositoryFunctions
import app.repository.AppConfigRepository as SettingsRepository
import app.repository.UserRepository

import resource.Resource
import resource.ResourceError

class MissionViewModel(
    val repository: MissionRepository,
    userRepository: UserRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {
    /**
     * Every subscription made in init and in refresh goes here, so onCleared can end them all in
     * one call.
     */
    val disposables = CompositeDisposable()
    /**
     * The BehaviorSubjects keep the last page state for views that subscribe later. The
     * PublishSubjects only pass along events that are emitted while someone listens.
     */
    val missionState = BehaviorSubject.create<Any>()
    val signAction = PublishSubject.create<Any>()
    val signResult = PublishSubject.create<Any>()
    val watchAdAction = PublishSubject.create<Any>()
    val watchAdResult = PublishSubject.create<Any>()
    val taskResult = PublishSubject.create<Any>()
    val taskAction = PublishSubject.create<Any>()
    val calendarState = BehaviorSubject.create<Any>()
    val receiveAction = PublishSubject.create<Pair<List<Int>, Int>>()
    val receiveResult = PublishSubject.create<Any>()
    val adsGroupState = BehaviorSubject.create<Any>()
    val signState = BehaviorSubject.create<Any>()
    val taskGroup = BehaviorSubject.create<TaskGroup>()

    /**
     * refresh() adds to disposables, which works only because the property initializers above run
     * before this block.
     */
    init {
        refresh()

        disposables.add(
            io.reactivex.internal.operators.observable.j(
                io.reactivex.internal.operators.observable.n_2(signAction, MissionRewardAction(this, 8), 1),
                MissionRewardAction(this, 9),
                0
            ).b()
        )

        // The watch-ad and receive actions pass through throttleFirst(300 ms). A second tap within
        // 300 ms of the first is dropped, so a double tap sends one request.
        val unit = TimeUnit.MILLISECONDS
        disposables.add(
            io.reactivex.internal.operators.observable.j(
                io.reactivex.internal.operators.observable.n_2(watchAdAction.throttleFirst(300L, unit), MissionRewardAction(this, 4), 1),
                MissionRewardAction(this, 5),
                0
            ).b()
        )

        // This reacts to user updates from AppConfig for as long as the model lives.
        disposables.add(
            io.reactivex.internal.operators.observable.j(AppConfig.userUpdates(), MissionRewardAction(this, 7), 0).b()
        )

        // This subscription is added to the disposables.
        disposables.add(
            io.reactivex.internal.operators.observable.j(
                io.reactivex.internal.operators.observable.n_2(taskAction, MissionRewardAction(this, 0), 1),
                MissionRewardAction(this, 6),
                0
            ).b()
        )

        disposables.add(
            io.reactivex.internal.operators.observable.j(
                io.reactivex.internal.operators.observable.n_2(receiveAction.throttleFirst(300L, unit), MissionRewardAction(this, 1), 1),
                MissionRewardAction(this, 2),
                0
            ).b()
        )
    }

    /**
     * clear() disposes every subscription while leaving the container reusable.
     */
    override fun onCleared() {
        disposables.clear()
    }

    fun shouldShowCalendarCheck(): Boolean {
        val store = settingsRepository.store.cacheStore
        // A stored time of -1 means the reminder time was never recorded, and that counts as
        // within the window.
        val checkTime = store.getLong(-1L, "show_calendar_check_time")
        // Shown while enabled and checked less than seven days ago (or never checked).
        return store.getBoolean("show_calendar_check", false) &&
            (checkTime == -1L || System.currentTimeMillis() - checkTime < 604800000L)
    }

    /** After a check-in: today's day in signState shows signed, with the page's check-in ad state [adValid] (MissionFragment.status). */
    fun clickAdSubject(adValid: Int) {
        // If signState has no value yet, nothing is emitted.
        val group = signState.value as app.welfare2.CheckInGroup? ?: return
        // Only the entry at todayIndex is replaced, by its signed copy. For example, with
        // todayIndex 2 the third day turns signed and the other days keep their state.
        val days = group.welfareList.mapIndexed { index, day -> if (index == group.todayIndex) day.copyAsSigned() else day }
        signState.onNext(group.copy(welfareList = days, checkInAdValid = adValid))
    }

    /** Remembers whether the check-in reminder is on ([open]) and when that was set. */
    fun updateReminderState(open: Boolean) {
        // The timestamp is written whether the reminder is turned on or off, so every call
        // restarts the seven-day window checked by shouldShowCalendarCheck.
        val store = settingsRepository.store.cacheStore
        store.putBoolean("show_calendar_check", open)
        store.putLong(System.currentTimeMillis(), "show_calendar_check_time")
    }

    /**
     * Each call adds one more subscription to disposables, and those are released only in
     * onCleared.
     */
    fun refresh() {
        // The check-in calendar (WelfareSign).
        val missions = repository.fetchWelfareSign()
        val benefits: io.reactivex.Single<BenefitsModel> = (repository.store.remoteApi.b as BookApi).getDailyNewWelfare()
        val monitor = ErrorHandler(1)
        val monitoredBenefits = io.reactivex.internal.operators.single.f_2(benefits, RequestMonitorCallback(monitor, 2), 1)
        // Combines the mission list with the benefits response.
        val zipped = io.reactivex.Single.zip(
            missions,
            io.reactivex.internal.operators.single.f_2(monitoredBenefits, RepositoryFunctions(21), 2),
            io.reactivex.functions.BiFunction<Any, Any, Any> { sign, welfare -> ReplyFunctions(20).apply(sign as WelfareSign, welfare as Benefits) }
        )
        val mapped = io.reactivex.internal.operators.single.f_2(zipped, MainFunctions(29), 2)
        val fallback = io.reactivex.internal.operators.single.k(mapped, ReplyFunctions(21), null)
        disposables.add(io.reactivex.internal.operators.single.e_2(fallback, MissionRewardAction(this, 3), 1).f())
    }

    /**
     * When ids is empty, the reward ids come from the latest taskGroup instead of the caller.
     */
    fun receiveRewards(type: Int, message: String, ids: List<Int>) {
        val taskIds = if (ids.isEmpty()) {
            // Only read entries whose statusCode is "receive" are collected. For example, statuses
            // [receive, done, receive] yield two benefit ids.
            taskGroup.value?.readList?.filter { it.statusCode == "receive" }?.map { it.benefitId }
        } else {
            ids
        }
        // Claimable ids go to receiveAction, where the 300 ms throttle applies.
        if (!taskIds.isNullOrEmpty()) {
            receiveAction.onNext(Pair(taskIds, type))
            return
        }
        // With no ids given and none claimable, including when taskGroup has no value yet, an
        // error result with code -1000 and the caller's message is emitted instead.
        receiveResult.onNext(Resource<Any>(ResourceError(-1000, message)))
    }
}

/*
 * Reports exposure events for books, recommendations and banners once an item has stayed visible
 * for one second, and reports each id at most once. A start call schedules a one-shot RxJava timer
 * unless the id is already shown or already being timed. A stop call before the timer fires
 * disposes it and so cancels the report. When a timer fires, the event is tracked, the id joins
 * its shown set, and the timer leaves its map and the composite container. The message fields are
 * internal so that MessageShowTimer can update them.
 */
package net.lorrefen.freenovel.app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import config.AppConfig
import group.deny.free.analysis.SensorsAnalytics
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import schedulers.AppSchedulers

/**
 * 用于上报神策曝光数据，每个曝光只上报一次。
 */
class SensorsAnalyticsViewModel : ViewModel() {

    /**
     * Ids whose event has already been tracked; a start call for any of these returns at once.
     */
    private val shownBookIds = HashSet<String>()
    private val shownRecommendIds = HashSet<String>()
    private val shownBannerIds = HashSet<String>()

    /**
     * Pending timers keyed by id; an entry means a report is scheduled but has not yet fired or
     * been cancelled.
     */
    private val bookShowTimers = HashMap<String, Disposable>()
    private val recommendShowTimers = HashMap<String, Disposable>()
    private val bannerShowTimers = HashMap<String, Disposable>()

    internal val shownMessageIds = HashSet<String>()
    internal val messageShowTimers = HashMap<String, Disposable>()
    private val compositeDisposable = CompositeDisposable()


    override fun onCleared() {
        // clear disposes every pending timer, so no report fires after the view model is cleared.
        compositeDisposable.clear()
        shownBookIds.clear()
        bookShowTimers.clear()
        recommendShowTimers.clear()
        shownRecommendIds.clear()
    }

    /**
     * 处理banner相关的埋点
     */
    fun startBannerShowTimer(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        isStart: Boolean,
        eventId: String,
        groupId: String,
    ) {
        if (shownBannerIds.contains(bannerId)) {
            return
        }

        if (isStart) {
            // A repeated start keeps the original deadline instead of restarting it; for example,
            // starts at 0 ms and 400 ms still report at 1000 ms.
            if (bannerShowTimers[bannerId] != null) {
                return
            }
            // timer emits a single value after 1000 ms on the scheduler from
            // AppSchedulers.mainThread(), so the report runs on that scheduler.
            val timer = Observable.timer(1000, TimeUnit.MILLISECONDS, AppSchedulers.mainThread()).doOnNext {
                val properties = JSONObject()
                properties.put("banner_type", bannerType)
                properties.put("banner_id", bannerId)
                properties.put("banner_position", bannerPosition)
                properties.put("event_id", eventId)
                properties.put("group_id", groupId)
                properties.put("section", AppConfig.currentSection())
                SensorsAnalytics.getSaInstance().track("banner_show", properties)

                shownBannerIds.add(bannerId)
                // delete only takes the already fired timer out of the container, without
                // disposing it.
                bannerShowTimers.remove(bannerId)?.let(compositeDisposable::delete)
            }.subscribe()
            bannerShowTimers[bannerId] = timer
            compositeDisposable.add(timer)
        } else {
            // remove both drops and disposes the timer, so a stop within the second cancels the
            // report; a stop with no pending timer does nothing.
            bannerShowTimers.remove(bannerId)?.let(compositeDisposable::remove)
        }
    }

    /**
     * 处理书籍相关的埋点
     */
    fun startOrCancelBookShowTimer(isStart: Boolean, page: String, sensorData: ItemSensorData) {
        // Books are keyed by bookId alone, so the same book shown with different page or ranking
        // data is reported only once.
        val bookId = sensorData.bookId
        if (shownBookIds.contains(bookId)) {
            return
        }

        if (isStart) {
            if (bookShowTimers[bookId] != null) {
                return
            }
            val timer = Observable.timer(1000, TimeUnit.MILLISECONDS, AppSchedulers.mainThread()).doOnNext {
                with(sensorData) {
                    val properties = JSONObject()
                    // Null recommend and ranking fields are left out of the event rather than
                    // written as null.
                    if (recommendId != null) {
                        properties.put("recommend_id", recommendId)
                    }
                    properties.put("page", page)
                    if (rankingType != null) {
                        properties.put("ranking_type", rankingType)
                    }
                    properties.put("book_id", bookId)
                    if (rankId != null) {
                        properties.put("ranking_id", rankId)
                    }
                    if (rankingScope != null) {
                        properties.put("ranking_scope", rankingScope)
                    }
                    properties.put("index_in_group", indexInGroup)
                    properties.put("index_in_page", indexInPage)
                    SensorsAnalytics.getSaInstance().track("item_show", properties)
                }
                shownBookIds.add(bookId)
                bookShowTimers.remove(bookId)?.let(compositeDisposable::delete)
            }.subscribe()
            bookShowTimers[bookId] = timer
            compositeDisposable.add(timer)
        } else {
            bookShowTimers.remove(bookId)?.let(compositeDisposable::remove)
        }
    }

    /**
     * 处理recommend相关的埋点
     */
    fun startRecommendShowTimer(
        indexInPage: Int, recommendId: String, page: String, isStart: Boolean
    ) {
        // Dedup uses recommendId only, so the page and indexInPage of later calls are ignored once
        // a report is pending or done.
        if (shownRecommendIds.contains(recommendId)) {
            return
        }

        if (isStart) {
            if (recommendShowTimers[recommendId] != null) {
                return
            }
            val timer = Observable.timer(1000, TimeUnit.MILLISECONDS, AppSchedulers.mainThread())
                .doOnNext {
                    val properties = JSONObject()
                    properties.put("recommend_id", recommendId)
                    properties.put("page", page)
                    properties.put("index_in_page", indexInPage)
                    SensorsAnalytics.getSaInstance().track("recommend_show", properties)

                    shownRecommendIds.add(recommendId)
                    recommendShowTimers.remove(recommendId)?.let(compositeDisposable::delete)
                }.subscribe()
            recommendShowTimers[recommendId] = timer
            compositeDisposable.add(timer)
        } else {
            recommendShowTimers.remove(recommendId)?.let(compositeDisposable::remove)
        }
    }


    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a new SensorsAnalyticsViewModel when the requested class is it or one of its
            // supertypes, and throws IllegalArgumentException for any other class.
            if (modelClass.isAssignableFrom(SensorsAnalyticsViewModel::class.java)) {
                return SensorsAnalyticsViewModel() as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}

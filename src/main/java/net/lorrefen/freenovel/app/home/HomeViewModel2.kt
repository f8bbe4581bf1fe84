/*
 * Delays exposure reports for home-screen items: on exposure, each track method starts a 1000 ms
 * main-thread timer keyed by the item's id and passes it to HomeRefreshListener with a report
 * object. On hide, it cancels that id's timer. Every timer is kept both in a per-kind map and in
 * one CompositeDisposable. The map stops a second timer from starting for the same id, and
 * onCleared clears the CompositeDisposable with the ViewModel. The id sets act as gates: an id
 * already in its set is ignored in both directions.
 */
package net.lorrefen.freenovel.app.home

import androidx.compose.runtime.RecommendShowReport
import androidx.compose.runtime.t1_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.TaggedItemShowReport
import com.moloco.sdk.acm.http.BannerShowReport
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.j
import scheduling.DelayedSingle
import schedulers.AppSchedulers
import java.util.concurrent.TimeUnit

class HomeViewModel2 : ViewModel() {
    /**
     * An id in this set makes trackSensor return at once; no code in this class adds to it.
     */
    internal val sensorBookIds: MutableSet<String> = HashSet()
    internal val recommendIds: MutableSet<String> = HashSet()
    internal val bannerIds: MutableSet<String> = HashSet()
    /**
     * Pending timers by book id, shared by trackSensor and trackBook, so a timer started by one
     * blocks the other for the same id, and either method can cancel it.
     */
    internal val bookTimers: MutableMap<String, Disposable> = HashMap()
    internal val recommendTimers: MutableMap<String, Disposable> = HashMap()
    internal val bannerTimers: MutableMap<String, Disposable> = HashMap()
    /**
     * Holds every timer so that onCleared can dispose all the pending ones at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // clear() disposes every timer still held, so no pending timer outlives the ViewModel.
        disposables.clear()
        sensorBookIds.clear()
        bookTimers.clear()
        recommendTimers.clear()
        recommendIds.clear()
    }

    fun trackSensor(exposure: Boolean, page: String, sensorData: ItemSensorData) {
        val bookId = sensorData.bookId
        if (!sensorBookIds.contains(bookId)) {
            val disposables = disposables
            val bookTimers = bookTimers
            if (exposure) {
                // A repeat exposure while a timer is pending is ignored, so the 1000 ms wait is
                // not restarted.
                if (bookTimers[bookId] == null) {
                    val timer = DelayedSingle.timer(1000L, TimeUnit.MILLISECONDS, AppSchedulers.mainThread())
                    val observer = HomeRefreshListener(
                        t1_2(
                            sensorData, page, bookId, this, 2), 16
                    )
                    // The returned Disposable is what the hide branch later looks up by id to
                    // cancel.
                    val disposable = j(timer, observer, 0).b()
                    bookTimers[bookId] = disposable
                    disposables.add(disposable)
                }
            } else {
                // Hiding cancels the pending timer, because CompositeDisposable.remove also
                // disposes it. E.g. shown at 0 ms and hidden at 600 ms: the timer never completes,
                // and showing again starts a fresh 1000 ms wait.
                val timer = bookTimers.remove(bookId)
                if (timer != null) {
                    disposables.remove(timer)
                }
            }
        }
    }

    fun trackRecommend(
        index: Int,
        recommendId: String,
        exposure: Boolean,
        page: String
    ) {
        // Keyed by recommendId alone; index and page only reach the report object.
        if (!recommendIds.contains(recommendId)) {
            val disposables = disposables
            val recommendTimers = recommendTimers
            if (exposure) {
                if (recommendTimers[recommendId] == null) {
                    val timer = DelayedSingle.timer(1000L, TimeUnit.MILLISECONDS, AppSchedulers.mainThread())
                    val observer = HomeRefreshListener(
                       RecommendShowReport(recommendId, page, index, this), 19
                    )
                    val disposable = j(timer, observer, 0).b()
                    recommendTimers[recommendId] = disposable
                    disposables.add(disposable)
                }
            } else {
                val timer = recommendTimers.remove(recommendId)
                if (timer != null) {
                    disposables.remove(timer)
                }
            }
        }
    }

    /**
     * Unlike the other track methods, no id set is checked first, so every call either starts or
     * cancels a timer.
     */
    fun trackBook(bookId: String, tag: String, exposure: Boolean) {
        val disposables = disposables
        val bookTimers = bookTimers
        if (exposure) {
            if (bookTimers[bookId] == null) {
                val timer = DelayedSingle.timer(1000L, TimeUnit.MILLISECONDS, AppSchedulers.mainThread())
                val observer = HomeRefreshListener(
                    TaggedItemShowReport(bookId, 8, tag, this), 18
                )
                val disposable = j(timer, observer, 0).b()
                bookTimers[bookId] = disposable
                disposables.add(disposable)
            }
        } else {
            val timer = bookTimers.remove(bookId)
            if (timer != null) {
                disposables.remove(timer)
            }
        }
    }

    fun trackBanner(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        exposure: Boolean,
        eventId: String,
        groupId: String
    ) {
        // Banners are keyed by bannerId alone, so two banners of different types with the same id
        // share one timer and one gate entry.
        if (!bannerIds.contains(bannerId)) {
            val disposables = disposables
            val bannerTimers = bannerTimers
            if (exposure) {
                if (bannerTimers[bannerId] == null) {
                    val timer = DelayedSingle.timer(1000L, TimeUnit.MILLISECONDS, AppSchedulers.mainThread())
                    val observer = HomeRefreshListener(
                        BannerShowReport(
                            bannerType,
                            bannerId,
                            bannerPosition,
                            eventId,
                            groupId,
                            this,
                            1), 17
                    )
                    val disposable = j(timer, observer, 0).b()
                    bannerTimers[bannerId] = disposable
                    disposables.add(disposable)
                }
            } else {
                val timer = bannerTimers.remove(bannerId)
                if (timer != null) {
                    disposables.remove(timer)
                }
            }
        }
    }
}

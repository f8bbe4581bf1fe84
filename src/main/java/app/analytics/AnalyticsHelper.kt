/*
 * Gathers a static app-event logging helper and one object that fills many small single-method
 * interfaces. The companion forwards each event to the SDK's event executor and, when enabled, to
 * on-device processing, tracks whether the activate-app event has been seen, starts one recurring
 * daily task, reads the install referrer from the SDK's shared preferences and reads the flush
 * behaviour under staticLock. Most instance overrides return a constant or delegate to a platform
 * or library call. m turns a stream of values into 6-bit groups that decodeQuadruple packs into
 * characters of context.f. getRepository and getMetricsDb lazily build and cache process-wide
 * singletons with double-checked locking.
 */
package app.analytics

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import androidx.appcompat.widget.t_2
import androidx.room.Room
import androidx.work.impl.model.WorkSpec
import androidx.media3.common.Format
import androidx.media3.extractor.text.SubtitleParser
import com.airbnb.epoxy.k1_2
import com.bumptech.glide.load.resource.bitmap.n_2
import com.facebook.LoggingBehavior
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.internal.FeatureManager.Feature
import com.facebook.internal.FeatureManager
import com.facebook.internal.InstallReferrerUtil
import com.facebook.internal.Logger
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.google.android.gms.common.internal.zas
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.moloco.sdk.acm.db.MetricsDb
import datasource.BookDataSource
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.repository.BookRepository
import provider.RepositoryProvider
import app.func.ValuePredicate
import va.r_2
import x7.m_2

class AnalyticsHelper :
    androidx.profileinstaller.b_2,
    r.a_2,
    coil.network.d_2,
    k1_2,
    n_2,
    com.facebook.e_2,
    zas,
    e8.c_2,
    ValuePredicate<Any>,
    jg.b_2,
    androidx.arch.core.util.Function<Any?, Any?>,
    SubtitleParser.Factory,
    r_2,
    m_2 {
    companion object {
        @JvmField
        var instance: AnalyticsHelper? = null

        // The logger's own state: the lock, the daily-task executor, the flush behaviour and
        // whether the activate-app event was logged.
        private val staticLock = Any()
        /**
         * Set once by scheduleDailyTask under staticLock; a non-null value makes later calls
         * return without scheduling anything.
         */
        private var backgroundExecutor: ScheduledThreadPoolExecutor? = null
        /**
         * Starts as AUTO; within this class it is only read, by getFlushBehavior.
         */
        private var flushBehaviorField: FlushBehavior? = FlushBehavior.AUTO
        /**
         * Becomes true on the first explicit fb_mobile_activate_app event and is not reset in this
         * class.
         */
        private var activateAppEventRequested = false

        @JvmStatic
        fun logEvent(appEvent: AppEvent, tokenAppIdPair: AccessTokenAppIdPair) {
            if (!g9.a_2.b(com.facebook.appevents.g_2::class.java)) {
                try {
                    com.facebook.appevents.g_2.eventExecutor.execute(ak.a_2(17, tokenAppIdPair, appEvent))
                } catch (e: Throwable) {
                    g9.a_2.a(com.facebook.appevents.g_2::class.java, e)
                }
            }
            val onDeviceProcessingEnabled = FeatureManager.isEnabled(Feature.OnDevicePostInstallEventProcessing)
            // Both the feature flag and the manager's own check must pass; if either is off,
            // forwarding is skipped.
            if (onDeviceProcessingEnabled && OnDeviceProcessingManager.isOnDeviceProcessingEnabled()) {
                val applicationId = tokenAppIdPair.applicationId
                if (!g9.a_2.b(OnDeviceProcessingManager::class.java)) {
                    try {
                        // The manager sends explicit events, and implicit ones in its allowed set,
                        // on the SDK's executor.
                        OnDeviceProcessingManager.sendCustomEventAsync(applicationId, appEvent)
                    } catch (e: Throwable) {
                        g9.a_2.a(OnDeviceProcessingManager::class.java, e)
                    }
                }
            }
            // Implicit events never touch the activate-app flag or produce the warning.
            if (!appEvent.getIsImplicit()) {
                var activateAppCalled = false
                if (!g9.a_2.b(AnalyticsHelper::class.java)) {
                    try {
                        activateAppCalled = activateAppEventRequested
                    } catch (e: Throwable) {
                        g9.a_2.a(AnalyticsHelper::class.java, e)
                    }
                }
                if (!activateAppCalled) {
                    // Until an activate-app event arrives, every other explicit event logs the
                    // warning below; after it, the whole check is skipped.
                    if (appEvent.name == "fb_mobile_activate_app") {
                        if (!g9.a_2.b(AnalyticsHelper::class.java)) {
                            try {
                                activateAppEventRequested = true
                            } catch (e: Throwable) {
                                g9.a_2.a(AnalyticsHelper::class.java, e)
                            }
                        }
                    } else {
                        Logger.log(
                            LoggingBehavior.APP_EVENTS,
                            "AppEvents",
                            "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events."
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun scheduleDailyTask() {
            // The lock makes the null check and the assignment one step, so two callers cannot
            // both create an executor.
            synchronized(staticLock) {
                if (backgroundExecutor != null) {
                    return
                }
                val executor = ScheduledThreadPoolExecutor(1)
                if (!g9.a_2.b(AnalyticsHelper::class.java)) {
                    try {
                        backgroundExecutor = executor
                    } catch (e: Throwable) {
                        g9.a_2.a(AnalyticsHelper::class.java, e)
                    }
                }
            }
            val task = androidx.compose.ui.platform.m_2(5)
            val executor = checkNotNull(backgroundExecutor)
            // The first run is immediate, then runs come every 86400 s (24 h), measured from start
            // to start; a run that overruns delays the next one rather than overlapping it.
            executor.scheduleAtFixedRate(task, 0L, 86400L, TimeUnit.SECONDS)
        }

        @JvmStatic
        fun fetchInstallReferrer(): String? {
            // A received referrer is stored where the read below finds it.
            val callback = InstallReferrerUtil.Callback { referrer ->
                if (referrer != null) {
                    com.facebook.FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        .edit().putString("install_referrer", referrer).apply()
                }
            }
            // The refresh is only attempted while is_referrer_updated is false or absent.
            if (!com.facebook.FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .getBoolean("is_referrer_updated", false)
            ) {
                try {
                    // A failed connection is ignored; the stored value is returned anyway. The
                    // SDK's referrer helper opens the install-referrer connection.
                    InstallReferrerUtil.tryUpdateReferrerInfo(callback)
                } catch (e: Exception) {
                }
            }
            // Returns whatever referrer is stored at this moment, or null if none; a value the
            // callback stores after this read is seen only by a later call.
            return com.facebook.FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                .getString("install_referrer", null)
        }

        /**
         * Packs up to four 6-bit values into 24 bits, most significant first, and splits them into
         * bytes; missing values count as 0. Example: codes 1,2,3,4 give 1<<18 + 2<<12 + 3<<6 + 4 =
         * 270532, which splits into 4, 32 and 196; with only codes 1 and 2 the result is the two
         * characters 4 and 32.
         */
        fun decodeQuadruple(quadruple: StringBuilder): String {
            val count = quadruple.count()
            check(count != 0) { "StringBuilder must not be empty" }

            // Each value must fit in 6 bits; a larger code spills into the neighbouring field and
            // changes the bytes.
            val combined = (quadruple[0].code shl 18) + (
                    if (count >= 2) {
                        quadruple[1].code
                    } else {
                        0
                    } shl 12
                    ) + (
                    if (count >= 3) {
                        quadruple[2].code
                    } else {
                        0
                    } shl 6
                    ) + if (count >= 4) {
                quadruple[3].code
            } else {
                0
            }

            val a = combined shr 16 and 0xff
            val b = combined shr 8 and 0xff
            val c = combined and 0xff

            // The output length is count capped at 3: one input gives one character, two give two,
            // and three or four give three.
            val builder = StringBuilder(3)
            builder.append(a.toChar())
            if (count >= 2) builder.append(b.toChar())
            if (count >= 3) builder.append(c.toChar())

            return builder.toString()
        }

        @JvmStatic
        fun getFlushBehavior(): FlushBehavior? {
            var behavior: FlushBehavior? = null
            // Read under staticLock; returns null if the g9.a_2 check skips the read.
            synchronized(staticLock) {
                if (!g9.a_2.b(AnalyticsHelper::class.java)) {
                    try {
                        behavior = flushBehaviorField
                    } catch (e: Throwable) {
                        g9.a_2.a(AnalyticsHelper::class.java, e)
                    }
                }
            }
            return behavior
        }
    }

    override fun r(): Boolean {
        return true
    }

    override fun d(container: t_2): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun e(obj: Any) {
    }

    override fun c(other: String, thirdAudio: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    /**
     * True only when the first argument is exactly "secure-playback" and the second is
     * "video/avc"; the capabilities are not looked at.
     */
    override fun b(mimeType: String, name: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return "secure-playback" == mimeType && "video/avc" == name
    }

    /**
     * Both codec methods read the platform's static MediaCodecList, so an index passed to
     * getCodecInfoAt must be below getCodecCount.
     */
    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun a(bitmap: Bitmap, pool: com.bumptech.glide.load.engine.bitmap_recycle.a_2) {
    }

    /**
     * Converts only the first WorkInfoPojo of the list; a null or empty list gives null, and later
     * elements are ignored.
     */
    override fun apply(x: Any?): Any? {
        (x as List<*>?).let { list ->
            if (list.isNullOrEmpty()) {
                return null
            }
            return (list[0] as WorkSpec.WorkInfoPojo).toWorkInfo()
        }
    }

    override fun test(t: Any): Boolean {
        return true
    }

    override fun getCueReplacementBehavior(format: Format): Int {
        return 1
    }

    override fun create(format: Format): SubtitleParser {
        // No format is supported, so creating a parser always throws.
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    /**
     * Returning false for every format matches create, which throws for all of them.
     */
    override fun supportsFormat(thirdAudio: Format): Boolean {
        return false
    }

    override fun g(code: Int, data: Any?) {
        // Only codes 6 to 8 carry a Throwable
        if (code != 6 && code != 7 && code != 8) {
            return
        }
        val error = data as Throwable?
    }

    override fun k(value: String) {
    }

    override fun t() {
    }

    override fun l(): String {
        return "oauth/access_token"
    }

    override fun stop() {
    }

    override fun shutdown() {
    }

    /**
     * Reads values while context.b() returns true, maps each one to a 6-bit value, and for every
     * four values appends three characters to the StringBuilder held in context.f. Whatever
     * remains is padded with the value 31 and then either written out or rewound, depending on the
     * room computed from context.g. context.b is set to 0 on every exit.
     */
    override fun m(context: jg.c_2) {
        val byteArray = context.d
        val atxt = context.f as StringBuilder
        val quadruple = StringBuilder()
        while (context.b()) {
            val b = context.a()
            // 0x20–0x3f are kept as 32–63 and 0x40–0x5e become 0–30, so every accepted value fits
            // the 6 bits decodeQuadruple expects; any other value ends the method with an
            // exception.
            if (b in 0x20..0x3f) {
                quadruple.append(b.toChar())
            } else if (b in 0x40..0x5e) {
                quadruple.append((b - 0x40).toChar())
            } else {
                e7.a_2.o(b.toChar())
                throw NullPointerException()
            }
            // context.a grows by one per accepted value, and the rewind by intLimit below undoes
            // exactly that.
            context.a++
            if (quadruple.count() >= 4) {
                atxt.append(decodeQuadruple(quadruple))
                quadruple.delete(0, 4)
                val bytesAfterPosition = context.a
                // After each full group the loop stops, setting context.b to 0, unless e7.a_2.x
                // returns 4 for the current position and context.d.
                if (e7.a_2.x(bytesAfterPosition, 4, byteArray) != 4) {
                    context.b = 0
                    break
                }
            }
        }
        // The value 31 pads the leftover group and is not counted in intLimit; because the loop
        // flushes at four, count here is 1 to 4.
        quadruple.append(0x1f.toChar())
        try {
            val count = quadruple.count()
            if (count == 0) return
            var shouldSkip = false
            // When only the pad is left, the method returns with nothing appended if the bytes
            // after the position fit in the remaining room and that room is at most 2 (for example
            // room 2 and 1 byte left); otherwise the pad alone is decoded below.
            if (count == 1) {
                context.d(atxt.length)
                var remaining = (context.g as jg.e_2).b - atxt.length
                val bytesAfterPosition = byteArray.length - context.c - context.a
                if (bytesAfterPosition > remaining) {
                    context.d(atxt.length + 1)
                    remaining = (context.g as jg.e_2).b - atxt.length
                }
                if (bytesAfterPosition <= remaining && remaining <= 2) shouldSkip = true
                if (shouldSkip) return
            }
            if (count > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            // intLimit counts the values read from input, leaving out the pad. For example, two
            // leftovers give count 3, intLimit 2 and a three-character decoded string.
            val intLimit = count - 1
            val decoded = decodeQuadruple(quadruple)
            var permitsDecodedQuadruple = !context.b()
            // With three leftovers the group is always written, never rewound.
            if (intLimit > 2) {
                permitsDecodedQuadruple = false
            }

            if (intLimit <= 2) {
                context.d(atxt.length + intLimit)

                val remaining = (context.g as jg.e_2).b - atxt.length
                // When the room left after context.d is at least 3, the decoded characters are
                // written and no rewind happens.
                if (remaining >= 3) {
                    context.d(atxt.length + decoded.length)
                    permitsDecodedQuadruple = false
                }
            }

            // Otherwise, once context.b() has turned false, context.g is cleared and the position
            // moves back by intLimit, so the leftover values are not consumed.
            if (permitsDecodedQuadruple) {
                context.g = null
                context.a -= intLimit
            } else {
                atxt.append(decoded)
            }
        } finally {
            // Runs on every exit, including the early returns and thrown exceptions.
            context.b = 0
        }
    }

    override fun h(): String {
        return "fb_extend_sso_token"
    }

    /**
     * Double-checked: the unlocked read skips locking once BookDataSource.instance is set, and the
     * second read inside the lock keeps two racing callers from both building one. The lock is
     * this helper object.
     */
    fun getRepository(): BookDataSource {
        return BookDataSource.instance.let {
            if (it == null) {
                synchronized(this) {
                    BookDataSource.instance.let { existing ->
                        if (existing == null) {
                            val dataSource = BookRepository(RepositoryProvider.store, 1)
                            RepositoryProvider.provideUserRepository()
                            RepositoryProvider.provideTrackRepository()
                            BookDataSource(dataSource).also { newInstance -> BookDataSource.instance = newInstance }
                        } else {
                            existing
                        }
                    }
                }
            } else {
                it
            }
        }
    }

    /**
     * Uses the same double-checked caching for the Room database named metrics-db. The database is
     * built from the application context so that no shorter-lived context is held, and any build
     * failure is rethrown as IllegalStateException with the cause attached.
     */
    fun getMetricsDb(context: Context): MetricsDb = MetricsDb.m ?: synchronized(this) {
        MetricsDb.m ?: try {
            val applicationContext = context.applicationContext
            Room.databaseBuilder(applicationContext, MetricsDb::class.java, "metrics-db")
                .build().also { MetricsDb.m = it }
        } catch (e: Exception) {
            throw IllegalStateException("Database creation failed", e)
        }
    }
}

/*
 * Routes calls from many single-method callback interfaces through one class, with the
 * constructor's integer kind choosing which body each override runs. Callers build an instance
 * with a fixed kind and hand it to a library as a callback; the library then calls whichever
 * method its interface declares. The getInsets, onActivityResult, onTrackEvent and invoke
 * overrides ignore kind entirely. Apart from kind, the only state touched is global: onCompleted
 * installs or enables process-wide crash, error-report and ANR handling, some of it under a lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.firebase.sessions

import androidx.activity.result.ActivityResultCallback as ResultCallback
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.view.WindowInsetsCompat
import com.facebook.internal.instrument.anrreport.ANRDetector as AnrDetector
import com.facebook.internal.instrument.anrreport.ANRHandler as AnrHandler
import app.callback.Event
import com.facebook.GraphRequest
import app.data.dao.ReportSender
import app.listener.Listener
import com.facebook.internal.FeatureManager
import com.google.common.collect.ImmutableList
import com.mbridge.msdk.config.component.log.LogCpt
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import androidx.media3.extractor.mkv.MatroskaExtractor as ContainerExtractor
import crash.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import repository.ErrorParser
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import com.facebook.internal.instrument.InstrumentUtility as InstrumentUtils
import app.func.ValueMapper as Mapper
import resource.ApiError
import resource.Resource as Failure
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.functions.Function as ValueFunction
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ts.Ac3Extractor
import androidx.media3.extractor.ts.Ac4Extractor
import androidx.media3.extractor.ts.AdtsExtractor
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.PsExtractor
import androidx.media3.extractor.ts.TsExtractor
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Shared implementation of many single-method callbacks; [kind] selects which body runs.
 */
public class m_2(@JvmField public val kind: Int) :
    Mapper<Any, Any>,
    com.mbridge.msdk.tracker.f_2,
    androidx.core.view.g0_2,
    ResultCallback<Any?>,
    SensorsDataTrackEventCallBack,
    com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback,
    ValueFunction<Any, Any>,
    ExtractorsFactory,
    FeatureManager.Callback,
    Listener {
    // The Firebase Sessions registrar's component factories (d, c, a, b: its components 3, 2, 0
    // and 1), reached through its public component list.
    fun create(container: androidx.appcompat.widget.t_2): Any {
        // A new registrar is built on each call and its components list is indexed directly, so
        // that list must hold at least four entries or the lookup throws.
        val components = FirebaseSessionsRegistrar().components
        // The cast throws ClassCastException when the container passed in is not a
        // ComponentContainer.
        val factoryContainer = container as com.google.firebase.components.ComponentContainer
        // Kinds 0, 1 and 2 map to components 3, 2 and 0; every other kind, including ones meant
        // for other interfaces here, gets component 1.
        return when (this.kind) {
            0 -> components[3].factory.create(factoryContainer)
            1 -> components[2].factory.create(factoryContainer)
            2 -> components[0].factory.create(factoryContainer)
            else -> components[1].factory.create(factoryContainer)
        }
    }

    /**
     * Kinds 18 to 22 each return one single-format extractor; any other kind falls through to the
     * transport-stream extractor built below.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (this.kind) {
            18 -> arrayOf<Extractor>(ContainerExtractor())
            19 -> arrayOf<Extractor>(Ac3Extractor())
            20 -> arrayOf<Extractor>(Ac4Extractor())
            21 -> arrayOf<Extractor>(AdtsExtractor())
            22 -> arrayOf<Extractor>(PsExtractor())
            else -> {
                // The adjuster is created with a first-sample timestamp of 0.
                val timestampAdjuster = TimestampAdjuster(0L)
                val immutableList = ImmutableList.of<androidx.media3.common.Format>()
                // The reader factory gets no flags and an empty list of closed-caption formats.
                val payloadReaderFactory = DefaultTsPayloadReaderFactory(0, immutableList)
                val subtitleParserFactory = SubtitleParser.Factory.UNSUPPORTED
                // Single-PMT mode, no extractor flags, no subtitle parsing, and the library's
                // default byte budget for timestamp searching.
                arrayOf<Extractor>(TsExtractor(TsExtractor.MODE_SINGLE_PMT, 0, subtitleParserFactory, timestampAdjuster, payloadReaderFactory, TsExtractor.DEFAULT_TIMESTAMP_SEARCH_BYTES))
            }
        }
    }

    /**
     * Kind 6 is routed to one helper and every other kind to LogCpt.g; the boolean each returns is
     * passed back unchanged.
     */
    override fun a(event: com.mbridge.msdk.tracker.e_2): Boolean {
        when (this.kind) {
            6 -> return com.mbridge.msdk.config.component.common.metrics.a_2.b(event)
            else -> return LogCpt.g(event)
        }
    }

    /**
     * The item position, column count and size arguments are never read, so the span depends only
     * on kind: for example, kind 13 gives 6 and kind 14 gives 3.
     */
    override fun getSpanSize(item: Int, numColumns: Int, size: Int): Int {
        // The channel page's span sizes (ChannelController's defaultSpanSize, spanSize3, spanSize2).
        when (this.kind) {
            13 -> return 6
            14 -> return 3
            else -> return 2
        }
    }

    override fun apply(t: Any): Any {
        when (this.kind) {
            // Kinds 4 and 5 run the same test: true for a non-empty string, false for "". Input
            // that is not a String throws ClassCastException.
            4 -> return (t as String).length > 0
            5 -> return (t as String).length > 0
            // Kind 16 and the fallback are identical: the Throwable becomes a Failure wrapping an
            // ApiError, whose code and description ErrorParser derives from that same Throwable.
            16 -> {
                val error = t as Throwable
                val code = ErrorParser.code(error, "it", error)
                val desc = ErrorParser.desc("desc", error)
                return Failure<Any>(ApiError(code, desc))
            }
            else -> {
                val error = t as Throwable
                val code = ErrorParser.code(error, "it", error)
                val desc = ErrorParser.desc("desc", error)
                return Failure<Any>(ApiError(code, desc))
            }
        }
    }

    /**
     * Every branch returns at once when result is false. Kind 24 sets up the crash handler and
     * crash-shield reporting, kind 25 sends error reports, and any other kind enables ANR
     * handling.
     */
    override fun onCompleted(result: Boolean) {
        when (this.kind) {
            24 -> {
                if (!result) return
                // Because the null check and the install both happen under CrashHandler.lock, two
                // concurrent callers cannot both wrap the default handler.
                synchronized(CrashHandler.lock) {
                    if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled()) {
                        ReportSender.sendPending()
                    }
                    if (CrashHandler.instance == null) {
                        // The current default handler is passed to the new CrashHandler before the
                        // new one replaces it as the process default.
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        CrashHandler.instance = CrashHandler(defaultHandler)
                        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                    }
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled() && !com.facebook.internal.Utility.isDataProcessingRestricted) {
                        // Each report file becomes one POST request. Files whose data is not valid
                        // are skipped, and a JSONException drops only that file's request.
                        val files: Array<File> = InstrumentUtils.listExceptionAnalysisReportFiles()
                        val requests = ArrayList<GraphRequest>()
                        val length = files.size
                        var i = 0
                        while (i < length) {
                            val file = files[i]
                            i++
                            val instrumentData = InstrumentData.Builder.load(file)
                            if (instrumentData.isValid) {
                                val jsonObject = JSONObject()
                                try {
                                    jsonObject.put("crash_shield", instrumentData.toString())
                                    requests.add(
                                        GraphRequest.newPostRequest(
                                            null,
                                            String.format("%s/instruments", com.facebook.FacebookSdk.getApplicationId()),
                                            jsonObject,
                                            com.facebook.c_2(instrumentData, 1)
                                        )
                                    )
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // A batch is sent only if at least one request was built, and it runs
                        // asynchronously on the SDK's executor.
                        if (!requests.isEmpty()) {
                            val batch = com.facebook.GraphRequestBatch(requests)
                            com.facebook.internal.Validate.notEmptyAndContainsNoNulls(batch, "requests")
                            com.facebook.GraphRequestAsyncTask(batch).executeOnExecutor(com.facebook.FacebookSdk.getExecutor())
                        }
                    }
                    // Enabling the crash shield depends only on the CrashShield feature flag, not
                    // on the auto-logging and data-processing checks above.
                    CrashGuard.enable()
                }
                FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
            }
            25 -> {
                if (!result) return
                // Reports are collected and sent only when automatic app-event logging is on and
                // data processing is not restricted.
                if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled() && !com.facebook.internal.Utility.isDataProcessingRestricted) {
                    val files: Array<File> = ErrorReportHandler.listErrorReportFiles()
                    val reports = ArrayList<ErrorReportData>()
                    val length = files.size
                    var index = 0
                    while (index < length) {
                        val file = files[index]
                        index++
                        // Facebook's ErrorReportData reads the file's timestamp and error_message.
                        val report = ErrorReportData(file)
                        if (report.isValid) {
                            reports.add(report)
                        }
                    }
                    // Sorting uses ErrorReportData's own compareTo, which decides which reports
                    // fall inside the cap below.
                    reports.sortWith { first, second -> first.compareTo(second) }
                    val jsonArray = JSONArray()
                    var i = 0
                    // The reports are sorted first, so the 1000-entry cap keeps the first 1000 in
                    // compareTo order and drops the rest.
                    while (i < reports.size && i < 1000) {
                        jsonArray.put(reports[i])
                        i++
                    }
                    // The reports are sent under the "error_reports" key, with c_2 built from the
                    // full sorted list, not only the entries sent.
                    InstrumentUtils.sendReports("error_reports", jsonArray, com.facebook.c_2(reports, 2))
                }
            }
            else -> {
                if (!result) return
                // Locking on the ANRHandler class keeps concurrent completions from running the
                // enable step at the same time.
                synchronized(AnrHandler::class.java) {
                    // If the crash shield has flagged ANRHandler as crashing, the enable step is
                    // skipped.
                    if (!CrashGuard.isObjectCrashing(AnrHandler::class.java)) {
                        try {
                            // Facebook's ANRHandler.enable runs this setup once per process: it sends
                            // the pending ANR reports and starts the detector (a check every 500 ms).
                            AnrHandler.enable()
                        } catch (th2: Throwable) {
                            // A failure inside enable goes to the crash shield instead of
                            // propagating to the caller of onCompleted.
                            CrashGuard.handleThrowable(th2, AnrHandler::class.java)
                        }
                    }
                }
            }
        }
    }

    /**
     * An argument that is not an Event throws ClassCastException.
     */
    override fun invoke(value: Any) {
        // Every case only checks the argument type.
        value as Event
    }

    override fun k(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Only display-cutout insets are applied. For example, a top cutout of 80 px gives a top
        // padding of 80 and 0 on the other sides.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        // The original insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    override fun onActivityResult(result: Any?) {
        // The result must be an ActivityResult, otherwise the cast throws. The kind is not
        // consulted.
        FullScreenWebViewDisplay.r(result as ActivityResult)
    }

    override fun onTrackEvent(eventName: String, eventProperties: JSONObject): Boolean {
        // Only $AppViewScreen events can be rejected. Returning false drops one whose $url is
        // empty or contains a "."; every other event returns true.
        if (eventName == "\$AppViewScreen") {
            // optString returns "" when $url is absent, so a screen event with no $url is also
            // dropped. For example, "com.app.Main" is dropped and "Home" is kept.
            val url = eventProperties.optString("\$url")
            if (url.isEmpty() || url.contains(".", false)) {
                return false
            }
        }
        return true
    }
}

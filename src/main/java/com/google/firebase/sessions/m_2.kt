package com.google.firebase.sessions

import activity.ResultCallback
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.view.w2_2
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
import components.ComponentFactory
import container.ContainerExtractor
import crash.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import crashshield.CrashShieldState
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import repository.ErrorParser
import extractor.Extractor
import extractor.ExtractorsFactory
import com.facebook.internal.instrument.InstrumentUtility as InstrumentUtils
import mapping.Mapper
import model.ApiError
import model.Failure
import net.lorrefen.freenovel.app.home.channel.ChannelController
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import reactive.ValueFunction
import shared.Defaults
import timing.TimestampAdjuster
import ts.Ac3Extractor
import ts.Ac4Extractor
import ts.AdtsExtractor
import ts.PsExtractor
import ts.TsExtractor
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Shared implementation of many single-method callbacks; [a] selects which body runs.
 */
public class m_2(@JvmField public val a: Int) :
    ComponentFactory,
    Mapper,
    com.mbridge.msdk.tracker.f_2,
    androidx.core.view.g0_2,
    ResultCallback,
    SensorsDataTrackEventCallBack,
    com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback,
    ValueFunction,
    ExtractorsFactory,
    com.facebook.internal.t_2,
    Listener {
    override fun create(container: androidx.appcompat.widget.t_2): Any {
        // Selectors other than 0–2 all fall through to FirebaseSessionsRegistrar.b.
        return when (this.a) {
            0 -> FirebaseSessionsRegistrar.d(container)
            1 -> FirebaseSessionsRegistrar.c(container)
            2 -> FirebaseSessionsRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.b(container)
        }
    }

    override fun createExtractors(): Array<Extractor> {
        return when (this.a) {
            18 -> arrayOf<Extractor>(ContainerExtractor())
            19 -> arrayOf<Extractor>(Ac3Extractor())
            20 -> arrayOf<Extractor>(Ac4Extractor())
            21 -> arrayOf<Extractor>(AdtsExtractor())
            22 -> arrayOf<Extractor>(PsExtractor())
            else -> {
                // Any selector outside 18–22 builds a TsExtractor, with its timestamp adjuster
                // starting at 0.
                val timestampAdjuster = TimestampAdjuster(0L)
                val immutableList = ImmutableList.of<Any>()
                val payloadReaderFactory = com.google.android.flexbox.c_2(immutableList, 1)
                val subtitleParserFactory = Defaults.subtitleParserFactory
                arrayOf<Extractor>(TsExtractor(1, subtitleParserFactory, timestampAdjuster, payloadReaderFactory))
            }
        }
    }

    override fun a(event: com.mbridge.msdk.tracker.e_2): Boolean {
        when (this.a) {
            6 -> return com.mbridge.msdk.config.component.common.metrics.a_2.b(event)
            else -> return LogCpt.g(event)
        }
    }

    /**
     * Selector 13 gives the full span, 14 the three-way rule, and any other value the two-way
     * rule.
     */
    override fun b(item: Int, numColumns: Int, size: Int): Int {
        when (this.a) {
            13 -> return ChannelController.fullSpanSize(item, numColumns, size)
            14 -> return ChannelController.spanSizeThree(item, numColumns, size)
            else -> return ChannelController.spanSizeTwo(item, numColumns, size)
        }
    }

    override fun apply(t: Any): Any {
        when (this.a) {
            // Cases 4 and 5 both return true only for a non-empty string. Any other argument type
            // makes the cast throw.
            4 -> return (t as String).length > 0
            5 -> return (t as String).length > 0
            // Case 16 and every unmatched selector share one mapping: the Throwable becomes a
            // Failure holding an ApiError with its parsed code and description.
            16 -> {
                val error = t as Throwable
                val code = ErrorParser.code(error, "it", error)
                val desc = ErrorParser.desc("desc", error)
                return Failure(ApiError(code, desc))
            }
            else -> {
                val error = t as Throwable
                val code = ErrorParser.code(error, "it", error)
                val desc = ErrorParser.desc("desc", error)
                return Failure(ApiError(code, desc))
            }
        }
    }

    override fun e(result: Boolean) {
        when (this.a) {
            24 -> {
                // A false result does nothing at all: no handler, no CrashShield and no
                // ThreadCheck lookup.
                if (!result) return
                synchronized(CrashHandler.lock) {
                    if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled()) {
                        ReportSender.sendPending()
                    }
                    // Installs the handler only once and passes it the previous default handler.
                    // The lock keeps two concurrent callers from both installing one.
                    if (CrashHandler.instance == null) {
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        CrashHandler.instance = CrashHandler(defaultHandler)
                        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance)
                    }
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    CrashShieldState.enabled = true
                    if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled() && !com.facebook.internal.Utility.isDataProcessingRestricted()) {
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
                                // A report whose JSON fails to build is skipped without error, and
                                // the remaining files are still processed.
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
                        // No batch is built or executed when no file produced a request.
                        if (!requests.isEmpty()) {
                            val batch = com.facebook.GraphRequestBatch(requests)
                            com.facebook.internal.Validate.notEmptyAndContainsNoNulls(batch, "requests")
                            com.facebook.GraphRequestAsyncTask(batch).executeOnExecutor(com.facebook.FacebookSdk.getExecutor())
                        }
                    }
                    CrashGuard.enable()
                }
                FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
            }
            25 -> {
                if (!result) return
                if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled() && !com.facebook.internal.Utility.isDataProcessingRestricted()) {
                    val files: Array<File> = ErrorReportHandler.listErrorReportFiles()
                    val reports = ArrayList<ErrorReportData>()
                    val length = files.size
                    var index = 0
                    while (index < length) {
                        val file = files[index]
                        index++
                        // Facebook's ErrorReportData reads the file's timestamp and error_message.
                        val report = ErrorReportData(file)
                        // A file is reported only if it yielded both a message and a timestamp.
                        // Files that could not be read are left out.
                        if (report.isValid) {
                            reports.add(report)
                        }
                    }
                    reports.sortWith { first, second -> first.compareTo(second) }
                    val jsonArray = JSONArray()
                    var i = 0
                    // The reports are sorted first, so the 1000-entry cap keeps the first 1000 in
                    // compareTo order and drops the rest.
                    while (i < reports.size && i < 1000) {
                        jsonArray.put(reports[i])
                        i++
                    }
                    InstrumentUtils.sendReports("error_reports", jsonArray, com.facebook.c_2(reports, 2))
                }
            }
            else -> {
                if (!result) return
                synchronized(AnrHandler::class.java) {
                    // Once CrashGuard has recorded a throwable for AnrHandler, this whole setup is
                    // skipped. A failure below records one through handleThrowable.
                    if (!CrashGuard.isObjectCrashing(AnrHandler::class.java)) {
                        try {
                            // Facebook's ANRHandler.enable runs this setup once per process: it sends
                            // the pending ANR reports and starts the detector (a check every 500 ms).
                            AnrHandler.enable()
                        } catch (th2: Throwable) {
                            CrashGuard.handleThrowable(th2, AnrHandler::class.java)
                        }
                    }
                }
            }
        }
    }

    override fun invoke(value: Any) {
        // Every case only checks the argument type.
        value as Event
    }

    override fun k(view: View, windowInsets: w2_2): w2_2 {
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.n_2.o
        // The insets are applied as padding and returned unchanged.
        val insets = windowInsets.a.i(128)
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return windowInsets
    }

    override fun onActivityResult(result: Any?) {
        FullScreenWebViewDisplay.r(result as ActivityResult)
    }

    override fun onTrackEvent(eventName: String, eventProperties: JSONObject): Boolean {
        // Only $AppViewScreen events can be rejected. Returning false drops one whose $url is
        // empty or passes the h0 check against "."; every other event returns true.
        if (eventName == "\$AppViewScreen") {
            val url = eventProperties.optString("\$url")
            if (url.isEmpty() || kotlin.text.o_2.h0(url, ".", false)) {
                return false
            }
        }
        return true
    }
}

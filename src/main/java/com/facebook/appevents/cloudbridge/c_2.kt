/*
 * Collects static helpers that mostly stand alone, except that playStoreOverlayIntent builds its
 * URI with playStoreOverlayUri. Two helpers keep shared state. h fills the anonymous device GUID
 * held by i_2 under its lock and persists it in shared preferences. s rate-limits re-reading
 * mixConfigStr through lastMixConfigRead and publishes the result to MixAdManager, so mixConfigStr
 * must be set before s first reads it. The rest are calculations on packed corner radii, packed
 * text ranges and characters, two composable bodies that drive the composer by hand, and bridges
 * from plain functions to coroutine continuations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.facebook.appevents.cloudbridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.webkit.WebView

import androidx.compose.foundation.layout.PaddingValues as h1_2
import androidx.compose.foundation.layout.n1
import androidx.compose.runtime.l_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.q_2.RestartScope as s1
import androidx.compose.runtime.y_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.h0_2
import androidx.compose.ui.text.q0_2

import com.facebook.LoggingBehavior
import com.facebook.appevents.i_2
import com.moloco.sdk.internal.ortb.model.e0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a.a.c.a
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.xm.analytics.EventTracker

import ads.pool.AdTypeMixConfig
import ads.pool.MixConfig
import crashshield.CrashGuard
import descriptorwrappers.WrappedDescriptor
import androidx.compose.ui.unit.fontscaling.FontScaleConverter as ScaleConverter
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory as ScaleConverters
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect as RoundedRect
import group.deny.ad.core.network.MixConfigModel
import group.mix.ad.manager.MixAdManager
import lines.LineMetrics
import com.facebook.internal.Logger as Consumer
import serialdescriptors.ClassBoundDescriptor
import app.welfare.WelfareManager as SharedService
import app.support.StaticHelpers
import unit.LinearScaleConverter
import unit.ScaledDensity
import viewclicks.ViewClickEvents

import java.util.Collections
import java.util.UUID

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.reflect.KClass

import kotlinx.serialization.descriptors.SerialDescriptor

import org.json.JSONObject

object c_2 {
    @JvmField
    var a = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before any call to s gets past the one-minute check.
     */
    lateinit var mixConfigStr: String

    @Volatile
    @JvmField
    var lastMixConfigRead: Long = 0

    // Density of the context, with the font scale converter for its font scale
    @JvmStatic
    fun a(context: Context): ScaledDensity {
        val fontScale = context.getResources().getConfiguration().fontScale
        // When forScale yields null, a LinearScaleConverter for the same scale stands in, so the
        // result always carries a converter.
        val converter: ScaleConverter? = ScaleConverters.forScale(fontScale)
        return ScaledDensity(
            context.getResources().getDisplayMetrics().density,
            fontScale,
            converter ?: LinearScaleConverter(fontScale),
        )
    }

    // The same packed corner radius on all four corners
    @JvmStatic
    fun b(left: Float, top: Float, right: Float, bottom: Float, radius: Long): RoundedRect {
        // radius packs two floats: the high 32 bits hold x and the low 32 bits hold y. For
        // example, 0x40000000_40400000 gives x 2.0 and y 3.0.
        val radiusX = Float.fromBits((radius shr 32).toInt())
        val radiusY = Float.fromBits((radius and 0xffffffffL).toInt())
        // Repacking the two halves rebuilds the packed value, and that single value is used for
        // all four corners.
        val packedRadius = (radiusX.toRawBits().toLong() shl 32) or (radiusY.toRawBits().toLong() and 0xffffffffL)
        return RoundedRect(left, top, right, bottom, CornerRadius(packedRadius), CornerRadius(packedRadius), CornerRadius(packedRadius), CornerRadius(packedRadius))
    }

    /**
     * Wraps a j instance in rememberComposableLambda under a fixed key. j takes its arguments in a
     * different order from c: alignment, padding, buttonType, afterCountdownButtonPart, the three
     * Long values, then uiModel.
     */
    @JvmStatic
    fun c(
        alignment: androidx.compose.ui.Alignment,
        padding: h1_2,
        primaryValue: Long,
        secondaryValue: Long,
        tertiaryValue: Long,
        afterCountdownButtonPart: x_2,
        buttonType: a,
        uiModel: e0_2?,
        composer: l_2,
    ): androidx.compose.runtime.internal.ComposableLambda {
        val composerImpl = composer as q_2
        composerImpl.a0(-398768076)
        val lambda = androidx.compose.runtime.internal.h_2.rememberComposableLambda(
            composerImpl,
            -201776905,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.j(
                alignment,
                padding,
                buttonType,
                afterCountdownButtonPart,
                primaryValue,
                secondaryValue,
                tertiaryValue,
                uiModel,
            ),
        )
        composerImpl.r(false)
        return lambda
    }

    // Composable body written against the composer: the `changed` bits tell which arguments
    // may have changed, and the lambdas built from the web view are remembered per web view.
    @JvmStatic
    fun d(webView: WebView, renderProvider: Modifier?, rendererConfig: s_2?, composer: l_2, changed: Int) {
        val composerImpl = composer as q_2
        composerImpl.b0(-1111633024)
        // Each argument has a 3-bit slot in changed: bits 1–2 for webView, 0x30 for renderProvider
        // and 0x180 for rendererConfig. An empty slot is filled from composerImpl.f: webView gets
        // 4 if it is true or 2 if not, renderProvider 32 or 16, and rendererConfig 256 or 128. For
        // example, with changed 0 and only webView reporting true, dirty is 4|16|128 = 148.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.f(webView)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.f(renderProvider)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.f(rendererConfig)) 256 else 128
        }
        // Skipping needs dirty and 0x93 to equal 146, which means all three slots hold their
        // "2/16/128" value and bit 0 is clear. For example, 146 skips when C() is true, but 148
        // gives 144 and runs the body.
        if ((dirty and 0x93) == 146 && composerImpl.C()) {
            composerImpl.T()
        } else {
            composerImpl.a0(1539491972)
            composerImpl.a0(1539459945)
            val webViewChanged = composerImpl.f(webView)
            var factory: Any? = composerImpl.N()
            val empty: Any = androidx.compose.runtime.Composer.Empty
            // A new a_2(webView, 0) is built and stored with k0 only when f(webView) is true or
            // N() returned Composer.Empty. Otherwise the object that N() returned is reused.
            if (webViewChanged || factory === empty) {
                factory = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.a_2(webView, 0)
                composerImpl.k0(factory)
            }
            val factoryFn = factory as (Any?) -> Any?
            composerImpl.r(false)
            // dirty and 0x70 passes on the bits holding renderProvider's result, which androidView
            // receives as its second argument.
            androidx.compose.ui.viewinterop.f_2.androidView(factoryFn, renderProvider, null, composerImpl, dirty and 0x70, 4)
            composerImpl.a0(1539492737)
            if (rendererConfig != null) {
                val content = androidx.compose.runtime.internal.h_2.rememberComposableLambda(
                    composerImpl,
                    1018657295,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.b_2(1),
                )
                (rendererConfig as t_2).b(content, composerImpl, ((dirty shr 3) and 0x70) or 6)
            }
            composerImpl.r(false)
            composerImpl.r(false)
            composerImpl.a0(1539499311)
            val webViewChanged2 = composerImpl.f(webView)
            var effect: Any? = composerImpl.N()
            if (webViewChanged2 || effect === empty) {
                effect = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.a_2(webView, 1)
                composerImpl.k0(effect)
            }
            val effectFn = effect as (Any?) -> Any?
            composerImpl.r(false)
            // The effect is keyed on webView and uses an a_2(webView, 1) that is cached the same
            // way as the factory.
            y_2.disposableEffect(webView, effectFn, composerImpl)
        }
        val scope: s1? = composerImpl.t()
        if (scope != null) {
            // The scope stores an a_2 built from the original changed value, not dirty, together
            // with the three arguments.
            scope.d = androidx.compose.runtime.internal.a_2(changed, 4, webView, renderProvider, rendererConfig)
        }
    }

    @JvmStatic
    fun e(errorHandler: com.moloco.sdk.internal.error.b_2, message: String?) {
        errorHandler.a(message, com.moloco.sdk.internal.error.a_2(null))
    }

    @JvmStatic
    fun clicks(view: View): ViewClickEvents {
        return ViewClickEvents(view)
    }

    @JvmStatic
    fun g(
        block: (Any?, Continuation<Any?>) -> Any?,
        receiver: Any?,
        completion: Continuation<Any?>,
    ): Continuation<Unit> {
        // A block compiled as a suspend lambda provides its own create, which yields a fresh
        // continuation bound to receiver and completion. Any other callable gets one of the
        // wrappers below.
        if (block is BaseContinuationImpl) {
            return block.create(receiver, completion)
        }
        val context: CoroutineContext = completion.context
        // RestrictedContinuationImpl is allowed only with EmptyCoroutineContext, so any other
        // context gets a ContinuationImpl carrying that context.
        return if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(completion) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? {
                    val value = result.getOrThrow()
                    // label makes the wrapper start block only once. The first resume (label 0)
                    // runs block with this wrapper as its continuation and returns its value or
                    // COROUTINE_SUSPENDED. A later resume, after block has suspended, hands its
                    // value on to completion. A failed result is rethrown by getOrThrow before
                    // either step.
                    if (label == 0) {
                        label = 1
                        return block(receiver, this)
                    }
                    return value
                }
            }
        } else {
            object : ContinuationImpl(completion, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? {
                    val value = result.getOrThrow()
                    if (label == 0) {
                        label = 1
                        return block(receiver, this)
                    }
                    return value
                }
            }
        }
    }

    @JvmStatic
    fun h(context: Context): String {
        // Double-checked: the unlocked check skips the lock once a value exists, and the second
        // check under i_2.guidLock() stops two threads from both generating an id.
        if (i_2.guid() == null) {
            synchronized(i_2.guidLock()) {
                if (i_2.guid() == null) {
                    // A GUID stored on an earlier launch is preferred, so the id stays the same
                    // across restarts.
                    val guid = context.getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    ).getString("anonymousAppDeviceGUID", null)
                    // Each write to i_2.cachedGuid is skipped while CrashGuard reports i_2 as
                    // crashing. If both writes are skipped, i_2.guid() stays null and the final
                    // check throws IllegalStateException.
                    if (!CrashGuard.isCrashing(i_2::class.java)) {
                        try {
                            i_2.cachedGuid = guid
                        } catch (th: Throwable) {
                            CrashGuard.handleThrowable(i_2::class.java, th)
                        }
                    }
                    if (i_2.guid() == null) {
                        val generatedUUID = UUID.randomUUID()
                        // The new id is a random UUID with "XZ" appended.
                        val newGuid = generatedUUID.toString() + "XZ"
                        if (!CrashGuard.isCrashing(i_2::class.java)) {
                            try {
                                i_2.cachedGuid = newGuid
                            } catch (th2: Throwable) {
                                CrashGuard.handleThrowable(i_2::class.java, th2)
                            }
                        }
                        // The stored value is read back from i_2.guid() rather than taken from
                        // newGuid, so preferences hold what the cache holds. apply() writes to
                        // disk asynchronously.
                        context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                            .edit()
                            .putString("anonymousAppDeviceGUID", i_2.guid())
                            .apply()
                    }
                }
            }
        }
        val result = i_2.guid()
        if (result == null) {
            throw IllegalStateException("Required value was null.")
        }
        return result
    }

    @JvmStatic
    fun i(descriptor: SerialDescriptor): KClass<*>? {
        // Unwraps WrappedDescriptor layers through original until a ClassBoundDescriptor supplies
        // its kClass. For example, a wrapper around a wrapper recurses twice, and any other
        // descriptor gives null.
        if (descriptor is ClassBoundDescriptor) {
            return descriptor.kClass
        }
        if (descriptor is WrappedDescriptor) {
            return i(descriptor.original)
        }
        return null
    }

    // The platform emoji consistency set, or an empty set when it is missing or holds anything but int arrays
    @JvmStatic
    fun j(): Set<*> {
        try {
            // Looking the class up by reflection means that, where the class or method does not
            // exist, the lookup throws and the catch returns an empty set.
            val consistencyClass = Class.forName("android.text.EmojiConsistency")
            val getSetMethod = consistencyClass.getMethod("getEmojiConsistencySet")
            // invoke(null) calls the method as a static method, and a null result also becomes an
            // empty set.
            val result = getSetMethod.invoke(null) ?: return Collections.emptySet<Any>()
            val consistencySet = result as Set<*>
            // One element that is not an IntArray rejects the whole set, so callers get either
            // only int arrays or an empty set.
            for (item in consistencySet) {
                if (item !is IntArray) {
                    return Collections.emptySet<Any>()
                }
            }
            return consistencySet
        } catch (e: Throwable) {
            return Collections.emptySet<Any>()
        }
    }

    // Outside the list, the first or last entry is extended by whole heights
    @JvmStatic
    fun k(position: Int, items: List<LineMetrics>): LineMetrics {
        if (position >= 0 && position <= items.size - 1) {
            // An in-range position returns the list's own entry, not a new LineMetrics.
            return items[position]
        }
        val result = LineMetrics()
        var distance = position
        val reference: LineMetrics
        // The distance is counted from the reference entry. For a negative position it is the
        // position itself, so -2 means two heights before items[0]. An empty list fails here at
        // items[0].
        if (position < 0) {
            reference = items[0]
        } else {
            // Past the end the distance is counted from the entry returned by getFromEnd(1,
            // items). For example, with 3 items, position 4 gives distance 2.
            distance = position - items.size + 1
            reference = StaticHelpers.getFromEnd(1, items) as LineMetrics
        }
        // Every edge moves by height() times the distance. For example, with height() 20, top 100
        // and distance -2, the new top is 60. kind is copied unchanged.
        result.top = reference.height() * distance + reference.top
        result.kind = reference.kind
        result.textTop = reference.height() * distance + reference.textTop
        result.baseline = reference.height() * distance + reference.baseline
        result.bottom = reference.height() * distance + reference.bottom
        return result
    }

    @JvmStatic
    fun welfareManager(): SharedService {
        return SharedService.instance
    }

    @JvmStatic
    fun m(continuation: Continuation<Any?>): Continuation<Any?> {
        val implContinuation = continuation as? ContinuationImpl
        // Only a ContinuationImpl is intercepted. The elvis returns the argument itself when the
        // cast fails.
        return implContinuation?.intercepted() ?: continuation
    }

    // Tab, space or ASCII punctuation other than ':'
    @JvmStatic
    fun n(character: Char): Boolean {
        return when {
            character == '\t' -> true
            // The ranges are half-open. ' ' up to '/' covers space and !"#$%&'()*+,-./, and ';' up
            // to '@' leaves ':' out, so ':' and the digits give false.
            character >= ' ' && character < '0' -> true
            character >= ';' && character < 'A' -> true
            character >= '[' && character < 'a' -> true
            // This covers '{' through '~', so DEL (U+007F) is excluded.
            character >= '{' && character < '\u007f' -> true
            else -> false
        }
    }

    // ASCII digit
    @JvmStatic
    fun o(charStyle: Char): Boolean {
        return charStyle >= '0' && charStyle < ':'
    }

    // Latin-1 characters not matched by n
    @JvmStatic
    fun p(c: Char): Boolean {
        // In concrete terms: control characters other than tab, the digits, ':', ASCII letters,
        // DEL and U+0080–U+00FF. For example, 'x' and '5' give true, while ' ' and '\t' give
        // false.
        return c >= '\u0000' && c < '\t' || c >= '\n' && c < ' ' || c >= '0' && c < ':' || c == ':' || c >= 'a' && c < '{' || c >= 'A' && c < '[' || c >= '\u007f' && c < '\u0100'
    }

    // Latin-1 characters below '0' or from 'J' upward
    @JvmStatic
    fun q(c: Char): Boolean {
        // 'J' is included and 'I' is not: q('/') is true, q('5') is false, q('I') is false and
        // q('J') is true. Characters from U+0100 upward give false.
        return c >= '\u0000' && c < '0' || c >= 'J' && c < '\u0100'
    }

    // True when all corners share one radius whose two packed halves are equal
    @JvmStatic
    fun r(rect: RoundedRect): Boolean {
        val radius = rect.topLeftCornerRadius.packedValue
        // The comparison is bit for bit on packed values. A radius built by b with equal x and y
        // gives true, but 0.0 and -0.0 halves count as different.
        return (radius ushr 32) == (0xffffffffL and radius) && radius == rect.topRightCornerRadius.packedValue && radius == rect.bottomRightCornerRadius.packedValue && radius == rect.bottomLeftCornerRadius.packedValue
    }

    // Re-reads the mix configuration at most once a minute
    @JvmStatic
    fun s() {
        val now = SystemClock.elapsedRealtime()
        // Calls within 60000 ms of the last completed read return at once. lastMixConfigRead
        // starts at 0, so the first call is skipped only if the device has been up for less than a
        // minute.
        if (now - lastMixConfigRead < 60000L) return
        val configStr = mixConfigStr
        // A blank string, any Exception while parsing, or a null model all give a null config,
        // which still replaces the current one.
        val config: MixConfig? = if (!configStr.isBlank()) {
            try {
                val moshi = com.squareup.moshi.Moshi.Builder().build()
                val adapter = moshi.adapter(MixConfigModel::class.java)
                // Moshi's fromJson returns null for the JSON literal null, which is handled like a
                // missing model.
                val model = adapter.fromJson(configStr) as MixConfigModel?
                if (model != null) {
                    val mixSwitch = model.mixSwitch
                    val json = JSONObject()
                    // The raw switch value goes to the analytics profile. MixConfig gets true only
                    // for 1, as do each item's switch and reportMixLog.
                    json.put("is_mix_ad", mixSwitch)
                    val api: SensorsDataAPI? = EventTracker.sensorsApi
                    if (api != null) {
                        api.profileSet(json)
                    }
                    MixConfig(
                        mixSwitch == 1,
                        ArrayList(model.configs.map { itemModel ->
                            AdTypeMixConfig(
                                itemModel.adType,
                                itemModel.mixAdType,
                                itemModel.countdownDur,
                                itemModel.switch == 1,
                            )
                        }),
                        model.reportMixLog == 1,
                    )
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        // The assignment happens even when config is null, which clears the configuration set by
        // an earlier read.
        MixAdManager.ralsaVioConfig = config
        val mixEnabled = config?.enabled
        val current = MixAdManager.ralsaVioConfig
        val adTypeConfigs = current?.items
        val reportEnabled = current?.reportMixLog
        // Summary of the applied configuration
        val msg = "\u6df7\u91cf\u5f00\u5173\uff1a\u603b\u5f00\u5173=" + mixEnabled +
            ", \u5206\u7c7b\u914d\u7f6e\uff1a" + adTypeConfigs + ", \u4e0a\u62a5\uff1a" + reportEnabled
        // The timestamp is set after the assignment, so a failed parse also counts as a read and
        // is not retried for another minute.
        lastMixConfigRead = now
    }

    @JvmStatic
    fun t(prefs: HashMap<String, Any?>) {
        val sharedPreferences = com.facebook.FacebookSdk.getApplicationContext()
            .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE)
        if (sharedPreferences != null) {
            val datasetID = prefs[SettingsAPIFields.DATASETID.rawValue]
            val url = prefs[SettingsAPIFields.URL.rawValue]
            val accessKey = prefs[SettingsAPIFields.ACCESSKEY.rawValue]

            // The credentials are saved only when all three values are present. If any one is
            // null, the saved credentials stay untouched. Each value is stored through toString(),
            // and the log shows "****" in place of the access key.
            if (datasetID != null && url != null && accessKey != null) {
                sharedPreferences.edit()
                    .putString(SettingsAPIFields.DATASETID.rawValue, datasetID.toString())
                    .putString(SettingsAPIFields.URL.rawValue, url.toString())
                    .putString(SettingsAPIFields.ACCESSKEY.rawValue, accessKey.toString())
                    .apply()
                Consumer.log(
                    LoggingBehavior.APP_EVENTS,
                    "com.facebook.appevents.cloudbridge.c",
                    " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                    datasetID,
                    url,
                    "****",
                )
            }
        }
    }

    @JvmStatic
    fun u(i: Int): String = n1.h(i, "AdNetwork(value=", ")")

    // Adjusts a packed text range after the other range has been removed
    @JvmStatic
    fun v(range: Long, otherRange: Long): Long {
        var start = q0_2.start(range)
        var end = q0_2.end(range)
        // This tests whether the two half-open ranges overlap. If they do not, only a removal
        // lying before the range shifts it: for example, range 10–12 with other 2–5 becomes 7–9,
        // while a removal after the range leaves it unchanged.
        if (q0_2.start(otherRange) < q0_2.end(range) && q0_2.start(range) < q0_2.end(otherRange)) {
            // A fully covered range, including an equal one, collapses to the removed range's
            // start: range 3–5 with other 2–8 becomes 2–2.
            if (q0_2.contains(otherRange, range)) {
                start = q0_2.start(otherRange)
                end = start
            } else if (q0_2.contains(range, otherRange)) {
                // If the removal lies inside the range, only the end moves back by its length:
                // range 2–10 with other 4–6 becomes 2–8.
                end -= q0_2.length(otherRange)
            } else {
                val otherStart = q0_2.start(otherRange)
                // A removal that starts later cuts the tail: range 2–6 with other 4–9 becomes 2–4.
                if (start >= q0_2.end(otherRange) || otherStart > start) {
                    end = q0_2.start(otherRange)
                } else {
                    // A removal that starts earlier cuts the head, and the rest slides back: range
                    // 4–9 with other 2–6 becomes 2–5.
                    start = q0_2.start(otherRange)
                    end -= q0_2.length(otherRange)
                }
            }
        } else if (end > q0_2.start(otherRange)) {
            start -= q0_2.length(otherRange)
            end -= q0_2.length(otherRange)
        }
        return h0_2.textRange(start, end)
    }

    @JvmStatic
    fun w(block: (Any?, Continuation<Any?>) -> Any?, o: Any?, completion: Continuation<Any?>): Any? {
        val context = completion.context
        // Unlike g, block runs at once. Its continuation's invokeSuspend only passes a resumed
        // result on to completion or rethrows a failure, and block's return value, including
        // COROUTINE_SUSPENDED, is handed back unchanged.
        val coroutineImpl: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(completion) {
                override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
            }
        } else {
            object : ContinuationImpl(completion, context) {
                override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
            }
        }
        return block(o, coroutineImpl)
    }

    @JvmStatic
    fun playStoreIntent(id: String?, referrer: String?, eventProperties: Map<*, *>?): Intent {
        // Builds an https store-details URI with id and referrer first, followed by every other
        // entry of eventProperties as a query parameter.
        val builder = Uri.Builder()
            .scheme("https")
            .authority("play.google.com")
            .path("store/apps/details")
            .appendQueryParameter("id", id)
            .appendQueryParameter("referrer", referrer)
        if (eventProperties != null) {
            for ((entryKey, entryValue) in eventProperties) {
                // Each key must be a String and each value a String or null, otherwise the casts
                // throw ClassCastException. Map keys id and referrer are skipped so that those
                // parameters appear only once.
                val key = entryKey as String
                if (key != "id" && key != "referrer") {
                    builder.appendQueryParameter(key, entryValue as String?)
                }
            }
        }
        val uri = builder.build()
        val intent = Intent("android.intent.action.VIEW", uri)
        // setPackage limits the VIEW intent to the com.android.vending package. If that package is
        // absent, nothing resolves the intent.
        intent.setPackage("com.android.vending")
        return intent
    }

    @JvmStatic
    fun playStoreOverlayIntent(
        id: String?,
        referrer: String?,
        caller_id: String?,
        returnProductInfo: Map<*, *>?,
    ): Intent {
        // `referrer` becomes playStoreOverlayUri's second argument, which it writes as the referrer parameter.
        val uri = playStoreOverlayUri(id, referrer, returnProductInfo)
        return Intent("android.intent.action.VIEW", uri).apply {
            setPackage("com.android.vending")
            // The overlay flag, the caller id and a fixed hsdp_caller_source value ride along as
            // extras, alongside the URI from playStoreOverlayUri.
            putExtra("overlay", true)
            putExtra("callerId", caller_id)
            putExtra("hsdp_caller_source", "hpoa")
        }
    }

    @JvmStatic
    fun playStoreOverlayUri(productId: String?, callerId: String?, launchMode: Map<*, *>?): Uri {
        // Uses the same query layout as playStoreIntent but on path "d", with launchMode supplying
        // the extra parameters.
        val builder = Uri.Builder()
            .scheme("https")
            .authority("play.google.com")
            .path("d")
            .appendQueryParameter("id", productId)
            .appendQueryParameter("referrer", callerId)
        // Same filtering as in playStoreIntent: id and referrer are never repeated.
        if (launchMode != null) {
            for ((entryKey, entryValue) in launchMode) {
                val key = entryKey as String
                if (key != "id" && key != "referrer") {
                    builder.appendQueryParameter(key, entryValue as String?)
                }
            }
        }
        return builder.build()
    }
}

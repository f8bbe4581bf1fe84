/*
 * Gathers unrelated static helpers in one companion: slide animations for views, pixel and
 * status-bar measurements, analytics events sent to both the Facebook logger and Firebase, a
 * reflective Unity message bridge, HTML loading into a WebView, a Compose container, hashing and
 * little-endian byte packing, a WorkManager Operation wrapper, an RxJava scalar fast path,
 * elliptic-curve lookup and credential exception mapping. The only shared state is the companion's
 * lateinit fields, which must be assigned before any logging helper runs, and the cached Unity
 * class. Most helpers are @JvmStatic so Java callers reach them as plain static methods.
 */
package app.util

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.WebView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.core.os.bundleOf
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialCustomException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialException
import io.reactivex.exceptions.Exceptions
import androidx.work.Operation
import androidx.work.Tracer
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.z
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`g$a`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`g$b`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`g$c`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`g$d`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.subscriptions.EmptySubscription
import io.reactivex.internal.subscriptions.ScalarSubscription

import java.io.File
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.Callable
import java.util.concurrent.Executor

import kotlin.reflect.KFunction

import kotlinx.coroutines.CoroutineScope

import net.lorrefen.freenovel.app.exchange.ExchangeActivity

import app.analytics.AnalyticsTracker
import app.anim.OffsetAnimator
import org.spongycastle.asn1.anssi.ANSSINamedCurves as AnssiCurveTable
import org.spongycastle.asn1.ASN1ObjectIdentifier as ObjectIdentifier
import org.spongycastle.crypto.ec.CustomNamedCurves as CustomCurveTable
import app.func.ValueMapper
import org.spongycastle.asn1.gm.GMNamedCurves as GmCurveTable
import app.number.NumberUtils
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.spongycastle.asn1.sec.SECNamedCurves as SecCurveTable
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec as NamedCurveSpec
import org.spongycastle.asn1.teletrust.TeleTrusTNamedCurves as TeleTrustCurveTable
import org.spongycastle.asn1.x9.ECNamedCurveTable as NamedCurveTable
import org.spongycastle.asn1.x9.X962NamedCurves as X9CurveTable

/**
 * Abstract holder whose companion carries the helpers; a subclass is needed only for the one
 * abstract member.
 */
abstract class SdkUtils {

    /**
     * The only abstract member; every concrete subclass decides what the offset and now values do
     * to the animator, and nothing in the companion calls it.
     */
    abstract fun applyOffset(animator: OffsetAnimator, offset: Float, now: Float)

    companion object {
        lateinit var unityPlayer: Class<*>

        // Both loggers are lateinit, so calling any log helper before they are assigned throws
        // UninitializedPropertyAccessException.
        lateinit var mFbLogger: AppEventsLogger
        lateinit var mAnalytics: AnalyticsTracker

        @JvmField
        var prefs: SharedPreferences? = null

        // Target object and static method name passed to the Unity player class when forwarding a
        // message.
        private const val UNITY_OBJECT = "UnityFacebookSDKPlugin"
        private const val UNITY_METHOD = "UnitySendMessage"

        // Starts the view just below its parent's bottom edge and slides it back to its laid-out
        // spot; for a parent measured at 1000px and a view top of 200, translationY animates from
        // 800 to 0. The parent must be a measured ViewGroup, otherwise the cast throws.
        @JvmStatic
        fun slideInFromBottom(view: View): ObjectAnimator {
            val decelerateInterpolator = createInterpolator()

            return ObjectAnimator.ofFloat(
                view, "translationY",
                ((view.parent as ViewGroup).measuredHeight - view.top).toFloat(), 0f
            ).apply {
                interpolator = decelerateInterpolator
            }
        }

        // Starts from the current translationY rather than 0, so an interrupted slide-in reverses
        // from wherever it stopped instead of jumping.
        @JvmStatic
        fun slideOutToBottom(view: View): ObjectAnimator {
            val decelerateInterpolator = createInterpolator()

            return ObjectAnimator.ofFloat(
                view, "translationY", view.translationY,
                ((view.parent as ViewGroup).measuredHeight - view.top).toFloat()
            ).apply {
                interpolator = decelerateInterpolator
            }
        }

        // A new interpolator on each call; a factor of 1.5 slows the end of the motion more
        // sharply than the default factor of 1.
        @JvmStatic
        fun createInterpolator() = DecelerateInterpolator(1.5f)

        // Horizontal twin of slideInFromBottom: with parent width 1080 and view left 80,
        // translationX runs from 1000 to 0.
        @JvmStatic
        fun slideInFromRight(view: View): ObjectAnimator {
            val decelerateInterpolator = createInterpolator()

            return ObjectAnimator.ofFloat(
                view, "translationX",
                ((view.parent as ViewGroup).measuredWidth - view.left).toFloat(), 0f
            ).apply {
                interpolator = decelerateInterpolator
            }
        }

        @JvmStatic
        fun slideOutToRight(view: View): ObjectAnimator {
            val decelerateInterpolator = createInterpolator()

            return ObjectAnimator.ofFloat(
                view, "translationX", view.translationX,
                ((view.parent as ViewGroup).measuredWidth - view.left).toFloat()
            ).apply {
                interpolator = decelerateInterpolator
            }
        }

        // Shifting up by the view's bottom puts its bottom edge at the parent's top; a view with
        // bottom 300 starts at translationY -300.
        @JvmStatic
        fun slideInFromTop(view: View): ObjectAnimator {
            val decelerateInterpolator = createInterpolator()

            return ObjectAnimator.ofFloat(
                view, "translationY", -view.bottom.toFloat(), 0f
            ).apply { interpolator = decelerateInterpolator }
        }

        @JvmStatic
        fun slideOutToTop(view: View): ObjectAnimator {
            val decelerateInterpolator = createInterpolator()

            return ObjectAnimator.ofFloat(
                view, "translationY", view.translationY, -view.bottom.toFloat()
            ).apply { interpolator = decelerateInterpolator }
        }

        // Adding 0.5 before truncation rounds non-negative results to the nearest pixel: 10dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, returned as 26.
        @JvmStatic
        fun dpToPx(context: Context, dp: Double): Int {
            val scale = context.resources.displayMetrics.density
            val px = dp * scale + 0.5
            return px.toInt()
        }

        @JvmStatic
        fun openExchangeActivity(context: Context) {
            context.startActivity(Intent(context, ExchangeActivity::class.java))
        }

        // Reads the framework dimension from system resources, so app themes do not affect it;
        // getIdentifier returns 0 when the resource is absent, and the method then reports 0.
        @JvmStatic
        fun getStatusBarHeight(): Int {
            val resources = Resources.getSystem()
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return when {
                resourceId > 0 -> resources.getDimensionPixelSize(resourceId)
                else -> 0
            }
        }

        // Silently does nothing when the Unity player class is absent or the call fails, since
        // every exception is swallowed.
        @JvmStatic
        fun sendUnityMessage(methodName: String?, data: String?) {
            try {
                // Caches the class after the first successful lookup; if forName throws, the field
                // stays uninitialized and the next call tries again.
                if (!::unityPlayer.isInitialized) {
                    unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
                }
                val method = unityPlayer.getMethod(UNITY_METHOD, String::class.java, String::class.java, String::class.java)
                // The method is static, so the receiver argument is ignored by reflection; the
                // three strings are the target object, the method name and the payload.
                method.invoke(unityPlayer, UNITY_OBJECT, methodName, data)
            } catch (ignored: Exception) {
                // do nothing
            }
        }

        @JvmStatic
        fun logRateApp() {
            // Each helper logs the same action twice, once under the Facebook standard event name
            // and once under a Firebase event name.
            mFbLogger.logEvent("fb_mobile_rate")
            val position = ""
            (mAnalytics.firebase as FirebaseAnalytics).logEvent(
                "share",
                if (position.length > 0) bundleOf("position" to position) else null
            )
        }

        @JvmStatic
        fun logLevelAchieved() {
            mFbLogger.logEvent("fb_mobile_level_achieved")
            (mAnalytics.firebase as FirebaseAnalytics).logEvent("level_up", null)
        }

        @JvmStatic
        fun logRegistration() {
            mFbLogger.logEvent("fb_mobile_complete_registration")
            (mAnalytics.firebase as FirebaseAnalytics).logEvent("login", null)
        }

        @JvmStatic
        fun logAddToWishlist(bookId: String) {
            // The wishlist value of 1.0 is the amount summed by the Facebook logger for this
            // event; Firebase gets the event with no parameters.
            val params = bundleOf(
                "fb_content_type" to "product",
                "fb_content_id" to bookId,
                "fb_currency" to ""
            )
            mFbLogger.logEvent("fb_mobile_add_to_wishlist", 1.0, params)

            (mAnalytics.firebase as FirebaseAnalytics).logEvent("add_to_wishlist", null)
        }

        // The product string is used as the currency code, so it must be a valid ISO 4217 code:
        // Currency.getInstance throws IllegalArgumentException for an unknown or empty code, and
        // then neither event is logged.
        @JvmStatic
        fun logPurchase(coin: Float, product: String?, bookId: String) {
            val amountBigDecimal = BigDecimal(NumberUtils.toDecimalValue(coin))

            val currencyCode = if (product.isNullOrBlank()) "" else product

            val newPurchasePayload = bundleOf(
                "fb_content_type" to "product",
                "fb_content_id" to bookId
            )

            mFbLogger.logPurchase(
                amountBigDecimal,
                Currency.getInstance(currencyCode),
                newPurchasePayload
            )

            val analytics = mAnalytics
            // Truncate to six decimals, then round half up to five
            val value = BigDecimal((coin * 1_000_000L).toLong() / 1E06).setScale(5, 4).toDouble()
            val params = Bundle()
            params.putDouble("value", value)
            params.putString("currency", currencyCode)
            (analytics.firebase as FirebaseAnalytics).logEvent("purchase", params)
        }

        // The https base URL gives the page a real origin for relative links and script checks,
        // instead of the opaque origin plain loadData uses.
        @JvmStatic
        fun WebView.loadHtmlData(data: String) {
            val domain = "https://appassets.androidplatform.net"

            // The Sensors hook receives the same arguments before the WebView loads the content
            // itself.
            JSHookAop.loadDataWithBaseURL(this, domain, data, "text/html", "utf-8", null)
            loadDataWithBaseURL(domain, data, "text/html", "utf-8", null)
        }

        @Suppress("UNCHECKED_CAST")
        @Composable
        @JvmStatic
        fun DecContainer(
            viewModel: a_2,
            onClick: () -> Unit,
            overlay: (@Composable BoxScope.(s_2, KFunction<*>, KFunction<*>) -> Unit)?,
            modifier: Modifier,
        ) {
            // Keyed on Unit, the effect starts once per composition and is not restarted when
            // viewModel changes, even though remember builds a new block for a new viewModel.
            LaunchedEffect(
                Unit,
                remember(viewModel) { `g$a`(viewModel, null) } as suspend CoroutineScope.() -> Unit
            )

            // The caller's modifier sizes the outer Box, while the tagged inner modifier, which
            // carries the pointer handler, is handed to z.a.
            Box(modifier = modifier) {
                val containerModifier = Modifier
                    .testTag("DECContainer")
                    .pointerInput(
                        Unit,
                        remember(onClick, viewModel) {
                            `g$b`(onClick, viewModel, null)
                        } as suspend PointerInputScope.() -> Unit
                    )
                z.a(containerModifier, viewModel.h, {}, viewModel.i)

                // The overlay is composed, and the state collected, only when an overlay lambda is
                // given.
                if (overlay != null) {
                    // Reading through collectAsState makes the overlay recompose each time this
                    // state changes.
                    val value = viewModel.j.h.collectAsState().value
                    overlay(
                        value,
                        remember(viewModel) { `g$c`(viewModel) } as KFunction<*>,
                        remember(viewModel) { `g$d`(viewModel) } as KFunction<*>,
                    )
                }
            }
        }

        // Hashes each UTF-16 code unit by xoring it into the state and then multiplying, with
        // overflow wrapping silently in Long arithmetic; null returns 0, while an empty string
        // returns the starting constant.
        @JvmStatic
        fun fnv1aHash(string: CharSequence?): Long {
            if (string == null) return 0
            var hash = -3750763034362895579L
            for (c in string) {
                hash = hash xor c.code.toLong()
                hash *= 0x100000001b3L
            }
            return hash
        }

        // Three xor-shift steps spread bits across the word; for input 1 the steps give 0x200001,
        // then unchanged, then 0x2200011. Input 0 always maps to 0.
        @JvmStatic
        fun mixHash64(c: Long): Long {
            var c = c
            c = c xor (c shl 21)
            c = c xor (c ushr 35)
            c = c xor (c shl 4)
            return c
        }

        // Recurses into subdirectories and sums file lengths; a plain file returns its own length
        // and an empty directory returns 0.
        @JvmStatic
        fun directorySize(dir: File): Long {
            return if (dir.isDirectory) dir.listFiles().map { directorySize(it) }.sum() else dir.length()
        }

        // Stores the lowest byte first, so 0x12345678 is written as 78 56 34 12; offset through
        // offset + 3 must lie inside the array.
        @JvmStatic
        fun writeIntLittleEndian(value: Int, offset: Int, destination: ByteArray) {
            destination[offset] = value.toByte()
            destination[offset + 1] = (value ushr 8).toByte()
            destination[offset + 2] = (value ushr 16).toByte()
            destination[offset + 3] = (value ushr 24).toByte()
        }

        @JvmStatic
        fun readIntLittleEndian(offset: Int, source: ByteArray): Int {
            // Masking with 0xFF stops sign extension: the byte 0xFF reads as 255, not -1, so
            // reading what writeIntLittleEndian wrote returns the original value.
            val b0 = source[offset].toInt() and 0xFF
            val b1 = source[offset + 1].toInt() and 0xFF
            val b2 = source[offset + 2].toInt() and 0xFF
            val b3 = source[offset + 3].toInt() and 0xFF
            return b0 or (b1 shl 8) or (b2 shl 16) or (b3 shl 24)
        }

        // Wraps a block in a WorkManager Operation whose state LiveData and result future both
        // report the block's outcome; a null block counts as success.
        @JvmStatic
        fun runTraced(
            tracer: Tracer,
            label: String,
            executor: Executor,
            block: (() -> Unit)?
        ): Operation {
            // Starts as IN_PROGRESS so observers see a state before the executor runs the block.
            val completer = MutableLiveData<Operation.State>(Operation.IN_PROGRESS)
            val result = CallbackToFutureAdapter.getFuture<Operation.State.SUCCESS> { future ->
                executor.execute {
                    // The enabled flag is read once, so endSection runs only when beginSection
                    // ran, even if tracing is toggled meanwhile.
                    val traced = tracer.isEnabled()
                    if (traced) tracer.beginSection(label)
                    try {
                        block?.invoke()
                        // postValue hands the update to the main thread, so listeners on the
                        // future can see completion before LiveData observers do.
                        completer.postValue(Operation.SUCCESS)
                        future.set(Operation.SUCCESS)
                    } catch (t: Throwable) {
                        completer.postValue(Operation.State.FAILURE(t))
                        future.setException(t)
                    } finally {
                        if (traced) tracer.endSection()
                    }
                }
                // The returned label becomes the future's debug tag in CallbackToFutureAdapter.
                label
            }
            return object : Operation {
                override fun getState(): LiveData<Operation.State> = completer
                override fun getResult(): ListenableFuture<Operation.State.SUCCESS> = result
            }
        }

        // Returns false, doing nothing, when the source is not Callable, leaving normal
        // subscription to the caller; otherwise it fully handles the subscriber and returns true.
        @JvmStatic
        fun subscribeCallableMapped(
            executor: Subscriber<Any?>?,
            key: ValueMapper<Any, Any>?,
            keyHandler: Publisher<*>?,
        ): Boolean {
            if (keyHandler is Callable<*>) {
                val value: Any? = try {
                    keyHandler.call()
                } catch (e: Throwable) {
                    // throwIfFatal rethrows fatal errors instead of routing them to the subscriber
                    // as onError.
                    Exceptions.throwIfFatal(e)
                    EmptySubscription.error(e, executor)
                    return true
                }

                // A null result from the scalar source means empty, so the subscriber only
                // completes.
                if (value == null) {
                    EmptySubscription.complete(executor)
                    return true
                }

                val p: Publisher<*> = try {
                    // A null mapper makes key!! throw NullPointerException, which the catch turns
                    // into an error for the subscriber.
                    val mapped = key!!.apply(value)
                    ObjectHelper.requireNonNull(mapped, "The mapper returned a null Publisher") as Publisher<*>
                } catch (e: Throwable) {
                    Exceptions.throwIfFatal(e)
                    EmptySubscription.error(e, executor)
                    return true
                }

                // When the mapped Publisher is itself scalar, its value is read right away and
                // emitted through a ScalarSubscription, skipping a full subscription.
                if (p is Callable<*>) {
                    val result: Any? = try {
                        p.call()
                    } catch (e: Throwable) {
                        Exceptions.throwIfFatal(e)
                        EmptySubscription.error(e, executor)
                        return true
                    }

                    if (result == null) {
                        EmptySubscription.complete(executor)
                        return true
                    }

                    executor!!.onSubscribe(ScalarSubscription(executor, result))
                } else {
                    p.subscribe(executor)
                }
                return true
            }
            return false
        }

        // Tries the custom curve tables before the standard ones, so their entries take
        // precedence; the result is named with the input string as given, and null means no table
        // knows it.
        @JvmStatic
        fun resolveNamedCurve(curveName: String): NamedCurveSpec? {
            var scParams = CustomCurveTable.getByName(curveName)
            if (scParams == null) {
                try {
                    // The ObjectIdentifier constructor throws IllegalArgumentException when the
                    // input is not a dotted OID, so plain curve names skip the lookup by OID.
                    val oid = ObjectIdentifier(curveName)
                    scParams = CustomCurveTable.getByOID(oid)
                } catch (_: IllegalArgumentException) {
                }
                if (scParams == null) {
                    // Name lookup in the combined table comes before any single table is searched
                    // by OID.
                    scParams = NamedCurveTable.getByName(curveName)
                    if (scParams == null) {
                        // The remaining tables are tried by OID in a fixed order, and the first
                        // match wins.
                        try {
                            val oid = ObjectIdentifier(curveName)
                            scParams = X9CurveTable.getByOID(oid)
                            if (scParams == null) {
                                scParams = SecCurveTable.getByOID(oid)
                            }
                            if (scParams == null) {
                                scParams = TeleTrustCurveTable.getByOID(oid)
                            }
                            if (scParams == null) {
                                scParams = AnssiCurveTable.getByOID(oid)
                            }
                            if (scParams == null) {
                                scParams = GmCurveTable.getByOID(oid)
                            }
                        } catch (_: IllegalArgumentException) {
                            // Ignore malformed OID
                        }
                    }
                }
            }
            if (scParams == null) return null
            // Copies curve, base point, order, cofactor and seed from the matched parameters.
            return NamedCurveSpec(
                curveName,
                scParams.curve,
                scParams.g,
                scParams.n,
                scParams.h,
                scParams.seed
            )
        }

        /**
         * Maps a GetCredentialException type string back to the appropriate exception class.
         */
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        fun createCredentialException(errMsg: CharSequence?, errorType: String): GetCredentialException {
            // Comparison is exact and case-sensitive; only the public-key branch matches on a
            // prefix.
            return when (errorType) {
                "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" -> NoCredentialException(errMsg)
                "android.credentials.GetCredentialException.TYPE_USER_CANCELED" -> GetCredentialCancellationException(errMsg)
                "android.credentials.GetCredentialException.TYPE_INTERRUPTED" -> GetCredentialInterruptedException(errMsg)
                "android.credentials.GetCredentialException.TYPE_UNKNOWN" -> GetCredentialUnknownException(errMsg)
                "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" ->
                    GetCredentialUnsupportedException(errMsg)
                "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" ->
                    GetCredentialProviderConfigurationException(errMsg)
                else -> {
                    // Public-key type strings carry a suffix naming the specific DOM error, so the
                    // full string is passed on for createFrom to parse.
                    if (errorType.startsWith(
                            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION"
                        )
                    ) {
                        GetPublicKeyCredentialException.createFrom(errorType, errMsg?.toString())
                    } else {
                        // Creating a custom exception as a fallback if the type is unknown.
                        GetCredentialCustomException(errorType, errMsg)
                    }
                }
            }
        }
    }
}

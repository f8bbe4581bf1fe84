/*
 * Runs one deferred job chosen by taskType, with target and argument cast to the types that job
 * expects; a mismatched pair throws ClassCastException. Most types forward straight to a static
 * helper. The rest hold their own logic: guarded event jobs, a timer restart, a hash-gated send,
 * seek-map handling and one-shot provider wiring. Each guarded job is skipped when g9.a_2.b
 * returns true for its class. Any Throwable it raises is handed to g9.a_2.a instead of escaping.
 */
package app.sdk.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import android.widget.RelativeLayout
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Fk
import com.inmobi.media.H1
import com.inmobi.media.Kc
import com.inmobi.media.Kj
import com.inmobi.media.N2
import com.inmobi.media.R5
import com.inmobi.media.Z1
import com.inmobi.media.Z2
import com.inmobi.media.a2_2
import com.inmobi.media.bk_2
import com.inmobi.media.cl_2
import com.inmobi.media.ik_2
import com.inmobi.media.m1_2
import com.inmobi.media.q3
import com.inmobi.media.vh
import com.inmobi.media.wh_2
import com.inmobi.media.xi
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.y2_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderBackgroundTask
import p8.d_2
import x3.p_2
import x3.v_2

class SdkTaskRunnable(
    val taskType: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> (target as SearchResultPagerAdapter).applyTypeface(argument as Typeface)
            1 -> InMobiBanner.a(target as InMobiBanner, argument as Function0<Unit>)
            2 -> {
                val view = target as View
                val tracker = argument as d_2
                if (!g9.a_2.b(d_2::class.java)) {
                    try {
                        // Only EditText views reach the tracker; other views are ignored.
                        if (view is EditText) {
                            tracker.b(view)
                        }
                    } catch (e: Throwable) {
                        g9.a_2.a(d_2::class.java, e)
                    }
                }
            }
            3 -> {
                val eventName = target as String
                val parameters = argument as Bundle
                if (!g9.a_2.b(q8.c_2::class.java)) {
                    try {
                        val context = com.facebook.FacebookSdk.getApplicationContext()
                        // The event is logged through a logger built by i_2 on the SDK's
                        // application context, with the Bundle as its parameters.
                        com.facebook.appevents.i_2(context, null).logEvent(parameters, eventName)
                    } catch (e: Throwable) {
                        g9.a_2.a(q8.c_2::class.java, e)
                    }
                }
            }
            4 -> {
                val indexer = target as q8.j
                val task = argument as ReaderBackgroundTask
                if (!g9.a_2.b(q8.j::class.java)) {
                    try {
                        // Cancelling the old timer keeps only one timer running. Clearing d means
                        // the next tree is sent even if its hash is unchanged.
                        val oldTimer = indexer.c
                        oldTimer?.cancel()
                        indexer.d = null
                        val timer = Timer()
                        // Runs the task at once, then every 1000 ms at a fixed rate, until the
                        // next restart cancels this timer.
                        timer.scheduleAtFixedRate(task, 0L, 1000L)
                        indexer.c = timer
                    } catch (e: Throwable) {
                        g9.a_2.a(q8.j::class.java, e)
                    }
                }
            }
            5 -> {
                val tree = target as String
                val indexer = argument as q8.j
                if (!g9.a_2.b(q8.j::class.java)) {
                    try {
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        var hash: String? = null
                        var md5: MessageDigest?
                        try {
                            // If MD5 is unavailable, hash stays null and the tree is sent every
                            // time.
                            md5 = MessageDigest.getInstance("MD5")
                        } catch (e: NoSuchAlgorithmException) {
                            md5 = null
                        }

                        // Hex-encoded MD5 of the tree, used to skip sending an unchanged tree
                        if (md5 != null) {
                            md5.update(bytes)
                            val digest = md5.digest()
                            val builder = StringBuilder()
                            var index = 0
                            val length = digest.size

                            while (index < length) {
                                val element = digest[index]
                                index++
                                builder.append(java.lang.Integer.toHexString((element.toInt() shr 4) and 0xf))
                                builder.append(java.lang.Integer.toHexString(element.toInt() and 0xf))
                            }
                            hash = builder.toString()
                        }

                        val accessToken = com.bumptech.glide.d_2.x()
                        // Sends when the hash differs from indexer.d or could not be computed,
                        // passing the new hash to indexer.b along with the payload.
                        if (hash == null || hash != indexer.d) {
                            indexer.b(l8.b_2.f(tree, accessToken, com.facebook.FacebookSdk.getApplicationId()), hash)
                        }
                    } catch (e: Throwable) {
                        g9.a_2.a(q8.j::class.java, e)
                    }
                }
            }
            6 -> H1.a(target as Context, argument as H1)
            7 -> Kc.a(target as N2, argument as Kc)
            8 -> Kj.a(target as bk_2, argument as Bitmap)
            9 -> R5.a(target as Int, argument as Context)
            10 -> R5.b(target as WindowInsets, argument as Context)
            11 -> R5.a(target as MutableMap<String, String?>, argument as Context)
            12 -> a2_2.a(target as a2_2, argument as RelativeLayout)
            13 -> cl_2.a(target as cl_2, argument as Fk)
            14 -> cl_2.a(target as cl_2, argument as InMobiAdRequestStatus)
            15 -> cl_2.a(target as cl_2, argument as String)
            16 -> cl_2.a(target as cl_2, argument as Z1)
            17 -> cl_2.a(target as cl_2, argument as AdMetaInfo)
            18 -> ik_2.a(target as Intent, argument as Context)
            19 -> m1_2.a(target as m1_2, argument as xi)
            20 -> m1_2.a(target as m1_2, argument as Fk)
            21 -> q3.a(target as Z2, argument as q3)
            22 -> wh_2.a(target as Function1<vh, Unit>, argument as vh)
            23 -> xi.d(target as xi, argument as String)
            24 -> {
                val period = target as r3.k0_2
                val seekMap = argument as v_2
                // A is the seek map only while s is null. Otherwise A is a p_2 built with the
                // unknown-duration value.
                period.A = if (period.s == null) seekMap else p_2(-9223372036854775807L)
                period.B = seekMap.durationUs
                // -9223372036854775807L marks an unknown duration
                val isLive = !period.H && seekMap.durationUs == -9223372036854775807L
                period.C = isLive
                period.D = if (isLive) 7 else 1
                // When w is set, g.s receives the duration, seekability and live flag; otherwise
                // n() runs instead.
                if (period.w) period.g.s(period.B, seekMap.isSeekable, period.C) else period.n()
            }
            25 -> {
                val lazy = target as re.k
                val provider = argument as of.b_2
                // b holds the sentinel re.k.d until a provider is set, so a second call finds
                // another value in b and throws.
                if (lazy.b !== re.k.d) {
                    throw IllegalStateException(("provide() can be called only once."))
                } else {
                    // The pending handler is taken and a is cleared under the lock. h is called
                    // after the lock is released, so the handler runs without holding lazy's
                    // monitor.
                    val pending = synchronized(lazy) {
                        val handler = lazy.a
                        lazy.a = null
                        lazy.b = provider
                        handler
                    }
                    pending.h(provider)
                }
            }
            26 -> {
                val set = target as re.j
                val provider = argument as of.b_2
                synchronized(set) {
                    // While b is null, providers are queued in a. After that, each provider is
                    // resolved with get() and its value is added to b directly.
                    if (set.b == null) {
                        set.a.add(provider)
                    } else {
                        set.b.add(provider.get())
                    }
                }
            }
            27 -> InMobiSdk.b(target as SdkInitializationListener, argument as String)
            28 -> com.mbridge.msdk.config.component.pipeline.a_2.c(
                target as com.mbridge.msdk.config.component.pipeline.a_2,
                argument as com.mbridge.msdk.config.component.base.b_2
            )
            else -> y2_2.a(target as BidTokenCallback, argument as kotlin.g_2<*>)
        }
    }
}

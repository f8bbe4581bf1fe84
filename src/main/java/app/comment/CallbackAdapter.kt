/*
 * One adapter class implements several callback interfaces, and each instance wraps a target
 * object plus a kind number. Each interface method switches on kind, casts target to the type that
 * kind expects, and forwards the value. Some methods ignore kind and accept a single target type.
 * Separately, c sends a gzip-compressed JSON POST using settings held by the target, then turns
 * connection failures, redirects, error codes and the response body into d_2 results.
 */
package app.comment

import android.util.Log
import androidx.datastore.preferences.protobuf.d_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.reader.end.EndActionHandler
import app.end.EndResultHandler
import app.reader.end.EndScoreCallback
import app.loadmore.ChannelFragment
import app.loadmore.ChannelResultHandler
import app.loadmore.LoadMoreAction
import app.mapper.ResourceMapper
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.base.Function
import com.google.firebase.encoders.EncodingException
import com.inmobi.media.F1
import fe.u_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper
import r4.j
import r4.r_2
import r9.m_2
import ra.o_2

/**
 * The kind must match the target's type for whichever interface method is called. A mismatch is
 * only caught by the cast inside that method, as a ClassCastException, not at construction.
 */
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : app.func.ValueConsumer<Any?>, app.func.ValueMapper<Any?, Any?>, OnSuccessListener<Any?>,
    com.mbridge.msdk.config.component.info.provider.listener.a_2, io.reactivex.functions.BiFunction<Any?, Any?, Any?>,
    Function<Any?, Any?>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kinds 1, 4 and 7 go to MissionPredicateMapper and kind 3 to ResourceMapper. Kind 23 and
     * every other kind only cast.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            1, 4, 7 -> {
                return (target as MissionPredicateMapper).invoke(value)
            }
            3 -> {
                return (target as ResourceMapper).invoke(value)
            }
            23 -> {
                // This cast only checks the target's type. The value is returned as is, cast to
                // the nullable r_2?, so null passes through.
                target as j
                return value as r_2?
            }
            else -> {
                // Any kind not listed above lands here, including kinds meant for accept, and then
                // requires target to be ra.h_2.
                target as ra.h_2
                return value as o_2?
            }
        }
    }

    /**
     * The when has only an else branch, so every kind needs a com.moloco.sdk.publisher.b_2 target.
     */
    override fun apply(value1: Any?, value2: Any?): Any? {
        when (kind) {
            else -> {
                return (target as com.moloco.sdk.publisher.b_2).invoke(
                    value1,
                    value2
                )

            }
        }
    }

    /**
     * Unlisted kinds fall to ChannelResultHandler. For example, kind 3 passed here casts target to
     * ChannelResultHandler, not ResourceMapper.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0, 2, 5, 6 -> {
                (target as CommentEventHandler).invoke(value)
            }
            12, 13 -> {
                (target as EndActionHandler).invoke(value)
            }
            14, 15 -> {
                (target as EndScoreCallback).invoke(value)
            }
            16, 18, 19, 21 -> {
                (target as EndResultHandler).invoke(value)
            }
            26, 27, 28 -> {
                (target as LoadMoreAction).invoke(value)
            }
            else -> {
                (target as ChannelResultHandler).invoke(value)
            }
        }
    }

    /**
     * Ignores kind, so target must always be a ChannelFragment.
     */
    override fun onRefresh() {
        when (kind) {
            else -> {
                (target as ChannelFragment).run {
                    // binding!! throws if the fragment has no binding at this point.
                    binding!!.refreshLayout.isRefreshing = true
                    // Re-enables load-more before reloading, so paging can continue even if an
                    // earlier load marked the end.
                    loadMoreListener.setHasMoreData(true)
                    exclusiveController.refreshData()
                    val channelViewModel = viewModel
                    // reset is called before requestData(true), so the new request is issued after
                    // the view model's state has been reset.
                    channelViewModel.reset()
                    channelViewModel.requestData(true)
                }
            }
        }
    }

    /**
     * Ignores kind and passes target and map, which may be null, to the static helper.
     */
    override fun a(map: Map<*, *>?) {
        when (kind) {
            else -> {
                com.mbridge.msdk.config.component.info.provider.a_2.a(
                    target as com.mbridge.msdk.config.component.info.provider.a_2,
                    map
                )
            }
        }
    }

    /**
     * Kind 9 routes to F1.a with target as a MissionPredicateMapper; all other kinds need a p_2
     * target.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            9 -> {
                F1.a(
                    target as MissionPredicateMapper,
                    value
                )
            }
            else -> {
                (target as androidx.compose.runtime.snapshots.p_2).invoke(value)
            }
        }
    }

    /**
     * Executes a request using the provided url and body.
     *
     * @return The result of request.
     */
    @Throws(IOException::class)
    fun c(request: io.ktor.client.plugins.api.c_2): d_2 {
        // The target's g supplies the read timeout and its a supplies the JSON encoder settings.
        val tokenFeature = target as q9.b_2
        // The request carries the URL in a, the body in b, and an optional API key in c.
        val url = request.a as URL
        if (Log.isLoggable(u_2.t("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url)
        }
        val conn = url.openConnection() as HttpURLConnection
        conn.connectTimeout = 30000
        conn.readTimeout = tokenFeature.g
        conn.doOutput = true
        // Redirects are not followed here. Responses 301, 302 and 307 are returned to the caller
        // with their Location URL further down.
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is set only when c is non-null.
        val apiKey = request.c as String?
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The inner use closes the GZIPOutputStream first, which finishes the gzip data before
            // the connection's output stream is closed.
            conn.outputStream.use { os ->
                GZIPOutputStream(os).use { gzip ->
                    val encoderSource = tokenFeature.a
                    val requestBody = request.b as m_2
                    val writer = BufferedWriter(OutputStreamWriter(gzip))
                    val encoderConfig = encoderSource.b as jf.d_2
                    val jsonWriter = jf.e_2(
                        writer,
                        encoderConfig.a,
                        encoderConfig.b,
                        encoderConfig.c,
                        encoderConfig.d
                    )
                    jsonWriter.h(requestBody)
                    jsonWriter.j()
                    jsonWriter.b.flush()
                }
            }
        } catch (e: ConnectException) {
            u_2.t("CctTransportBackend")
            return d_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            u_2.t("CctTransportBackend")
            return d_2(500, null, 0L)
        } catch (e: EncodingException) {
            u_2.t("CctTransportBackend")
            return d_2(400, null, 0L)
        } catch (e: IOException) {
            u_2.t("CctTransportBackend")
            return d_2(400, null, 0L)
        }
        // Reading the status can throw IOException. It is not caught here and propagates, as
        // @Throws declares.
        val responseCode = conn.responseCode
        if (Log.isLoggable(u_2.t("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", responseCode)
        }
        u_2.l(
            "CctTransportBackend",
            "Content-Type: %s",
            conn.getHeaderField("Content-Type")
        )
        u_2.l(
            "CctTransportBackend",
            "Content-Encoding: %s",
            conn.getHeaderField("Content-Encoding")
        )
        // 303 and 308 are not in this list, so they fall into the non-200 branch with a null URL.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val header: String? = conn.getHeaderField("Location")
            return d_2(responseCode, URL(header), 0L)
        }
        // Any other non-200 status, for example 404, is returned with a null URL and 0 as the
        // third value.
        if (responseCode != 200) {
            return d_2(responseCode, null, 0L)
        }
        // The body is decompressed only when Content-Encoding equals "gzip" exactly. The
        // comparison is case-sensitive, so "GZIP" would be read raw.
        return conn.inputStream.use { inputStream ->
            val stream: InputStream =
                if ("gzip".equals(conn.getHeaderField("Content-Encoding"))) GZIPInputStream(
                    inputStream
                ) else inputStream
            stream.use {
                d_2(
                    responseCode, null,
                    r9.u_2.a(BufferedReader(InputStreamReader(stream))).a
                )
            }
        }
    }
}

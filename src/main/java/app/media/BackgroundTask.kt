/*
 * Runs one of several unrelated jobs, chosen by taskId, and returns that job's result as Any?.
 * Each branch casts payload to the type it expects, so a payload of the wrong type for the given
 * taskId fails with ClassCastException when call runs. The disk and network branches run a thread
 * check before their work, so the task should be submitted to a suitable background executor.
 * Every id outside 0..7, negative ones included, falls through to the settings-file read.
 */
package app.media

import android.os.Looper
import android.support.v4.media.session.HttpGetRequest
import androidx.fragment.app.Fragment
import app.account.SettingsFragment
import bundles.DependencyBundle
import cleanup.FileCleaner
import com.airbnb.lottie.CompositionLoader
import com.bumptech.glide.DiskCacheSetup
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.internal.common.CrashCore
import com.google.firebase.crashlytics.internal.concurrency.ThreadChecks
import com.google.firebase.crashlytics.internal.settings.SettingsFetcher
import com.google.firebase.crashlytics.internal.settings.SettingsManager
import com.google.firebase.remoteconfig.RemoteConfigTask
import com.vungle.ads.internal.session.SessionTracker
import constants.AppConstants
import group.deny.free.config.CommonConfig
import holders.NamedTarget
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import prefs.SettingsFileStore
import prefs.SettingsParser
import storage.FileStore
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable

class BackgroundTask(val payload: Any?, val taskId: Int) : Callable<Any?> {
    override fun call(): Any? {
        return when (taskId) {
            1 -> SessionTracker.restore(payload as SessionTracker)
            2 -> CompositionLoader.fromJsonStream(payload as ByteArrayInputStream, null)
            3 -> {
                val controller = (payload as CrashCore).controller
                ThreadChecks.checkDiskThread()
                val marker = controller.markerHolder
                val directory = (marker.target as DependencyBundle).store as File
                val name = marker.name as String
                var handled = false
                // The branch yields true in two cases: the marker file existed and was deleted, or
                // there is no marker but the latest session id is non-null and the session store
                // knows it. Otherwise it yields false.
                if (!File(directory, name).exists()) {
                    val sessionId = controller.latestSessionId()
                    if (sessionId != null && controller.sessionStore.hasSession(sessionId)) {
                        handled = true
                    }
                } else {
                    File(directory, name).delete()
                    handled = true
                }
                handled
            }
            4 -> {
                val manager = (payload as NamedTarget).target as SettingsManager
                val fetcher = manager.fetcher
                val request = manager.requestData
                ThreadChecks.checkNetworkThread()
                // The return null statements exit call itself, not just this branch. A status
                // outside 200..203 or an IOException therefore makes the whole task return null.
                val body = try {
                    val params = SettingsFetcher.buildQueryParams(request)
                    val url = fetcher.url
                    val httpRequest = HttpGetRequest(url, params)
                    httpRequest.header("User-Agent", "Crashlytics Android SDK/19.2.1")
                    httpRequest.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN")
                    SettingsFetcher.applyHeaders(httpRequest, request)
                    params.toString()
                    val response = httpRequest.execute()
                    val code = response.code
                    // only 200..203 responses carry usable settings
                    if (code != 200 && code != 201 && code != 202 && code != 203) {
                        return null
                    }
                    response.body
                } catch (e: IOException) {
                    return null
                }
                // If JSONObject cannot parse the body, the branch yields null. The catch takes any
                // Exception, not only JSONException.
                try {
                    JSONObject(body)
                } catch (e: Exception) {
                    null
                }
            }
            5 -> (payload as RemoteConfigTask).execute()
            6 -> FileStore.read(payload as File)
            7 -> {
                val fragment: Fragment = payload as SettingsFragment
                val glide = Glide.get(fragment.requireContext())
                // This check runs after Glide.get, so a call on the main thread still initializes
                // Glide before it throws IllegalArgumentException. Nothing is cleared in that
                // case.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw IllegalArgumentException("You must call this method on a background thread")
                }
                // The steps run in this order: clear the disk cache, delete the root directory
                // tree, then recreate hai/cache and point DiskCacheSetup at it. mkdirs also
                // creates any missing parents.
                glide.engine.diskCacheProvider.getDiskCache().clear()
                val file = File(AppConstants.ROOT_DIR_PATH)
                if (file.exists()) {
                    FileCleaner.deleteAll(file)
                }
                val cacheDir = File(CommonConfig.cachePath, "hai/cache")
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                DiskCacheSetup.useDirectory(cacheDir)
                true
            }
            0 -> JsReplyProxyAdapter(payload as JsReplyProxyBoundaryInterface)
            else -> {
                val store = payload as SettingsFileStore
                // Locking on the store instance makes concurrent runs of this branch on the same
                // store take turns.
                synchronized(store) {
                    var stream: FileInputStream? = null
                    var result: Any? = null
                    try {
                        stream = store.context.openFileInput(store.fileName)
                        // The buffer is sized by available(). An empty file gives an empty string,
                        // which JSONObject rejects with JSONException, so the result stays null.
                        val available = stream.available()
                        val bytes = ByteArray(available)
                        stream.read(bytes, 0, available)
                        val json = String(bytes, Charsets.UTF_8)
                        result = SettingsParser.parse(JSONObject(json))
                    } catch (e: JSONException) {
                        // a malformed file yields null
                    } catch (e: FileNotFoundException) {
                        // a missing file yields null
                    } finally {
                        // The finally block closes the stream on every path. Any other IOException
                        // from read or close is not caught and propagates out of call.
                        stream?.close()
                    }
                    result
                }
            }
        }
    }
}

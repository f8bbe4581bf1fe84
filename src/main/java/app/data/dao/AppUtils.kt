/*
 * Gathers unrelated helpers: the companion's static functions build a GZIP byte array, a confirm
 * dialog with its argument bundle, a one-image picker request, an opened GET connection and okio
 * sources, and they upload stored crash reports. The class itself implements a set of library
 * callback interfaces, so one instance can be passed wherever any of them is expected. Some
 * overrides do real work: trimming stack traces, turning settings JSON into a settings object,
 * summarizing a text preference, building a profile from JSON and writing barcode codewords. The
 * others return constants, throw or do nothing, and the overrides share no state.
 */
package app.data.dao

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import androidx.core.view.l0_2
import androidx.preference.EditTextPreference
import androidx.preference.Preference

import barcode.Encoder
import barcode.EncoderContext

import cachekey.CacheKeyUpdater

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.e0_2
import com.airbnb.epoxy.EpoxyViewHolder as j0_2
import com.bumptech.glide.load.engine.a0_2
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.internal.Utility.GraphMeRequestWithCacheCallback as o0_2
import com.facebook.internal.Utility as p0_2

import com.facebook.internal.instrument.InstrumentUtility as CrashLogUtils

import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfiguration
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory

import encoding.HighLevelEncoder

import com.airbnb.lottie.value.Keyframe

import keyframe.KeyframesWrapper

import com.facebook.internal.instrument.InstrumentData.Builder as CrashReportLoader

import network.FetchResult

import pool.ObjectFactory

import session.SessionSettings

import com.google.firebase.crashlytics.internal.settings.TimeProvider

import stacktrace.StackTraceTrimmingStrategy

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Collections
import java.util.zip.GZIPOutputStream

import kotlin.math.min

import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.widgets.ConfirmDialogFragment

import okio.Source as y_2
import okio.source

import org.json.JSONArray
import org.json.JSONObject

class AppUtils : l0_2, Preference.SummaryProvider<Preference>, OpenHelperFactory, KeyframesWrapper, e0_2, ObjectFactory, o0_2,
    com.google.firebase.crashlytics.internal.settings.e_2, Encoder, StackTraceTrimmingStrategy, CacheKeyUpdater {
    companion object {
        /**
         * Starts null, and nothing in this class assigns it.
         */
        @JvmField
        var instance: AppUtils? = null

        /**
         * 获取GZIP压缩的字节数组
         *
         * @param data 原始字节数组
         * @return 压缩后的字节数组
         * @throws IOException 如果压缩过程中发生错误
         */
        @JvmStatic
        fun gzipCompress(data: ByteArray): ByteArray {
            // The bytes land in memory, so the result size is bounded only by heap; empty input
            // still yields a complete GZIP stream with header and trailer.
            val byteStream = ByteArrayOutputStream()

            // Closing the GZIP stream through use writes the final deflate block and trailer;
            // reading byteStream before the close would return truncated data.
            GZIPOutputStream(byteStream).use { gzipStream ->
                gzipStream.write(data)
            }

            // Called after use has closed the GZIP stream, so the array holds the full compressed
            // output.
            return byteStream.toByteArray()
        }

        @JvmStatic
        fun createConfirmDialog(title: String? = "", content: String?, leftContent: String? = "", rightContent: String? = ""): ConfirmDialogFragment {
            // Each text argument is stored only when non-null and non-blank, so the dialog sees a
            // missing key for the defaults ("" is blank) and for whitespace-only text.
            val dialog = ConfirmDialogFragment()
            val bundle = Bundle()
            title?.let {
                if (it.isNotBlank()) {
                    bundle.putString("dialog_title", title)
                }
            }
            content?.let {
                if (it.isNotBlank()) {
                    bundle.putString("dialog_content", content)
                }
            }
            leftContent?.let {
                if (it.isNotBlank()) {
                    bundle.putString("left_content", leftContent)
                }
            }
            rightContent?.let {
                if (it.isNotBlank()) {
                    bundle.putString("right_content", rightContent)
                }
            }
            // The left button style is set on every dialog, whatever text was passed.
            bundle.putInt("left_btn_style", R.drawable.bg_stroke_605c64_20)
            dialog.arguments = bundle
            return dialog
        }

        /** The photo picker's request for one image (the feedback and reply screens' image pick). */
        @JvmStatic
        fun pickImageRequest(): PickVisualMediaRequest =
            PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(url: String): FetchResult {
            val url = URL(url) // 目标URL
            // The cast holds for http and https URLs; other schemes return a different connection
            // type and the cast throws.
            val connection = url.openConnection() as HttpURLConnection

            // 设置请求方法（可选，默认为GET）
            connection.requestMethod = "GET"

            // 连接到目标服务器
            connection.connect()
            // The connection is returned still open, and this method never disconnects it.
            return FetchResult(connection)
        }

        @JvmStatic
        fun stringToSource(s: String): y_2 {
            // A Buffer is itself an okio Source, so the UTF-8 bytes written here are returned as
            // the source, readable once.
            val buffer = okio.Buffer()
            buffer.writeUtf8(s)
            return buffer
        }

        @JvmStatic
        fun fileToSource(f: File): y_2 {
            // The source yields the file's contents.
            return f.source()
        }

        @JvmStatic
        fun sendCrashReports() {
            // When data processing is restricted, nothing is read, sent or deleted.
            if (p0_2.isDataProcessingRestricted) {
                return
            }
            // A missing report directory gives null, which orEmpty turns into no reports, so an
            // empty array is sent.
            val reportFiles = CrashLogUtils.getInstrumentReportDir()?.listFiles { _, name ->
                name.endsWith(".txt")
            }.orEmpty()
            // Unreadable or invalid reports are dropped before sorting, newest first (the reports'
            // own order).
            val sortedReports = reportFiles.map { CrashReportLoader.load(it) }.filter { it.isValid }.sortedWith { a, b -> a.compareTo(b) }
            val result = JSONArray()
            // At most five reports go into the payload, taken from the front of the sorted list;
            // with eight valid reports, indices 0 to 4 are sent.
            for (index in 0 until min(sortedReports.size, 5)) {
                result.put(sortedReports[index])
            }
            // The deletion runs in the completion callback, so reports are removed only when
            // the server reports success.
            CrashLogUtils.sendReports("crash_reports", result) { response ->
                if (response.error == null && response.jsonObject?.optBoolean("success") == true) {
                    sortedReports.forEach { report -> report.clear() }
                }
            }
        }
    }

    override fun getCurrentKeyframe(): Keyframe<Any> {
        throw IllegalStateException("not implemented")
    }

    override fun update(data: ByteArray?, target: Any?, messager: MessageDigest?) {
    }

    override fun create(): Any {
        return a0_2()
    }

    /**
     * Traces of up to 1024 frames come back unchanged. Longer ones keep the first 512 and the last
     * 512 frames, so with 1500 frames the output is indices 0 to 511 followed by 988 to 1499. The
     * two copies fill all 1024 slots, so requireNoNulls cannot fail.
     */
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        val MAX_SIZE = 1024
        val HALF_MAX_SIZE = MAX_SIZE / 2
        if (elements.size <= MAX_SIZE) {
            return elements
        }
        val output: Array<StackTraceElement?> = arrayOfNulls(MAX_SIZE)
        System.arraycopy(elements, 0, output, 0, HALF_MAX_SIZE)
        System.arraycopy(
            elements,
            elements.size - HALF_MAX_SIZE,
            output,
            HALF_MAX_SIZE,
            HALF_MAX_SIZE
        )
        return output.requireNoNulls()
    }

    override fun create(config: OpenHelperConfiguration): OpenHelper {
        // The framework helper on the configuration's context, name, callback and flags.
        return androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(config)
    }

    /**
     * Builds the settings object from JSON, using a default for each optional key. The features
     * object is read with getJSONObject, so a missing features key throws JSONException. An absent
     * session object is replaced by an empty one, which makes max_custom_exception_events fall
     * back to 8.
     */
    override fun h(
        appSettingsData: TimeProvider,
        settingsJson: JSONObject,
    ): com.google.firebase.crashlytics.internal.settings.c_2 {
        val settingsVersion = settingsJson.optInt("settings_version", 0)
        val cacheDuration = settingsJson.optInt("cache_duration", 3600)

        val onDemandUploadRatePerMinute = settingsJson.optDouble(
            "on_demand_upload_rate_per_minute",
            10.0,
        )
        val onDemandBackoffBase = settingsJson.optDouble(
            "on_demand_backoff_base",
            1.2,
        )
        val onDemandBackoffStepDurationSeconds = settingsJson.optInt(
            "on_demand_backoff_step_duration_seconds",
            60,
        )

        val sessionSettings = if (settingsJson.has("session")) {
            SessionSettings(settingsJson.getJSONObject("session").optInt("max_custom_exception_events", 8))
        } else {
            val sessionJson = JSONObject()
            SessionSettings(sessionJson.optInt("max_custom_exception_events", 8))
        }
        val featureSettings = settingsJson.getJSONObject("features")
        val collectReports = featureSettings.optBoolean("collect_reports", true)
        val collectAnrs = featureSettings.optBoolean("collect_anrs", false)
        val collectBuildIds =
            featureSettings.optBoolean("collect_build_ids", false)

        val featureFlagData = com.bumptech.glide.load.engine.j(collectReports, collectAnrs, collectBuildIds)

        // An explicit expires_at wins. Otherwise expiry is now plus cache_duration seconds, so the
        // default 3600 gives now + 3,600,000 ms. The 1000L keeps the product in Long.
        val expiresAtMillis: Long =
            if (settingsJson.has("expires_at")) {
                settingsJson.optLong("expires_at")
            } else {
                System.currentTimeMillis() + cacheDuration * 1000L
            }

        return com.google.firebase.crashlytics.internal.settings.c_2(
            expiresAtMillis,
            sessionSettings,
            featureFlagData,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds,
        )
    }

    override fun isCachedValueEnabled(f: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun onFailure(error: FacebookException?) {
        android.util.Log.e("AppUtils", "Got unexpected exception: $error")
    }

    override fun getStartDelayProgress() = 0f

    override fun getEndProgress() = 1f

    override fun provideSummary(preference: Preference): CharSequence? {
        // Any preference other than an EditTextPreference throws ClassCastException here.
        val editTextPreference = preference as EditTextPreference
        var summary: CharSequence? = null
        // Null text and empty text both show the library's "not set" string instead of a blank
        // summary.
        if (TextUtils.isEmpty(editTextPreference.text)) {
            summary = editTextPreference.context.getString(androidx.preference.R.string.not_set)
        } else {
            summary = editTextPreference.text
        }
        return summary
    }

    override fun isValueChanged(f: Float) = false

    override fun p(holder: EpoxyModel<*>, model: j0_2, position: Int) {
        // The model's view shows or hides as the model does.
        model.itemView.visibility = if (holder.isShown) android.view.View.VISIBLE else android.view.View.GONE
        // The bind passes no previous model and an empty payload list, so it is a full bind, not a
        // partial update.
        model.bind(holder, null, Collections.emptyList<Any>(), position)
    }

    override fun onSuccess(currentProfileJson: JSONObject?) {
        // Returns without touching the current profile only when the JSON object itself is null.
        val id: String = currentProfileJson?.optString("id") ?: return
        val name: String? = currentProfileJson.optString("name")
        val firstName: String? = currentProfileJson.optString("first_name")
        val middleName: String? = currentProfileJson.optString("middle_name")
        val lastName: String? = currentProfileJson.optString("last_name")
        val linkString: String? = currentProfileJson.optString("link")
        // The explicit null fallback makes a missing profile_picture key give a null picture Uri.
        val pictureUrlString = currentProfileJson.optString("profile_picture", null)

        val newProfile = Profile(
            id,
            firstName,
            middleName,
            lastName,
            name,
            if (linkString != null) Uri.parse(linkString) else null,
            if (pictureUrlString != null) Uri.parse(pictureUrlString) else null
        )
        // The new profile replaces the current one.
        Profile.setCurrentProfile(newProfile)
    }

    /**
     * Writes codewords for the message at the context's position. A run of two or more digits
     * packs its first pair into one codeword and advances two characters. Otherwise the look-ahead
     * result picks a step: mode 0 writes the current character and advances one, while modes 1 to
     * 5 write a switch codeword and set newEncoding without advancing.
     */
    override fun encode(context: EncoderContext) {
        val wrapper: EncoderContext = context
        val str: String = wrapper.message
        var num: Int = wrapper.position
        val length: Int = str.length
        var ch: Char
        var count: Int
        if (num < length) {
            ch = str[num]
            count = 0
            // Counts consecutive digits starting at position; num stops at length, so ch is not
            // read past the end.
            while (HighLevelEncoder.isDigit(ch) && num < length) {
                count++
                num++
                if (num < length) {
                    ch = str[num]
                }
            }
        } else {
            count = 0
        }
        if (count >= 2) {
            var valueA: Int = str[wrapper.position].code
            var valueB: Int = str[wrapper.position + 1].code
            if (!HighLevelEncoder.isDigit(valueA.toChar()) || !HighLevelEncoder.isDigit(valueB.toChar())) {
                throw IllegalArgumentException("not digits: " + valueA.toChar() + valueB.toChar())
            }
            val numA: Int = valueA - 48
            // Subtracting 48 turns each digit character into its value, so "47" gives 4 * 10 + 7 +
            // 130 = 177.
            wrapper.writeCodeword((numA * 10 + (valueB - 48) + 130).toChar())
            wrapper.position += 2
        } else {
            val currentChar: Int = wrapper.getCurrentChar()
            val lookAheadMode: Int = HighLevelEncoder.lookAheadTest(wrapper.position, 0, str)
            val mode: Int = lookAheadMode
            if (mode == 0) {
                if (HighLevelEncoder.isExtendedAscii(currentChar.toChar())) {
                    wrapper.writeCodeword(235.toChar())
                    // A character of code 200 treated as extended is written as 235 followed by
                    // 73.
                    wrapper.writeCodeword((currentChar - 127).toChar())
                    wrapper.position++
                } else {
                    // A plain character is written as its code plus one, so 'A' (65) becomes 66.
                    wrapper.writeCodeword((currentChar + 1).toChar())
                    wrapper.position++
                }
            } else if (mode == 1) {
                // This and the switch branches below leave position where it is, so the next
                // encoder resumes at the same character.
                wrapper.writeCodeword(230.toChar())
                wrapper.newEncoding = 1
            } else if (mode == 2) {
                wrapper.writeCodeword(239.toChar())
                wrapper.newEncoding = 2
            } else if (mode == 3) {
                wrapper.writeCodeword(238.toChar())
                wrapper.newEncoding = 3
            } else if (mode == 4) {
                wrapper.writeCodeword(240.toChar())
                wrapper.newEncoding = 4
            } else if (mode == 5) {
                wrapper.writeCodeword(231.toChar())
                wrapper.newEncoding = 5
            } else {
                // Any look-ahead result outside 0 to 5 stops encoding with an exception.
                throw IllegalStateException("Illegal mode: " + mode.toString())
            }
        }
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun onScrollProgress(state: Int, width: Int, left: Int, offsetPx: Int) {}
    override fun onScrollLimit(state: Int, width: Int, left: Int, direct: Boolean) {}
}

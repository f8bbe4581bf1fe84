/*
 * Collects unrelated top-level helpers: fixed-width unsigned arithmetic on little-endian arrays of
 * 32-bit words, reflection lookups guarded by CrashGuard, builders for crash and ANR reports,
 * cookie matching, navigation intents, ad slot mapping and two Compose rating renderers. The
 * word-array functions share one convention. Index 0 is the least significant word, each word is
 * treated as unsigned, and a length argument limits how many words are touched. Most of them
 * return their carry or borrow so callers can chain them, and several hand a carry upward to
 * incrementFrom or decrementFrom. Every reflection helper first checks CrashGuard for thisClass
 * and reports unexpected throwables against it. animatedNumber composes singleDigit for its partly
 * filled icon.
 */
@file:JvmName("AdUtils")

package app.util6

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle

import androidx.compose.animation.d1_2
import androidx.compose.foundation.layout.n1
import androidx.compose.foundation.layout.p1_2
import androidx.compose.foundation.layout.v1_2
import androidx.compose.material.g4_2
import androidx.compose.material.x1_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.y_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.platform.k1_2
import androidx.compose.ui.platform.x2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.h0_2
import androidx.compose.ui.text.r0_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.o_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import coil.size.Scale

import com.facebook.internal.instrument.InstrumentData
import com.moloco.sdk.f7_2
import com.moloco.sdk.h7

import io.ktor.http.Cookie
import io.ktor.http.Url

import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

import kt.collections.f0_2

import net.lorrefen.freenovel.app.audio.ui.AudioFragment

import org.json.JSONArray

import app.util2.HashUtils
import app.util5.MiscUtils
import crashguard.CrashGuard
import dialogs.CommentDialogFactory
import http.TypesHelper
import http.headers.HostPatterns
import instrument.InstrumentReport
import logging.LogProvider
import logging.LogWriter
import styles.StyleSpec
import ui.units.ScreenDensity

@JvmField
var cachedVector: androidx.compose.ui.graphics.vector.f_2? = null

// The class of this file, used to track crashes of the functions below.
private val thisClass: Class<*> = object {}.javaClass.enclosingClass

/**
 * Returns null without any lookup once CrashGuard reports thisClass as crashing. getMethod finds
 * only public methods, inherited ones included. A missing method yields null quietly, while any
 * other throwable is handed to CrashGuard before null is returned.
 */
fun getMethodQuietly(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
    if (CrashGuard.isObjectCrashing(thisClass)) {
        return null
    }
    return try {
        clazz.getMethod(methodName, *args)
    } catch (e: NoSuchMethodException) {
        null
    } catch (th: Throwable) {
        CrashGuard.handleThrowable(thisClass, th)
        null
    }
}

/**
 * Maps a TLS alert description code to its name, with UNKNOWN for codes not listed; the Short is
 * widened to Int first, so negative values also fall into UNKNOWN. The code, the name and the
 * parentheses are then passed with a fresh StringBuilder to o_2.appendNumbered, whose result is
 * returned.
 */
fun alertDescription(description: Short): String {
    val s = when (description.toInt()) {
        0 -> "close_notify"
        10 -> "unexpected_message"
        20 -> "bad_record_mac"
        21 -> "decryption_failed"
        22 -> "record_overflow"
        30 -> "decompression_failure"
        40 -> "handshake_failure"
        41 -> "no_certificate"
        42 -> "bad_certificate"
        43 -> "unsupported_certificate"
        44 -> "certificate_revoked"
        45 -> "certificate_expired"
        46 -> "certificate_unknown"
        47 -> "illegal_parameter"
        48 -> "unknown_ca"
        49 -> "access_denied"
        50 -> "decode_error"
        51 -> "decrypt_error"
        60 -> "export_restriction"
        70 -> "protocol_version"
        71 -> "insufficient_security"
        80 -> "internal_error"
        86 -> "inappropriate_fallback"
        90 -> "user_canceled"
        100 -> "no_renegotiation"
        110 -> "unsupported_extension"
        111 -> "certificate_unobtainable"
        112 -> "unrecognized_name"
        113 -> "bad_certificate_status_response"
        114 -> "bad_certificate_hash_value"
        115 -> "unknown_psk_identity"
        else -> "UNKNOWN"
    }
    return o_2.appendNumbered(StringBuilder(), description, s, "(", ")")
}

/**
 * Reuses the c_2 held in refHolder.b when its field a equals bridge; otherwise it wraps bridge in
 * a new c_2 and stores that in refHolder.b, replacing any earlier one, so repeated calls with the
 * same database return the same object. If refHolder.b holds something that is not a c_2, the cast
 * throws ClassCastException.
 */
fun getOrCreateFrameworkDb(refHolder: d1_2, bridge: SQLiteDatabase): androidx.sqlite.db.framework.c_2 {
    return (refHolder.b as androidx.sqlite.db.framework.c_2?)?.takeIf { it.a == bridge }
        ?: androidx.sqlite.db.framework.c_2(bridge).also { refHolder.b = it }
}

/**
 * Compares the low i words of two unsigned numbers from the most significant word down and returns
 * at the first difference; equal numbers, and i of 0, give true. XOR with Int.MIN_VALUE flips the
 * sign bit so signed comparison follows unsigned order: 0xFFFFFFFF becomes Int.MAX_VALUE and 1
 * becomes MIN_VALUE + 1, so 0xFFFFFFFF ranks above 1.
 */
fun isGreaterOrEqual(left: IntArray, right: IntArray, i: Int): Boolean {
    for (i2 in i - 1 downTo 0) {
        val xor = left[i2] xor Int.MIN_VALUE
        val xor2 = right[i2] xor Int.MIN_VALUE
        if (xor < xor2) return false
        if (xor > xor2) return true
    }
    return true
}

/**
 * Adds one to a fixed 16-word number in place, so the array must hold at least 16 words. A word
 * that becomes 0 wrapped from 0xFFFFFFFF, which moves the carry to the next word; the first
 * non-zero result stops with 0. Only when all 16 words wrap, leaving the array all zero, is 1
 * returned.
 */
fun incrementAll(array: IntArray): Int {
    for (i in 0 until 16) {
        array[i] += 1
        if (array[i] != 0) {
            return 0
        }
    }
    return 1
}

/**
 * Writes a + 1 into b over i words and returns the carry out. Wrapped words are written as 0, and
 * once a word does not wrap the rest of a is copied unchanged, which the inner loop does when b is
 * a separate array. Example with i = 3: a = [0xFFFFFFFF, 7, 9] gives b = [0, 8, 9] and returns 0.
 */
fun incrementInto(a: IntArray, b: IntArray, i: Int): Int {
    for (i2 in 0 until i) {
        val v = a[i2] + 1
        b[i2] = v
        if (v != 0) {
            for (i3 in i2 + 1 until i) {
                b[i3] = a[i3]
            }
            return 0
        }
    }
    return 1
}

/**
 * Adds one at word i2 and carries upward through word i - 1, returning 1 only if the carry runs
 * past word i - 1. Callers use it to push on a carry produced at a lower word; with i2 >= i
 * nothing changes and 1 is returned.
 */
fun incrementFrom(i: Int, i2: Int, a: IntArray): Int {
    var i3 = i2
    while (i3 < i) {
        a[i3] += 1
        if (a[i3] != 0) {
            return 0
        }
        i3++
    }
    return 1
}

/**
 * Same steps as incrementFrom: adds one at word i2, carries while words wrap to zero, and returns
 * 1 when the carry passes word i - 1.
 */
fun incrementFromOffset(i: Int, i2: Int, a: IntArray): Int {
    var i3 = i2
    while (i3 < i) {
        a[i3] += 1
        if (a[i3] != 0) {
            return 0
        }
        i3++
    }
    return 1
}

/**
 * A null instance is passed on as null, as static methods need. A non-null one goes through
 * cls.cast, so an object of another type throws ClassCastException, which is reported to
 * CrashGuard like any other unexpected throwable. Access failures and exceptions thrown inside the
 * invoked method yield null without being reported.
 */
fun invokeSafely(cls: Class<*>, instance: Any?, method: Method, vararg args: Any?): Any? {
    if (CrashGuard.isObjectCrashing(thisClass)) {
        return null
    }
    return try {
        val castInstance = instance?.let { cls.cast(it) }
        try {
            method.invoke(castInstance, *args)
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            null
        }
    } catch (th: Throwable) {
        CrashGuard.handleThrowable(thisClass, th)
        null
    }
}

/**
 * Math.getExponent returns 1024 for NaN and both infinities and at most 1023 for every other
 * value, zero and subnormals included, so this is true exactly for finite doubles.
 */
fun isFiniteDouble(d: Double): Boolean {
    return java.lang.Math.getExponent(d) <= 1023
}

/**
 * True when the low i words hold the value 1: word 0 must be 1 and words 1 to i - 1 zero. Word 0
 * is read even when i is 0, so the array must not be empty.
 */
fun isOne(i: Int, a: IntArray): Boolean {
    if (a[0] != 1) {
        return false
    }
    for (i2 in 1 until i) {
        if (a[i2] != 0) {
            return false
        }
    }
    return true
}

/**
 * Matches the whole string, so RewardsPopup_12 passes while RewardsPopup_ and xRewardsPopup_3 do
 * not; the pattern is compiled again on every call.
 */
fun isRewardsPopupName(input: String): Boolean {
    return Regex("^RewardsPopup_\\d+$").matches(input)
}

/**
 * True when the low i words are all zero; i of 0 gives true without reading the array.
 */
fun isZero(i: Int, a: IntArray): Boolean {
    for (i2 in 0 until i) {
        if (a[i2] != 0) {
            return false
        }
    }
    return true
}

/**
 * The type comes only from the file name prefix; anr_log_ matches the names buildAnrReport
 * produces. The JSON is looked up by the bare file name, not the File's path. Without JSON the
 * report keeps only name and type. With JSON, missing keys leave timestamp at 0 and the text
 * fields null, and feature_names stays null unless it is a JSON array.
 */
fun buildReportFromFile(file: File): InstrumentReport {
    val cVar = InstrumentReport()
    val name = file.name
    cVar.fileName = name
    cVar.type =
        when {
            name.startsWith("crash_log_") -> InstrumentData.Type.CrashReport
            name.startsWith("shield_log_") -> InstrumentData.Type.CrashShield
            name.startsWith("thread_check_log_") -> InstrumentData.Type.ThreadCheck
            name.startsWith("analysis_log_") -> InstrumentData.Type.Analysis
            name.startsWith("anr_log_") -> InstrumentData.Type.AnrReport
            else -> InstrumentData.Type.Unknown
        }
    val jSONObjectE0 = CommentDialogFactory.readJsonFile(name)
    if (jSONObjectE0 != null) {
        cVar.timestamp = jSONObjectE0.optLong("timestamp", 0L)
        cVar.appVersion = jSONObjectE0.optString("app_version", null)
        cVar.reason = jSONObjectE0.optString("reason", null)
        cVar.callstack = jSONObjectE0.optString("callstack", null)
        cVar.featureNames = jSONObjectE0.optJSONArray("feature_names")
    }
    return cVar
}

/**
 * Requires all three checks to pass: domain, path and secure flag. Both the cookie's domain and
 * its path must already be set; a null one throws IllegalStateException through error().
 */
fun Cookie.cookieMatchesUrl(requestUrl: Url): Boolean {
    val domain = this.domain

    // The cookie domain and the request host both go through io.ktor.util.c_2.m so they are
    // compared in the same form; leading dots are stripped from the cookie side, so .example.com
    // and example.com behave alike.
    val domain2 = (
        domain
            ?.let { io.ktor.util.c_2.m(it) } ?: error("Domain field should have the default value")
    ).trimStart('.')
    val path = this.path
    val path2 = path ?: error("Path field should have the default value")
    // Both paths get a trailing slash so prefix matching stops at segment boundaries: cookie path
    // /docs becomes /docs/, which matches request /docs/page (as /docs/page/) but not /docsx (as
    // /docsx/).
    val path3 = if (path2.endsWith('/')) path2 else "$path2/"
    val host = requestUrl.host
    val domain3 = io.ktor.util.c_2.m(host)
    var encodedPath = requestUrl.encodedPath
    if (!encodedPath.endsWith('/')) {
        encodedPath = "$encodedPath/"
    }
    // A host matches when it equals the domain, or when it ends with a dot plus the domain and
    // does not match HostPatterns.addressPattern. So a.example.com matches example.com, while an
    // address-like host must match exactly. A secure cookie also requires TypesHelper.isSecure on
    // the request protocol.
    return ((domain3 == domain2) || (
            !HostPatterns.addressPattern.a.matches(domain3) &&
                domain3.endsWith(".$domain2")
            )
        ) &&
        (path3 == "/" || encodedPath == path3 || encodedPath.startsWith(path3)) &&
        (!secure || TypesHelper.isSecure(requestUrl.protocol))
}

/**
 * Combines the styles named by keys, in key order, through chain. With no parent, one key returns
 * the map's stored instance itself, or null when absent. With no parent, several keys build a new
 * StyleSpec, and null or empty keys give null. With a parent, chain is called on that same parent
 * object, which is then returned.
 */
fun mergeByKeys(
    parent: StyleSpec?,
    keys: Array<String>?,
    map: Map<String, StyleSpec>,
): StyleSpec? {
    return if (parent == null) {
        when {
            keys?.size == 1 -> map.get(keys[0])
            (keys?.size ?: 0) > 1 ->
                StyleSpec().apply {
                    keys?.let { ks ->
                        ks.forEach { k -> chain(map.get(k)) }
                    }
                }

            else -> null
        }
    } else if (keys?.size == 1) {
        parent.apply { chain(map.get(keys[0])) }
    } else if ((keys?.size ?: 0) > 1) {
        parent.apply {
            keys?.let { ks ->
                ks.forEach { k -> chain(map.get(k)) }
            }
        }
    } else {
        parent
    }
}

/**
 * Sent through LocalBroadcastManager, so it stays inside this process and reaches only receivers
 * registered with that manager, not ones registered through Context.registerReceiver.
 */
fun sendUserLoginBroadcast(context: Context) {
    val intent = Intent("elritix.intent.action.USER_LOGIN")
    LocalBroadcastManager.getInstance(context)
        .sendBroadcast(intent)
}

/**
 * Shifts the i-word number a left by one bit into b. Each word takes the top bit of the word below
 * it; word 0 takes the top bit of carry, and the top bit of the last word is returned. Example: a
 * = [0x80000000, 1] with carry 0 gives b = [0, 3] and returns 0. b may be a itself, since each
 * word is read before it is written.
 */
fun shiftLeftOne(i: Int, carry: Int, a: IntArray, b: IntArray): Int {
    var c = carry
    for (i2 in 0 until i) {
        val v = a[i2]
        b[i2] = v shl 1 or (c ushr 31)
        c = v
    }
    return c ushr 31
}

/**
 * Shifts in place by two bits. A shift count of -2 is masked to its low five bits, giving 30, so c
 * ushr -2 yields the top two bits of the previous word, and the last word's top two bits are
 * returned. Example: [0xC0000001] becomes [4] and returns 3.
 */
fun shiftLeftTwo(i: Int, a: IntArray): Int {
    var c = 0
    for (i2 in 0 until i) {
        val v = a[i2]
        a[i2] = v shl 2 or (c ushr -2)
        c = v
    }
    return c ushr -2
}

/**
 * Like shiftLeftTwo but by three bits into b: ushr -3 acts as ushr 29, carrying each word's top
 * three bits into the next. Example: a = [0xE0000000, 1] gives b = [0, 0xF] and returns 0.
 */
fun shiftLeftThree(a: IntArray, b: IntArray, i: Int): Int {
    var c = 0
    for (i2 in 0 until i) {
        val v = a[i2]
        b[i2] = v shl 3 or (c ushr -3)
        c = v
    }
    return c ushr -3
}

fun navigateToTagBooks(
    context: Context,
    tag: String,
    type: String?,
) {
    val intent = Intent("elritix.intent.action.NAVIGATION")
    intent.addCategory("android.intent.category.DEFAULT")
    val builder: Uri.Builder = Uri.Builder()
        .authority("navigator")
        .scheme("freenovelapp")
        .path("tagbooks")
        .appendQueryParameter("keyword", tag)
    if (type != null) builder.appendQueryParameter("section_id", type)
    intent.data = builder.build()
    intent.setPackage(context.packageName)
    context.startActivity(intent)
}

/**
 * Computes c = a - b over i words and returns the borrow, 0 or -1. Each step works in Long on
 * unsigned word values, and shr 32 of a negative difference gives -1, which is added into the next
 * step. Example: a = [0, 5], b = [1, 0] gives c = [0xFFFFFFFF, 4] and returns 0.
 */
fun subtractArrays(i: Int, a: IntArray, b: IntArray, c: IntArray): Int {
    var v = 0L
    for (i2 in 0 until i) {
        val v1 = (a[i2].toLong() and 0xffffffffL) - (b[i2].toLong() and 0xffffffffL) + v
        c[i2] = v1.toInt()
        v = v1 shr 32
    }
    return v.toInt()
}

/**
 * Subtracts 2^32 + unsigned i2 from a: i2 from word 0, then one more plus any borrow from word 1,
 * and if word 1 still borrows, decrementFrom continues from word 2. Example with i = 3: [5, 0, 7]
 * with i2 = 3 becomes [2, 0xFFFFFFFF, 6]. The array needs at least two words, and a borrow out of
 * the top word is not returned.
 */
fun subtractWord(i: Int, i2: Int, a: IntArray) {
    var v = (a[0].toLong() and 0xffffffffL) - (i2.toLong() and 0xffffffffL)
    a[0] = v.toInt()
    v = (a[1].toLong() and 0xffffffffL) - 1 + (v shr 32)
    a[1] = v.toInt()
    if (v shr 32 != 0L) {
        decrementFrom(i, 2, a)
    }
}

/**
 * Subtracts w's first i words from z starting at word offset, in place, and returns the borrow, 0
 * or -1, out of word offset + i - 1; it is not applied to higher words.
 */
fun subtractAtOffset(i: Int, offset: Int, w: IntArray, z: IntArray): Int {
    var v = 0L
    for (i3 in 0 until i) {
        val v1 = (z[offset + i3].toLong() and 0xffffffffL) - (w[i3].toLong() and 0xffffffffL) + v
        z[offset + i3] = v1.toInt()
        v = v1 shr 32
    }
    return v.toInt()
}

fun getLogger2(name: String?): LogWriter {
    return LogProvider.getLogger(name)
}

/**
 * Computes b = b - a, overwriting b, and returns the borrow 0 or -1; the operand order differs
 * from subtractArrays, which writes a - b into a third array.
 */
fun subtractInPlace(a: IntArray, b: IntArray, i: Int): Int {
    var v = 0L
    for (i2 in 0 until i) {
        val v1 = (b[i2].toLong() and 0xffffffffL) - (a[i2].toLong() and 0xffffffffL) + v
        b[i2] = v1.toInt()
        v = v1 shr 32
    }
    return v.toInt()
}

/**
 * Receiver field a goes to builder setter b and field b to setter c; the build result is cast to
 * f7_2, so any other type throws ClassCastException.
 */
fun com.moloco.sdk.xenoss.sdkdevkit.android.core.services.f_2.toProtoAppInfo(): f7_2 {
    val d = f7_2.d()
    d.b(a)
    d.c(b)
    return d.build() as f7_2
}

/**
 * Allocates 4 * i bytes and hands each non-zero word i2 to f0_2.t with byte offset (i - 1 - i2) *
 * 4, so for i = 2 word 1 gets offset 0 and word 0 offset 4. Zero words are skipped because the new
 * array is already zeroed. Signum 1 reads the bytes as an unsigned big-endian magnitude, and
 * all-zero bytes give zero.
 */
fun toBigInteger(i: Int, n: IntArray): BigInteger {
    val bs = ByteArray(i shl 2)
    for (i2 in 0 until i) {
        val i3 = n[i2]
        if (i3 != 0) {
            f0_2.t(i3, (i - 1 - i2) shl 2, bs)
        }
    }
    return BigInteger(1, bs)
}

/**
 * Here receiver field a goes to setter c and field b to setter b, the reverse of the pairing in
 * toProtoAppInfo; the result is cast to h7.
 */
fun com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2.toProtoDeviceInfo(): h7 {
    val d = h7.d()
    d.c(a)
    d.b(b)
    return d.build() as h7
}

// Row of five rating icons (filled, partly filled, empty) followed by the rating as text.
fun animatedNumber(
    averageRating: Float,
    color: Float,
    labelFontSize: Long,
    normalTextSize: Long,
    i: Int,
    outerModifier: Modifier,
    composer: androidx.compose.runtime.l_2,
    i3: Int
) {
    val compose = composer as q_2
    compose.b0(-293854230)
    // Packs a flag pair per argument: the higher value (4, 256, 2048, 16384, 131072) when compose
    // reports the argument as changed, the lower otherwise, plus i3 and the fixed 1572864. The
    // body below runs unless changed and 599187 equals 599186 while compose.C() is true; in that
    // case compose.T() is called instead.
    val changed =
        i3 or (if (compose.c(averageRating)) 4 else 2) or
            (if (compose.c(color)) 256 else 128) or
            (if (compose.e(labelFontSize)) 2048 else 1024) or
            (if (compose.e(normalTextSize)) 16384 else 8192) or
            (if (compose.d(i)) 131072 else 65536) or 1572864
    var restartModifier = outerModifier
    if (changed and 599187 != 599186 || !compose.C()) {
        // position is the whole part and rating the tenths digit: averageRating 3.4 gives position
        // 3 and rating 34 - 30 = 4, hence three filled icons, one partial and one empty. A whole
        // value such as 4.0 gives rating 0 and no partial icon.
        val position = Math.floor(averageRating.toDouble()).toFloat().toInt()
        val rating = (MiscUtils.roundFloatToInt(averageRating * 10)) - (position * 10)
        val alignment = androidx.compose.ui.d_2.k
        compose.a0(693286680)
        val vertical = p1_2.a(
            androidx.compose.foundation.layout.k.a,
            alignment,
            compose,
            48
        )
        compose.a0(-1323940314)
        val helpers = compose.j(k1_2.h) as ScreenDensity
        val layoutDirection = compose.j(k1_2.n) as LayoutDirection
        val helpers3 = compose.j(k1_2.s) as x2_2
        val owner2 = androidx.compose.ui.node.g_2.b
        val rememberCompositionContext = androidx.compose.ui.o_2.a
        val modifier = w_2.n(rememberCompositionContext)
        compose.d0()
        if (compose.S) {
            compose.k(owner2)
        } else {
            compose.n0()
        }
        compose.y = false
        y_2.H(
            compose,
            androidx.compose.ui.node.g_2.g,
            vertical
        )
        y_2.H(
            compose,
            androidx.compose.ui.node.g_2.e,
            helpers
        )
        y_2.H(
            compose,
            androidx.compose.ui.node.g_2.h,
            layoutDirection
        )
        HashUtils.startNodeContent(
            0,
            modifier,
            n1.c(
                compose,
                helpers3,
                androidx.compose.ui.node.g_2.i,
                compose
            ),
            compose,
            2058660585
        )
        // Each a0 call under a numeric key opens a group that a later r(false) or
        // HashUtils.endNodeGroups closes. The loop branches each open their own key and close it
        // at once, so keep these pairs balanced when editing.
        compose.a0(-678309503)
        compose.a0(1767013527)
        // Icons 1 to position get labelFontSize as the fourth x1_2.b argument. Icon position + 1
        // goes to singleDigit only when the tenths digit is 1 to 9, and the remaining icons get
        // normalTextSize. The Float named color goes to v1_2.j for every icon.
        for (index in 1..5) {
            if (index <= position) {
                compose.a0(-1057077637)
                x1_2.b(
                    CommentDialogFactory.starIcon(),
                    null,
                    androidx.compose.foundation.layout.v1_2.j(rememberCompositionContext, color),
                    labelFontSize,
                    compose,
                    (changed and 7168) or 48,
                    0
                )
                compose.r(false)
            } else if (index == position + 1 && 1 <= rating && rating < 10) {
                compose.a0(-1056685549)
                // (changed shr 6) and 1022 moves the flags into singleDigit's slots: color's
                // 256/128 become 4/2, labelFontSize's 2048/1024 become 32/16, and normalTextSize's
                // 16384/8192 become 256/128, matching the masks 6, 48 and 384 tested there.
                singleDigit(color, labelFontSize, normalTextSize, compose, (changed shr 6) and 1022)
                compose.r(false)
            } else {
                compose.a0(-1056438386)
                // shr 3 brings normalTextSize's 16384/8192 flags down to 2048/1024, the 7168 slot
                // that labelFontSize's flags already occupy in the filled-icon call.
                x1_2.b(
                    CommentDialogFactory.starIcon(),
                    null,
                    androidx.compose.foundation.layout.v1_2.j(rememberCompositionContext, color),
                    normalTextSize,
                    compose,
                    ((changed shr 3) and 7168) or 48,
                    0
                )
                compose.r(false)
            }
        }
        compose.r(false)
        androidx.compose.foundation.layout.b_2.c(compose, androidx.compose.foundation.layout.v1_2.n(rememberCompositionContext, 4))
        // The label is the raw Float text, so 3.4 shows as 3.4 and a whole 4 as 4.0; its size
        // comes from MiscUtils.intToTextUnit(i).
        val ratingText = "$averageRating"
        val value: Long = androidx.compose.ui.graphics.v_2.d
        val fontSize: Long = MiscUtils.intToTextUnit(i)
        // Once the body has run, the restart object receives androidx.compose.ui.o_2.a rather than
        // outerModifier.
        restartModifier = rememberCompositionContext
        g4_2.b(
            ratingText, null, value, fontSize,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            1,
            null,
            null,
            compose, 384, 3072, 57330
        )
        HashUtils.endNodeGroups(compose, false, false, true, false)
        compose.r(false)
    } else {
        compose.T()
    }
    val modifierForRestart = restartModifier
    // When compose.t() returns a scope, its field d gets an e0_2 built from this call's arguments,
    // with the modifier chosen above.
    val updateScope = compose.t()
    if (updateScope != null) {
        updateScope.d =
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e0_2(
                averageRating,
                color,
                labelFontSize,
                normalTextSize,
                i,
                modifierForRestart,
                i3
            )
    }
}

// A single rating icon drawn as an empty icon with a filled icon on top of it.
fun singleDigit(
    color: Float,
    labelFontSize: Long,
    normalTextSize: Long,
    composer: androidx.compose.runtime.l_2,
    i: Int
) {
    val compose = composer as q_2
    compose.b0(-2016551008)
    // A flag pair is computed from compose only when the caller left that slot's bits (masks 6,
    // 48, 384) at 0; otherwise the caller's i is ORed in as it is. The body runs unless changed
    // and 147 equals 146 while compose.C() is true.
    val changed = i or
        (if ((i and 6) == 0) {
            if (compose.c(color)) 4 else 2
        } else {
            i
        }) or
        (if ((i and 48) == 0) {
            if (compose.e(labelFontSize)) 32 else 16
        } else {
            i
        }) or
        (if ((i and 384) == 0) {
            if (compose.e(normalTextSize)) 256 else 128
        } else {
            i
        })
    if (changed and 147 != 146 || !compose.C()) {
        val modifier: Modifier = androidx.compose.foundation.layout.v1_2.j(androidx.compose.ui.o_2.a, color)
        compose.a0(733328855)
        val vertical = androidx.compose.foundation.layout.n_2.f(
            androidx.compose.ui.d_2.a,
            false,
            compose,
            0
        )
        compose.a0(-1323940314)
        val helpers = compose.j(k1_2.h) as ScreenDensity
        val layoutDirection = compose.j(k1_2.n) as LayoutDirection
        val helpers3 = compose.j(k1_2.s) as x2_2
        val owner2 = androidx.compose.ui.node.g_2.b
        val content = w_2.n(modifier)
        compose.d0()
        if (compose.S) {
            compose.k(owner2)
        } else {
            compose.n0()
        }
        compose.y = false
        y_2.H(
            compose,
            androidx.compose.ui.node.g_2.g,
            vertical
        )
        y_2.H(
            compose,
            androidx.compose.ui.node.g_2.e,
            helpers
        )
        y_2.H(
            compose,
            androidx.compose.ui.node.g_2.h,
            layoutDirection
        )
        HashUtils.startNodeContent(
            0,
            content,
            n1.c(
                compose,
                helpers3,
                androidx.compose.ui.node.g_2.i,
                compose
            ),
            compose,
            2058660585
        )
        compose.a0(-2137368960)
        // This first icon uses normalTextSize; (changed shl 3) and 7168 moves its 256/128 flags to
        // 2048/1024.
        x1_2.b(
            CommentDialogFactory.starIcon(),
            null,
            androidx.compose.foundation.layout.q_2.a.b(),
            normalTextSize,
            compose,
            ((changed shl 3) and 7168) or 48,
            0
        )
        val icon = CommentDialogFactory.starIcon()
        val boxModifier: Modifier = androidx.compose.foundation.layout.q_2.a.b()
        compose.a0(-1749569609)
        // The slot is read with N(), and only when it holds Composer.Empty is a new d_2(16)
        // created and stored with k0, so later recompositions reuse the same drawBlock object.
        var rememberCompositionContext2 = compose.N()
        if (rememberCompositionContext2 === androidx.compose.runtime.Composer.Empty) {
            rememberCompositionContext2 = com.moloco.sdk.internal.publisher.d_2(16)
            compose.k0(rememberCompositionContext2)
        }
        val drawBlock = rememberCompositionContext2 as Function1<*, *>
        compose.r(false)
        // Drawn second, with drawBlock applied through h_2.f; (changed shl 6) and 7168 moves
        // labelFontSize's 32/16 flags to 2048/1024.
        x1_2.b(
            icon,
            null,
            androidx.compose.ui.draw.h_2.f(boxModifier, drawBlock),
            labelFontSize,
            compose,
            ((changed shl 6) and 7168) or 48,
            0
        )
        HashUtils.endNodeGroups(compose, false, false, true, false)
        compose.r(false)
    } else {
        compose.T()
    }
    val updateScope = compose.t()
    if (updateScope != null) {
        // The restart object receives color, i, labelFontSize and normalTextSize in that order,
        // which differs from this function's parameter order.
        updateScope.d =
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.f0_2(
                color,
                i,
                labelFontSize,
                normalTextSize
            )
    }
}

/**
 * Computes c = a + b over i words and returns the carry 0 or 1; each Long sum is at most 2 *
 * 0xFFFFFFFF + 1, so ushr 32 is 0 or 1. Example: a = [0xFFFFFFFF, 0], b = [1, 0] gives c = [0, 1]
 * and returns 0.
 */
fun addArrays(i: Int, a: IntArray, b: IntArray, c: IntArray): Int {
    var v = 0L
    for (i2 in 0 until i) {
        val v1 = (a[i2].toLong() and 0xffffffffL) + (b[i2].toLong() and 0xffffffffL) + v
        c[i2] = v1.toInt()
        v = v1 ushr 32
    }
    return v.toInt()
}

/**
 * Adds 2^32 + unsigned i2: i2 to word 0, then one more plus the carry to word 1, and incrementFrom
 * continues from word 2 if word 1 overflows. Example: [0xFFFFFFFF, 5, 0] with i2 = 1 becomes [0,
 * 7, 0]. A carry past word i - 1 is not returned.
 */
fun addWordWithCarry(i: Int, i2: Int, a: IntArray) {
    var v = (a[0].toLong() and 0xffffffffL) + (i2.toLong() and 0xffffffffL)
    a[0] = v.toInt()
    v = (a[1].toLong() and 0xffffffffL) + 1 + (v ushr 32)
    a[1] = v.toInt()
    if (v ushr 32 != 0L) {
        incrementFrom(i, 2, a)
    }
}

/**
 * Computes c = a + b + c, overwriting c, so the carry can reach 2: three words of 0xFFFFFFFF sum
 * to 0x2FFFFFFFD, storing 0xFFFFFFFD and carrying 2.
 */
fun addThreeArrays(i: Int, a: IntArray, b: IntArray, c: IntArray): Int {
    var v = 0L
    for (i2 in 0 until i) {
        val v1 = (a[i2].toLong() and 0xffffffffL) + (b[i2].toLong() and 0xffffffffL) + (c[i2].toLong() and 0xffffffffL) + v
        c[i2] = v1.toInt()
        v = v1 ushr 32
    }
    return v.toInt()
}

/**
 * Adds w's first i words into z at word offset, in place, and returns the carry out of word offset
 * + i - 1 without applying it to higher words.
 */
fun addAtOffset(i: Int, offset: Int, w: IntArray, z: IntArray): Int {
    var v = 0L
    for (i2 in 0 until i) {
        val v1 = (w[i2].toLong() and 0xffffffffL) + (z[offset + i2].toLong() and 0xffffffffL) + v
        z[offset + i2] = v1.toInt()
        v = v1 ushr 32
    }
    return v.toInt()
}

/**
 * Computes b = b + a, overwriting b, and returns the carry 0 or 1.
 */
fun addInPlace(a: IntArray, b: IntArray, i: Int): Int {
    var v = 0L
    for (i2 in 0 until i) {
        val v1 = (a[i2].toLong() and 0xffffffffL) + (b[i2].toLong() and 0xffffffffL) + v
        b[i2] = v1.toInt()
        v = v1 ushr 32
    }
    return v.toInt()
}

/**
 * Adds unsigned i2 to word i3 and, on overflow, carries upward from word i3 + 1 through word i - 1
 * via incrementFrom; a carry past the top word is not returned.
 */
fun addWordAt(a: IntArray, i: Int, i2: Int, i3: Int) {
    val v = (i2.toLong() and 0xffffffffL) + (a[i3].toLong() and 0xffffffffL)
    a[i3] = v.toInt()
    if (v ushr 32 != 0L) {
        incrementFrom(i, i3 + 1, a)
    }
}

/**
 * Like addWordAt at word 0 but returns incrementFrom's result, so 1 means the carry ran past word
 * i - 1. Example with i = 2: [0xFFFFFFFF, 0xFFFFFFFF] plus 1 becomes [0, 0] and returns 1.
 */
fun addWordAtZero(i: Int, i2: Int, a: IntArray): Int {
    val v = (i2.toLong() and 0xffffffffL) + (a[0].toLong() and 0xffffffffL)
    a[0] = v.toInt()
    return if (v ushr 32 != 0L) {
        incrementFrom(i, 1, a)
    } else {
        0
    }
}

/**
 * The context comes from FacebookSdk, and appVersion is null when the package lookup fails. The
 * timestamp is in seconds and also forms the file name anr_log_<seconds>.json, so two reports
 * built in the same second share a name. buildReportFromFile maps that prefix back to AnrReport.
 */
fun buildAnrReport(name: String?, callstack: String?): InstrumentReport {
    val cVar = InstrumentReport()
    cVar.type = InstrumentData.Type.AnrReport
    val applicationContext: Context = com.facebook.FacebookSdk.getApplicationContext()
    val packageName = applicationContext.packageName
    val appVersion = try {
        val packageInfo: PackageInfo? = applicationContext.packageManager.getPackageInfo(packageName, 0)
        if (packageInfo != null) packageInfo.versionName
        else null
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
    cVar.appVersion = appVersion
    cVar.reason = name
    cVar.callstack = callstack
    val newTimestamp = System.currentTimeMillis() / 1000
    cVar.timestamp = newTimestamp
    cVar.fileName = StringBuffer("anr_log_").append(newTimestamp.toString()).append(".json").toString()
    return cVar
}

/**
 * reason is the cause's toString when a cause exists, else the throwable's own. callstack is one
 * flat JSON array of frame strings: the throwable's frames first, then each cause's in turn. The
 * file name is t.logPrefix, the seconds timestamp and .json.
 */
fun buildCrashReport(e: Throwable, t: InstrumentData.Type): InstrumentReport {
    val cVar = InstrumentReport()
    cVar.type = t
    val applicationContext: Context = com.facebook.FacebookSdk.getApplicationContext()
    val packageName = applicationContext.packageName
    val appVersion = try {
        val packageInfo: PackageInfo? = applicationContext.packageManager.getPackageInfo(packageName, 0)
        if (packageInfo != null) packageInfo.versionName
        else null
    } catch (e2: PackageManager.NameNotFoundException) {
        null
    }
    cVar.appVersion = appVersion
    cVar.reason = if (e.cause == null) e.toString() else e.cause.toString()

    val jSONArray = JSONArray()
    var th: Throwable? = e
    var th2: Throwable? = null
    // th2 holds the previous throwable, so the walk ends at a null cause or at a throwable whose
    // cause is itself, after its frames are added once.
    while (th != null && th != th2) {
        for (stackTraceElement in th.stackTrace) {
            jSONArray.put(stackTraceElement.toString())
        }
        val cause = th.cause
        th2 = th
        th = cause
    }
    cVar.callstack = jSONArray.toString()
    val newTimestamp = System.currentTimeMillis() / 1000
    cVar.timestamp = newTimestamp
    cVar.fileName = StringBuffer().append(t.logPrefix).append(newTimestamp.toString()).append(".json").toString()
    return cVar
}

/**
 * FILL takes the larger ratio so the source covers the destination, FIT the smaller so it fits
 * inside. Example: 200 x 100 into 100 x 100 gives ratios 0.5 and 1.0, so FILL returns 1.0 and FIT
 * 0.5. A zero source side gives an infinite or NaN ratio, not an exception, since the division is
 * in Double.
 */
fun computeScaleFactor(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
    val widthPercent = dstWidth.toDouble() / srcWidth
    val heightPercent = dstHeight.toDouble() / srcHeight
    return when (scale) {
        Scale.FILL -> Math.max(widthPercent, heightPercent)
        Scale.FIT -> Math.min(widthPercent, heightPercent)
    }
}

/**
 * Passing values through the arguments Bundle lets the system recreate the fragment with them;
 * isFirst is stored under audio_chapter_change.
 */
fun newAudioFragment(bookId: Int, chapterId: Int, isFirst: Boolean): AudioFragment {
    val audioFragment = AudioFragment()
    val bundle = Bundle()
    bundle.putInt("extra_book_id", bookId)
    bundle.putInt("extra_chapter_id", chapterId)
    bundle.putBoolean("audio_chapter_change", isFirst)
    audioFragment.arguments = bundle
    return audioFragment
}

fun buildLotteryIntent(context: Context, type: String?): Intent {
    val parse = Uri.Builder()
        .scheme("freenovelapp")
        .authority("navigator").path("lottery").build()
    val intent = Intent("elritix.intent.action.NAVIGATION", parse)
    intent.setPackage(context.packageName)
    intent.addCategory("android.intent.category.DEFAULT")
    intent.putExtra("source", type)
    return intent
}

fun currentThreadId(): Long {
    return Thread.currentThread().id
}

/**
 * Subtracts one at word i2 and borrows upward while a word wraps from 0 to 0xFFFFFFFF (-1). It
 * returns 0 once a word does not wrap, and -1 when the borrow passes word i - 1. Example with i =
 * 3: [0, 0, 5] from word 0 becomes [0xFFFFFFFF, 0xFFFFFFFF, 4].
 */
fun decrementFrom(i: Int, i2: Int, a: IntArray): Int {
    var i3 = i2
    while (i3 < i) {
        a[i3] -= 1
        if (a[i3] != -1) {
            return 0
        }
        i3++
    }
    return -1
}

/**
 * Compares the low i words from the top down and stops at the first mismatch; i of 0 gives true,
 * and words at index i or above are ignored.
 */
fun arraysEqual(
    a: IntArray,
    b: IntArray,
    i: Int,
): Boolean {
    for (i2 in i - 1 downTo 0) {
        if (a[i2] != b[i2]) return false
    }
    return true
}

/**
 * Folds every numbered popup name such as RewardsPopup_3 into RewardsPopup and returns other names
 * unchanged.
 */
fun getRewardPageName(rewardPageName:String) =
    if (isRewardsPopupName(rewardPageName)) "RewardsPopup" else rewardPageName

/**
 * Returns current if it matches, else the shared instance in b_2.h if that matches, else a new one
 * that replaces b_2.h. Style is compared with equals and density only by its density value. The
 * resolver is compared by identity, so an equal but distinct resolver forces a new instance. The
 * new instance takes the style from h0_2.i(textStyle, layoutDirection).
 */
fun cachedTextModifier(
    current: androidx.compose.foundation.text.modifiers.b_2?,
    layoutDirection: LayoutDirection,
    textStyle: r0_2,
    density: ScreenDensity,
    fontFamilyResolver: androidx.compose.ui.text.font.j,
): androidx.compose.foundation.text.modifiers.b_2 {
    return when {
        current != null && layoutDirection == current.a && textStyle == current.b &&
            density.density == current.c.density && fontFamilyResolver === current.d -> current

        androidx.compose.foundation.text.modifiers.b_2.h.let {
            it != null && layoutDirection == it.a && textStyle == it.b &&
                density.density == it.c.density && fontFamilyResolver === it.d
        } -> androidx.compose.foundation.text.modifiers.b_2.h!!

        else ->
            androidx.compose.foundation.text.modifiers.b_2(
                layoutDirection,
                h0_2.i(textStyle, layoutDirection),
                density,
                fontFamilyResolver,
            ).also {
                androidx.compose.foundation.text.modifiers.b_2.h = it
            }
    }
}

/**
 * Uses the Double's decimal string so scaling is exact in decimal: 0.0000012345 prints as
 * 1.2345E-6, which BigDecimal parses. Times 1,000,000 that is 1.2345, and HALF_UP to two places
 * gives 1.23. NaN and infinities make the BigDecimal constructor throw NumberFormatException.
 */
fun Double.roundToMicroPrecision(): Double {
    return BigDecimal(this.toString())
        .multiply(BigDecimal(1_000_000))
        .setScale(2, RoundingMode.HALF_UP)
        .toDouble()
}

/**
 * Splits a non-negative value of at most i bits into (i + 31) / 32 little-endian words, taking the
 * low 32 bits each round. The check that throws IllegalArgumentException for negative or wider
 * values keeps the loop inside the array. Example with i = 192: 2^32 + 5 gives [5, 1, 0, 0, 0, 0],
 * and zero gives all zeros.
 */
fun BigInteger.toIntArray192(
    i: Int,
): IntArray {
    if (signum() < 0 || bitLength() > i) {
        throw IllegalArgumentException()
    }
    val result = IntArray((i + 31) shr 5)

    var itr0: BigInteger = this
    var i2 = 0
    while (itr0.signum() != 0) {
        result[i2] = itr0.toInt()
        itr0 = itr0.shiftRight(32)
        i2++
    }
    return result
}

/**
 * 1 when the number is odd, 0 when even; only word 0 decides this.
 */
fun lowestBit(a: IntArray): Int {
    return a[0].and(1)
}

/**
 * Matching is exact and case-sensitive. A page not listed yields rewarded_video when it is a
 * numbered RewardsPopup name and unknown otherwise, so a new ad slot needs its own entry here.
 */
fun pageToAdType(page: String): String {
    return when (page) {
        "reader_bottom" -> "banner"
        "reward_item_list" -> "rewarded_video"
        "search_results_native" -> "native"
        "quit_fullscreen_native" -> "native"
        "new_chapter" -> "interstitial"
        "shelf_top" -> "rewarded_video"
        "bookshelf_banner" -> "banner"
        "hot_openscreen" -> "appopen"
        "tts_reader_ad_page" -> "native"
        "player_banner" -> "banner"
        "home_native" -> "native"
        "chapter_end_native" -> "native"
        "lottery" -> "rewarded_video"
        "home_banner" -> "banner"
        "player_new_episode" -> "interstitial"
        "h5_interstitial1" -> "interstitial"
        "h5_interstitial2" -> "interstitial"
        "h5_interstitial3" -> "interstitial"
        "h5_interstitial4" -> "interstitial"
        "h5_interstitial5" -> "interstitial"
        "h5_interstitial6" -> "interstitial"
        "h5_interstitial7" -> "interstitial"
        "h5_interstitial8" -> "interstitial"
        "h5_interstitial9" -> "interstitial"
        "h5_interstitial10" -> "interstitial"
        "plug_screen" -> "interstitial"
        "home_bottom_banner" -> "banner"
        "book_store" -> "native"
        "exit_player" -> "interstitial"
        "wishes_item_list" -> "rewarded_video"
        "banner_ad_close" -> "rewarded_video"
        "chapter_ads_merc" -> "merc"
        "mine_banner" -> "banner"
        "openscreen" -> "appopen"
        "player_pause_playback" -> "native"
        "reader_sub" -> "rewarded_video"
        "task_group_reward" -> "rewarded_video"
        "reader_bottom_native" -> "native"
        "reader_rewarded_adsfree" -> "rewarded_video"
        "chapter_ads_native" -> "native"
        "detail" -> "native"
        "player_bottom" -> "banner"
        "reader_fullscreen_native" -> "native"
        "chapter_video_unlock" -> "rewarded_video"
        "open_auto_reading" -> "rewarded_video"
        "open_listen" -> "rewarded_video"
        "chapter_end" -> "rewarded_video"
        "check_in" -> "rewarded_video"
        else -> if (isRewardsPopupName(page)) "rewarded_video" else "unknown"
    }
}

/**
 * Class.forName also initializes the class, so a failing static initializer surfaces as an Error
 * and is reported to CrashGuard, while a missing class returns null silently.
 */
fun getClassQuietly(className: String): Class<*>? {
    if (CrashGuard.isObjectCrashing(thisClass)) {
        return null
    }
    try {
        return Class.forName(className)
    } catch (e: ClassNotFoundException) {
    } catch (th: Throwable) {
        CrashGuard.handleThrowable(thisClass, th)
    }
    return null
}

/**
 * Unlike getMethodQuietly, getDeclaredMethod finds methods of any visibility, but only those
 * declared on clazz itself, not inherited ones.
 */
fun getDeclaredMethodQuietly(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
    if (CrashGuard.isObjectCrashing(thisClass)) {
        return null
    }
    return try {
        try {
            clazz.getDeclaredMethod(methodName, *args)
        } catch (e: NoSuchMethodException) {
            null
        }
    } catch (th: Throwable) {
        CrashGuard.handleThrowable(thisClass, th)
        null
    }
}

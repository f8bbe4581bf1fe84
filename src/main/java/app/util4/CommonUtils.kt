/*
 * Top-level helpers for several jobs: a lazily built shared ParagraphCommentItem, RSA key parsing
 * and SHA256withRSA checks, fixed-size unsigned arithmetic on four 32-bit words, text splitting
 * and layout into lines and pages, Graph and share helpers, URL, random, file, logging and HTTP
 * cache checks. The 128-bit routines all store a value little-endian in an IntArray, index 0
 * lowest, and mask each word with IMASK so it is read as unsigned. Layout runs in order:
 * splitTextIntoSegments yields TextWords, groupIntoLines packs them into LayoutLines, and
 * wrapWidth stacks those lines into TextPages. The only shared state written here is instance,
 * under value()'s lock.
 */
package app.util4

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Log

import androidx.compose.foundation.layout.j1_2
import androidx.compose.material.f0_2

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.NativeAppCallAttachmentStore
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.moloco.sdk.internal.ortb.model.e0_2
import com.moloco.sdk.internal.publisher.a0_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.v_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a.a.c.a

import group.deny.reader.Unibreak

import io.ktor.http.Url

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Field
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlin.jvm.internal.Ref
import kotlin.random.Random

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import reader.text.TextLine as LayoutLine
import reader.text.TextPage
import reader.text.TextWord

import restriction.RestrictionEntry

import xe.t1_2

abstract class CommonUtils {
	/**
	 * The default does nothing, so only subclasses that override it react to a bind.
	 */
	open fun onBind(target: com.bumptech.glide.h_2?) {
	}
}

/**
 * Builds the shared item on the first call and returns it on every later call. The lock makes the
 * null check and the assignment one step, so two threads cannot each build one. The intent is used
 * only on that first call; later intents are ignored.
 */
@Synchronized
fun value(context: Context, intent: Intent): CommentItem? {
	if (instance == null) {
		// The application context is stored rather than the caller's, so the long-lived shared
		// item does not keep an activity alive.
		val applicationContext = context.applicationContext
		val profileCertThumb = ParagraphCommentItem(applicationContext, intent)
		profileCertThumb.checkListener =
			ReaderGroupCheckListener(profileCertThumb)
		val localBroadcastManager = profileCertThumb.broadcastManager
		// The item is wired to its listener and registered with its broadcast manager before it is
		// published in instance.
		localBroadcastManager.receivers.add(profileCertThumb)
		instance = profileCertThumb
	}
	return instance
}

/**
 * Written only by value(), under that function's lock.
 */
@JvmField
var instance: ParagraphCommentItem? = null

/**
 * Checks an RSA signature over the UTF-8 bytes of data with SHA-256. The signature must be
 * URL-safe Base64. Any failure, such as bad Base64, a wrong key type or a bad signature, gives
 * false rather than an exception.
 */
fun PublicKey.verifySignature(data: String, signature: String): Boolean {
		try {
			val verifier = Signature.getInstance("SHA256withRSA")
			verifier.initVerify(this)
			verifier.update(data.toByteArray(Charsets.UTF_8))
			return verifier.verify(Base64.decode(signature, Base64.URL_SAFE))
		} catch (e: Exception) {
			return false
		}
	}

/**
 * Each cached Field or Class is paired with a Resolved flag, because null alone cannot tell a
 * value that was never looked up from one that was not found.
 */
@JvmField
var reflectField: Field? = null

@JvmField
var reflectFieldResolved: Boolean = false

@JvmField
var reflectClass: Class<*>? = null

@JvmField
var reflectClassResolved: Boolean = false

@JvmField
var reflectSecondField: Field? = null

@JvmField
var reflectSecondFieldResolved: Boolean = false

@JvmField
var reflectThirdField: Field? = null

@JvmField
var reflectThirdFieldResolved: Boolean = false

@JvmField
var defaultScale: Float = 0.0F

/**
 * Returns the MD5 digest of the UTF-8 bytes as 32 lowercase hex digits, or an empty string if the
 * platform has no MD5.
 */
fun md5Hex(message: String): String {
		return try {
			val md = MessageDigest.getInstance("MD5")
			md.update(message.toByteArray(Charsets.UTF_8))
			val sb = StringBuffer()
			for (b in md.digest()) {
				// Masking turns the signed byte into 0..255, so byte -1 prints as "ff" and not as
				// "ffffffff".
				sb.append(String.format("%02x", 0xFF and b.toInt()))
			}
			sb.toString()
		} catch (e: NoSuchAlgorithmException) {
			e.printStackTrace()
			""
		}
	}

/** Adds the 128-bit values x and y to z in place and returns the carry. */
fun addWords(x: IntArray, y: IntArray, z: IntArray): Int {
		// Each word sum adds three unsigned 32-bit values plus the carry, which stays below 2^34,
		// so the carry is 0, 1 or 2. With every word of x, y and z at 0xFFFFFFFF, the first sum is
		// 0x2FFFFFFFD, so z[0] becomes 0xFFFFFFFD with carry 2.
		var c = 0L
		c += x[0].toLong() and IMASK
		c += y[0].toLong() and IMASK
		c += z[0].toLong() and IMASK
		z[0] = c.toInt()
		c = c ushr 32
		c += x[1].toLong() and IMASK
		c += y[1].toLong() and IMASK
		c += z[1].toLong() and IMASK
		z[1] = c.toInt()
		c = c ushr 32
		c += x[2].toLong() and IMASK
		c += y[2].toLong() and IMASK
		c += z[2].toLong() and IMASK
		z[2] = c.toInt()
		c = c ushr 32
		c += x[3].toLong() and IMASK
		c += y[3].toLong() and IMASK
		c += z[3].toLong() and IMASK
		z[3] = c.toInt()
		c = c ushr 32
		return c.toInt()
	}

/**
 * Clears the sign extension of an Int widened to Long, so -1 becomes 4294967295.
 */
const val IMASK: Long = 0xFFFFFFFFL

/** Squares the 128-bit value x into the 256-bit result z. */
fun squareWords(x: IntArray, z: IntArray) {
		// The loop writes the squares of x[3], x[2] and x[1] into z shifted right by one bit,
		// carrying each dropped low bit into the next lower word through lowWord. The tail then
		// adds each cross product x[i]*x[j] once and shifts every word left by one bit. Together
		// this gives the sum of squares plus twice the cross products, which is the full square.
		val x0 = x[0].toLong() and IMASK
		var zIndex = 8
		var lowWord = 0
		var j = 3
		while (true) {
			val next = j - 1
			val xVal = x[j].toLong() and IMASK
			val p = xVal * xVal
			z[zIndex - 1] = (lowWord shl 31) or (p ushr 33).toInt()
			zIndex -= 2
			z[zIndex] = (p ushr 1).toInt()
			lowWord = p.toInt()
			// The loop runs for j = 3, 2 and 1. The square of x[0] is handled here without the
			// halving shift, and its bit 32 goes into z[1].
			if (next <= 0) {
				val p0 = x0 * x0
				z[0] = p0.toInt()
				val x1 = x[1].toLong() and IMASK
				val z2 = z[2].toLong() and IMASK
				val c1 = x1 * x0 + ((p0 ushr 33) or ((lowWord shl 31).toLong() and IMASK))
				val w1 = c1.toInt()
				z[1] = ((p0 ushr 32).toInt() and 1) or (w1 shl 1)
				val x2 = x[2].toLong() and IMASK
				val z3 = z[3].toLong() and IMASK
				val z4 = z[4].toLong() and IMASK
				val c2 = x2 * x0 + (z2 + (c1 ushr 32))
				val w2 = c2.toInt()
				z[2] = (w1 ushr 31) or (w2 shl 1)
				val c3 = com.google.android.gms.internal.ads.b_2.multiplyAdd(x2, x1, c2 ushr 32, z3)
				val c4 = z4 + (c3 ushr 32)
				val x3 = x[3].toLong() and IMASK
				val c5 = (z[5].toLong() and IMASK) + (c4 ushr 32)
				val c6 = (z[6].toLong() and IMASK) + (c5 ushr 32)
				val c7 = x0 * x3 + (c3 and IMASK)
				val w3 = c7.toInt()
				z[3] = (w2 ushr 31) or (w3 shl 1)
				val c8 = com.google.android.gms.internal.ads.b_2.multiplyAdd(x3, x1, c7 ushr 32, c4 and IMASK)
				val c9 = com.google.android.gms.internal.ads.b_2.multiplyAdd(x3, x2, c8 ushr 32, c5 and IMASK)
				val c10 = c6 + (c9 ushr 32)
				val w4 = c8.toInt()
				z[4] = (w3 ushr 31) or (w4 shl 1)
				val w5 = (c9 and IMASK).toInt()
				z[5] = (w4 ushr 31) or (w5 shl 1)
				val w6 = c10.toInt()
				z[6] = (w5 ushr 31) or (w6 shl 1)
				// The top word takes the last carry before the final one-bit shift. The square of
				// a 128-bit value always fits in the eight words of z.
				z[7] = (w6 ushr 31) or ((z[7] + (c10 ushr 32).toInt()) shl 1)
				return
			}
			j = next
		}
	}

/** Subtracts the 128-bit value y from x into z and returns the borrow. */
fun subtractWords(x: IntArray, y: IntArray, z: IntArray): Int {
		// The signed shift carries the borrow: a negative difference leaves -1 in c, and that is
		// taken from the next word. With x = 0 and y = 1, every word of z becomes 0xFFFFFFFF and
		// the result is -1. The result is 0 when x >= y.
		var c: Long
		c = (x[0].toLong() and IMASK) - (y[0].toLong() and IMASK)
		z[0] = c.toInt()
		c = c shr 32
		c += (x[1].toLong() and IMASK) - (y[1].toLong() and IMASK)
		z[1] = c.toInt()
		c = c shr 32
		c += (x[2].toLong() and IMASK) - (y[2].toLong() and IMASK)
		z[2] = c.toInt()
		c = c shr 32
		c += (x[3].toLong() and IMASK) - (y[3].toLong() and IMASK)
		z[3] = c.toInt()
		c = c shr 32
		return c.toInt()
	}

/** Multiplies the 128-bit values x and y into the 256-bit result z. */
fun multiplyWords(x: IntArray, y: IntArray, z: IntArray) {
		// Schoolbook multiplication. Each step adds a 32x32 product and at most two 32-bit words.
		// The largest total, (2^32-1)^2 + 2(2^32-1), is exactly 2^64-1, so the unsigned ushr never
		// loses a bit.
		val y_0 = y[0].toLong() and IMASK
		val y_1 = y[1].toLong() and IMASK
		val y_2 = y[2].toLong() and IMASK
		val y_3 = y[3].toLong() and IMASK
		var c = 0L
		var xVal = x[0].toLong() and IMASK
		c += xVal * y_0
		z[0] = c.toInt()
		c = c ushr 32
		c += xVal * y_1
		z[1] = c.toInt()
		c = c ushr 32
		c += xVal * y_2
		z[2] = c.toInt()
		c = c ushr 32
		c += xVal * y_3
		z[3] = c.toInt()
		z[4] = (c ushr 32).toInt()
		// Row i adds x[i]*y into z[i..i+3] on top of the earlier rows. Its final carry goes into
		// z[i+4], which no earlier row has written.
		for (i in 1..3) {
			c = 0L
			xVal = x[i].toLong() and IMASK
			c += xVal * y_0 + (z[i].toLong() and IMASK)
			z[i] = c.toInt()
			c = c ushr 32
			c += xVal * y_1 + (z[i + 1].toLong() and IMASK)
			z[i + 1] = c.toInt()
			c = c ushr 32
			c += xVal * y_2 + (z[i + 2].toLong() and IMASK)
			z[i + 2] = c.toInt()
			c = c ushr 32
			c += xVal * y_3 + (z[i + 3].toLong() and IMASK)
			z[i + 3] = c.toInt()
			c = c ushr 32
			z[i + 4] = c.toInt()
		}
	}

/**
 * True only for the value 1: low word 1 and the other three words 0.
 */
fun isOne(words: IntArray): Boolean {
		if (words[0] != 0x00000001) {
			return false
		}
		for (i in 1..3) {
			if (words[i] != 0) {
				return false
			}
		}
		return true
	}

fun isZero(words: IntArray): Boolean {
		for (i in 0..3) {
			if (words[i] != 0) {
				return false
			}
		}
		return true
	}

/** Compares two 128-bit values as unsigned numbers. */
fun isGreaterOrEqual(x: IntArray, y: IntArray): Boolean {
		// Flipping the sign bit maps unsigned order onto signed order: 0xFFFFFFFF becomes
		// Int.MAX_VALUE and 0 becomes Int.MIN_VALUE. The most significant word that differs
		// decides the result, and equal values give true.
		for (i in 3 downTo 0) {
			val xWord = x[i] xor Int.MIN_VALUE
			val yWord = Int.MIN_VALUE xor y[i]
			if (xWord < yWord) {
				return false
			}
			if (xWord > yWord) {
				break
			}
		}
		return true
	}

/** Places lines side by side and starts a new page when the next line no longer fits. */
fun wrapWidth(
	widthUsed: Float,
	w: Float,
	pairList: ArrayList<*>,
	lineWidth: Float,
	lineSpacing: Float,
	paragraphSpacing: Float,
	spacingScale: Float
): ArrayList<TextPage> {
		// Every line takes lineWidth along the page axis. A line fits if its end stays within w.
		// After a line, the gap is lineSpacing, or (paragraphSpacing + lineSpacing) * spacingScale
		// after a paragraph end. For example, with widthUsed 0, lineWidth 20, spacing 5 and w 100,
		// lines get tops 0, 25, 50 and 75. The fifth needs 120, so the page closes with restWidth
		// 0.
		var currentLineWidth = widthUsed
		val pages = ArrayList<TextPage>()
		var lines = ArrayList<LayoutLine>()
		for (item in pairList) {
			val line = item as LayoutLine
			val nextWidth = currentLineWidth + lineWidth
			if (nextWidth <= w) {
				line.top = currentLineWidth
				lines.add(line)
				currentLineWidth = nextWidth + if (line.paragraphEnd) (paragraphSpacing + lineSpacing) * spacingScale else lineSpacing
			} else {
				// The space left unused on the page being closed.
				val restWidth = w - currentLineWidth
				// lines is never empty here when at least one line fit earlier. If the very first
				// line does not fit after widthUsed, no page is added and it starts a new page.
				if (lines.isNotEmpty()) {
					pages.add(TextPage(pages.size, lines, lines[0].offsetInText, restWidth, currentLineWidth))
				}
				// The line that did not fit opens the next page at top 0, and the next position
				// counts its width plus the gap after it.
				lines = com.bumptech.glide.c_2.e(arrayOf(line))
				line.top = 0f
				if (line.paragraphEnd) {
					currentLineWidth = (paragraphSpacing + lineSpacing) * spacingScale + lineWidth
				} else {
					currentLineWidth = lineSpacing + lineWidth
				}
			}
		}
		// The last page is added only if it holds a line, so empty input returns an empty list.
		if (lines.isNotEmpty()) {
			val restWidth = w - currentLineWidth
			pages.add(TextPage(pages.size, lines, lines[0].offsetInText, restWidth, currentLineWidth))
		}
		ArrayList<Any?>()
		return pages
	}

fun splitTextIntoSegments(text: String, lang: String): ArrayList<TextWord> {
		val len = text.length
		// One break byte per character, filled by Unibreak for the given language.
		val breaks = ByteArray(len)
		Unibreak.setWordBreaks(text, lang, breaks)
		val lineBreaks = ByteArray(text.length)
		Unibreak.setLineBreakString(text, lang, lineBreaks)
		val result = ArrayList<TextWord>()
		var start = 0
		var paragraphStart = true
		for (i in 0 until len) {
			val bWordBreak = breaks[i]
			val bLineBreak = lineBreaks[i]
			// A segment ends at index i when the word-break byte is 0 or prefixBreak holds.
			// Characters after the last such index are not emitted.
			val prefixBreak = bLineBreak.toInt() == 0x00 || bLineBreak.toInt() == 0x04
			val suffixBreak = bWordBreak.toInt() == 0x00 || bLineBreak.toInt() == 0x01
			if (bWordBreak.toInt() == 0x00 || prefixBreak) {
				val paragraphEnd = bLineBreak.toInt() == 0x01 || prefixBreak
				// Trailing \n and \r are trimmed only when prefixBreak holds. The stored length
				// then excludes them, but start still moves past them.
				val word = if (prefixBreak) {
					text.subSequence(start, i + 1).trimEnd('\n', '\r')
				} else {
					text.subSequence(start, i + 1)
				}
				result.add(
					TextWord(
						start,
						word.length,
						paragraphStart,
						prefixBreak,
						paragraphEnd,
						suffixBreak,
						false,
						word
					)
				)
				start = i + 1
				// The segment after one that ended with prefixBreak is marked as a paragraph
				// start. The first segment is always marked.
				paragraphStart = prefixBreak
			} else {
				continue
			}
		}
		return result
	}

/** Collects words into lines no wider than w; indent is applied at paragraph starts. */
fun groupIntoLines(words: List<*>, indent: Float, w: Float): ArrayList<LayoutLine> {
		// Words collect in pairs until a word that allows a break. That run is then treated as one
		// unit that is either placed on the current line or moved whole to a new line. Example: w
		// 100, indent 10, units 40 wide: the line widths go 50, then 90, and the third unit
		// overflows, so a line of width 90 is emitted and the new line starts at 40.
		val lines = ArrayList<LayoutLine>()
		var currentWords = ArrayList<TextWord>()
		val pairs = ArrayList<TextWord>()
		var currentWidth = 0f
		var currentStart = 0
		var pendingStart = 0
		var paragraphIndex = 0
		var lineIsParagraphStart = true
		var currentLineWidth = 0f
		for (item in words) {
			val pair = item as TextWord
			currentWidth += pair.width
			if (pairs.isEmpty()) {
				// pendingStart is the text offset of the run's first word. It also becomes the
				// line start when the line is still empty.
				pendingStart = pair.offsetInText
				if (currentWords.isEmpty()) {
					currentStart = pendingStart
				}
			}
			pairs.add(pair)
			if (pair.startOfParagraph) {
				// A paragraph's first word resets the used width to the indent, so the indent
				// counts only on the first line.
				currentLineWidth = indent
			}
			if (pair.allowBreak) {
				var lineWidth = currentLineWidth + currentWidth
				if (lineWidth <= w) {
					currentWords.addAll(pairs)
				} else {
					// The line is stored with the width it had before the overflowing unit. The
					// continuation line gets no indent.
					lines.add(LayoutLine(currentWords, lineIsParagraphStart, false, currentStart, paragraphIndex, currentLineWidth))
					currentWords = ArrayList()
					currentWords.addAll(pairs)
					lineWidth = currentWidth
					lineIsParagraphStart = false
					currentStart = pendingStart
				}
				pairs.clear()
				if (pair.endOfParagraph) {
					// A paragraph end always closes the line, including the final unit, whether it
					// fit or was just moved to a new line.
					lines.add(LayoutLine(currentWords, lineIsParagraphStart, true, currentStart, paragraphIndex, lineWidth))
					currentWords = ArrayList()
					paragraphIndex++
					currentWidth = 0f
					lineIsParagraphStart = true
					currentLineWidth = lineWidth
					currentStart = pendingStart
					continue
				}
				currentWidth = 0f
				currentLineWidth = lineWidth
			}
		}
		// Only lines closed by an overflow or a paragraph end are returned.
		return lines
	}

/**
 * Each top-level key is a pattern whose value object gives a comma-separated selector list in "k"
 * and a method in "v". Keys whose value is not an object, or whose "k" is missing or empty, are
 * skipped. split keeps empty and space-padded pieces, so "a,,b" gives three selectors.
 */
fun registerFromJson(json: JSONObject) {
	val iterator = json.keys()
	while (iterator.hasNext()) {
		val pattern = iterator.next()
		val serverConfiguration = json.optJSONObject(pattern) ?: continue
		val selectorStrings = serverConfiguration.optString("k")
		val method = serverConfiguration.optString("v")
		if (selectorStrings.isEmpty()) {
			continue
		}
		RestrictionEntry.getEntries().add(
			RestrictionEntry(
				pattern,
				selectorStrings.split(","),
				method
			)
		)
	}
}

/**
 * Adds the prefix "TRuntime.", which is 9 characters. Before API 26, that leaves 14 characters for
 * the tag: a 16-character tag makes 25 characters, which are cut to the first 23.
 */
fun getLogTag(tag: String): String {
	if (Build.VERSION.SDK_INT < 26) {
		val prefixed = "TRuntime.$tag"
		// Tags longer than 23 characters are rejected before API 26
		return if (prefixed.length > 23) prefixed.substring(0, 23) else prefixed
	}
	return "TRuntime.$tag"
}

fun logDebug(tag: String, message: String, arg: Any?) {
	// The isLoggable check keeps the message from being formatted when debug logging for the tag
	// is off.
	if (Log.isLoggable(getLogTag(tag), Log.DEBUG)) {
		Log.d(getLogTag(tag), String.format(message, arg))
	}
}

/**
 * Returns everything from the last dot of the whole URI string, dot included, so "photo.png" gives
 * ".png" and "a.b/c" gives ".b/c". Gives null for a null URI or a string with no dot.
 */
fun getFileExtension(uri: Uri?): String? {
		var extension: String? = null
		if (uri != null) {
			val filePath = uri.toString()
			val index = filePath.lastIndexOf('.')
			if (index != -1) {
				extension = filePath.substring(index)
			}
		}
		return extension
	}

@Throws(FileNotFoundException::class)
fun createStagingResourceRequest(
	accessToken: AccessToken, stagedImageUri: Uri, callback: GraphRequest.Callback?
): GraphRequest {
		var httpMethod: HttpMethod
		val imagePath = stagedImageUri.path
		val scheme = stagedImageUri.scheme
		val stagingParam: GraphRequest.ParcelableResourceWithMimeType<*>
		val file: File
		// A file URI is opened as a read-only descriptor, which throws FileNotFoundException if
		// the file is missing. A file URI with no path falls through to the content check and then
		// to the exception.
		if ("file".equals(scheme, ignoreCase = true) && imagePath != null) {
			file = File(imagePath)
			val descriptor =
				ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
			// Both branches declare the data as image/png whatever the actual format, and POST it
			// as the single "file" parameter to me/staging_resources.
			stagingParam = GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
			val parameters = Bundle(1)
			parameters.putParcelable("file", stagingParam)
			httpMethod = HttpMethod.POST
			val request = GraphRequest(
				accessToken, "me/staging_resources", parameters, httpMethod, callback
			)
			return request
		} else if ("content".equals(scheme, ignoreCase = true)) {
			stagingParam = GraphRequest.ParcelableResourceWithMimeType(stagedImageUri, "image/png")
			httpMethod = HttpMethod.POST
			val parameters = Bundle(1)
			parameters.putParcelable("file", stagingParam)
			val stagingTokenToEncodingRequest = GraphRequest(
				accessToken, "me/staging_resources", parameters, httpMethod, callback
			)
			return stagingTokenToEncodingRequest
		}
		throw FacebookException(
			"The image Uri must be either a file:// or content:// Uri"
		)
	}

/** Converts a pair of ints packed into a long to the bits of the same pair as floats. */
fun getObjectFieldValue(packed: Long): Long {
	// Each half is read as a signed int, converted to the nearest float, and stored as its raw
	// float bits. Example: halves 3 and -1 give 0x40400000 and 0xBF800000. The low bits are masked
	// so their sign cannot spill into the high half.
	val high = java.lang.Float.floatToRawIntBits((packed shr 32).toInt().toFloat()).toLong()
	return (java.lang.Float.floatToRawIntBits((packed and IMASK).toInt().toFloat()).toLong() and IMASK) or (high shl 32)
}

fun packInts(high: Int, low: Int): Long {
	// Masking keeps a negative low half from filling the upper 32 bits with ones: packInts(1, -1)
	// is 0x00000001FFFFFFFF.
	return (low.toLong() and IMASK) or (high.toLong() shl 32)
}

fun copyUrlBuilder(builder: URLBuilder, url: URLBuilder) {
		builder.protocol = url.protocol
		builder.host = url.host
		builder.port = url.port
		builder.encodedPathSegments = url.encodedPathSegments
		builder.encodedUser = url.encodedUser
		builder.encodedPassword = url.encodedPassword
		// The parameters are copied into a new builder, so appending parameters on one builder
		// afterwards does not show up in the other.
		val headersBuilder = ParametersBuilder(12)
		headersBuilder.appendAll(url.encodedParameters.build())
		builder.encodedParameters = headersBuilder
		builder.encodedFragment = url.encodedFragment
		builder.trailingQuery = url.trailingQuery
	}

fun parseUrl(urlString: String): Url {
	val builder = URLBuilder()
	builder.takeFrom(urlString)
	return builder.build()
}

fun nextIntInRange(random: Random.Default, range: IntRange): Int {
		val start = range.first
		if (range.isEmpty()) {
			throw IllegalArgumentException("Cannot get random in empty range: $range")
		}

		val end = range.last
		// nextInt(from, until) excludes until, so the top is end + 1. When end is Int.MAX_VALUE,
		// that would overflow, so the range is shifted down by one and the result shifted back:
		// 5..MAX_VALUE draws from nextInt(4, MAX_VALUE) + 1. The full Int range uses plain
		// nextInt().
		if (end < Integer.MAX_VALUE) {
			return random.nextInt(start, end + 1)
		} else if (start > Integer.MIN_VALUE) {
			return random.nextInt(start - 1, end) + 1
		} else {
			return random.nextInt()
		}
	}

fun randomRangeEmptyMessage(from: Number, until: Number): String {
	return "Random range is empty: [$from, $until)."
}

/**
 * True only if the path ends up as a regular file. An existing directory gives false.
 */
fun ensureFileExists(file: File): Boolean {
		if (file.exists()) {
			// preexisting
			return file.isFile
		}
		// A bare name such as File("x") has no parent, so the function returns false even if the
		// working directory exists.
		val parent = file.parentFile
		val mkdirsSuccess = (
				(null != parent)
					&& (if (parent.exists()) (parent.isDirectory) else parent.mkdirs()))
		if (!mkdirsSuccess) {
			// unable to create parent directories
			return false
		}

		return try {
			// only creates if it does not exist
			file.createNewFile()
		} catch (ioe: IOException) {

			// unable to create
			ioe.printStackTrace()
			false
		}
	}

/**
 * A missing path counts as deleted. A regular file passed directly gives false; only directories
 * are removed. The walk stops at the first child that fails, so part of the tree may already be
 * gone.
 */
fun deleteRecursively(file: File): Boolean {
		if (!file.exists()) {
			return true
		}
		return if (file.isDirectory) {
			val subFiles = file.listFiles()
			if (subFiles != null && subFiles.isNotEmpty()) {
				for (sub in subFiles) {
					val deleted = if (sub.isFile) sub.delete() else !sub.isDirectory || deleteRecursively(sub)
					if (!deleted) {
						return false
					}
				}
				file.delete()
			} else {
				// directory is empty or error querying directory
				// either way, confirm result
				file.delete()
			}
		} else {
			// not a directory
			false
		}
	}

/**
 * Returns a new request only when the bundle holds the allowed-authenticators key. A missing key,
 * or any other exception, gives null.
 */
fun Bundle.createCredentialProviderRequest(): androidx.credentials.provider.g_2? {
	return try {
		if (containsKey("androidx.credentials.provider.BUNDLE_HINT_ALLOWED_AUTHENTICATORS")) {
			if (Build.VERSION.SDK_INT >= 35) {
				getInt("androidx.credentials.provider.BUNDLE_HINT_ALLOWED_AUTHENTICATORS")
			} else {
				getInt("androidx.credentials.provider.BUNDLE_HINT_ALLOWED_AUTHENTICATORS")
			}
			androidx.credentials.provider.g_2()
		} else {
			throw IllegalArgumentException("Bundle lacks allowed authenticator key.")
		}
	} catch (ex: Exception) {
		ex.message
		null
	}
}

fun logShareDialogOutcome(result: String?, errorMessage: String?) {
		val context: Context? = com.facebook.FacebookSdk.getApplicationContext()
		val logger = com.facebook.appevents.i_2(context, null)
		// The outcome is always sent, and error_message is added only when given. The event is
		// logged only when automatic app-event logging is on.
		val parameters = androidx.core.view.o_2.stringBundle("fb_share_dialog_outcome", result)
		if (errorMessage != null) {
			parameters.putString("error_message", errorMessage)
		}
		if (com.facebook.FacebookSdk.getAutoLogAppEventsEnabled()) {
			logger.logEventImplicitly(parameters, "fb_share_dialog_result")
		}
	}

fun createContentCompositionName(
	painter: androidx.compose.ui.graphics.painter.c_2?,
	tint: Long,
	backgroundColor: Long,
	composer: androidx.compose.runtime.l_2?,
	defaultsMask: Int
): v_2 {
	val q = composer as androidx.compose.runtime.q_2
	q.a0(571957227)
	// Each set bit of defaultsMask replaces one argument with its default: 1 the icon, 2 the tint,
	// 8 the background. Bit 4 is not read, so mask 15 replaces all three. The shape is always
	// a_2.e.
	val icon = if ((defaultsMask and 1) != 0) t1_2.G(q, com.moloco.sdk.z5_2.ic_round_close_24) else painter
	val iconTint = if ((defaultsMask and 2) != 0) a_2.c else tint
	val shape = a_2.e
	val background = if ((defaultsMask and 8) != 0) a_2.d else backgroundColor
	val closeButton = v_2(icon, "Close", iconTint, shape, background)
	q.r(false)
	return closeButton
}

fun getPhotoAttachments(photoContent: SharePhotoContent, appCallId: UUID): ArrayList<Any?>? {
		val photos = photoContent.photos
		if (photos == null) {
			return null
		}
		val list = ArrayList<NativeAppCallAttachmentStore.Attachment>()
		for (photo in photos as Iterable<SharePhoto?>) {
			var id: Uri? = null
			var bitmap: Bitmap? = null
			if (photo != null) {
				bitmap = photo.bitmap
				id = photo.imageUrl
			}

			val attachment = if (bitmap != null) {
				NativeAppCallAttachmentStore.createAttachment(appCallId, bitmap)
			} else if (id != null) {
				NativeAppCallAttachmentStore.createAttachment(appCallId, id)
			} else {
				null
			}
			if (attachment != null) {
				list.add(attachment)
			}
		}
		val attachments = ArrayList<Any?>(list.size)
		for (attachment in list) {
			attachments.add(attachment.attachmentUrl)
		}

		NativeAppCallAttachmentStore.addAttachments(list)
		return attachments
	}

fun createAfterCountdownButton(
	modifier: androidx.compose.ui.k?,
	imgSize: j1_2?,
	backgroundColor: Long,
	strokeColor: Long,
	color: Long,
	closeButton: v_2?,
	strongButton: e0_2?,
	composer: androidx.compose.runtime.l_2?,
	defaultsMask: Int
): androidx.compose.runtime.internal.ComposableLambda {
	val q = composer as androidx.compose.runtime.q_2
	q.a0(-992573618)
	// Bits of defaultsMask choose defaults: 1 modifier, 2 padding of a_2.a on all four sides, 4
	// background from the composition's material values, 8 stroke, 0x10 foreground, 0x20 a button
	// built with mask 15, and 0x80 a null strong button. Bit 0x40 is not read.
	val modifierValue = if ((defaultsMask and 1) != 0) androidx.compose.ui.d_2.c else modifier
	val padding = if ((defaultsMask and 2) != 0) {
		val size = a_2.a
		j1_2(size, size, size, size)
	} else {
		imgSize
	}
	val background = if ((defaultsMask and 4) != 0) (q.j(f0_2.a) as androidx.compose.material.e0_2).d() else backgroundColor
	val stroke = if ((defaultsMask and 8) != 0) a_2.c else strokeColor
	val foreground = if ((defaultsMask and 0x10) != 0) a_2.b else color
	val button = if ((defaultsMask and 0x20) != 0) {
		createContentCompositionName(null, 0L, 0L, q, 15)
	} else {
		closeButton
	}
	val strong = if ((defaultsMask and 0x80) != 0) null else strongButton
	val content = com.facebook.appevents.cloudbridge.c_2.c(
		modifierValue,
		padding,
		background,
		stroke,
		foreground,
		button,
		app.util2.CLOSE,
		strong,
		q
	)
	q.r(false)
	return content
}

fun createAd(
	scope: kotlinx.coroutines.internal.d_2?,
	viewFactory: Function1<*, *>?,
	adUnitId: String,
	loaderFactory: Function1<*, *>?,
	adFormatType: AdFormatType,
	webViewChecker: com.moloco.sdk.internal.services.i_2,
	metricsRecorder: com.moloco.sdk.acm.recorder.b_2,
	callback: en.a_2?
): com.moloco.sdk.internal.publisher.p_2 {
	// Passes the caller's arguments through and adds two fixed values of its own, one read from
	// com.moloco.sdk.internal.ortb.e_2.a and a new a0_2.
	return com.moloco.sdk.internal.publisher.p_2(
		scope,
		viewFactory,
		adUnitId,
		loaderFactory,
		com.moloco.sdk.internal.ortb.e_2.a.value as com.moloco.sdk.internal.ortb.d_2,
		a0_2(),
		adFormatType,
		webViewChecker,
		metricsRecorder,
		callback
	)
}

fun createTabIntentBuilder(): g.i_2 {
	androidx.browser.customtabs.a_2.c()
	androidx.browser.customtabs.a_2.c()
	val builder = g.i_2()
	builder.a = h.d_2.a
	androidx.browser.customtabs.a_2.c()
	// This second assignment replaces the first, so the returned builder holds h.e_2.a.
	builder.a = h.e_2.a
	return builder
}

@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun parsePublicKey(pubKeyString: String): PublicKey {
	// Removes the PEM header, footer and newlines, and decodes the rest as Base64 X.509 key data.
	// The key must be RSA. Other key data throws InvalidKeySpecException. The result can be passed
	// to verifySignature.
	val pubKeyContent = pubKeyString
		.replace("\n", "")
		.replace("-----BEGIN PUBLIC KEY-----", "")
		.replace("-----END PUBLIC KEY-----", "")
	val decoded = Base64.decode(pubKeyContent, Base64.DEFAULT)
	val x509publicKey = X509EncodedKeySpec(decoded)
	return KeyFactory.getInstance("RSA").generatePublic(x509publicKey)
}

/** Loads the key for kid on a background executor and waits up to five seconds for it. */
@Throws(InterruptedException::class, MalformedURLException::class)
fun fetchOpenIdKey(kid: String): String? {
	val host = "www." + com.facebook.FacebookSdk.getFacebookDomain()
	val url = URL("https", host, "/.well-known/oauth/openid/keys/")
	val lock = ReentrantLock()
	val condition = lock.newCondition()
	val result = Ref.ObjectRef<String?>()
	// The lock is taken before the task is queued and is released only inside await. So anything
	// that must hold this lock to signal the condition waits until this thread is waiting, and the
	// signal cannot be missed.
	lock.lock()
	com.facebook.FacebookSdk.getExecutor().execute(androidx.activity.r_2(url, result, kid, lock, condition, 9))
	try {
		// After five seconds, or after a signal, this returns whatever the task has stored, and
		// null if it has stored nothing. An interrupt is thrown to the caller, and the lock is
		// still released.
		condition.await(5000L, TimeUnit.MILLISECONDS)
	} finally {
		lock.unlock()
	}
	return result.element
}

fun isCacheable(response: okhttp3.Response, request: okhttp3.Request): Boolean {
	when (response.code) {
		// These statuses may be cached without explicit cache headers. The no-store check at the
		// end still applies to them.
		200, 410, 414, 501, 203, 204 -> {
		}
		308, 404, 405, 300, 301 -> {
		}
		302, 307 -> {
			// Temporary redirects are only cacheable with explicit caching headers
			if (response.header("Expires") == null && response.cacheControl.maxAgeSeconds == -1 &&
				!response.cacheControl.isPublic && !response.cacheControl.isPrivate
			) {
				return false
			}
		}
		else -> return false
	}
	// A no-store directive on either the response or the request blocks caching. For example, a
	// 307 with max-age 60 passes the redirect check and then fails here if the request says
	// no-store.
	return !response.cacheControl.noStore && !request.cacheControl.noStore
}

@Throws(JSONException::class)
fun toStringList(array: JSONArray?): ArrayList<String?>? {
		if (array == null) {
			return null
		}
		val list = ArrayList<String?>()
		for (i in 0..<array.length()) {
			list.add(array.getString(i))
		}
		return list
}

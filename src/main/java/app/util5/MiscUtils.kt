/*
 * A grab bag of static helpers in a companion object, alongside one abstract metadata-decoding
 * entry point. The biggest group does unsigned 160-bit arithmetic on five-word arrays, least
 * significant word first: conversion to and from BigInteger, compare, add, subtract, multiply and
 * square. Callers pass in the output arrays, and the double-width results need ten words. The
 * remaining helpers cover Android views, colors and theme attributes, NaN-checked rounding, packed
 * text-unit longs, EXIF-rotated bitmap decoding, contained zip entry extraction and reflective
 * module loading. The only shared mutable state is the two @JvmField companion fields, and
 * suppressLayoutCompat turns canUseViewGroupApi off at most once.
 */
package app.util5

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Build
import android.os.Parcel
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.media3.common.ParserException

import ui.units.HotWordViewModel
import ui.units.TextUnitChecks

import http.headers.ParameterList
import http.headers.ParameterListBuilder
import http.headers.UrlCodec

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.internal.ads.b_2
import com.google.android.gms.measurement.internal.zzab
import com.ironsource.sdk.controller.z

import views.LayoutSuppressor

import files.FileHelpers

import functions.Function0
import functions.Function2

import colors.ColorBlend

import theme.ThemeAttrs

import decoder.InputBuffer

import checks.Requirements

import exif.ExifReader

import kotlinx.io.k

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.math.BigInteger
import java.nio.ByteBuffer
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

import kt.collections.f0_2

/**
 * Subclasses supply decodeBuffer, and decode checks the input before handing it over; the
 * companion members need no instance.
 */
abstract class MiscUtils {
    fun decode(input: InputBuffer): Metadata? {
        // The input must carry a buffer, and the !! throws if it is null.
        val buffer: ByteBuffer = input.data!!
        // The buffer must start at position 0 and be backed by an array at offset 0, so that
        // implementations can index buffer.array() directly from zero.
        Requirements.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        // An input whose flag bit equals Int.MIN_VALUE yields null and never reaches decodeBuffer.
        return if (input.hasFlag(Int.MIN_VALUE)) null else decodeBuffer(input, buffer)
    }

    /**
     * Called only from decode, so the buffer is already known to be an array-backed buffer
     * starting at index 0.
     */
    abstract fun decodeBuffer(input: InputBuffer, buffer: ByteBuffer): Metadata?

    companion object {
        @JvmField
        var measurementInstance: zzab? = null

        @JvmField
        var canUseViewGroupApi = true

        // The limb helpers below work on five little-endian 32-bit words.
        fun isZero(a: IntArray): Boolean {
            // Checks all five words; one nonzero word in any position makes the value nonzero.
            for (i in 0..4) {
                if (a[i] != 0) {
                    return false
                }
            }
            return true
        }

        fun isEqual(a: IntArray, b: IntArray): Boolean {
            // Compares from the most significant word down, so a difference in a high word ends
            // the loop early.
            for (i in 4 downTo 0) {
                if (a[i] != b[i]) {
                    return false
                }
            }
            return true
        }

        fun isOne(a: IntArray): Boolean {
            // The value is one only when the lowest word is exactly 1 and the four upper words are
            // all zero.
            if (a[0] != 1) {
                return false
            }
            for (i in 1..4) {
                if (a[i] != 0) {
                    return false
                }
            }
            return true
        }

        fun isOdd(a: IntArray): Int {
            // Only the lowest word decides parity, because every higher word has a weight that is
            // a multiple of 2^32; returns 1 for odd and 0 for even.
            return a[0] and 1
        }

        fun toLimbs(value: BigInteger): IntArray {
            // Negative values and values needing more than 160 bits cannot fit five unsigned words
            // and are rejected.
            if (value.signum() < 0 || value.bitLength() > 160) throw IllegalArgumentException()
            var ar = IntArray(5)
            var b = value
            var i = 0
            // Takes the low 32 bits and shifts right until nothing is left, so 2^32 + 5 becomes
            // [5, 1, 0, 0, 0] and zero leaves all five words at 0.
            while (b.signum() != 0) {
                ar[i++] = b.toInt()
                b = b.shiftRight(32)
            }
            return ar
        }

        fun toBigInteger(a: IntArray): BigInteger {
            // Twenty bytes hold the five words in big-endian order for the BigInteger constructor.
            val bs = ByteArray(4 * 5)
            for (i in 0..4) {
                val x = a[i]
                if (x != 0) {
                    // The byte offset is (4 - i) * 4, so word 0 gets offset 16 and word 4 gets
                    // offset 0; zero words are skipped because the new array is already zero.
                    f0_2.t(x, (4 - i) shl 2, bs)
                }
            }
            // Signum 1 makes BigInteger read the bytes as a non-negative magnitude, even when the
            // top bit is set.
            return BigInteger(1, bs)
        }

        fun add(a: IntArray, b: IntArray, out: IntArray): Int {
            // Each word is widened with a 0xFFFFFFFF mask so that it is added as unsigned; the
            // 64-bit sum holds the 32-bit result plus a carry bit, and ushr 32 moves the carry
            // into the next column.
            var c: Long = a[0].toLong() and 0xFFFFFFFFL
            c += (b[0].toLong() and 0xFFFFFFFFL)
            // Each column reads a[i] and b[i] before it writes out[i], so out may be the same
            // array as a or b.
            out[0] = c.toInt()
            c = c ushr 32

            c += (a[1].toLong() and 0xFFFFFFFFL)
            c += (b[1].toLong() and 0xFFFFFFFFL)
            out[1] = c.toInt()
            c = c ushr 32

            c += (a[2].toLong() and 0xFFFFFFFFL)
            c += (b[2].toLong() and 0xFFFFFFFFL)
            out[2] = c.toInt()
            c = c ushr 32

            c += (a[3].toLong() and 0xFFFFFFFFL)
            c += (b[3].toLong() and 0xFFFFFFFFL)
            out[3] = c.toInt()
            c = c ushr 32

            c += (a[4].toLong() and 0xFFFFFFFFL)
            c += (b[4].toLong() and 0xFFFFFFFFL)
            out[4] = c.toInt()
            c = c ushr 32

            // Returns the carry out of the top word, 0 or 1; for example, [0xFFFFFFFF, 0, 0, 0, 0]
            // + [1, 0, 0, 0, 0] gives [0, 1, 0, 0, 0] and returns 0.
            return c.toInt()
        }

        fun addThree(a: IntArray, b: IntArray, out: IntArray): Int {
            var c: Long = a[0].toLong() and 0xFFFFFFFFL
            // Computes out = a + b + out in place; three 32-bit words plus a carry still fit in 64
            // bits, so the carry can reach 2.
            c += (b[0].toLong() and 0xFFFFFFFFL) + (out[0].toLong() and 0xFFFFFFFFL)
            out[0] = c.toInt()
            c = c ushr 32

            c += (a[1].toLong() and 0xFFFFFFFFL)
            c += (b[1].toLong() and 0xFFFFFFFFL) + (out[1].toLong() and 0xFFFFFFFFL)
            out[1] = c.toInt()
            c = c ushr 32

            c += (a[2].toLong() and 0xFFFFFFFFL)
            c += (b[2].toLong() and 0xFFFFFFFFL) + (out[2].toLong() and 0xFFFFFFFFL)
            out[2] = c.toInt()
            c = c ushr 32

            c += (a[3].toLong() and 0xFFFFFFFFL)
            c += (b[3].toLong() and 0xFFFFFFFFL) + (out[3].toLong() and 0xFFFFFFFFL)
            out[3] = c.toInt()
            c = c ushr 32

            c += (a[4].toLong() and 0xFFFFFFFFL)
            c += (b[4].toLong() and 0xFFFFFFFFL) + (out[4].toLong() and 0xFFFFFFFFL)
            out[4] = c.toInt()
            c = c ushr 32

            // The returned carry ranges from 0 to 2.
            return c.toInt()
        }

        // Returns true when a >= b as unsigned 160-bit numbers, including when they are equal.
        fun compareLimbs(a: IntArray, b: IntArray): Boolean {
            for (i in 4 downTo 0) {
                // XOR with Int.MIN_VALUE maps unsigned order onto signed order: 0x80000000 becomes
                // 0 and 1 becomes Int.MIN_VALUE + 1, so 2^31 correctly compares above 1.
                val ai = a[i].xor(Int.MIN_VALUE) // flip the sign bit (to avoid signed comparison)
                val bi = b[i].xor(Int.MIN_VALUE)
                if (ai < bi) {
                    return false
                }
                if (ai > bi) {
                    return true
                }
            }
            return true
        }

        // Writes the full 320-bit product into out[0..9], so out needs at least ten words and must
        // not share storage with a, whose upper words are read after out[1..5] are overwritten.
        fun multiply(a: IntArray, b: IntArray, out: IntArray) {
            // b is copied into locals first, and each product of two masked words plus a word plus
            // a carry stays within 2^64 - 1, so the unsigned ushr chain never loses bits.
            val b0 = b[0].toLong() and 0xFFFFFFFFL
            val b1 = b[1].toLong() and 0xFFFFFFFFL
            val b2 = b[2].toLong() and 0xFFFFFFFFL
            val b3 = b[3].toLong() and 0xFFFFFFFFL
            val b4 = b[4].toLong() and 0xFFFFFFFFL

            // The first row, a[0] * b, is written straight into out[0..5] without reading out, so
            // no zero-filled buffer is needed.
            var c: Long = (a[0].toLong() and 0xFFFFFFFFL) * b0
            out[0] = c.toInt()
            c = c ushr 32

            c += (a[0].toLong() and 0xFFFFFFFFL) * b1
            out[1] = c.toInt()
            c = c ushr 32

            c += (a[0].toLong() and 0xFFFFFFFFL) * b2
            out[2] = c.toInt()
            c = c ushr 32

            c += (a[0].toLong() and 0xFFFFFFFFL) * b3
            out[3] = c.toInt()
            c = c ushr 32

            c += (a[0].toLong() and 0xFFFFFFFFL) * b4
            out[4] = c.toInt()
            c = c ushr 32

            out[5] = c.toInt()

            // Each later row adds a[i] * b into out[i..i+4] and stores the row's final carry in
            // out[i+5], which no earlier row has written.
            for (i in 1..4) {
                c = (a[i].toLong() and 0xFFFFFFFFL) * b0
                c += (out[i].toLong() and 0xFFFFFFFFL)
                out[i] = c.toInt()
                c = c ushr 32
                c += (a[i].toLong() and 0xFFFFFFFFL) * b1
                c += (out[i+1].toLong() and 0xFFFFFFFFL)
                out[i+1] = c.toInt()
                c = c ushr 32
                c += (a[i].toLong() and 0xFFFFFFFFL) * b2
                c += (out[i+2].toLong() and 0xFFFFFFFFL)
                out[i+2] = c.toInt()
                c = c ushr 32
                c += (a[i].toLong() and 0xFFFFFFFFL) * b3
                c += (out[i+3].toLong() and 0xFFFFFFFFL)
                out[i+3] = c.toInt()
                c = c ushr 32
                c += (a[i].toLong() and 0xFFFFFFFFL) * b4
                c += (out[i+4].toLong() and 0xFFFFFFFFL)
                out[i+4] = c.toInt()
                c = c ushr 32
                out[i+5] = c.toInt()
            }
        }

        // Adds a * b to the existing ten-word contents of out and returns the carry out of out[9].
        fun multiplyAccumulate(a: IntArray, b: IntArray, out: IntArray): Int {
            val b0 = b[0].toLong() and 0xFFFFFFFFL
            val b1 = b[1].toLong() and 0xFFFFFFFFL
            val b2 = b[2].toLong() and 0xFFFFFFFFL
            val b3 = b[3].toLong() and 0xFFFFFFFFL
            val b4 = b[4].toLong() and 0xFFFFFFFFL

            var carry: Long = 0
            for (i in 0..4) {
                var c: Long = (a[i].toLong() and 0xFFFFFFFFL) * b0
                c += (out[i].toLong() and 0xFFFFFFFFL)
                out[i] = c.toInt()
                c = c ushr 32
                c += (a[i].toLong() and 0xFFFFFFFFL) * b1
                c += (out[i+1].toLong() and 0xFFFFFFFFL)
                out[i+1] = c.toInt()
                c = c ushr 32
                c += (a[i].toLong() and 0xFFFFFFFFL) * b2
                c += (out[i+2].toLong() and 0xFFFFFFFFL)
                out[i+2] = c.toInt()
                c = c ushr 32
                c += (a[i].toLong() and 0xFFFFFFFFL) * b3
                c += (out[i+3].toLong() and 0xFFFFFFFFL)
                out[i+3] = c.toInt()
                c = c ushr 32
                c += (a[i].toLong() and 0xFFFFFFFFL) * b4
                c += (out[i+4].toLong() and 0xFFFFFFFFL)
                out[i+4] = c.toInt()
                c = c ushr 32
                // Unlike multiply, out[i+5] already holds data here, so the row's carry, the carry
                // from the previous row and that word are added together; the overflow goes to the
                // next row through carry.
                c += carry + (out[i+5].toLong() and 0xFFFFFFFFL)
                out[i+5] = c.toInt()
                carry = c ushr 32
            }
            return carry.toInt()
        }

        // Writes a squared into out[0..9], shifting the diagonal squares right by one bit, adding
        // the cross products a[i] * a[j] once each, and then shifting everything left by one bit,
        // which doubles the cross products and restores the diagonal.
        fun square(a: IntArray, out: IntArray) {
            val x0: Long = a[0].toLong() and 0xFFFFFFFFL
            var c: Int = 0
            var op: Int = 10
            var j: Int = 4
            // Diagonal squares of the upper limbs, halved and stored from the top down
            while (true) {
                val aVal: Long = a[j--].toLong() and 0xFFFFFFFFL
                val prod = aVal * aVal
                out[--op] = (c shl 31) or (prod ushr 33).toInt()
                out[--op] = (prod ushr 1).toInt()
                c = prod.toInt()
                if (j <= 0) {
                    break
                }
            }

            // a[0] squared is kept unhalved. Bit 32 of p0 fills bit 0 of out[1] directly, and its
            // upper half, shifted right by 33, joins the halved column together with c, which
            // holds a[1]^2's bit 0.
            val p0 = x0 * x0
            out[0] = p0.toInt()
            val x1 = a[1].toLong() and 0xFFFFFFFFL
            val z2 = out[2].toLong() and 0xFFFFFFFFL
            val s1 = x1 * x0 + ((p0 ushr 33) or ((c shl 31).toLong() and 0xFFFFFFFFL))
            val w1 = s1.toInt()
            // From here on, each output word is the column's value shifted left by one, with the
            // top bit of the previous column's word shifted in through ushr 31.
            out[1] = ((p0 ushr 32).toInt() and 1) or (w1 shl 1)

            val x2 = a[2].toLong() and 0xFFFFFFFFL
            val z3 = out[3].toLong() and 0xFFFFFFFFL
            val z4 = out[4]
            val s2 = x2 * x0 + (z2 + (s1 ushr 32))
            val w2 = s2.toInt()
            out[2] = (w2 shl 1) or (w1 ushr 31)
            val t2 = b_2.multiplyAdd(x2, x1, s2 ushr 32, z3)
            // The upper columns still hold the halved diagonal words, which are read and carried
            // upward before they are overwritten.
            val z4Sum = (z4.toLong() and 0xFFFFFFFFL) + (t2 ushr 32)

            val x3 = a[3].toLong() and 0xFFFFFFFFL
            val z5Sum = (out[5].toLong() and 0xFFFFFFFFL) + (z4Sum ushr 32)
            val z6Sum = (out[6].toLong() and 0xFFFFFFFFL) + (z5Sum ushr 32)
            val s3 = x3 * x0 + (t2 and 0xFFFFFFFFL)
            val w3 = s3.toInt()
            out[3] = (w2 ushr 31) or (w3 shl 1)
            val t3 = b_2.multiplyAdd(x3, x1, s3 ushr 32, z4Sum and 0xFFFFFFFFL)
            val t4 = b_2.multiplyAdd(x3, x2, t3 ushr 32, z5Sum and 0xFFFFFFFFL)
            val z6Total = z6Sum + (t4 ushr 32)

            val x4 = a[4].toLong() and 0xFFFFFFFFL
            val z7Sum = (out[7].toLong() and 0xFFFFFFFFL) + (z6Total ushr 32)
            val z8Sum = (out[8].toLong() and 0xFFFFFFFFL) + (z7Sum ushr 32)
            val s4 = x4 * x0 + (t3 and 0xFFFFFFFFL)
            val w4 = s4.toInt()
            out[4] = (w3 ushr 31) or (w4 shl 1)
            val t5 = b_2.multiplyAdd(x4, x1, s4 ushr 32, t4 and 0xFFFFFFFFL)
            val t6 = b_2.multiplyAdd(x4, x2, t5 ushr 32, z6Total and 0xFFFFFFFFL)
            val t7 = b_2.multiplyAdd(x4, x3, t6 ushr 32, z7Sum and 0xFFFFFFFFL)
            val z8Total = z8Sum + (t7 ushr 32)

            val w5 = t5.toInt()
            out[5] = (w5 shl 1) or (w4 ushr 31)
            val w6 = t6.toInt()
            out[6] = (w5 ushr 31) or (w6 shl 1)
            val w7 = t7.toInt()
            out[7] = (w6 ushr 31) or (w7 shl 1)
            val w8 = z8Total.toInt()
            out[8] = (w7 ushr 31) or (w8 shl 1)
            // The top word takes the last carry before the final shift; its top bit is dropped
            // because a 160-bit square always fits in 320 bits.
            out[9] = ((out[9] + (z8Total ushr 32).toInt()) shl 1) or (w8 ushr 31)
        }

        fun subtractWithBorrow(
            a: IntArray,
            b: IntArray,
            out: IntArray
        ): Int {
            // Computes a - b. The difference is signed here, and arithmetic shr 32 carries a
            // borrow of -1 or 0 into the next column.
            var c: Long = (a[0].toLong() and 0xFFFFFFFFL) - (b[0].toLong() and 0xFFFFFFFFL)
            out[0] = c.toInt()
            c = c shr 32
            c += (a[1].toLong() and 0xFFFFFFFFL) - (b[1].toLong() and 0xFFFFFFFFL)
            out[1] = c.toInt()
            c = c shr 32
            c += (a[2].toLong() and 0xFFFFFFFFL) - (b[2].toLong() and 0xFFFFFFFFL)
            out[2] = c.toInt()
            c = c shr 32
            c += (a[3].toLong() and 0xFFFFFFFFL) - (b[3].toLong() and 0xFFFFFFFFL)
            out[3] = c.toInt()
            c = c shr 32
            c += (a[4].toLong() and 0xFFFFFFFFL) - (b[4].toLong() and 0xFFFFFFFFL)
            out[4] = c.toInt()
            c = c shr 32
            // Returns 0 when a >= b and -1 when the result wrapped; for example, 0 - 1 gives all
            // five words 0xFFFFFFFF and returns -1.
            return c.toInt()
        }

        // Computes b = b - a in place, reading b[i] before writing it back.
        fun subtractInPlace(a: IntArray, b: IntArray) {
            var c: Long = (b[0].toLong() and 0xFFFFFFFFL) - (a[0].toLong() and 0xFFFFFFFFL)
            b[0] = c.toInt()
            c = c shr 32
            c += (b[1].toLong() and 0xFFFFFFFFL) - (a[1].toLong() and 0xFFFFFFFFL)
            b[1] = c.toInt()
            c = c shr 32
            c += (b[2].toLong() and 0xFFFFFFFFL) - (a[2].toLong() and 0xFFFFFFFFL)
            b[2] = c.toInt()
            c = c shr 32
            c += (b[3].toLong() and 0xFFFFFFFFL) - (a[3].toLong() and 0xFFFFFFFFL)
            b[3] = c.toInt()
            c = c shr 32
            c += (b[4].toLong() and 0xFFFFFFFFL) - (a[4].toLong() and 0xFFFFFFFFL)
            b[4] = c.toInt()
        }

        fun reverseBytes(i: Int): Int {
            // Swaps the byte order of a 32-bit value, so 0x11223344 becomes 0x44332211.
            val temp = ((i and 0xff) shl 24) or
                ((i and -0x1000000) ushr 24) or
                ((i and 0xff0000) ushr 8) or
                ((i and 0xff00) shl 8)
            return temp
        }

        fun doubleToTextUnit(d: Double): Long {
            // Sets bit 32 (4294967296 = 1 shl 32) as the unit-type bits and puts the float's raw
            // bits in the low 32 bits.
            return packLongFloat(4294967296L, d.toFloat())
        }
        fun intToTextUnit(i: Int): Long {
            return packLongFloat(4294967296L, i.toFloat())
        }
        fun packLongFloat(l: Long, f: Float): Long {
            // The float bits are masked to 32 bits so that a negative float's sign does not spread
            // into the type bits; for example, intToTextUnit(12) gives 0x1_4140_0000.
            val packed = l or (f.toRawBits().toLong() and 0xFFFFFFFFL)
            HotWordViewModel.unitTypes
            return packed
        }
        fun checkSpecified(l: Long) {
            HotWordViewModel.unitTypes
            // Bits 32 through 39 hold the type, and zero there means Unspecified, so the check
            // fails; values packed by the two helpers above always pass.
            if ((l and 0x0000_00ff_0000_0000L) == 0L) TextUnitChecks.fail("Cannot perform operation for Unspecified type.")
        }
        fun prepareInputForView(connection: InputConnection?, inAttrs: EditorInfo?, view: TextView?) {
            var parent: ViewParent?
            if (connection == null || inAttrs!!.hintText != null) return
            parent = view!!.parent  // walks up the parent chain without acting on it
            while (parent is View) {
                parent = parent.parent
            }
        }

        fun lowerCaseNameOf(provider: Function0<*>?): String? {
            // Returns null only when there is no provider; a provider that returns null yields
            // "unknown".
            return provider?.let {
                val adRendererType = it.invoke() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i_2?
                adRendererType?.let { adRendererType.name.lowercase() } ?: "UNKNOWN".lowercase()
            }
        }

        fun fadeView(
            view: View,
            isVisible: Boolean,
            animDuration: Long,
            interpolator: TimeInterpolator,
            onAnimationEnd: androidx.activity.compose.b_2
        ) {
            // The running fade is cancelled first so that the new one starts from the current
            // alpha, and a cancelled ViewPropertyAnimator does not run its end action.
            view.animate().cancel()
            if (isVisible) {
                // The view is made visible before the fade-in so the alpha change can be seen; the
                // fade-out leaves visibility to its end action.
                view.visibility = View.VISIBLE
                view.animate().alpha(1f).setDuration(animDuration).setInterpolator(interpolator)
                    .withEndAction(androidx.compose.ui.b_2(1, onAnimationEnd)).start()
            } else {
                view.animate().alpha(0f).setDuration(animDuration).setInterpolator(interpolator)
                    .withEndAction(z(10, view, onAnimationEnd)).start()
            }
        }

        fun reportCreativeType(
            client: com.moloco.sdk.acm.d_2,
            getAdRendererType: Function0<*>?
        ) {
            // Nothing is reported when no provider was given.
            val lowerCaseType = lowerCaseNameOf(getAdRendererType)
            if (lowerCaseType != null) {
                client.a(
                    com.moloco.sdk.internal.client_metrics_data.d_2.CreativeType.c(),
                    lowerCaseType
                )
            }
        }

        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // OR-ing offset and byteCount is negative if either one is, so one test catches both;
            // comparing size - offset with byteCount avoids overflow in offset + byteCount. For
            // example, size 10, offset 8 and count 3 throws.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @Throws(IOException::class)
        fun decodeExifBitmap(length: Int, data: ByteArray): Bitmap {
            var rotation = 0
            // The first length bytes are decoded; a null result is reported as a malformed
            // container rather than returned.
            val bitmap = BitmapFactory.decodeByteArray(data, 0, length, null)
                ?: throw ParserException.createForMalformedContainer(
                    "Could not decode image data",
                    IllegalStateException()
                )
            val exif = ByteArrayInputStream(data).use { stream -> ExifReader(stream) }
            // EXIF orientations 3 and 4 map to 180 degrees, 5 and 8 to 270, and 6 and 7 to 90;
            // every other value leaves the bitmap as decoded.
            when (exif.orientation()) {
                3, 4 -> rotation = 180
                5, 8 -> rotation = 270
                6, 7 -> rotation = 90
                else -> {}
            }
            if (rotation != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                // The rotated copy is built from the full bitmap, so width and height swap for 90
                // and 270 degrees.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            }
            return bitmap
        }

        fun encodeParameters(parameters: io.ktor.util.n_2): ParameterList {
            val builder = ParameterListBuilder(12)
            for (name in parameters.names()) {
                // A name with no values contributes an empty encoded list rather than being
                // skipped.
                val values: List<String> = parameters.g(name) ?: emptyList()
                val encodedName = UrlCodec.encode(name, 0, 0, 15)
                val encodedValues = values.map { UrlCodec.encode(it, 0, 0, 11) }
                builder.addValues(encodedValues, encodedName)
            }
            return builder.build()
        }

        fun getAutofillId(view: View): androidx.compose.ui.autofill.q_2? {
            // Returns null below API 26.
            return if (Build.VERSION.SDK_INT >= 26) androidx.compose.ui.autofill.q_2(
                androidx.appcompat.app.z.e(
                    view
                )
            ) else null
        }

        fun resolveColorAttr(context: Context, attr: Int): Int? {
            val value = ThemeAttrs.resolve(context.theme, attr)
            // Returns null when the theme does not resolve the attribute; otherwise the TypedValue
            // is turned into a color.
            if (value != null) {
                return resolveColor(context, value)
            }
            return null
        }

        fun suppressLayoutCompat(group: ViewGroup, suppress: Boolean) {
            // From API 29 on, the call is made directly with no error handling.
            if (Build.VERSION.SDK_INT >= 29) {
                LayoutSuppressor.suppressLayout(group, suppress)
                return
            }
            // On older versions the call is tried until it first throws NoSuchMethodError; the
            // flag then stays false, so later calls do nothing.
            if (canUseViewGroupApi) {
                try {
                    LayoutSuppressor.suppressLayout(group, suppress)
                } catch (e: NoSuchMethodError) {
                    canUseViewGroupApi = false
                }
            }
        }

        fun roundToLong(d: Double): Long {
            if (d.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else {
                // Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
                return Math.round(d)
            }
        }

        fun roundFloatToInt(f: Float): Int {
            if (f.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else {
                return Math.round(f)
            }
        }

        fun roundToInt(d: Double): Int {
            if (d.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else {
                // Values outside the Int range clamp to the range ends, so 3e9 gives Int.MAX_VALUE
                // instead of a wrapped toInt result.
                return if (d > 2.147483647E9) Integer.MAX_VALUE else if (d < -2.147483648E9) Integer.MIN_VALUE else Math.round(d).toInt()
            }
        }

        fun resolveColor(context: Context, typedValue: TypedValue): Int {
            // A nonzero resourceId means the attribute points at a color resource that must be
            // looked up; otherwise data already holds the color.
            return if (typedValue.resourceId != 0) ContextCompat.getColor(context, typedValue.resourceId) else typedValue.data
        }

        // Returns Nothing, so the catch branches that call it type-check as values of the try
        // expression.
        fun throwInstantiationError(glideModule: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $glideModule", e)
        }

        fun instantiateGlideModule(className: String): OkHttpGlideModule {
            val clazz: Class<*> = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }

            val obj = try {
                // The class needs a public no-argument constructor; each reflective failure is
                // wrapped with the class in the message.
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiationError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationError(clazz, e)
            }

            if (obj !is OkHttpGlideModule) {
                throw RuntimeException("Expected instanceof GlideModule, but found: $obj")
            }
            return obj
        }

        fun readDate(parcel: Parcel): Date? {
            val date = parcel.readLong()
            // -1 is read as null, so a stored time of exactly -1 ms cannot come back as a Date.
            return if (date != -1L) Date(date) else null
        }
        fun resolveResourceId(context: Context, attr: Int): Int {
            val typedArray = context.obtainStyledAttributes(
                android.R.style.Animation_Activity, intArrayOf(attr)
            )
            // Gives -1 when the attribute has no resource; the TypedArray is recycled before
            // returning because the value has already been copied out.
            val resId = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            return resId
        }

        @Throws(IOException::class)
        fun extractEntry(
            directory: File,
            extractedFiles: ArrayList<File>,
            zipFile: ZipFile,
            entry: ZipEntry,
            name: String
        ): Boolean {
            // Both paths are canonicalized so that ".." segments and symlinks are resolved before
            // the containment check.
            val target = File(directory, name)
            val basePath = directory.canonicalPath
            val targetPath = target.canonicalPath
            // The trailing separator stops a sibling such as "/out2" from matching the base "/out"
            // by prefix alone.
            val basePrefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            if (targetPath != basePath && !targetPath.startsWith(basePrefix)) {
                throw IOException("Entry is outside of the target directory: $name")
            }
            // The target is recorded before any writing, so it stays in the list even if creation
            // fails or throws.
            extractedFiles.add(target)
            if (entry.isDirectory) {
                // A directory entry succeeds when the path already exists as a directory or mkdirs
                // creates it; an existing file at that path returns false.
                return if (target.exists()) target.isDirectory else target.mkdirs()
            }
            if (!FileHelpers.ensureParentDirectory(target)) {
                return false
            }
            var input: InputStream? = null
            var output: BufferedOutputStream? = null
            try {
                input = BufferedInputStream(zipFile.getInputStream(entry))
                output = BufferedOutputStream(FileOutputStream(target))
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
            } catch (e: Throwable) {
                input?.close()
                output?.close()
                throw e
            }
            input?.close()
            output?.close()
            return true
        }

        fun getBufferSize(sink: k): Int =
            (sink as kotlinx.io.a_2).c.toInt()

        fun writeBytes(sink: k, bytes: ByteArray) =
            with(sink as kotlinx.io.a_2) { write(bytes, 0, bytes.size) }

        fun applyAlphaFactor(alphaF: Float, clippedColor: Int, color: Int): Int {
            // The color's own alpha is scaled, so an alpha of 200 with a factor of 0.5 becomes 100
            // before compositing with clippedColor.
            val alpha = Math.round(Color.alpha(color) * alphaF)
            return ColorBlend.composite(ColorBlend.withAlpha(color, alpha), clippedColor)
        }

        fun regionMatches(
            a: ByteArray,
            aOffset: Int,
            b: ByteArray?,
            bOffset: Int,
            byteCount: Int
        ): Boolean {
            // A byteCount of 0 returns true without touching either array; a mismatch stops at the
            // first differing byte.
            return (0 until byteCount).none { a[aOffset + it] != b!![bOffset + it] }
        }

        fun byteToHex(b: Byte): String =
            okio.internal.b_2.a.let { chars -> charArrayOf(
                chars[(b.toInt() shr 4) and 0xF], chars[b.toInt() and 0xF]
            ) }.concatToString()

        fun isLightColor(color: Int): Boolean {
            // A color value of 0 returns false immediately.
            if (color == 0) return false

            // One three-element array is stored in ColorBlend.tempDoubles and reused, so repeated
            // calls do not allocate.
            var ret = ColorBlend.tempDoubles.get() as DoubleArray?
            if (ret == null) {
                ret = DoubleArray(3)
                ColorBlend.tempDoubles.set(ret)
            }
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            require(ret.size == 3) { "outXyz must have a length of 3." }
            var sr = r / 255.0
            // Each channel is linearized with the sRGB transfer curve before the matrix converts
            // it to XYZ.
            sr = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
            var sg = g / 255.0
            sg = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
            var sb = b / 255.0
            sb = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
            ret[0] = 100 * (0.4124 * sr + 0.3576 * sg + 0.1805 * sb)
            ret[1] = 100 * (0.2126 * sr + 0.7152 * sg + 0.0722 * sb)
            ret[2] = 100 * (0.0193 * sr + 0.1192 * sg + 0.9505 * sb)
            // Only Y (relative luminance, 0..100) decides the result: white gives 100 and true,
            // while mid gray 128 linearizes to about 0.216, giving Y of about 21.6 and false.
            return ret[1] / 100 > 0.5
        }

        fun buildIterator(block: Function2<*, *, *>): kotlin.sequences.h_2 {
            val iterator = kotlin.sequences.h_2()
            iterator.d = com.facebook.appevents.cloudbridge.c_2.g(block, iterator, iterator)
            return iterator
        }
    }
}

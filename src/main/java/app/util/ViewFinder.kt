/*
 * Gathers unrelated static helpers around one barcode writer. The abstract class turns a string
 * into a fixed-height bitmap by asking subclasses for a row of on/off modules, while the companion
 * holds independent utilities. These include a pairwise tree reduction over byte-array leaves
 * built on hashNodes, saturating compare-and-set counter arithmetic on AtomicLong, and binary
 * polynomial arithmetic where multiplyModPoly depends on polyMod and highestBitIndex. There are
 * also Compose default-argument resolution for a skip button, view-tree scans feeding point hit
 * tests, WAV header parsing and curve lookup by name. The helpers share no state; call order
 * matters only inside a chain, such as findScrollableViews output passed through findViewsAt into
 * the canScroll checks.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.media.Image
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView

import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.n1
import androidx.compose.material.f0_2
import androidx.compose.runtime.q_2
import androidx.compose.ui.graphics.c0_2
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.core.view.ScrollingView
import androidx.media3.common.ParserException
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import org.spongycastle.asn1.anssi.ANSSINamedCurves as AnssiCurves

import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable as ShapeDrawable

import org.spongycastle.asn1.ASN1ObjectIdentifier as ObjectIdentifier

import com.google.zxing.common.BitMatrix

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a.a.c.a

import org.spongycastle.asn1.x9.X9ECParameters as CurveParameters
import org.spongycastle.asn1.x9.X962NamedCurves as X962Curves

import androidx.media3.extractor.ExtractorInput

import org.spongycastle.asn1.gm.GMNamedCurves as GmCurves

import group.deny.highlight.ThemeCheckListener

import java.util.EnumMap
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern

import kotlinx.serialization.KSerializer

import media.MediaLog
import androidx.media3.common.util.ParsableByteArray

import org.spongycastle.asn1.nist.NISTNamedCurves as NistCurves

import org.spongycastle.pqc.crypto.xmss.XMSSNode

import resources.AppConstants

import org.spongycastle.asn1.sec.SECNamedCurves as SecCurves

import serializers.KeySerializer
import serializers.KeyValueSerializer
import kotlinx.serialization.builtins.nullable

import org.spongycastle.asn1.teletrust.TeleTrusTNamedCurves as TeleTrustCurves

import wav.ChunkHeader

/**
 * Subclasses supply encodeToModules and may override getDefaultMargin; o does the sizing and
 * painting.
 */
abstract class ViewFinder : com.google.zxing.d_2 {
    override fun o(contents: String, format: BarcodeFormat, hints: EnumMap<*, *>): BitMatrix {
        // An empty string is rejected before any subclass encoding runs.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        val defaultMargin = getDefaultMargin()
        // A MARGIN hint overrides the default; its value is read through toString and
        // Integer.parseInt, so a non-numeric hint throws NumberFormatException.
        val margin2 = if (hints.containsKey(EncodeHintType.MARGIN)) Integer.parseInt(hints[EncodeHintType.MARGIN]!!.toString()) else defaultMargin
        val code = encodeToModules(contents)
        // The margin is counted once in total, not once per side, when sizing.
        val inputWidth = margin2 + code.size
        // The output is at least 200 wide and always 200 tall; wider codes keep their natural
        // width.
        val outputWidth = Math.max(200, inputWidth)
        // Integer division gives the pixel width of one module. Example: 30 modules and margin 10
        // give inputWidth 40, outputWidth 200, multiple 5.
        val multiple = outputWidth / inputWidth
        // Centers the bars: with the numbers above, left = (200 - 150) / 2 = 25. With 95 modules
        // and margin 10, multiple is 1 and left is 52.
        var left = (outputWidth - (code.size * multiple)) / 2

        val matrix = BitMatrix(outputWidth, 200)
        // Each set module fills a full-height column multiple pixels wide; clear modules only
        // advance left.
        for (bit in code) {
            if (bit) {
                matrix.setRegion(left, 0, multiple, 200)
            }
            left += multiple
        }
        return matrix
    }

    /**
     * Margin used when the hints carry no MARGIN entry.
     */
    open fun getDefaultMargin(): Int {
        return 10
    }

    /**
     * Subclasses return one boolean per module, true for a filled bar.
     */
    abstract fun encodeToModules(contents: String?): BooleanArray

    companion object {
        /**
         * Returns the serializer unchanged when its descriptor already reports nullable; otherwise
         * wraps it with the kotlinx nullable builder so null values can be encoded.
         */
        @JvmStatic
        fun nullable(serializer: KSerializer<Any?>): KSerializer<Any?> {
            return if (!serializer.descriptor.isNullable) (serializer as KSerializer<Any>).nullable else serializer
        }

        /**
         * Reduces the leaf values pairwise, level by level, to a single root node.
         */
        @JvmStatic
        fun computeTreeRoot(
            hasher: org.spongycastle.pqc.crypto.xmss.h_2,
            themeListener: ThemeCheckListener,
            address: org.spongycastle.pqc.crypto.xmss.f_2
        ): XMSSNode? {
            // The level width starts from hasher.a.c rather than the leaf array length, and
            // indexing assumes the leaf array holds at least that many entries. Example with 5:
            // the first level writes pairs into slots 0 and 1 and carries slot 4 to slot 2,
            // leaving 3. The next writes slot 0 and carries slot 2 to slot 1, leaving 2. Then one
            // pair leaves 1, and slot 0 is returned.
            var count: Int = hasher.a.c
            // Leaves come from themeListener.target, cast to an array of byte arrays; every leaf
            // becomes a height-0 node.
            val leaves = com.bumptech.glide.c_2.deepCopy(themeListener.target as Array<ByteArray>)
            val nodes = arrayOfNulls<XMSSNode>(leaves.size)
            for (i in leaves.indices) {
                nodes[i] = XMSSNode(0, leaves[i])
            }
            // The working address copies the given one field by field except f, which is reset to
            // 0 and then raised by one after each level.
            val builder = org.spongycastle.pqc.crypto.xmss.e_2(0)
            builder.c = address.a
            builder.b = address.b
            builder.e = address.e
            builder.f = 0
            builder.g = address.g
            builder.d = address.d
            var currentAddress = org.spongycastle.pqc.crypto.xmss.f_2(builder)
            while (count > 1) {
                // The floor of count / 2 equals the integer division already done, so only
                // complete pairs run. Each pair rebuilds the address with g set to the pair index
                // before hashing. Writing the parent into nodes[index] cannot overwrite an unread
                // child, since index never exceeds 2 * index and later pairs read higher slots.
                for (index in 0 until Math.floor((count / 2).toDouble()).toInt()) {
                    val pairBuilder = org.spongycastle.pqc.crypto.xmss.e_2(0)
                    pairBuilder.c = currentAddress.a
                    pairBuilder.b = currentAddress.b
                    pairBuilder.e = currentAddress.e
                    pairBuilder.f = currentAddress.f
                    pairBuilder.g = index
                    pairBuilder.d = currentAddress.d
                    currentAddress = org.spongycastle.pqc.crypto.xmss.f_2(pairBuilder)
                    val leftIndex = index * 2
                    nodes[index] = hashNodes(hasher, nodes[leftIndex], nodes[leftIndex + 1], currentAddress)
                }
                if (count % 2 == 1) {
                    // an odd node is carried up to the next level unchanged
                    nodes[Math.floor((count / 2).toDouble()).toInt()] = nodes[count - 1]
                }
                // Rounds up so the carried odd node is counted at the next level: 5 becomes 3, 3
                // becomes 2.
                count = Math.ceil(count / 2.0).toInt()
                // Rebuilds the address with f increased by one for the next level, keeping g from
                // the last pair.
                val levelBuilder = org.spongycastle.pqc.crypto.xmss.e_2(0)
                levelBuilder.c = currentAddress.a
                levelBuilder.b = currentAddress.b
                levelBuilder.e = currentAddress.e
                levelBuilder.f = currentAddress.f + 1
                levelBuilder.g = currentAddress.g
                levelBuilder.d = currentAddress.d
                currentAddress = org.spongycastle.pqc.crypto.xmss.f_2(levelBuilder)
            }
            return nodes[0]
        }

        /**
         * Hashes two nodes of equal height into their parent, masking each with a derived bitmask.
         */
        @JvmStatic
        fun hashNodes(
            hasher: org.spongycastle.pqc.crypto.xmss.h_2,
            left: XMSSNode?,
            right: XMSSNode?,
            address: org.spongycastle.pqc.crypto.xmss.j?
        ): XMSSNode {
            // The same address is rewritten three times with d set to 0, 1 and 2. Each version
            // goes through cipher.encrypt with the copied seed to give the key, the left mask and
            // the right mask, in that order; swapping the order changes every output.
            var currentAddress = address
            if (left == null) {
                throw NullPointerException("left == null")
            } else if (right == null) {
                throw NullPointerException("right == null")
            } else if (left.height == right.height) {
                val seed = com.bumptech.glide.c_2.copyOf(hasher.d)
                val cipher = hasher.b
                // Only the f_2 and d_2 address kinds are rebuilt; any other kind goes to encrypt
                // unchanged for all three calls, and a null address throws at the non-null
                // assertion below.
                if (currentAddress is org.spongycastle.pqc.crypto.xmss.f_2) {
                    val current = currentAddress
                    val builder = org.spongycastle.pqc.crypto.xmss.e_2(0)
                    builder.c = current.a
                    builder.b = current.b
                    builder.e = current.e
                    builder.f = current.f
                    builder.g = current.g
                    builder.d = 0
                    currentAddress = org.spongycastle.pqc.crypto.xmss.f_2(builder)
                } else if (currentAddress is org.spongycastle.pqc.crypto.xmss.d_2) {
                    val current = currentAddress
                    val builder = org.spongycastle.pqc.crypto.xmss.c_2()
                    builder.c = current.a
                    builder.b = current.b
                    builder.e = current.e
                    builder.f = current.f
                    builder.d = 0
                    currentAddress = org.spongycastle.pqc.crypto.xmss.d_2(builder)
                }
                val key = cipher.encrypt(seed, currentAddress!!.a())
                if (currentAddress is org.spongycastle.pqc.crypto.xmss.f_2) {
                    val current = currentAddress
                    val builder = org.spongycastle.pqc.crypto.xmss.e_2(0)
                    builder.c = current.a
                    builder.b = current.b
                    builder.e = current.e
                    builder.f = current.f
                    builder.g = current.g
                    builder.d = 1
                    currentAddress = org.spongycastle.pqc.crypto.xmss.f_2(builder)
                } else if (currentAddress is org.spongycastle.pqc.crypto.xmss.d_2) {
                    val current = currentAddress
                    val builder = org.spongycastle.pqc.crypto.xmss.c_2()
                    builder.c = current.a
                    builder.b = current.b
                    builder.e = current.e
                    builder.f = current.f
                    builder.d = 1
                    currentAddress = org.spongycastle.pqc.crypto.xmss.d_2(builder)
                }
                val leftMask = cipher.encrypt(seed, currentAddress!!.a())
                if (currentAddress is org.spongycastle.pqc.crypto.xmss.f_2) {
                    val current = currentAddress
                    val builder = org.spongycastle.pqc.crypto.xmss.e_2(0)
                    builder.c = current.a
                    builder.b = current.b
                    builder.e = current.e
                    builder.f = current.f
                    builder.g = current.g
                    builder.d = 2
                    currentAddress = org.spongycastle.pqc.crypto.xmss.f_2(builder)
                } else if (currentAddress is org.spongycastle.pqc.crypto.xmss.d_2) {
                    val current = currentAddress
                    val builder = org.spongycastle.pqc.crypto.xmss.c_2()
                    builder.c = current.a
                    builder.b = current.b
                    builder.e = current.e
                    builder.f = current.f
                    builder.d = 2
                    currentAddress = org.spongycastle.pqc.crypto.xmss.d_2(builder)
                }
                val rightMask = cipher.encrypt(seed, currentAddress!!.a())
                // n is read from hasher.a.a; the input holds the masked left value in its first n
                // bytes and the masked right value in the next n. Example with n = 2: left [1, 2]
                // and leftMask [3, 3] give bytes [2, 1].
                val n = hasher.a.a
                val input = ByteArray(n * 2)
                for (i in 0 until n) {
                    input[i] = (left.getValue().get(i).toInt() xor leftMask.get(i).toInt()).toByte()
                }
                var index = n
                while (index < n * 2) {
                    val offset = index - n
                    input[index] = (right.getValue().get(offset).toInt() xor rightMask.get(offset).toInt()).toByte()
                    index++
                }
                // key.size must equal cipher.count and the input must be exactly twice that, so n
                // has to match cipher.count; a wrong key length is reported before a wrong input
                // length.
                if (key.size == cipher.count) {
                    if (input.size == cipher.count * 2) {
                        // The parent node keeps left.height and takes the processed digest as its
                        // value.
                        val digest: ByteArray = cipher.processBlock(key, 1, input)
                        return XMSSNode(left.height, digest)
                    }
                    throw IllegalArgumentException("wrong in length")
                }
                throw IllegalArgumentException("wrong key length")
            } else {
                throw IllegalStateException("height of both nodes must be equal")
            }
        }

        /**
         * Only a real factor below 1 changes the color; NaN and values of 1 or more return it
         * untouched. Otherwise the Compose color's alpha is multiplied, e.g. alpha 0.8 with factor
         * 0.5 becomes 0.4, and the packed value is returned as a Long.
         */
        @JvmStatic
        fun withAlphaFactor(color: Long, alphaFactor: Float): Long {
            return if (!alphaFactor.isNaN() && alphaFactor < 1.0f) ComposeColor(color.toULong()).let {
                it.copy(alpha = it.alpha * alphaFactor)
            }.value.toLong() else color
        }

        /**
         * Multiplies two counts, returning Long.MAX_VALUE when the product overflows. The division
         * check only runs when either operand has a bit at position 31 or above, since two values
         * below 2^31 cannot overflow a Long product. Example: 2^32 times 2^32 wraps to 0, and 0 /
         * 2^32 differs from 2^32, so Long.MAX_VALUE is returned.
         */
        @JvmStatic
        fun multiplySaturated(a: Long, b: Long): Long {
            val result = a * b
            if ((a or b) ushr 31 != 0L && result / a != b) {
                return Long.MAX_VALUE
            }
            return result
        }

        /**
         * For non-negative operands an overflow wraps negative, and any negative sum is replaced
         * with Long.MAX_VALUE, so Long.MAX_VALUE + 1 stays Long.MAX_VALUE.
         */
        @JvmStatic
        fun addSaturated(a: Long, b: Long): Long {
            val result = a + b
            return if (result < 0L) {
                Long.MAX_VALUE
            } else {
                result
            }
        }

        /**
         * Adds n with saturation in a compare-and-set loop and returns the value seen before the
         * add. Long.MAX_VALUE is sticky and is returned without a write. A failed compareAndSet
         * means another thread changed the value, so the loop rereads and retries.
         */
        @JvmStatic
        fun getAndAddSaturated(atomic: AtomicLong, n: Long): Long {
            while (true) {
                val current = atomic.get()
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val updated = addSaturated(current, n)
                if (atomic.compareAndSet(current, updated)) {
                    return current
                }
            }
        }

        /**
         * Subtracts requested in a compare-and-set loop, leaving Long.MAX_VALUE alone. A result
         * below zero is reported through RxJavaPlugins.onError on each attempt and stored as 0
         * instead; e.g. 3 minus 5 reports -2 and stores 0.
         */
        @JvmStatic
        fun decrementProduced(atomic: AtomicLong, requested: Long) {
            while (true) {
                val current = atomic.get()
                if (current == Long.MAX_VALUE) {
                    break
                }

                var updated = current - requested
                if (updated < 0L) {
                    // fail soft
                    io.reactivex.plugins.RxJavaPlugins.onError(IllegalStateException(n1.i(updated, "More produced than requested: ")))
                    updated = 0L
                }

                if (atomic.compareAndSet(current, updated)) {
                    break
                }
            }
        }

        /**
         * Same as getAndAddSaturated, but Long.MIN_VALUE is sticky too and is returned without a
         * write, so a counter parked at either extreme is never changed here.
         */
        @JvmStatic
        fun getAndAddSaturatedSigned(atomic: AtomicLong, n: Long): Long {
            while (true) {
                val current = atomic.get()
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                val updated = addSaturated(current, n)
                if (atomic.compareAndSet(current, updated)) {
                    return current
                }
            }
        }

        /**
         * Like decrementProduced, but Long.MIN_VALUE and Long.MAX_VALUE are both left in place and
         * returned. On success it returns the newly stored value, e.g. 10 minus 4 returns 6.
         */
        @JvmStatic
        fun decrementProducedChecked(atomic: AtomicLong, requested: Long): Long {
            while (true) {
                val current = atomic.get()
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }

                var updated = current - requested
                if (updated < 0L) {
                    // fail soft
                    io.reactivex.plugins.RxJavaPlugins.onError(IllegalStateException(n1.i(updated, "More produced than requested: ")))
                    updated = 0L
                }

                if (atomic.compareAndSet(current, updated)) {
                    return updated
                }
            }
        }

        /**
         * Returns the index of the highest set bit, or -1 for zero: 1 gives 0, and 11 (binary
         * 1011) gives 3. The unsigned shift lets negative input finish too, giving 31.
         */
        @JvmStatic
        fun highestBitIndex(n: Int): Int {
            var n = n
            var maxBit = -1 // sentinel for zero
            while (n != 0) {
                n = n ushr 1
                maxBit++
            }
            return maxBit
        }

        /**
         * Multiplies two polynomials over GF(2) packed as bit sets, modulo poly, by shift-and-add
         * with xor as addition, reducing b whenever it reaches the degree of poly. Example with
         * poly 7 and a = b = 3: the product becomes 3, and b becomes 6, then 6 xor 7 = 1. The
         * product then becomes 3 xor 1 = 2, which is returned. A zero b after reduction returns 0
         * at once.
         */
        @JvmStatic
        fun multiplyModPoly(a: Int, b: Int, poly: Int): Int {
            @Suppress("NAME_SHADOWING") var a = a
            @Suppress("NAME_SHADOWING") var b = b
            var product = 0
            a = polyMod(a, poly) // reduce `a`
            b = polyMod(b, poly) // reduce `b`
            // Reducing first keeps both operands below the degree of poly, which the single xor
            // per shift relies on.
            if (b != 0) {
                // modLim is the bit at poly's degree; once b reaches it, one xor with poly brings
                // it back below.
                val modLim = 1 shl highestBitIndex(poly) // use to check substitution
                while (a != 0) {
                    // if the lowest bit of `a` is set then add `b` to the product
                    if ((a and 1).toByte().toInt() == 1) {
                        product = product xor b
                    }
                    // Shift `a` right and `b` left
                    a = a ushr 1
                    b = b shl 1
                    // Check with modulus and substitute `b` if needed.
                    if (b >= modLim) {
                        b = b xor poly
                    }
                }
            }
            return product
        }

        /**
         * Reduce `x` modulo `p` in polynomial form.
         *
         * @param x the polynomial to operate on
         * @param p the substitute polynomial
         */
        @JvmStatic
        fun polyMod(x: Int, p: Int): Int {
            // Each step cancels the top bit of x by xoring p shifted to line up the leading bits.
            // Example with x = 13 (1101) and p = 5 (101): 13 xor 10 = 7, then 7 xor 5 = 2, whose
            // degree is below p's, so 2 is returned. x = 0 has index -1 and is returned at once.
            var x: Int = x
            // A zero modulus returns 0 without reducing.
            if (p == 0) {
                System.err.javaClass
                return 0
            }
            while (highestBitIndex(x) >= highestBitIndex(p)) {
                x = x xor (p shl (highestBitIndex(x) - (highestBitIndex(p))))
            }
            return x
        }

        /**
         * Writes alternating runs into target from startIndex, flipping the value after each run,
         * and returns the total length written. Example: runs [2, 1, 3] with initialValue true
         * write T T F T T T and return 6. A zero-length run still flips the value. Runs past the
         * array end throw ArrayIndexOutOfBoundsException partway, keeping earlier writes.
         */
        @JvmStatic
        fun fillRunLengths(
            target: BooleanArray,
            startIndex: Int,
            values: IntArray,
            initialValue: Boolean
        ): Int {
            var currentIdx = startIndex
            var currentVal = initialValue
            var width = 0

            for (run in values) {
                for (j in 0 until run) {
                    target[currentIdx++] = currentVal
                }
                width += run
                currentVal = !currentVal
            }

            return width
        }

        /**
         * Resolves defaulted arguments from the bits of changed: 1 loads ic_round_skip_next_24 as
         * the icon, 2 takes a_2.c for the icon color and 8 takes a_2.d for the container color.
         * Bit 4 is never checked; the label is always "Skip" and the shape always a_2.e. The five
         * values go into a v_2 built between a0 with a fixed key and r(false).
         */
        @JvmStatic
        fun skipButtonIcon(
            imagePainter: androidx.compose.ui.graphics.painter.c_2?,
            imageColor: Long,
            backgroundColor: Long,
            composer: androidx.compose.runtime.l_2,
            changed: Int
        ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.v_2 {
            val composerImpl = composer as q_2
            composerImpl.a0(-571269297)
            val icon = if ((changed and 1) != 0) AppConstants.loadPainter(composerImpl, R.drawable.ic_round_skip_next_24) else imagePainter
            val iconColor = if ((changed and 2) != 0) a_2.c else imageColor
            val label = "Skip"
            val shape = a_2.e
            val containerColor = if ((changed and 8) != 0) a_2.d else backgroundColor
            val result = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.v_2(icon, label, iconColor, shape, containerColor)
            composerImpl.r(false)

            return result
        }

        /**
         * Each set bit of changed swaps one argument for its default: 1 modifier, 2 padding, 4
         * text color, 8 icon color, 0x10 background color, 0x20 icon and 0x80 countdown, which
         * becomes null. Bit 0x40 is not read. The resolved values and app.util2.SKIP are passed to
         * c_2.c in that order, and its result is returned.
         */
        @JvmStatic
        fun skipButton(
            modifier: androidx.compose.ui.k?,
            padding: j1_2?,
            textColor: Long,
            iconColor: Long,
            backgroundColor: Long,
            skipButtonIcon: x_2?,
            countDownSeconds: com.moloco.sdk.internal.ortb.model.e0_2?,
            composer: androidx.compose.runtime.l_2,
            changed: Int
        ): androidx.compose.runtime.internal.ComposableLambda {
            val composerImpl = composer as q_2
            composerImpl.a0(1043664790)
            val actualModifier = if ((changed and 1) != 0) androidx.compose.ui.d_2.c else modifier
            // The default padding applies the same a_2.a inset to all four sides.
            val actualPadding = if ((changed and 2) != 0) {
                val inset = a_2.a
                j1_2(inset, inset, inset, inset)
            } else {
                padding
            }
            val actualTextColor = if ((changed and 4) != 0) (composerImpl.j(f0_2.a) as androidx.compose.material.e0_2).d() else textColor
            val actualIconColor = if ((changed and 8) != 0) a_2.c else iconColor
            val actualBackgroundColor = if ((changed and 0x10) != 0) a_2.b else backgroundColor
            // The default icon comes from skipButtonIcon with changed 15, which defaults the icon
            // painter, icon color and container color there.
            val actualIcon = if ((changed and 0x20) != 0) ViewFinder.skipButtonIcon(null, 0L, 0L, composerImpl, 15) else skipButtonIcon
            val actualCountDownSeconds = if ((changed and 0x80) != 0) null else countDownSeconds
            val result = com.facebook.appevents.cloudbridge.c_2.c(
                actualModifier,
                actualPadding,
                actualTextColor,
                actualIconColor,
                actualBackgroundColor,
                actualIcon,
                app.util2.SKIP,
                actualCountDownSeconds,
                composerImpl
            )
            composerImpl.r(false)
            return result
        }

        /**
         * Expects plane 0 to hold width * height tightly packed 32-bit pixels, read in order; the
         * repacked values then build an ARGB_8888 bitmap of the image's size.
         */
        @JvmStatic
        fun imageToBitmap(image: Image): Bitmap {
            val planes = image.planes
            val plane = planes[0]
            val width = image.width
            val size = image.height * width
            val pixels = IntArray(size)
            // asIntBuffer follows the byte order set on the plane's buffer, which decides which
            // byte ends up lowest in each int.
            plane.buffer.asIntBuffer().get(pixels)
            for (index in 0 until size) {
                val pixel = pixels[index]
                // repack the four byte channels of each pixel into a color int
                pixels[index] = c0_2.toArgb(c0_2.color(pixel and 0xff, pixel shr 8 and 0xff, pixel shr 16 and 0xff, pixel shr 24 and 0xff))
            }
            return Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
        }

        /**
         * Climbs the parent chain to the nearest RecyclerView and returns its pool. If the root is
         * reached with none found, a new, empty pool is returned. A null parent throws at the
         * non-null assertion.
         */
        @JvmStatic
        fun findRecycledViewPool(parent: ViewParent?): RecyclerView.RecycledViewPool? {
            var recycledViewPool: RecyclerView.RecycledViewPool? = null
            var parentNotRecyclerView = parent
            while (recycledViewPool == null) {
                if (parentNotRecyclerView is RecyclerView) {
                    val nestedRecyclerView = parentNotRecyclerView
                    recycledViewPool = nestedRecyclerView.getRecycledViewPool()
                } else {
                    val grandParent = parentNotRecyclerView!!.getParent()
                    if (grandParent != null) {
                        parentNotRecyclerView = grandParent
                    } else {
                        recycledViewPool =
                            RecyclerView.RecycledViewPool()
                    }
                }
            }
            return recycledViewPool
        }

        /**
         * Searches only the children and their subtrees, never view itself, since findViewById is
         * called per child; the first child in index order with a match wins. A view that is not a
         * ViewGroup returns null.
         */
        @JvmStatic
        fun findDescendantById(id: Int, view: View?): View? {
            if (view !is ViewGroup) {
                return null
            }
            for (i in 0 until view.childCount) {
                val childView = view.getChildAt(i).findViewById<View>(id)
                if (childView != null) {
                    return childView
                }
            }
            return null
        }

        /**
         * findViewsAt returns hits in reverse list order, so walking it from the end checks them
         * in the original order. For findScrollableViews output this puts a container before the
         * views inside it. Returns true at the first view passing canScrollVertically with
         * direction 1, and false for null input or no hit.
         */
        @JvmStatic
        fun canScrollRightAt(
            scrollableViews: ArrayList<View>?,
            touchX: Float,
            touchY: Float
        ): Boolean {
            val targetScrollableViews = findViewsAt(scrollableViews, touchX, touchY)

            if (targetScrollableViews != null) {
                for (i in targetScrollableViews.size - 1 downTo 0) {
                    val canScroll =
                        com.bumptech.glide.c_2.canScrollVertically(1, targetScrollableViews[i])
                    if (canScroll) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Same scan as canScrollRightAt, testing canScrollHorizontally with direction -1 on each
         * hit view.
         */
        @JvmStatic
        fun canScrollLeftAt(scrollableViews: ArrayList<View>?, touchX: Float, touchY: Float): Boolean {
            val targetScrollableViews = findViewsAt(scrollableViews, touchX, touchY)
            if (targetScrollableViews != null) {
                for (i in targetScrollableViews.size - 1 downTo 0) {
                    val canScroll =
                        com.bumptech.glide.c_2.canScrollHorizontally(-1, targetScrollableViews[i])
                    if (canScroll) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Same scan, testing canScrollVertically with direction -1.
         */
        @JvmStatic
        fun canScrollUpAt(scrollableViews: ArrayList<View>?, touchX: Float, touchY: Float): Boolean {
            val targetScrollableViews = findViewsAt(scrollableViews, touchX, touchY)
            if (targetScrollableViews != null) {
                for (i in targetScrollableViews.size - 1 downTo 0) {
                    val canScroll =
                        com.bumptech.glide.c_2.canScrollVertically(-1, targetScrollableViews[i])
                    if (canScroll) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Same scan, testing canScrollHorizontally with direction 1.
         */
        @JvmStatic
        fun canScrollDownAt(
            scrollableViews: ArrayList<View>?,
            touchX: Float,
            touchY: Float
        ): Boolean {
            val targetScrollableViews = findViewsAt(scrollableViews, touchX, touchY)
            if (targetScrollableViews != null) {
                for (i in targetScrollableViews.size - 1 downTo 0) {
                    val canScroll =
                        com.bumptech.glide.c_2.canScrollHorizontally(1, targetScrollableViews[i])
                    if (canScroll) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Maps any MRAID error to its banner form. Generic and fullscreen webview errors become
         * the matching banner error, banner errors and the fullscreen activity-show failure pass
         * through, and the internal timeout stays as is. The when has no else, so a new constant
         * must be added here for the code to compile.
         */
        @JvmStatic
        fun toBannerError(mraidError: d_2): d_2 {
            return when (mraidError) {
                d_2.MRAID_FULLSCREEN_AD_ACTIVITY_SHOW_FAILED_ERROR, d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR, d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR, d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR, d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> mraidError
                d_2.MRAID_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR, d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                d_2.MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR, d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                d_2.MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR, d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                d_2.MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR, d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR -> d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
            }
        }

        /**
         * Mirror of toBannerError for fullscreen: generic and banner webview errors map to the
         * fullscreen variant, fullscreen errors pass through and the timeout is unchanged. It is
         * likewise exhaustive without an else.
         */
        @JvmStatic
        fun toFullscreenError(mraidError: d_2): d_2 {
            return when (mraidError) {
                d_2.MRAID_FULLSCREEN_AD_ACTIVITY_SHOW_FAILED_ERROR, d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR, d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR, d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR, d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> mraidError
                d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR, d_2.MRAID_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR, d_2.MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR, d_2.MRAID_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR, d_2.MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR -> d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
            }
        }

        /**
         * Does nothing unless the drawable has elevation overlay enabled.
         */
        @JvmStatic
        fun updateElevation(anchorView: View, params: ShapeDrawable) {
            if (params.isElevationOverlayEnabled) {
                // Calculate total elevation of ancestors
                var calculatedElevation = 0f
                var parent = anchorView.parent
                // Sums elevation over every View ancestor, excluding the anchor's own. The walk
                // stops at the first parent that is not a View, such as the view root.
                while (parent != null && parent is View) {
                    val ancestorView = parent
                    calculatedElevation += ancestorView.elevation
                    parent = ancestorView.parent
                }

                // Update elevation only if it has changed
                if (params.parentAbsoluteElevation != calculatedElevation) {
                    // The drawable updates its z when its parent elevation is set.
                    params.parentAbsoluteElevation = calculatedElevation
                }
            }
        }

        /**
         * Returns the WAV chunk with the specified id, skipping over the chunks before it.
         *
         * @param id The identifier of the chunk to find.
         * @param input The [ExtractorInput] to read from.
         * @param scratch A [ParsableByteArray] to use as a scratch space.
         * @return The chunk header.
         * @throws ParserException If a chunk to skip is too large.
         */
        @JvmStatic
        @Throws(ParserException::class)
        fun findWavChunk(
            id: Int,
            input: ExtractorInput,
            scratch: ParsableByteArray
        ): ChunkHeader {
            // Peeks each header; a chunk with another id is skipped whole: 8 header bytes plus the
            // payload, plus one pad byte when the size is odd, so size 5 skips 14 bytes. The loop
            // ends only at the matching id, or throws when input runs out or a skip exceeds
            // Int.MAX_VALUE.
            var chunkHeader = ChunkHeader.peek(input, scratch)
            while (chunkHeader.id != id) {
                com.google.android.gms.internal.ads.b_2.p(chunkHeader.id, "Ignoring unknown WAV chunk: ")
                // Computed as a Long so the sum cannot wrap before the Int.MAX_VALUE check below.
                var bytesToSkip: Long = 8L + chunkHeader.size
                if (chunkHeader.size % 2L != 0L) {
                    bytesToSkip = 9L + chunkHeader.size
                }
                if (bytesToSkip > Int.MAX_VALUE) {
                    throw ParserException.createForUnsupportedContainerFeature(
                        "Chunk is too large (~2GB+) to skip; id: " + chunkHeader.id
                    )
                }
                input.skipFully(bytesToSkip.toInt())
                chunkHeader = ChunkHeader.peek(input, scratch)
            }
            return chunkHeader
        }

        /**
         * Sends an implicit intent with the "open.page.HOME" action limited to this app's own
         * package, so only its own activities can receive it; startActivity throws
         * ActivityNotFoundException when none matches.
         */
        @JvmStatic
        fun openHomeScreen(context: Context) {
            Intent().apply {
                action = "open.page.HOME"
                setPackage(context.packageName)
            }.also {
                context.startActivity(it)
            }
        }

        /**
         * Pairs [KeySerializer] with [serializer] in a [KeyValueSerializer].
         */
        @JvmStatic
        fun wrapSerializer(serializer: KSerializer<*>) = KeyValueSerializer(KeySerializer.INSTANCE, serializer, 1)

        /**
         * Checks that the input starts with a RIFF or RF64 container of form type WAVE.
         *
         * @param input the input to check
         *
         * @return true if the input adheres to the WAV format else false
         */
        @JvmStatic
        fun isWavStream(input: ExtractorInput): Boolean {
            // Eight bytes of scratch cover the header peek and the later four-byte read.
            val scratch = ParsableByteArray(8)
            val chunkId = ChunkHeader.peek(input, scratch).id

            // "RIFF" or "RF64" container.
            if (chunkId != 1380533830 && chunkId != 1380333108) {
                return false
            }

            // peekFully continues from wherever the header peek left the peek position, and
            // readInt reads the four bytes big-endian.
            input.peekFully(scratch.data, 0, 4)
            scratch.setPosition(0)
            val format = scratch.readInt()
            // "WAVE"
            if (format != 1463899717) {
                // A container of the right kind but another form type is logged before being
                // rejected.
                MediaLog.warn("Unsupported form type: $format")
                return false
            }

            return true
        }

        /**
         * Returns the views among [scrollableViews] whose on-screen bounds contain the given point.
         */
        @JvmStatic
        fun findViewsAt(
            scrollableViews: List<View>?,
            x: Float,
            y: Float
        ): ArrayList<View>? {
            // Null input gives null rather than an empty list; the canScroll checks treat that as
            // no hit.
            if (scrollableViews == null) return null

            val targetScrollableViews = ArrayList<View>(scrollableViews.size)

            // Scans from the last view down, so the result is in reverse input order; each view
            // gets its own Rect and location array.
            for (i in scrollableViews.size - 1 downTo 0) {
                val currentView = scrollableViews[i]
                val rect = Rect()
                val location = IntArray(2)
                // Bounds come from on-screen position plus current size, so the point must be in
                // screen coordinates. The float point is truncated to int, and Rect.contains
                // includes the left and top edges but excludes the right and bottom.
                currentView.getLocationOnScreen(location)
                rect.left = location[0]
                rect.top = location[1]
                rect.right = rect.left + currentView.width
                rect.bottom = rect.top + currentView.height

                if (rect.contains(x.toInt(), y.toInt())) {
                    targetScrollableViews.add(currentView)
                }
            }
            return targetScrollableViews
        }

        /**
         * Renders nested lists recursively, each as a brace block starting on a new line; an empty
         * list, nested or not, yields "list is empty". Example: [1, [2]] gives "\n{\n 1 ,\n \n{\n
         * 2 ,\n }}", with no separator after the inner block. Null elements print as "null".
         */
        @JvmStatic
        fun formatNestedList(list: List<*>): String {
            if (list.isEmpty()) {
                return "list is empty"
            }

            val result = StringBuilder("\n{\n ")
            for (obj in list) {
                if (obj is List<*>) {
                    result.append(formatNestedList(obj))
                } else {
                    result.append(obj.toString())
                        .append(" ,\n ")
                }
            }
            result.append("}")
            return result.toString()
        }

        /**
         * Checks only the upper bound: toIndex equal to size passes, and negative values are not
         * checked here.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException(n1.g(toIndex, size, "toIndex (", ") is greater than size (", ")."))
            }
        }

        /**
         * Walks visible children in pre-order, adding a matching scroll container before any of
         * its descendants. Invisible or gone views are skipped along with their subtrees, and the
         * root viewGroup itself is never added. RecyclerView and NestedScrollView match through
         * ScrollingView.
         */
        @JvmStatic
        fun findScrollableViews(viewGroup: ViewGroup): ArrayList<View> {
            val result = ArrayList<View>()
            for (i in 0 until viewGroup.childCount) {
                val view = viewGroup.getChildAt(i)
                if(view.visibility == View.VISIBLE) {
                    if ((view is ScrollView || view is HorizontalScrollView
                            || view is AbsListView || view is ViewPager
                            || view is WebView || view is ScrollingView)
                    ) {
                        result.add(view)
                    }
                    if (view is ViewGroup) {
                        result.addAll(findScrollableViews(view))
                    }
                }
            }
            return result
        }

        /**
         * 1 gives a cut corner; 0 and every other value give a rounded one, each a new instance.
         */
        @JvmStatic
        fun createStrategy(strategyCase: Int): com.google.android.material.shape.CornerTreatment {
            return when (strategyCase) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        /**
         * Tries the named-curve tables in the order X9.62, SEC, NIST, TeleTrusT, ANSSI, GM and
         * returns the first hit, or null when no table yields parameters. A name whose OID is
         * found but has no parameters in that table falls through to the next table.
         */
        @JvmStatic
        fun findByName(name: String): CurveParameters? {
            var edParams: CurveParameters? = null
            if (null == edParams) {
                val sigOid: ObjectIdentifier? = X962Curves.getOID(name)
                edParams = if (sigOid != null) X962Curves.getByOID(sigOid) else null
            }
            if (null == edParams) {
                val sigOid: ObjectIdentifier? = SecCurves.getOID(name)
                edParams = if (sigOid == null) null else SecCurves.getByOID(sigOid)
            }
            if (null == edParams) {
                // NIST names use a different name mapping and are resolved through
                // SecCurves.getByOID.
                val sigOid: ObjectIdentifier? = NistCurves.getOID(name)
                edParams = if (sigOid != null) SecCurves.getByOID(sigOid) else null
            }
            if (null == edParams) {
                val sigOid: ObjectIdentifier? = TeleTrustCurves.getOID(name)
                if (sigOid != null) {
                    edParams = TeleTrustCurves.getByOID(sigOid)
                }
            }
            if (null == edParams) {
                val sigOid: ObjectIdentifier? = AnssiCurves.getOID(name)
                if (sigOid != null) {
                    edParams = AnssiCurves.getByOID(sigOid)
                }
            }
            if (null == edParams) {
                val sigOid: ObjectIdentifier? = GmCurves.getOID(name)
                if (sigOid != null) {
                    edParams = GmCurves.getByOID(sigOid)
                }
            }
            return edParams
        }
    }
}

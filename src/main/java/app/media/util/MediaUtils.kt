/*
 * Gathers many small, unrelated interface implementations in one class. They cover media codec
 * creation and lookup, feature checks, asset-backed data sources and a few fixed values, with
 * static helpers for protocol lists, line paths and a payment dialog. createCodecWrapper runs
 * createCodec, configure and start in that order, wrapping each step in a tracing section, and
 * releases the codec if any step throws. setCachedInstance swaps a static field guarded by
 * CrashGuard. The class holds no fields of its own.
 */
package app.media.util

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.AssetFileDescriptor
import android.graphics.Path
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import androidx.core.os.bundleOf
import androidx.datastore.core.CorruptionException
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import com.airbnb.epoxy.a1_2
import com.bumptech.glide.load.resource.bitmap.d0_2
import crashshield.CrashGuard
import factory.ObjectFactory
import app.func.PairPredicate
import mediacodec.CodecListProvider
import net.lorrefen.freenovel.app.payment.dialog.PaymentDialogFragment
import okhttp3.Protocol
import okio.Buffer
import timing.TimeConverter
import trace.Tracing
import java.io.EOFException
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong

/**
 * With no instance state, one object can serve every interface listed here at once.
 */
open class MediaUtils : androidx.compose.ui.text.font.v_2, CodecAdapterFactory, d0_2, a1_2, PairPredicate, ObjectFactory,
    TimeConverter, CodecListProvider, com.facebook.e_2, com.google.common.base.q_2, androidx.datastore.core.a_2 {

    /**
     * Null-aware equality through RxJava's ObjectHelper: two nulls are equal, and otherwise equals
     * decides.
     */
    override fun test(
        t1: Any?,
        t2: Any?
    ): Boolean = io.reactivex.internal.functions.ObjectHelper.equals(t1, t2)

    /**
     * True only for secure-playback on video/avc; capabilities are ignored, so ("secure-playback",
     * "video/hevc") gives false.
     */
    override fun isFeatureSupported(name: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean =
        "secure-playback" == name && "video/avc" == mimeType

    override fun isFeatureRequired(name: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean = false

    @Throws(IOException::class)
    override fun createCodecWrapper(config: CodecConfiguration): CodecAdapter {
        // Declared outside the try so the catch blocks can release a codec that was created but
        // then failed to configure or start.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(config)
            Tracing.beginSection("configureCodec")
            // Flags 0 leaves CONFIGURE_FLAG_ENCODE unset, so the codec is configured as a decoder.
            codec.configure(
                config.mediaFormat,
                config.surface,
                config.crypto,
                0)
            Tracing.endSection()
            Tracing.beginSection("startCodec")
            codec.start()
            Tracing.endSection()
            return com.facebook.applinks.a_2(codec)
        } catch (e: IOException) {
            // codec is still null if createCodec itself threw, so nothing is released in that
            // case; the original exception is rethrown unchanged.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * Expects an AtomicLong; any other argument throws ClassCastException.
     */
    override fun apply(t: Any): Long = (t as AtomicLong).get()

    /**
     * Never returns normally; the corruption exception is rethrown as it is.
     */
    override fun f(firstCorruptionException: CorruptionException): Any? {
        throw firstCorruptionException
    }

    /**
     * A new empty list on each call, so no two callers share one.
     */
    override fun create(): Any {
        return ArrayList<Any>()
    }

    override fun l(): String = "refresh_access_token"

    override fun h(): String = "ig_refresh_token"

    override fun secureDecodersExplicit(): Boolean = false

    /**
     * Identity conversion: 1500 comes back as 1500.
     */
    override fun convert(time: Long): Long {
        return time
    }

    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    /**
     * Valid indexes run from 0 to getCodecCount() - 1.
     */
    override fun getCodecInfoAt(index: Int): MediaCodecInfo =
        MediaCodecList.getCodecInfoAt(index)

    override fun j(mediaMetadataRetriever: MediaMetadataRetriever, obj: Any?) {
        val descriptor = obj as AssetFileDescriptor
        // Reads only the asset's slice of the shared file descriptor, from its start offset for
        // its length, not the whole file.
        mediaMetadataRetriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength())
    }

    @Throws(IOException::class)
    override fun i(mediaExtractor: MediaExtractor, obj: Any?) {
        val descriptor = obj as AssetFileDescriptor
        // Same slicing as j; an IOException from setDataSource is passed on to the caller.
        mediaExtractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength())
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException for an unknown package; the signatures array itself may be
        // null.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Stores [controller] as the shared instance and reports whether one was set before.
     */
    @Synchronized
    fun setCachedInstance(controller: com.facebook.internal.a_2?): Boolean {
        var previous: com.facebook.internal.a_2? = null
        // Each access is skipped while CrashGuard marks the class as crashing; a skipped read
        // leaves previous null, so the method then returns false.
        if (!CrashGuard.isCrashing(com.facebook.internal.a_2::class.java)) {
            try {
                previous = com.facebook.internal.a_2.e
            } catch (e: Throwable) {
                CrashGuard.handleCrash(com.facebook.internal.a_2::class.java, e)
            }
        }
        if (!CrashGuard.isCrashing(com.facebook.internal.a_2::class.java)) {
            try {
                com.facebook.internal.a_2.e = controller
            } catch (e: Throwable) {
                CrashGuard.handleCrash(com.facebook.internal.a_2::class.java, e)
            }
        }
        return previous != null
    }

    companion object {
        @JvmStatic
        fun filterProtocols(protocols: List<Protocol>): ArrayList<String> {
            // Drops HTTP/1.0 and keeps the input order: [HTTP_1_0, HTTP_2, HTTP_1_1] gives ["h2",
            // "http/1.1"].
            return ArrayList(protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() })
        }

        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val buffer = Buffer()
            // Iterates the filtered names, so HTTP/1.0 never reaches the encoded bytes.
            for (string in filterProtocols(protocols)) {
                buffer.V(string.length)
                buffer.n0(string)
            }
            return buffer.readByteArray(buffer.b)
        }

        @JvmStatic
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CodecConfiguration): MediaCodec {
            // The codec is created by the exact name from the config's codec info, not by MIME
            // type, and that name also labels the trace section.
            val name = config.codecInfo.name
            Tracing.beginSection("createCodec:$name")
            val mediaCodec = MediaCodec.createByCodecName(name)
            Tracing.endSection()
            return mediaCodec
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        /**
         * Each set bit of [mask] clears the matching optional argument; without its bit,
         * the source page is "h5".
         */
        @JvmStatic
        fun newPaymentDialog(skuId: String?, paymentChannel: String?, paymentType: String?, orderType: Int?,
                             price: String?, currencyCode: String?, event_id: String?, event_type: String?,
                             mask: Int
        ): PaymentDialogFragment {
            // Bits 1, 2, 0x10, 0x20 and 0x40 have no effect here. Mask 0 keeps every argument and
            // sets source_page to "h5", while mask 0x84 nulls both payment_channel and
            // source_page.
            val channel = if ((mask and 4) != 0) null else paymentChannel
            val type = if ((mask and 8) != 0) null else paymentType
            val source_page = if ((mask and 0x80) != 0) null else "h5"
            val eventId = if ((mask and 0x100) != 0) null else event_id
            val eventType = if ((mask and 0x200) != 0) null else event_type
            return PaymentDialogFragment().also {
                // source is always null, and every key is present in the bundle even when its
                // value is null.
                it.arguments = bundleOf(
                    "source" to null,
                    "sku_id" to skuId,
                    "payment_channel" to channel,
                    "payment_type" to type,
                    "order_type" to orderType,
                    "price" to price,
                    "currency_code" to currencyCode,
                    "source_page" to source_page,
                    "event_id" to eventId,
                    "event_type" to eventType
                )
            }
        }
    }
}

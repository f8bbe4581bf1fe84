/*
 * Adapts one wrapped target object to four interfaces, and each interface method casts the target
 * to the type it needs. The Consumer and Function methods treat the target as a Kotlin lambda and
 * call it; every kind branch in apply makes the same call. score reads the target as a media3
 * Format, and clamp reads it as FLAC stream metadata.
 */
package app.listeners

import androidx.media3.common.Format as p_2
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as CodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil as CodecUtil
import codec.ScoreProvider
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import androidx.media3.extractor.FlacStreamMetadata as StreamMetadata
import seek.TimestampConverter
import androidx.media3.common.util.Util

class CallbackAdapter(private val target: Any, private val kind: Int) : Consumer<Any?>, Function<Any, Any>, TimestampConverter, ScoreProvider<Any?> {

    override fun accept(t: Any?) {
        when (this.kind) {
            else -> (this.target as (Any?) -> Any?).invoke(t)
        }
    }

    override fun apply(dbOperation: Any): Any {
        when (this.kind) {
            6 -> return (this.target as (Any) -> Any).invoke(dbOperation)
            9 -> return (this.target as (Any) -> Any).invoke(dbOperation)
            else -> return (this.target as (Any) -> Any).invoke(dbOperation)
        }
    }
    
        /**
         * Returns 1 only when the codec's MIME type equals the format's sample MIME type or its
         * alternative codec MIME type and the codec supports the format; otherwise it returns 0.
         */
        override fun score(offset: Any?): Int {
            val format = this.target as p_2
            val codecInfo = offset as CodecInfo
            val mimeType = codecInfo.mimeType
            if (mimeType != format.sampleMimeType && mimeType != CodecUtil.getAlternativeCodecMimeType(format)) {
                return 0
            }

            return if (codecInfo.isFormatSupported(format)) 1 else 0
        }

    /**
     * Converts microseconds to a sample index and keeps it in range: 2,000,000 µs at 44,100 Hz
     * gives 88,200, which is then held within 0 to totalSamples − 1.
     */
    override fun clamp(timeUs: Long): Long {
        return (this.target as StreamMetadata).run { Util.constrainValue(timeUs * sampleRate / 1000000L, 0L, totalSamples - 1L) }
    }
}

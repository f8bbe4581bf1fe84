package codec

import android.os.Bundle
import crypto.CryptoSample

/** Where a media codec's input buffers are queued. */
interface CodecInputQueue {
    fun setParameters(bundle: Bundle?)

    fun queueInputBuffer(index: Int, size: Int, flags: Int, timeUs: Long)

    fun queueSecureInputBuffer(index: Int, cryptoSample: CryptoSample, timeUs: Long, flags: Int)
}

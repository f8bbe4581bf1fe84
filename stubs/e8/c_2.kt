package e8

import android.media.MediaCodecInfo

/** Stand-in (ExoPlayer's codec list, a private interface under a short name no jar has): the device's codecs and their secure-decoder features. */
interface c_2 {
    fun c(other: String, thirdAudio: MediaCodecInfo.CodecCapabilities): Boolean

    fun secureDecodersExplicit(): Boolean

    fun b(mimeType: String, name: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean

    fun getCodecCount(): Int

    fun getCodecInfoAt(index: Int): MediaCodecInfo
}

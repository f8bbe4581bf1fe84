package crypto

import android.media.MediaCodec

/** The encryption data of one sample, in the framework's form. */
class CryptoSample(@JvmField val frameworkCryptoInfo: MediaCodec.CryptoInfo = MediaCodec.CryptoInfo())

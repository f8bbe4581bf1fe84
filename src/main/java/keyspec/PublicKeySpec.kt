package keyspec

/** The shape of a multi-part public key: [keyCount] parts of [keyLength] bytes each. */
class PublicKeySpec(@JvmField val keyCount: Int, @JvmField val keyLength: Int)

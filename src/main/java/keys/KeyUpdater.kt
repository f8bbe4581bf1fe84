package keys

import java.security.MessageDigest

/** Adds an option's key and value to a cache key's digest. */
interface KeyUpdater {
    fun update(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest)
}

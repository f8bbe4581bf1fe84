package cachekey

import java.security.MessageDigest

/** Stand-in for Glide's option cache-key updater (Glide is a stand-in here too): adds an option's value to a cache key digest. */
interface CacheKeyUpdater {
    fun update(data: ByteArray?, target: Any?, messager: MessageDigest?)
}

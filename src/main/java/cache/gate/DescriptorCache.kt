/*
 * Looks up cached values first by serial descriptor and then by key, in a concurrent map.
 */
package cache.gate

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.q_2

/**
 * Holds one map of cached values per descriptor.
 */
class DescriptorCache(
    variant: Int,
) {
    /**
     * Variant 1 only sets an initial capacity of 16.
     */
    val cache = when (variant) {
        1 -> ConcurrentHashMap<SerialDescriptor, Map<q_2, Any>>(16)
        else -> ConcurrentHashMap<SerialDescriptor, Map<q_2, Any>>()
    }

    /**
     * Returns null when either the descriptor or the key is absent.
     */
    fun get(descriptor: SerialDescriptor, name: q_2): Any? = cache[descriptor]?.get(name)
}

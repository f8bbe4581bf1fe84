package descriptorwrappers

import kotlinx.serialization.descriptors.SerialDescriptor

/** A serial descriptor that wraps another ([original]), e.g. the nullable form of a descriptor. */
interface WrappedDescriptor : SerialDescriptor {
    val original: SerialDescriptor
}

/*
 * Wraps a descriptor factory in a descriptor that forwards each overridden member to the factory's
 * result.
 */
package wn

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/** A descriptor that is made only when first used, so descriptors can refer to each other. */
@OptIn(ExperimentalSerializationApi::class)
fun defer(deferred: () -> SerialDescriptor): SerialDescriptor = object : SerialDescriptor {
    // Kotlin's synchronized lazy runs deferred once, on the first member read rather than when
    // defer is called; if it throws, the next read tries again.
    private val original: SerialDescriptor by lazy(deferred)

    // isNullable, isInline and annotations are not overridden, so they keep the interface
    // defaults.
    override val serialName: String get() = original.serialName
    override val kind: SerialKind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount

    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}

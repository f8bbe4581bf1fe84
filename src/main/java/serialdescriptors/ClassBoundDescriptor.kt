package serialdescriptors

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

/** A serial descriptor bound to the class it describes ([kClass]), as contextual descriptors are. */
interface ClassBoundDescriptor : SerialDescriptor {
    val kClass: KClass<*>
}

/*
 * Turns a kind number into the serial descriptor of one JSON element type, so a descriptor can be
 * asked for only when it is needed.
 */
package lambdas

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The descriptor of one kind of JSON element: 3 primitive, 4 null, 5 literal, 6 object, else array. */
class DescriptorSupplier(private val kind: Int) : () -> SerialDescriptor {
    /**
     * Any number outside 3 to 6 gives the array descriptor; for example, kind 6 gives JsonObject's
     * descriptor.
     */
    override fun invoke(): SerialDescriptor = when (kind) {
        3 -> JsonPrimitive.serializer().descriptor
        4 -> JsonNull.serializer().descriptor
        // The literal is described here as a STRING primitive under its serial name.
        5 -> PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)
        6 -> JsonObject.serializer().descriptor
        else -> JsonArray.serializer().descriptor
    }
}

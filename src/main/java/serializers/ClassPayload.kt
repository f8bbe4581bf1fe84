package serializers

import kotlinx.serialization.KSerializer

/** The serializers of a three-part value (first, second, third), whose descriptor lists one element for each. */
class ClassPayload(
    @JvmField val firstSerializer: KSerializer<*>,
    @JvmField val secondSerializer: KSerializer<*>,
    @JvmField val thirdSerializer: KSerializer<*>,
)

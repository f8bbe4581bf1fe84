package serializers

/** A serializer of a value without elements; its descriptor carries only [annotations]. */
class EmptyListSerializer(@JvmField val annotations: List<Annotation> = emptyList())

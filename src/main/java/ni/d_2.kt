package ni

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/** JsonExceptions under its short name: j is unexpectedNull, c the constructor marker, a no annotations. */
object d_2 {
    @JvmField val a: Set<Annotation> = Util.NO_ANNOTATIONS
    @JvmField val c: Class<*> = JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER

    @JvmStatic
    fun j(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        JsonExceptions.unexpectedNull(propertyName, jsonName, reader)
}

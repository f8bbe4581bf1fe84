/*
 * Passes calls from the Moshi adapters on to Moshi's internal Util helpers, which build the JSON
 * errors and the type helpers the adapters use.
 */
package jsonutil

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/** What the Moshi adapters need from com.squareup.moshi.internal.Util, under their own names. */
object JsonExceptions {
    /**
     * The !! makes loading this object fail if Util's marker is null; the next field holds the
     * same marker.
     */
    @JvmField val DEFAULT_CONSTRUCTOR_MARKER: Class<*> = Util.DEFAULT_CONSTRUCTOR_MARKER!!
    @JvmField val defaultConstructorMarker: Class<*> = Util.DEFAULT_CONSTRUCTOR_MARKER!!
    @JvmField val EMPTY_TYPE_ARRAY: Array<Type> = Util.EMPTY_TYPE_ARRAY

    @JvmStatic
    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.unexpectedNull(propertyName, jsonName, reader)

    @JvmStatic
    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.missingProperty(propertyName, jsonName, reader)

    /**
     * Gives the same exception as missingProperty, so the two names can be used in place of each
     * other.
     */
    @JvmStatic
    fun missingField(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.missingProperty(propertyName, jsonName, reader)

    @JvmStatic
    fun canonicalize(type: Type): Type = Util.canonicalize(type)

    /**
     * Only a primitive Class such as int.class is refused, and its IllegalArgumentException has no
     * message; any other Type passes.
     */
    @JvmStatic
    fun checkNotPrimitive(type: Type) {
        if (type is Class<*> && type.isPrimitive) throw IllegalArgumentException()
    }

    /**
     * A Class gives its binary name, for example "java.lang.String"; any other Type uses its own
     * toString.
     */
    @JvmStatic
    fun typeToString(type: Type): String = if (type is Class<*>) type.name else type.toString()
}

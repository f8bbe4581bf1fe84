/*
 * Reads and writes GenreModel as a JSON object with the keys name, target_class_id, class_type and
 * image_url. Unlike the GenreListModel adapter, it reads target_class_id through the String
 * adapter. fromJson clears one mask bit per key read and calls the constructor directly when all
 * four were present. Otherwise it uses the reflected default-argument constructor cached in
 * constructorRef, so absent keys take the class defaults. toJson writes all four keys in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import ni.JsonExceptions

class GenreModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GenreModel>() {
    /**
     * Indices 0 to 3 from this list select the when branches and the mask bits 1, 2, 4 and 8.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "target_class_id", "class_type", "image_url")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.java, emptySet(), "classType")

    @Volatile
    private var constructorRef: Constructor<GenreModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GenreModel)"

    override fun fromJson(reader: JsonReader): GenreModel {
        var name: String? = null
        var targetClassId: String? = null
        // classType starts at 0 because its constructor parameter is a primitive int and cannot
        // take null. The value is ignored when its mask bit stays set.
        var classType: Int? = 0
        var imageUrl: String? = null
        // Bit n is cleared once property n has been read; unread ones take the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null for any present key throws rather than using the default, and a
                    // duplicated key keeps its last value.
                    targetClassId = stringAdapter.fromJson(reader) ?: throw
                    JsonExceptions.unexpectedNull("targetClassId", "target_class_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    classType = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("classType",
                            "class_type", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("imageUrl",
                            "image_url", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the four low bits cleared, which happens only when every key was read, so
        // the casts hold.
        if (mask0 == -16) {
            return GenreModel(
                    name = name as String,
                    targetClassId = targetClassId as String,
                    classType = classType as Int,
                    imageUrl = imageUrl as String
            )
        }
        // The lookup is cached after the first partial object, and a race between threads only
        // repeats it.
        val localConstructor: Constructor<GenreModel> = this.constructorRef
                ?: GenreModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // For example, {"target_class_id":"7","image_url":"a.png"} clears bits 1 and 3, giving
        // mask0 = -11. Bits 0 and 2 stay set, so name defaults to an empty string and classType to
        // 0.
        return localConstructor.newInstance(name, targetClassId, classType, imageUrl, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: GenreModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("target_class_id")
        stringAdapter.toJson(writer, value_.targetClassId)
        writer.name("class_type")
        intAdapter.toJson(writer, value_.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}

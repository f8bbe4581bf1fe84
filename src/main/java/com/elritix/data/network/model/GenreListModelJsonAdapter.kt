/*
 * Reads and writes GenreListModel as a JSON object with the keys name, target_class_id, class_type
 * and image_url, using one String and one Int adapter from Moshi. fromJson clears one mask bit per
 * key it reads. When all four were seen, it calls the constructor directly. Otherwise it calls the
 * default-argument constructor found by reflection and cached in constructorRef, so missing keys
 * take the class defaults. toJson writes every key each time, defaults included.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import ni.JsonExceptions

class GenreListModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GenreListModel>() {
    /**
     * The index order 0 to 3 here must match the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "target_class_id", "class_type", "image_url")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.java, emptySet(), "targetClassId")

    @Volatile
    private var constructorRef: Constructor<GenreListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GenreListModel)"

    override fun fromJson(reader: JsonReader): GenreListModel {
        var name: String? = null
        // The Int slots start at 0 as a placeholder that the primitive constructor parameters can
        // accept, and the mask decides whether that value or the default is used.
        var targetClassId: Int? = 0
        var classType: Int? = 0
        var imageUrl: String? = null
        // Bit n is cleared once property n has been read; unread ones take the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null throws. Only an absent key falls back to the
                    // default, and a repeated key keeps its last value.
                    name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    targetClassId = intAdapter.fromJson(reader) ?: throw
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
        // -16 means bits 0 to 3 were all cleared, so every variable holds a read value and the
        // casts cannot fail.
        if (mask0 == -16) {
            return GenreListModel(
                    name = name as String,
                    targetClassId = targetClassId as Int,
                    classType = classType as Int,
                    imageUrl = imageUrl as String
            )
        }
        // The lookup happens on the first partial object only, and concurrent first calls may each
        // repeat it harmlessly.
        val localConstructor: Constructor<GenreListModel> = this.constructorRef
                ?: GenreListModel::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // For example, {"name":"Rock","class_type":2} clears bits 0 and 2, leaving mask0 at -6.
        // Bits 1 and 3 stay set, so targetClassId becomes 0 and imageUrl becomes an empty string.
        return localConstructor.newInstance(name, targetClassId, classType, imageUrl, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: GenreListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("target_class_id")
        intAdapter.toJson(writer, value_.targetClassId)
        writer.name("class_type")
        intAdapter.toJson(writer, value_.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}

/*
 * Reads and writes EndPageChapterContentModel as a JSON object with the keys chapter_id,
 * chapter_title and content. fromJson records in a bit mask which of the three keys appeared and
 * builds the model directly when all did. Otherwise it calls the reflected default-argument
 * constructor, cached in constructorRef, passing the mask so that missing properties get their
 * declared defaults of 0 or an empty string. toJson writes the three keys in the same order every
 * time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("DEPRECATION", "PackageDirectoryMismatch", "UsePropertyAccessSyntax")
class EndPageChapterContentModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndPageChapterContentModel>() {

    @Volatile
    private var constructorRef: Constructor<EndPageChapterContentModel>? = null

    /**
     * The positions 0 to 2 that selectName returns for these names are also the mask bits the when
     * branches clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chapter_id",
        "chapter_title",
        "content"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * A JSON null for any key raises JsonDataException. An unknown key is skipped together with
     * its value, and a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): EndPageChapterContentModel? {
        var id: Int = 0
        var title: String? = null
        var content: String? = null
        // One bit per property, cleared once the property has been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw JsonDataException( "Non-null value 'id' was null at ${reader.path}"
                        )
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException( "Non-null value 'title' was null at ${reader.path}"
                        )
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException( "Non-null value 'content' was null at ${reader.path}"
                        )
                    mask0 = mask0 and (1 shl 2).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties were present
        if (mask0 == -8) {
            // Clearing bits 0, 1 and 2 of -1 gives -8. If content alone is missing, bit 2 stays
            // set, the mask is -4, and the reflective path runs instead.
            return EndPageChapterContentModel(
                id = id,
                title = title as String,
                content = content as String,
            )
        }
        // Missing properties take the model's default values through its synthetic constructor
        val localConstructor: Constructor<EndPageChapterContentModel> = this.constructorRef
            ?: EndPageChapterContentModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // The mask tells the constructor which positions to default, so a missing title arrives
        // here as null but ends up as an empty string. The final null fills the
        // DefaultConstructorMarker slot.
        return localConstructor.newInstance(id, title, content, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: EndPageChapterContentModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.id)

        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.title)

        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EndPageChapterContentModel)"
}

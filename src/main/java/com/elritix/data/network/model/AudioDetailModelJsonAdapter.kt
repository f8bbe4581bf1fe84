/*
 * Reads and writes AudioDetailModel as a JSON object with Moshi. fromJson walks the object key by
 * key and matches each name against options by index. It decodes each value with one of four
 * shared delegate adapters and clears one bit of a mask for each key it finds. When all twelve
 * keys were seen, it calls the primary constructor. Otherwise it builds the instance through a
 * defaults constructor, found by reflection and cached in constructorRef, that fills missing
 * properties with their declared defaults. toJson writes the same twelve keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import ni.JsonExceptions
import app.support.StaticHelpers
import java.lang.reflect.Constructor

class AudioDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioDetailModel>() {

    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for
     * audio_type through 11 for subclass_name, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "audio_type",
        "book_cover",
        "book_id",
        "book_name",
        "chapter_id",
        "chapter_title",
        "during",
        "file_path",
        "size",
        "time_points",
        "age_class",
        "subclass_name"
    )

    /**
     * One Int delegate serves audio_type, book_id, chapter_id, during and size.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "audioType"
    )

    /**
     * This is the only delegate whose result may be null, so a JSON null for book_cover is kept as
     * is.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java,
        emptySet(),
        "bookCover"
    )

    /**
     * Shared by the five string properties; fromJson rejects a null result from it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bookName"
    )

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
        IntArray::class.java,
        emptySet(),
        "timePoints"
    )

    /**
     * Filled on the first decode that lacks a key and reused afterwards; it is volatile so other
     * threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AudioDetailModel>? = null

    override fun fromJson(reader: JsonReader): AudioDetailModel {
        // Int locals start at 0 rather than null, so the defaults constructor never receives null
        // for a primitive parameter; strings and arrays start null, and the constructor ignores
        // them while their mask bit stays set.
        var audioType: Int? = 0
        var bookCover: ImageModel? = null
        var bookId: Int? = 0
        var bookName: String? = null
        var chapterId: Int? = 0
        var chapterName: String? = null
        var during: Int? = 0
        var filePath: String? = null
        var size: Int? = 0
        var timePoints: IntArray? = null
        var ageClass: String? = null
        var subclassName: String? = null
        // Bit i stands for option i. The value -1 has all bits set, and each key read clears its
        // bit. Example: a payload with only audio_type and book_id gives -1 and ~1 and ~4 = -6, so
        // bits 0 and 2 are clear and the other ten properties take defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws, naming both the Kotlin property
                    // and the JSON key; a repeated key simply overwrites the earlier value.
                    audioType = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("audioType", "audio_type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookId", "book_id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookName", "book_name", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("chapterId", "chapter_id", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    chapterName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("chapterName", "chapter_title", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    during = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("during", "during", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    filePath = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("filePath", "file_path", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    size = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("size", "size", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    timePoints = intArrayAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("timePoints", "time_points", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    ageClass = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("ageClass", "age_class", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("subclassName", "subclass_name", reader)
                    mask = mask and 2048.inv()
                }
                -1 -> {
                    // An unknown key is consumed, name and value together, so the next hasNext
                    // sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor, otherwise the defaults constructor with the mask.
        return if (mask == -4096) {
            // Reaching here means all twelve bits are clear, so every local was assigned a
            // non-null value and none of the casts can fail.
            AudioDetailModel(
                audioType = audioType as Int,
                bookCover = bookCover,
                bookId = bookId as Int,
                bookName = bookName as String,
                chapterId = chapterId as Int,
                chapterName = chapterName as String,
                during = during as Int,
                filePath = filePath as String,
                size = size as Int,
                timePoints = timePoints as IntArray,
                ageClass = ageClass as String,
                subclassName = subclassName as String
            )
        } else {
            // The defaults constructor takes the twelve property types, then an Int mask, then the
            // marker type. Two threads decoding at once may both look it up before either stores
            // it.
            val cached = constructorRef ?: AudioDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                ImageModel::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                IntArray::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.defaultConstructorMarker
            ).also {
                constructorRef = it
            }
            // Set bits in the low twelve bits of mask tell the constructor which arguments to
            // replace with defaults; the marker is passed as null.
            cached.newInstance(
                audioType, bookCover, bookId, bookName, chapterId, chapterName, during,
                filePath, size, timePoints, ageClass, subclassName, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AudioDetailModel?) {
        // A null model is rejected here; a caller that needs to write null must use nullSafe().
        val model = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("audio_type")
        // The next key name is handed to the helper instead of a separate writer.name call, so the
        // value of book_cover follows directly.
        StaticHelpers.writeValueAndString(model.audioType, intAdapter, writer, "book_cover")
        nullableImageModelAdapter.toJson(writer, model.bookCover)
        writer.name("book_id")
        StaticHelpers.writeValueAndString(model.bookId, intAdapter, writer, "book_name")
        stringAdapter.toJson(writer, model.bookName)
        writer.name("chapter_id")
        StaticHelpers.writeValueAndString(model.chapterId, intAdapter, writer, "chapter_title")
        stringAdapter.toJson(writer, model.chapterName)
        writer.name("during")
        StaticHelpers.writeValueAndString(model.during, intAdapter, writer, "file_path")
        stringAdapter.toJson(writer, model.filePath)
        writer.name("size")
        StaticHelpers.writeValueAndString(model.size, intAdapter, writer, "time_points")
        intArrayAdapter.toJson(writer, model.timePoints)
        writer.name("age_class")
        stringAdapter.toJson(writer, model.ageClass)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, model.subclassName)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the length of the adapter name text.
        return StaticHelpers.buildString(38, "GeneratedJsonAdapter(AudioDetailModel)")
    }
}

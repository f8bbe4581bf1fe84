/*
 * Converts LimitedFreeBookModel to and from JSON through three shared delegate adapters, for Int,
 * String and nullable ImageModel. fromJson fills one local per property and clears the matching
 * bit of mask0 for each defaulted property it reads; cover has no default and clears no bit. If
 * every defaulted key appeared, the plain constructor is called. Otherwise the Kotlin
 * default-arguments constructor is found by reflection once, cached in constructorRef, and given
 * the mask so that absent properties take their declared defaults. toJson writes all nine keys in
 * options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import ni.JsonExceptions
import java.lang.reflect.Constructor

class LimitedFreeBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<LimitedFreeBookModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "limit_time", "book_name", "book_cover", "subclass_name", "section_id", "book_words", "book_status", "book_intro")

    /**
     * Shared by all five Int properties (id, limitTime, sectionId, wordCount, status), not only
     * id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    /**
     * Volatile so a constructor cached by one thread is visible to other threads; it stays null
     * until the first object that lacks a defaulted key is parsed.
     */
    @Volatile
    private var constructorRef: Constructor<LimitedFreeBookModel>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LimitedFreeBookModel").append(')')
    }

    override fun fromJson(reader: JsonReader): LimitedFreeBookModel? {

        // Int locals start at 0 because newInstance cannot pass null to a primitive int parameter;
        // a 0 left in place is ignored because its mask bit stays set.
        var id: Int? = 0

        var limitTime: Int? = 0

        // String and ImageModel locals start null; a missing string is passed as null and replaced
        // by its declared default inside the constructor.
        var name: String? = null

        var cover: ImageModel? = null

        var subcategory: String? = null

        var sectionId: Int? = 0

        var wordCount: Int? = 0

        var status: Int? = 0

        var intro: String? = null
        // Bit n stands for constructor parameter n, from id at bit 0 to intro at bit 8; a cleared
        // bit means that value was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "book_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    limitTime = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("limitTime", "limit_time", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                // The cover has no default value, so it does not clear a mask bit
                3 -> {
                    // There is no null check here: whatever the adapter returns, null included, is
                    // stored.
                    cover = nullableImageModelAdapter.fromJson(reader)
                }

                4 -> {
                    subcategory = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("subcategory", "subclass_name", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("wordCount", "book_words", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    status = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be used directly
        return if (mask0 == 0xfffffe08.toInt()) {


            // The mask test already proves that name, subcategory and intro were read as non-null
            // values, so these checks only narrow the types.
            val tmpName1 = if (name == null) throw NullPointerException("null cannot be cast to non-null type kotlin.String") else name

            val tmpSubcategory1 = if (subcategory == null) throw NullPointerException("null cannot be cast to non-null type kotlin.String") else subcategory

            val tmpIntro1 = if (intro == null) throw NullPointerException("null cannot be cast to non-null type kotlin.String") else intro
            LimitedFreeBookModel(
                    id = id!!,
                    limitTime = limitTime!!,
                    name = tmpName1,
                    cover = cover,
                    subcategory = tmpSubcategory1,
                    sectionId = sectionId!!,
                    wordCount = wordCount!!,
                    status = status!!,
                    intro = tmpIntro1
            )
        } else {
            // Example: JSON holding only book_id and book_name clears bits 0 and 2, which gives
            // mask0 0xfffffffa. That differs from 0xfffffe08, so this path runs, and limitTime,
            // subcategory and the other unread properties take their defaults. The last Int
            // parameter type is the mask, followed by the marker type.
            val localConstructor: Constructor<LimitedFreeBookModel> = this.constructorRef ?: LimitedFreeBookModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java, ImageModel::class.java, String::class.java, Int::class.java, Int::class.java, Int::class.java, String::class.java, Int::class.java, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order must match the getDeclaredConstructor parameter list above; null
            // fills the marker slot.
            localConstructor.newInstance(id, limitTime, name, cover, subcategory, sectionId, wordCount, status, intro, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LimitedFreeBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes the nine keys in options order; the cover value, null or not, is handed to
        // nullableImageModelAdapter.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("limit_time")
        intAdapter.toJson(writer, value.limitTime)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subcategory)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.endObject()
    }
}

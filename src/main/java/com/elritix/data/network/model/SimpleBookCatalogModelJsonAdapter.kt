/*
 * Converts SimpleBookCatalogModel to and from JSON with the keys "data", "total" and
 * "video_unlock_book". fromJson clears one bit of mask0 for each key it reads. If all three keys
 * were read, it calls the plain constructor. Otherwise a cached reflective constructor receives
 * the mask, so the omitted keys take the model's declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import typesupport.TypesHelper
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import jsonsupport.JsonExceptions

class SimpleBookCatalogModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleBookCatalogModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total",
            "video_unlock_book")

    private val listOfSimpleChapterModelAdapter: JsonAdapter<List<SimpleChapterModel>> =
            moshi.adapter(TypesHelper.parameterizedType(List::class.java, SimpleChapterModel::class.java),
            emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<SimpleBookCatalogModel>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SimpleBookCatalogModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SimpleBookCatalogModel {
        var data_: List<SimpleChapterModel>? = null
        // These start at 0, not null, because on the reflective path they are passed to int
        // parameters, where null cannot be unboxed. The constructor ignores them while their mask
        // bit is set.
        var total: Int? = 0
        var adUnLockBook: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data_ = listOfSimpleChapterModelAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("data_", "data", reader)
                    // Each key clears its own bit: data clears bit 0 (0xfffffffe), total bit 1
                    // (0xfffffffd) and video_unlock_book bit 2 (0xfffffffb).
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw
                            JsonExceptions.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    adUnLockBook = intAdapter.fromJson(reader) ?: throw
                            JsonExceptions.unexpectedNull("adUnLockBook", "video_unlock_book",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared. Example: with only "total" present, mask0
        // = -1 and 0xfffffffd = 0xfffffffd, so the reflective path runs with bits 0 and 2 set.
        // data and adUnLockBook then take their defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            SimpleBookCatalogModel(data_!!, total!!, adUnLockBook!!)
        } else {
            val localConstructor = constructorRef
                    ?: SimpleBookCatalogModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
            // The arguments follow the constructor's layout: the three properties, then the mask,
            // then null for the DefaultConstructorMarker.
            localConstructor.newInstance(data_, total, adUnLockBook, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SimpleBookCatalogModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfSimpleChapterModelAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("video_unlock_book")
        intAdapter.toJson(writer, value.adUnLockBook)
        writer.endObject()
    }
}

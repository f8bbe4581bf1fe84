/*
 * Converts between JSON objects and SubRecommendModel with Moshi, reading title through a String
 * adapter and data through a list adapter whose elements are StoreRecommendModel. fromJson records
 * in a bitmask which of the two keys appeared. It then calls the primary constructor when both
 * did, and the cached reflective defaults constructor otherwise. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import types.TypesHelper
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SubRecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubRecommendModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> =
        moshi.adapter<List<StoreRecommendModel>>(
            TypesHelper.newParameterizedType(
                List::class.java,
                StoreRecommendModel::class.java
            ), emptySet(), "recommends"
        )

    override fun fromJson(reader: JsonReader): SubRecommendModel? {
        var title: String? = null
        var recommends: List<StoreRecommendModel>? = null
        // Bit 0 tracks title and bit 1 tracks data; both start set, meaning not yet seen.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("title", "title", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    recommends = listOfStoreRecommendModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("recommends", "data", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        // With both keys present the mask is 0xfffffffc. {"title":"Top"} alone leaves 0xfffffffe,
        // so recommends takes its default emptyList(), and {} leaves -1, so both defaults apply.
        reader.endObject()
        // Both properties present: call the primary constructor; otherwise use the defaults constructor.
        return if (mask == 0xfffffffc.toInt()) {
            SubRecommendModel(
                title!!,
                recommends!!
            )
        } else {
            // The parameter list is the two property types, the Int mask and
            // DefaultConstructorMarker. The constructor is cached in constructorRef after the
            // first lookup.
            val localConstructor: Constructor<SubRecommendModel> = this.constructorRef
                ?: SubRecommendModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // The mask's set bits select which of title and recommends are replaced with defaults;
            // the marker argument is always null.
            localConstructor.newInstance(
                title,
                recommends,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubRecommendModel?): Unit {
        // A null value throws; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("data")
        listOfStoreRecommendModelAdapter.toJson(writer, value_.recommends)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact output length: 21 for the prefix, 17 for the class name and 1 for the
        // parenthesis.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("SubRecommendModel").append(')')
        return sb.toString()
    }

    @Volatile
    private var constructorRef: Constructor<SubRecommendModel>? = null
}

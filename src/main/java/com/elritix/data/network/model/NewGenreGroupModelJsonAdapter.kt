/*
 * Converts NewGenreGroupModel to and from a JSON object with item and title keys. fromJson clears
 * one mask bit for each field it reads. When both fields were read it calls the constructor
 * directly. Otherwise it passes the mask to the synthetic defaults constructor, found once by
 * reflection and then cached, so absent fields take their declared defaults. toJson always writes
 * both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import kotlin.jvm.internal.DefaultConstructorMarker
import ni.JsonExceptions
import java.lang.reflect.Constructor

@Suppress("RemoveExplicitTypeArguments", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
class NewGenreGroupModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewGenreGroupModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("item", "title")

    /**
     * The item list is decoded through Moshi's adapter for a List of NewGenreItemModel, which is
     * requested with the parameterized type.
     */
    private val listOfNewGenreItemModelAdapter: JsonAdapter<List<NewGenreItemModel>> =
        moshi.adapter<List<NewGenreItemModel>>(
            TypesHelper.newParameterizedType(List::class.java, NewGenreItemModel::class.java), emptySet(), "item"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Cached after the first reflective lookup and reused by later calls; volatile so that other
     * threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<NewGenreGroupModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewGenreGroupModel)"

    override fun fromJson(reader: JsonReader): NewGenreGroupModel {
        var item: List<NewGenreItemModel>? = null
        var title: String? = null
        // Bit 0 tracks item and bit 1 tracks title; a bit still set after the loop marks a key
        // that was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    item = listOfNewGenreItemModelAdapter.fromJson(reader)
                    if (item == null) {
                        throw JsonExceptions.unexpectedNull("item", "item", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonExceptions.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc clears exactly bits 0 and 1. Example: {"title":"A"} leaves the mask at
        // 0xfffffffd, so the reflective path runs and item becomes an empty list; {} leaves the
        // mask at -1, and both fields take their defaults.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            NewGenreGroupModel(
                item = item as List<NewGenreItemModel>,
                title = title as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes default-constructed
            // markers for absent parameters)
            @Suppress("UNCHECKED_CAST")
            val boxedParams = arrayOfNulls<Any>(4)
            boxedParams[0] = item
            boxedParams[1] = title
            // Absent fields stay null in their slots and are replaced by defaults as the mask
            // directs; the last slot, for DefaultConstructorMarker, is left null.
            boxedParams[2] = mask0

            (
                constructorRef ?: NewGenreGroupModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.java,
                    DefaultConstructorMarker::class.java
                )
                .also { constructorRef = it }
                ).newInstance(*boxedParams)
        }
    }

    /**
     * Default values are not left out: an empty list and an empty title are written like any other
     * value.
     */
    override fun toJson(writer: JsonWriter, value_: NewGenreGroupModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("item")
        listOfNewGenreItemModelAdapter.toJson(writer, value_.item)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}

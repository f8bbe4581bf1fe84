/*
 * Converts NdlDataModel to and from a JSON object with keys ndpid, relation_status and deep_link,
 * using Moshi's String and Int adapters. fromJson accepts the keys in any order and records in a
 * bitmask which of ndpid and deep_link it has read. It then calls the constructor directly, or
 * calls the synthetic defaults constructor through a cached reflective lookup and passes it that
 * mask. relation_status has no mask bit and must always be present. toJson writes all three keys
 * in a fixed order and refuses a null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import ni.JsonExceptions
import java.lang.reflect.Constructor

@Suppress("RemoveExplicitTypeArguments", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
class NdlDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NdlDataModel>() {

    /**
     * Name order matters: selectName returns the index into this list, so indexes 0, 1 and 2 in
     * fromJson stand for ndpid, relation_status and deep_link, and any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ndpid", "relation_status", "deep_link")

    /**
     * One String adapter serves both ndpid and deep_link.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "ndpid")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "relation_status")

    /**
     * Looked up on first use of the reflective path and reused after that; concurrent first calls
     * may each do the lookup, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<NdlDataModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NdlDataModel)"

    override fun fromJson(reader: JsonReader): NdlDataModel {
        var ndpid: String? = null
        var relationStatus: Int? = null
        var deepLink: String? = null
        // Starts with every bit set; reading ndpid clears bit 0 and reading deep_link clears bit
        // 2, so a bit still set means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key given twice is read twice, and the later value wins.
                    ndpid = stringAdapter.fromJson(reader)
                    if (ndpid == null) {
                        throw JsonExceptions.unexpectedNull("ndpid", "ndpid", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    relationStatus = intAdapter.fromJson(reader)
                    if (relationStatus == null) {
                        throw JsonExceptions.unexpectedNull(
                            "relation_status", "relation_status", reader
                        )
                    }
                }
                2 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    if (deepLink == null) {
                        throw JsonExceptions.unexpectedNull("deep_link", "deep_link", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffa has only bits 0 and 2 cleared, so this holds only when both ndpid and
        // deep_link were read; with deep_link missing, for example, the mask is 0xfffffffe and the
        // reflective path runs.
        return if (mask0 == 0xfffffffa.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            NdlDataModel(
                ndpid as String,
                relationStatus ?: throw JsonExceptions.missingProperty(
                    "relation_status", "relation_status", reader
                ),
                deepLink as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes default-constructed
            // markers for absent parameters)
            @Suppress("UNCHECKED_CAST")
            val boxedParams = arrayOfNulls<Any>(5)
            boxedParams[0] = ndpid
            boxedParams[1] = relationStatus ?: throw JsonExceptions.missingProperty(
                "relation_status", "relation_status", reader
            )
            boxedParams[2] = deepLink
            // Slot 3 carries the mask that tells the synthetic constructor which arguments to
            // replace with defaults; slot 4, for DefaultConstructorMarker, stays null.
            boxedParams[3] = mask0

            (
                constructorRef ?: NdlDataModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    DefaultConstructorMarker::class.java
                )
                .also { constructorRef = it }
                ).newInstance(*boxedParams)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NdlDataModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("ndpid")
        stringAdapter.toJson(writer, value_.ndpid)
        writer.name("relation_status")
        intAdapter.toJson(writer, value_.relationStatus)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.endObject()
    }
}

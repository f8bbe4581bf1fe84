/*
 * Reads and writes NdlDataRespModel as a JSON object with one data key, passing the nested object
 * to Moshi's adapter for NdlDataModel. There is no defaults path: data must be present and
 * non-null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

@Suppress("RemoveExplicitTypeArguments", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
class NdlDataRespModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NdlDataRespModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    private val ndlDataModelAdapter: JsonAdapter<NdlDataModel> =
        moshi.adapter<NdlDataModel>(NdlDataModel::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(NdlDataRespModel)"

    override fun fromJson(reader: JsonReader): NdlDataRespModel {
        var data_: NdlDataModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for data throws at once; a later duplicate data key overwrites an
                // earlier one.
                0 -> data_ = ndlDataModelAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // data_ is still null here only when the key never appeared, and that case is reported as
        // a missing property.
        return NdlDataRespModel(
            data = data_ ?: throw JsonExceptions.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Throws for a null value instead of writing JSON null; wrap the adapter with nullSafe() to
     * allow null.
     */
    override fun toJson(writer: JsonWriter, value_: NdlDataRespModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        ndlDataModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}

/*
 * Converts ChapterAudioInfoModel to and from a JSON object through Moshi, handing the nested
 * audio_detail value to the adapter Moshi supplies for AudioDetailModel. Reading walks every key
 * of the object, keeps the matched value and skips any other key, and builds the model only after
 * the object is closed. Writing always emits the single key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

class ChapterAudioInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterAudioInfoModel>() {
    /**
     * selectName returns a position in this list, so branch 0 in fromJson means audio_detail.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audio_detail")
    private val audioDetailModelAdapter: JsonAdapter<AudioDetailModel> =
        moshi.adapter<AudioDetailModel>(
            AudioDetailModel::class.java,
            (emptySet<Annotation>()),
            "audioDetail")

    override fun toString(): String = "GeneratedJsonAdapter(${"ChapterAudioInfoModel"})"

    override fun fromJson(reader: JsonReader): ChapterAudioInfoModel {
        var audioDetail: AudioDetailModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated audio_detail key overwrites the earlier value, and an explicit JSON
                // null fails here.
                0 -> audioDetail = audioDetailModelAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("audioDetail", "audio_detail", reader).also { throw it }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The field has no default, so an object without audio_detail, such as {}, fails instead
        // of producing a model.
        return ChapterAudioInfoModel(
            audioDetail = audioDetail ?: throw JsonExceptions.missingProperty("audioDetail", "audio_detail",
                reader).also { throw it }
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChapterAudioInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audio_detail")
        audioDetailModelAdapter.toJson(writer, value_.audioDetail)
        writer.endObject()
    }
}

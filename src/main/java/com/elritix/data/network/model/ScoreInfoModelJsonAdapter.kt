/*
 * Reads and writes ScoreInfoModel as a JSON object with three Int keys, all handled by one shared
 * Int adapter. fromJson clears a mask bit for each known key it reads. Only when all three keys
 * were present does it call the constructor directly; otherwise it calls the synthetic defaults
 * constructor by reflection, which fills the absent ones with 0. toJson always writes all three
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [ScoreInfoModel].
 */
class ScoreInfoModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ScoreInfoModel>() {
    /**
     * Cached reflective constructor, which stays null until the first object that is missing a
     * key.
     */
    @Volatile
    private var constructorRef: Constructor<ScoreInfoModel>? = null

    /**
     * Indices 0, 1 and 2 here match the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("translation_quality",
            "story_development", "story_theme")
    /**
     * The one adapter for all three keys; its name argument is just the first property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, kotlin.collections.emptySet(), "translationQuality")

    override fun fromJson(reader: JsonReader): ScoreInfoModel {
        var translationQuality: Int? = 0
        var storyDevelopment: Int? = 0
        var storyTheme: Int? = 0
        // -1 sets every bit; reading a key clears bit 0, 1 or 2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys that are not in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    translationQuality = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("translationQuality",
                            "translation_quality", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    storyDevelopment = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("storyDevelopment",
                            "story_development", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    storyTheme = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("storyTheme",
                            "story_theme", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 requires all three bits to be cleared. Input holding only story_theme clears
        // bit 2, giving 0xfffffffb, so the other two scores come from their defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ScoreInfoModel(
                    translationQuality = translationQuality!!,
                    storyDevelopment = storyDevelopment!!,
                    storyTheme = storyTheme!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ScoreInfoModel> = this.constructorRef ?:
                    ScoreInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Four Ints then null: the three scores, the mask, and the marker argument.
            val localObjects: Array<Any?> = arrayOf(translationQuality, storyDevelopment,
                    storyTheme, mask0,
                    null
            )
            localConstructor.newInstance(*localObjects)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScoreInfoModel?) {
        // A null model is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("translation_quality")
        this.intAdapter.toJson(writer, value_.translationQuality)
        writer.name("story_development")
        this.intAdapter.toJson(writer, value_.storyDevelopment)
        writer.name("story_theme")
        this.intAdapter.toJson(writer, value_.storyTheme)
        writer.endObject()
    }

    /**
     * 36 is the exact length of GeneratedJsonAdapter(ScoreInfoModel).
     */
    override fun toString(): kotlin.String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ScoreInfoModel").append(')')
    }
}

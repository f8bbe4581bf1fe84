/*
 * Converts a ScoreModel to and from a JSON object. fromJson clears one mask bit for each key it
 * reads. When all four keys came it calls the plain constructor; otherwise it calls the reflective
 * defaults constructor. toJson always writes all four keys in a fixed order. Keys that are not in
 * options are skipped, and a key that appears twice keeps its last value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [ScoreModel] (the one its @JsonClass names); a missing key takes the
 * model's default.
 */
class ScoreModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ScoreModel>() {
    @Volatile
    private var constructorRef: Constructor<ScoreModel>? = null

    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_score", "score_target",
            "score_time", "score")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isScore")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "target")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")
    private val scoreInfoModelAdapter: JsonAdapter<ScoreInfoModel> = moshi.adapter(ScoreInfoModel::class.java, emptySet(), "scoreInfo")

    override fun fromJson(reader: JsonReader): ScoreModel {
        // These starting values are only placeholders: the defaults constructor ignores the
        // argument for any parameter whose mask bit is still set.
        var isScore: Boolean? = false
        var target: Int? = 0
        var time: Long? = 0L
        var scoreInfo: ScoreInfoModel? = null
        // A bit left set means its key was missing and gets the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isScore = this.booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isScore", "is_score", reader)
                    // Each key clears its own bit: is_score bit 0, score_target bit 1, score_time
                    // bit 2, score bit 3.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    target = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("target", "score_target", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    time = this.longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("time", "score_time", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    scoreInfo = this.scoreInfoModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("scoreInfo", "score", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // With all four keys present, mask0 is 0xfffffff0. With only is_score and score present it
        // is -1 & ~1 & ~8 = 0xfffffff6, so the reflective branch runs and bits 1 and 2 give target
        // and time their defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            // None of the !! can fail here, because every variable was just assigned from a
            // non-null read.
            ScoreModel(isScore = isScore!!, target = target!!, time = time!!, scoreInfo = scoreInfo!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ScoreModel> = this.constructorRef ?:
                    ScoreModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, ScoreInfoModel::class.java,
                            Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the marker parameter, which only sets the synthetic
            // constructor's signature apart.
            localConstructor.newInstance(isScore, target, time, scoreInfo, mask0, null)
        }
    }

    /**
     * Throws for a null value instead of writing JSON null. Every key is written, whether or not
     * it holds a default.
     */
    override fun toJson(writer: JsonWriter, value_: ScoreModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_score")
        this.booleanAdapter.toJson(writer, value_.isScore)
        writer.name("score_target")
        this.intAdapter.toJson(writer, value_.target)
        writer.name("score_time")
        this.longAdapter.toJson(writer, value_.time)
        writer.name("score")
        this.scoreInfoModelAdapter.toJson(writer, value_.scoreInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScoreModel)"
}

/*
 * Converts the JSON object of a chapter detail response to and from ChapterDetailNewModel using
 * Moshi. fromJson walks the object's keys and maps each known key through options to a local
 * variable. For every key it sees, it clears one bit of a mask. If the mask ends fully cleared,
 * the normal constructor is called. Otherwise a cached reflective constructor receives the mask so
 * that absent properties take their defaults. toJson writes all ten keys in a fixed order. The
 * field adapters are built once from the given Moshi and reused on every call.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.support.StaticHelpers
import util.JsonExceptions
import java.lang.reflect.Constructor

class ChapterDetailNewModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterDetailNewModel>() {

    /**
     * Key order fixes the index selectName returns, which both the when branches and the mask bits
     * depend on; reordering keys means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "code", "desc",
        "chapter", "balance", "hint", "like_num", "dislike_num", "user_like", "user_dislike")

    /**
     * One int adapter is shared by all six integer keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "success")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "desc")

    /**
     * The chapter, balance and hint adapters accept JSON null, so an explicit null is stored as
     * null rather than rejected.
     */
    private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> =
        moshi.adapter(ChapterDetailModel::class.java, emptySet(), "chapter")

    private val nullableBalanceModelAdapter: JsonAdapter<BalanceModel?> =
        moshi.adapter(BalanceModel::class.java, emptySet(), "balance")

    private val nullableChapterHintModelAdapter: JsonAdapter<ChapterHintModel?> =
        moshi.adapter(ChapterHintModel::class.java, emptySet(), "hint")

    /**
     * Looked up on the first call that lacks a key and reused afterwards; concurrent first calls
     * may each look it up, and a later write only replaces an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterDetailNewModel>? = null

    override fun fromJson(reader: JsonReader): ChapterDetailNewModel {
        var success: Int = 0
        var code: Int = 0
        var desc: String? = null
        var chapter: ChapterDetailModel? = null
        var balance: BalanceModel? = null
        var hint: ChapterHintModel? = null
        var likeNum: Int = 0
        var dislikeNum: Int = 0
        var userLike: Int = 0
        var userDislike: Int = 0
        // Starts with all bits set; the bit for options index n is cleared when that key is read,
        // so a bit still set marks a key the JSON did not contain.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown key: its name and its whole value are skipped so the loop resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Integer keys reject JSON null with an exception naming both the property and
                    // the JSON key, instead of falling back to a default.
                    success = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "success", "success", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    code = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "code", "code", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    desc = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "desc", "desc", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    // A null read here still clears the bit, so an explicit null replaces the
                    // constructor default.
                    chapter = this.nullableChapterDetailModelAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    balance = this.nullableBalanceModelAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    hint = this.nullableChapterHintModelAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    likeNum = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "likeNum", "like_num", reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    dislikeNum = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "dislikeNum", "dislike_num", reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    userLike = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "userLike", "user_like", reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    userDislike = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "userDislike", "user_dislike", reader)
                    mask0 = mask0 and (512.inv())
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Ten keys clear the low ten bits: -1 and not 1023 gives -1024. If only hint is missing,
        // its bit 32 stays set, the mask is -992, and the reflective path is taken.
        if (mask0 == -1024) {
            return ChapterDetailNewModel(
                success = success,
                code = code,
                desc = desc as String,
                chapter = chapter,
                balance = balance,
                hint = hint,
                likeNum = likeNum,
                dislikeNum = dislikeNum,
                userLike = userLike,
                userDislike = userDislike
            )
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the mask
            val localConstructor: Constructor<ChapterDetailNewModel> =
                this.constructorRef ?: ChapterDetailNewModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                    String::class.java, ChapterDetailModel::class.java,
                    BalanceModel::class.java, ChapterHintModel::class.java,
                    Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order; the mask tells the constructor which
            // arguments to ignore, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                success, code, desc, chapter, balance, hint, likeNum,
                dislikeNum, userLike, userDislike, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterDetailNewModel?) {
        // A null model is rejected outright; only the nested chapter, balance and hint may be
        // null, and those go through their own adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written on each call, in the same order as options, whether or not it was
        // present in the JSON that was read.
        writer.name("success")
        this.intAdapter.toJson(writer, value.success)
        writer.name("code")
        this.intAdapter.toJson(writer, value.code)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value.desc)
        writer.name("chapter")
        this.nullableChapterDetailModelAdapter.toJson(writer, value.chapter)
        writer.name("balance")
        this.nullableBalanceModelAdapter.toJson(writer, value.balance)
        writer.name("hint")
        this.nullableChapterHintModelAdapter.toJson(writer, value.hint)
        writer.name("like_num")
        this.intAdapter.toJson(writer, value.likeNum)
        writer.name("dislike_num")
        this.intAdapter.toJson(writer, value.dislikeNum)
        writer.name("user_like")
        this.intAdapter.toJson(writer, value.userLike)
        writer.name("user_dislike")
        this.intAdapter.toJson(writer, value.userDislike)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label naming the adapter and its model type.
        return StaticHelpers.buildString(43, "GeneratedJsonAdapter(ChapterDetailNewModel)")
    }
}

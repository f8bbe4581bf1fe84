/*
 * Reads and writes ChapterDetailModel as JSON for Moshi, matching the thirteen keys by their
 * position in a fixed options list. fromJson fills local variables seeded with the data class
 * defaults and records in a bitmask which keys appeared. When every key is present it calls the
 * normal constructor. Otherwise it calls, through reflection, the Kotlin constructor that takes
 * the mask and applies the declared defaults to the missing fields. toJson writes the same keys in
 * the same order, and nested chapters and hints go to adapters obtained from the Moshi instance.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailModel>() {

    @Volatile
    private var constructorRef: Constructor<ChapterDetailModel>? = null

    /**
     * selectName returns the index in this list, so the when branches in fromJson and the bit each
     * branch clears depend on this exact order; utime is the JSON name of hash.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "vip",
        "prev_chapter",
        "next_chapter",
        "content",
        "utime",
        "hint",
        "chapter_code",
        "like_num",
        "dislike_num",
        "user_like",
        "user_dislike"
    )

    /**
     * One adapter serves all nine Int fields, and the last argument only names a property for
     * error messages. Each result is unwrapped with a throw, so a JSON null for an Int key fails
     * the read instead of falling back to 0.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    /**
     * The adapter handles the same type it belongs to, so prev_chapter and next_chapter are parsed
     * recursively to whatever depth the JSON nests them.
     */
    private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> =
        moshi.adapter(ChapterDetailModel::class.java, emptySet(), "prevChapter")

    private val nullableChapterHintModelAdapter: JsonAdapter<ChapterHintModel?> =
        moshi.adapter(ChapterHintModel::class.java, emptySet(), "hint")

    override fun fromJson(reader: JsonReader): ChapterDetailModel {
        // These seeds match the data class defaults; when the mask marks a field as missing, the
        // defaults constructor ignores the seed passed for it.
        var id = 0
        var name = ""
        var vip = 0
        var prevChapter: ChapterDetailModel? = null
        var nextChapter: ChapterDetailModel? = null
        var content = ""
        var hash = 0
        var hint: ChapterHintModel? = null
        var chapterCode = 0
        var likeNum = 0
        var dislikeNum = 0
        var userLike = 0
        var userDislike = 0
        // Each field read clears its bit; unset bits tell the default constructor which defaults to use
        var mask0 = 0.inv()
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped. A repeated key overwrites the earlier value
            // and clears a bit that is already clear, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vip",
                        "vip",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // Unlike the Int and String branches, nothing here throws on a null result,
                    // because the property is nullable.
                    prevChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    nextChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader
                    )
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    hash = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hash", "utime", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    hint = nullableChapterHintModelAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    chapterCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterCode", "chapter_code", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    likeNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("likeNum", "like_num", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    dislikeNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dislikeNum", "dislike_num", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    userLike = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userLike", "user_like", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    userDislike = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userDislike", "user_dislike", reader)
                    mask0 = mask0 and 4096.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with its low thirteen bits cleared, which means every key was seen. For
        // example, a body with only id and name leaves mask0 = -1 and not 3 = -4, so bits 2 to 12
        // stay set, and the else branch gives defaults for vip through userDislike.
        return if (mask0 == -8192) {
            ChapterDetailModel(
                id = id,
                name = name,
                vip = vip,
                prevChapter = prevChapter,
                nextChapter = nextChapter,
                content = content,
                hash = hash,
                hint = hint,
                chapterCode = chapterCode,
                likeNum = likeNum,
                dislikeNum = dislikeNum,
                userLike = userLike,
                userDislike = userDislike
            )
        } else {
            // The parameter list is the thirteen field types, an Int for the mask, and the marker
            // type, which is the shape of the constructor Kotlin generates for default arguments.
            // If the shapes differ, getDeclaredConstructor throws NoSuchMethodException.
            val constructorRef =
                this.constructorRef
                    ?: (ChapterDetailModel::class.java.getDeclaredConstructor(
                        Int::class.java,
                        String::class.java,
                        Int::class.java,
                        ChapterDetailModel::class.java,
                        ChapterDetailModel::class.java,
                        String::class.java,
                        Int::class.java,
                        ChapterHintModel::class.java,
                        Int::class.java,
                        Int::class.java,
                        Int::class.java,
                        Int::class.java,
                        Int::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                            .also { this.constructorRef = it })

            // Each set bit in mask0 makes the constructor discard the value passed for that field
            // and use its declared default; the trailing null fills the marker slot.
            constructorRef.newInstance(
                id,
                name,
                vip,
                prevChapter,
                nextChapter,
                content,
                hash,
                hint,
                chapterCode,
                likeNum,
                dislikeNum,
                userLike,
                userDislike,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChapterDetailModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written in the order of options, with hash again under utime, so fromJson
        // on this output maps each value back to the same property.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("vip")
        intAdapter.toJson(writer, value_.vip)
        writer.name("prev_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value_.prevChapter)
        writer.name("next_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value_.nextChapter)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("utime")
        intAdapter.toJson(writer, value_.hash)
        writer.name("hint")
        nullableChapterHintModelAdapter.toJson(writer, value_.hint)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value_.chapterCode)
        writer.name("like_num")
        intAdapter.toJson(writer, value_.likeNum)
        writer.name("dislike_num")
        intAdapter.toJson(writer, value_.dislikeNum)
        writer.name("user_like")
        intAdapter.toJson(writer, value_.userLike)
        writer.name("user_dislike")
        intAdapter.toJson(writer, value_.userDislike)
        writer.endObject()
    }

    /**
     * The description names the target type only; 40 is just the builder's initial capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChapterDetailModel").append(')')
    }
}

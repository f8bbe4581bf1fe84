/*
 * Converts BookExtensionModel to and from JSON with Moshi. fromJson reads keys in any order into
 * nullable locals and records in mask0 which defaulted parameters it saw. When both userId and
 * isGive appeared, it calls the plain constructor. Otherwise it calls Kotlin's default-argument
 * constructor, found by reflection and cached in constructorRef. toJson writes all twelve
 * properties under the same key names, using the per-type adapters fetched once from Moshi.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class BookExtensionModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookExtensionModel>() {
    /**
     * Used only on the reflective path. Volatile makes a stored constructor visible to other
     * threads. Threads racing on first use may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<BookExtensionModel>? = null

    /**
     * selectName returns an index into this list, and the when branches in fromJson match on those
     * indexes. Reordering names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookId", "chapterId",
            "chapterPosition", "indexPosition", "chapterTitle", "readTime", "favorite",
            "autoSubscribe", "userId", "isGive", "badgeText", "badgeColor")

    /**
     * Shared by bookId, chapterId, chapterPosition and indexPosition. chapterTitle, badgeText and
     * badgeColor share stringAdapter, and favorite, autoSubscribe and isGive share booleanAdapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "chapterTitle")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "readTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "favorite")

    /**
     * Obtained for the boxed Int type because userId is the only nullable property. A JSON null
     * for userId is stored instead of rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "userId")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(BookExtensionModel)")
    }

    /**
     * Unknown keys are skipped, and a repeated key overwrites its earlier value. A JSON null for
     * any property but userId throws unexpectedNull. A missing required key throws missingProperty
     * only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): BookExtensionModel {
        var bookId: Int? = null
        var chapterId: Int? = null
        var chapterPosition: Int? = null
        var indexPosition: Int? = null
        var chapterTitle: String? = null
        var readTime: Long? = null
        var favorite: Boolean? = null
        var autoSubscribe: Boolean? = null
        var userId: Int? = null
        // Starting false does not matter: both constructors use isGive only when its mask bit was
        // cleared by a successful read.
        var isGive: Boolean? = false
        var badgeText: String? = null
        var badgeColor: String? = null
        // a set bit tells the synthetic constructor to use that parameter's default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options yields -1, which reaches the skip branch.
            when (reader.selectName(options)) {
                // A null value throws here. An absent key is caught later, when the constructor
                // arguments are checked.
                0 -> bookId = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("bookId", "bookId", reader)
                1 -> chapterId = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("chapterId", "chapterId", reader)
                2 -> chapterPosition = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("chapterPosition", "chapterPosition",
                                reader)
                3 -> indexPosition = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("indexPosition", "indexPosition",
                                reader)
                4 -> chapterTitle = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("chapterTitle", "chapterTitle",
                                reader)
                5 -> readTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("readTime", "readTime", reader)
                6 -> favorite = booleanAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("favorite", "favorite",
                                reader)
                7 -> autoSubscribe = booleanAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("autoSubscribe", "autoSubscribe",
                                reader)
                // userId is parameter index 8, hence bit 256. The bit is cleared even for a null
                // value, so an explicit null replaces the default of 0.
                8 -> {
                    userId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    isGive =
                            booleanAdapter.fromJson(reader)
                                    ?: throw JsonExceptions.unexpectedNull("isGive", "isGive",
                                            reader)
                    // isGive is parameter index 9, hence bit 512. Unlike userId, a JSON null still
                    // throws despite the default.
                    mask0 = mask0 and 512.inv()
                }
                10 -> badgeText = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("badgeText", "badgeText", reader)
                11 -> badgeColor = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("badgeColor", "badgeColor", reader)
                -1 -> {
                    // Both the name and its whole value, nested or not, are consumed, so the
                    // reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -769 is -1 with bits 256 and 512 cleared, meaning both userId and isGive were read.
        // Example: JSON without userId gives -1 and 512.inv() = -513, which fails this test and
        // takes the reflective path, where userId becomes 0.
        if (mask0 == -769) {
            // isGive!! cannot fail here, because bit 512 is only cleared after a non-null read.
            return BookExtensionModel(
                if (bookId != null) {
                    bookId
                } else {
                    // Required values are checked in parameter order. The first missing one
                    // throws, so later missing keys go unreported.
                    throw JsonExceptions.missingProperty("bookId", "bookId", reader)
                }, if (chapterId != null) {
                chapterId
            } else {
                throw JsonExceptions.missingProperty("chapterId", "chapterId", reader)
            }, if (chapterPosition != null) {
                chapterPosition
            } else {
                throw JsonExceptions.missingProperty("chapterPosition", "chapterPosition", reader)
            }, if (indexPosition != null) {
                indexPosition
            } else {
                throw JsonExceptions.missingProperty("indexPosition", "indexPosition", reader)
            }, if (chapterTitle != null) {
                chapterTitle
            } else {
                throw JsonExceptions.missingProperty("chapterTitle", "chapterTitle", reader)
            }, if (readTime != null) {
                readTime
            } else {
                throw JsonExceptions.missingProperty("readTime", "readTime", reader)
            }, if (favorite != null) {
                favorite
            } else {
                throw JsonExceptions.missingProperty("favorite", "favorite", reader)
            }, if (autoSubscribe != null) {
                autoSubscribe
            } else {
                throw JsonExceptions.missingProperty("autoSubscribe", "autoSubscribe", reader)
            },
                /* userId = */
                userId,
                /* isGive = */
                isGive!!,
                /* badgeText = */
                badgeText ?: throw JsonExceptions.missingProperty("badgeText", "badgeText", reader),
                /* badgeColor = */
                badgeColor ?: throw JsonExceptions.missingProperty("badgeColor", "badgeColor", reader)
            )
        } else {
            // The default-argument constructor takes the twelve properties, then an int mask, then
            // the marker type. These parameter types must match exactly, or getDeclaredConstructor
            // throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<BookExtensionModel> =
                    this.constructorRef ?: BookExtensionModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java,
                            Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType,
                            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Set mask bits make the constructor use defaults: userId 0 and isGive false. Bits for
            // parameters without defaults are also set but have no effect. The null marker
            // argument comes last.
            return localConstructor.newInstance(
                if (bookId != null) {
                    bookId
                } else {
                    throw JsonExceptions.missingProperty("bookId", "bookId", reader)
                }, if (chapterId != null) {
                chapterId
            } else {
                throw JsonExceptions.missingProperty("chapterId", "chapterId", reader)
            }, if (chapterPosition != null) {
                chapterPosition
            } else {
                throw JsonExceptions.missingProperty("chapterPosition", "chapterPosition", reader)
            }, if (indexPosition != null) {
                indexPosition
            } else {
                throw JsonExceptions.missingProperty("indexPosition", "indexPosition", reader)
            }, if (chapterTitle != null) {
                chapterTitle
            } else {
                throw JsonExceptions.missingProperty("chapterTitle", "chapterTitle", reader)
            }, if (readTime != null) {
                readTime
            } else {
                throw JsonExceptions.missingProperty("readTime", "readTime", reader)
            }, if (favorite != null) {
                favorite
            } else {
                throw JsonExceptions.missingProperty("favorite", "favorite", reader)
            }, if (autoSubscribe != null) {
                autoSubscribe
            } else {
                throw JsonExceptions.missingProperty("autoSubscribe", "autoSubscribe", reader)
            }, userId,
                /* isGive = */
                isGive,
                /* badgeText = */
                badgeText ?: throw JsonExceptions.missingProperty("badgeText", "badgeText", reader),
                /* badgeColor = */
                badgeColor ?: throw JsonExceptions.missingProperty("badgeColor", "badgeColor", reader),
                /* mask0 = */
                mask0,
                /* DefaultConstructorMarker = */
                null
            )
        }
    }

    /**
     * Every property is written, defaulted ones included, under the keys fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: BookExtensionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookId")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapterId")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("chapterPosition")
        intAdapter.toJson(writer, value_.chapterPosition)
        writer.name("indexPosition")
        intAdapter.toJson(writer, value_.indexPosition)
        writer.name("chapterTitle")
        stringAdapter.toJson(writer, value_.chapterTitle)
        writer.name("readTime")
        longAdapter.toJson(writer, value_.readTime)
        writer.name("favorite")
        booleanAdapter.toJson(writer, value_.favorite)
        writer.name("autoSubscribe")
        booleanAdapter.toJson(writer, value_.autoSubscribe)
        writer.name("userId")
        // userId may be null, so only the nullable adapter is used for it.
        nullableIntAdapter.toJson(writer, value_.userId)
        writer.name("isGive")
        booleanAdapter.toJson(writer, value_.isGive)
        writer.name("badgeText")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("badgeColor")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.endObject()
    }
}

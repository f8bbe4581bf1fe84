/*
 * Converts between BookModel and a flat JSON object with snake_case keys through Moshi. fromJson
 * matches each key against a fixed options table and reads its value with a per-type delegate
 * adapter built in the constructor. For each key it sees, it clears one bit in mask0 or mask1.
 * When all 41 keys were present, the primary constructor is called directly; otherwise the Kotlin
 * defaults constructor is found by reflection, cached in constructorRef and given the masks, so
 * absent properties take their declared defaults. toJson writes the same 41 properties back under
 * the same keys and in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonReader
import com.elritix.common.network.model.ImageModel
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [BookModel].
 */
class BookModelJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<BookModel>() {
    @Volatile
    private var constructorRef: Constructor<BookModel>? = null

    /**
     * Key table for selectName: a key's index here is the number matched by the when in fromJson,
     * and it fixes the key's mask bit. Indices 0 to 31 map to bits of mask0, and indices 32 to 40
     * map to mask1 at index minus 32. Reordering or inserting a key shifts every later branch and
     * bit, so a new key belongs at the end, with a matching branch, mask bit, constructor
     * parameter and toJson entry.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "section_id",
        "user_id",
        "book_name",
        "author_name",
        "book_label",
        "book_intro",
        "book_short_intro",
        "book_tags",
        "book_update",
        "book_chapters",
        "last_chapter_id",
        "last_chapter_title",
        "book_words",
        "book_status",
        "class_name",
        "subclass_name",
        "whole_subscribe",
        "vote_number",
        "read_num",
        "badge_text",
        "evaluation",
        "book_cover",
        "book_score",
        "book_addon_icon",
        "book_create_time",
        "copyright",
        "isOriginal",
        "fuzzy_reward_num",
        "reward_num",
        "fuzzy_vote_number",
        "age_class",
        "is_tts",
        "total_pv",
        "rank_group_id",
        "rank_type",
        "data_id",
        "trace_id",
        "source_total_pv",
        "author_info",
        "is_exist_ai_tag",
    )

    /**
     * One delegate per Kotlin type, shared by every property of that type. The final string only
     * labels the lookup for Moshi's error reporting, so the adapter labelled "id" also serves
     * section_id, user_id and the other required Int keys.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        kotlin.collections.setOf<Annotation>(),
        "id",
    )

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        kotlin.collections.setOf<Annotation>(),
        "name",
    )

    /**
     * Reads both book_update and book_create_time.
     */
    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType,
        kotlin.collections.setOf<Annotation>(),
        "updateTime",
    )

    /**
     * Shared by whole_subscribe and is_exist_ai_tag, where a null result is rejected.
     */
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        kotlin.collections.setOf<Annotation>(),
        "wholeSubscribe",
    )

    /**
     * Used for book_cover, where a JSON null is stored as it is instead of being rejected.
     */
    private val nullableImageModelAdapter: com.squareup.moshi.JsonAdapter<ImageModel?> =
        moshi.adapter<ImageModel?>(
            ImageModel::class.java,
            kotlin.collections.setOf<Annotation>(),
            "cover",
        )

    /**
     * Only book_score uses this delegate.
     */
    private val floatAdapter: com.squareup.moshi.JsonAdapter<Float> = moshi.adapter<Float>(
        Float::class.javaPrimitiveType,
        kotlin.collections.setOf<Annotation>(),
        "score",
    )

    /**
     * Boxed Int type so that rank_group_id can come back as null; the primitive intAdapter above
     * serves the keys where null is an error.
     */
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        kotlin.collections.setOf<Annotation>(),
        "rankGroupId",
    )

    /**
     * Same String type as stringAdapter, but its result feeds rank_type and data_id, which accept
     * null instead of failing.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter<String?>(kotlin.String::class.java, kotlin.collections.setOf<Annotation>(), "rankType")

    /**
     * Reads the nested author_info object; a null value is accepted.
     */
    private val nullableAuthorModelAdapter: com.squareup.moshi.JsonAdapter<AuthorModel?> =
        moshi.adapter<AuthorModel?>(
            com.elritix.data.network.model.AuthorModel::class.java,
            kotlin.collections.setOf<Annotation>(),
            "author",
        )

    /**
     * Streams one JSON object into a BookModel. Each recognized key is decoded and marked present
     * by clearing its bit. The choice between the direct and the reflective constructor is made
     * only after endObject, once the full set of seen keys is known.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): BookModel? {
        // These starting values are placeholders, not defaults. If a key is absent, its bit stays
        // set, and the defaults constructor ignores the placeholder in favour of the property's
        // declared default.
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        var bookName: String? = null
        var authorName: String? = null
        var lastChapterId: Int? = 0
        var wordCount: Int? = 0
        var status: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var wholeSubscribe: Boolean? = false
        var voteNumber: Int? = 0
        var readNumber: Int? = 0
        var isOriginal: Int? = 0
        var rewardNum: Int? = 0
        var isTts: Int? = 0
        var sourceTotalPv: Int? = 0
        var updateTime: Long? = 0L
        var createTime: Long? = 0L
        var score: Float? = 0f
        var existAiTag: Boolean? = false
        // Presence masks start as all ones (-1), and a cleared bit means the key was read. mask0
        // covers the 32 keys with indices 0 to 31; mask1 covers the nine keys with indices 32 to
        // 40.
        var mask0 = -1
        var mask1 = -1
        var label: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var tags: String? = null
        var chapterCount: Int? = 0
        var lastChapterTitle: String? = null
        var badgeText: String? = null
        var evaluation: String? = null
        var cover: ImageModel? = null
        var bookTag: String? = null
        var copyright: String? = null
        var fuzzyRewardNum: String? = null
        var fuzzyVoteNumber: String? = null
        var ageClass: String? = null
        var totalPv: String? = null
        var rankGroupId: Int? = null
        var rankType: String? = null
        var dataId: String? = null
        var traceId: String? = null
        var author: AuthorModel? = null
        // Consumes the opening brace; a value that is not an object makes the reader throw here,
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed
            // there.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped: the name and its whole value, nested or not, are
                    // skipped so reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null in a required field stops parsing with an error naming both the
                    // Kotlin property and the JSON key. A key seen twice keeps its last value, and
                    // clearing its bit a second time changes nothing.
                    bookId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "book_id", reader)
                    // 1.inv() is all ones except bit 0, so the and clears only the book_id bit;
                    // each later branch uses the next power of two.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    sectionId =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    userId =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    authorName = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    label =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("label", "book_label", reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    intro =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    shortIntro = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("shortIntro", "book_short_intro", reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    tags = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("tags", "book_tags", reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    updateTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("updateTime", "book_update", reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    chapterCount = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("chapterCount", "book_chapters", reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    wordCount =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("wordCount", "book_words", reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    status =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    className = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    subclassName = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("subclassName", "subclass_name", reader)
                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    wholeSubscribe = booleanAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    mask0 = mask0 and 131072.inv()
                }

                18 -> {
                    voteNumber =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("voteNumber", "vote_number", reader)
                    mask0 = mask0 and 262144.inv()
                }

                19 -> {
                    readNumber = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("readNumber", "read_num", reader)
                    mask0 = mask0 and 524288.inv()
                }

                20 -> {
                    badgeText = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("badgeText", "badge_text", reader)
                    mask0 = mask0 and 1048576.inv()
                }

                21 -> {
                    evaluation = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("evaluation", "evaluation", reader)
                    mask0 = mask0 and 2097152.inv()
                }

                22 -> {
                    // No null check here: an explicit JSON null still clears the bit, so it
                    // replaces the property's default with null, while a missing key leaves the
                    // default in place.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }

                23 -> {
                    score = floatAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("score", "book_score", reader)
                    mask0 = mask0 and 8388608.inv()
                }

                24 -> {
                    bookTag = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("bookTag", "book_addon_icon", reader)
                    mask0 = mask0 and 16777216.inv()
                }

                25 -> {
                    createTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("createTime", "book_create_time", reader)
                    mask0 = mask0 and 33554432.inv()
                }

                26 -> {
                    copyright =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("copyright", "copyright", reader)
                    mask0 = mask0 and 67108864.inv()
                }

                27 -> {
                    isOriginal =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isOriginal", "isOriginal", reader)
                    mask0 = mask0 and 134217728.inv()
                }

                28 -> {
                    fuzzyRewardNum = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("fuzzyRewardNum", "fuzzy_reward_num", reader)
                    mask0 = mask0 and 268435456.inv()
                }

                29 -> {
                    rewardNum =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("rewardNum", "reward_num", reader)
                    mask0 = mask0 and 536870912.inv()
                }

                30 -> {
                    fuzzyVoteNumber = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("fuzzyVoteNumber", "fuzzy_vote_number", reader)
                    mask0 = mask0 and 1073741824.inv()
                }

                31 -> {
                    ageClass = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("ageClass", "age_class", reader)
                    // Bit 31 is the sign bit, and Int.MAX_VALUE equals (1 shl 31).inv(), so this
                    // clears the last mask0 bit the same way the earlier branches do. Once all 32
                    // of these keys are read, mask0 is 0.
                    mask0 = mask0 and Int.MAX_VALUE
                }

                32 -> {
                    isTts = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isTts", "is_tts", reader)
                    // Key 32 starts again at bit 0, this time in the second mask.
                    mask1 = mask1 and 1.inv()
                }

                33 -> {
                    totalPv =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("totalPv", "total_pv", reader)
                    mask1 = mask1 and 2.inv()
                }

                34 -> {
                    // As with cover, an explicit null here clears the bit and so replaces the
                    // default; the same holds for rank_type, data_id and author_info below.
                    rankGroupId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 4.inv()
                }

                35 -> {
                    rankType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }

                36 -> {
                    dataId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 16.inv()
                }

                37 -> {
                    traceId =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("traceId", "trace_id", reader)
                    mask1 = mask1 and 32.inv()
                }

                38 -> {
                    sourceTotalPv = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("sourceTotalPv", "source_total_pv", reader)
                    mask1 = mask1 and 64.inv()
                }

                39 -> {
                    author = nullableAuthorModelAdapter.fromJson(reader)
                    mask1 = mask1 and 128.inv()
                }

                40 -> {
                    existAiTag = booleanAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("existAiTag", "is_exist_ai_tag", reader)
                    // This is the highest bit used: only bits 0 to 8 of mask1 can ever be cleared,
                    // which is why the completeness test below compares mask1 against -512.
                    mask1 = mask1 and 256.inv()
                }
            }
        }
        reader.endObject()
        // mask1 == -512 means its low nine bits are clear: -1 with bits 0 to 8 removed is the
        // inverse of 511, which is -512. Together with mask0 == 0, this shows all 41 keys were
        // read, so every required local holds a non-null delegate result and each !! below
        // succeeds.
        if (mask0 == 0 && mask1 == -512) {
            // With every key present no defaults are needed, so the primary constructor is called
            // directly and reflection is skipped.
            return BookModel(
                id = bookId!!,
                sectionId = sectionId!!,
                userId = userId!!,
                name = bookName!!,
                authorName = authorName!!,
                label = label!!,
                intro = intro!!,
                shortIntro = shortIntro!!,
                tags = tags!!,
                updateTime = updateTime!!,
                chapterCount = chapterCount!!,
                lastChapterId = lastChapterId!!,
                lastChapterTitle = lastChapterTitle!!,
                wordCount = wordCount!!,
                status = status!!,
                className = className!!,
                subclassName = subclassName!!,
                wholeSubscribe = wholeSubscribe!!,
                voteNumber = voteNumber!!,
                readNumber = readNumber!!,
                badgeText = badgeText!!,
                evaluation = evaluation!!,
                cover = cover,
                score = score!!,
                bookTag = bookTag!!,
                createTime = createTime!!,
                copyright = copyright!!,
                isOriginal = isOriginal!!,
                fuzzyRewardNum = fuzzyRewardNum!!,
                rewardNum = rewardNum!!,
                fuzzyVoteNumber = fuzzyVoteNumber!!,
                ageClass = ageClass!!,
                isTts = isTts!!,
                totalPv = totalPv!!,
                rankGroupId = rankGroupId,
                rankType = rankType,
                dataId = dataId,
                traceId = traceId!!,
                sourceTotalPv = sourceTotalPv!!,
                author = author,
                existAiTag = existAiTag!!,
            )
        }
        // Some fields were absent: use the synthetic defaults constructor with the presence masks.
        val localConstructor: Constructor<BookModel> = this.constructorRef
            ?: BookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                ImageModel::class.java,
                Float::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                com.elritix.data.network.model.AuthorModel::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order, then come the two masks and null for
        // the marker slot. A set mask bit makes Kotlin's defaults constructor ignore the
        // placeholder and use the property's default. For example, {"book_id":7} leaves mask0 at
        // -2 and mask1 at -1, so id becomes 7 and every other property takes its default. An
        // exception thrown inside the constructor reaches the caller wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            bookId,
            sectionId,
            userId,
            bookName,
            authorName,
            label,
            intro,
            shortIntro,
            tags,
            updateTime,
            chapterCount,
            lastChapterId,
            lastChapterTitle,
            wordCount,
            status,
            className,
            subclassName,
            wholeSubscribe,
            voteNumber,
            readNumber,
            badgeText,
            evaluation,
            cover,
            score,
            bookTag,
            createTime,
            copyright,
            isOriginal,
            fuzzyRewardNum,
            rewardNum,
            fuzzyVoteNumber,
            ageClass,
            isTts,
            totalPv,
            rankGroupId,
            rankType,
            dataId,
            traceId,
            sourceTotalPv,
            author,
            existAiTag,
            mask0,
            mask1,
            null,
        )
    }

    /**
     * Writes each property under the same key fromJson reads it from, in the order of options.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: BookModel?) {
        // A null BookModel is refused; a caller that needs JSON null must wrap this adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All 41 names are written, including properties that still hold their defaults. Output
        // read back by fromJson therefore takes the direct-constructor path, unless the writer
        // drops a key whose value is null.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_update")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.chapterCount)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.wholeSubscribe)
        writer.name("vote_number")
        intAdapter.toJson(writer, value.voteNumber)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNumber)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("evaluation")
        stringAdapter.toJson(writer, value.evaluation)
        writer.name("book_cover")
        // Nullable properties go through the nullable delegates. Whether a null keeps its key in
        // the output depends on the writer's null handling, and a dropped key makes fromJson fall
        // back to that property's default.
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookTag)
        writer.name("book_create_time")
        longAdapter.toJson(writer, value.createTime)
        writer.name("copyright")
        stringAdapter.toJson(writer, value.copyright)
        writer.name("isOriginal")
        intAdapter.toJson(writer, value.isOriginal)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value.fuzzyRewardNum)
        writer.name("reward_num")
        intAdapter.toJson(writer, value.rewardNum)
        writer.name("fuzzy_vote_number")
        stringAdapter.toJson(writer, value.fuzzyVoteNumber)
        writer.name("age_class")
        stringAdapter.toJson(writer, value.ageClass)
        writer.name("is_tts")
        intAdapter.toJson(writer, value.isTts)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("rank_group_id")
        // rank_group_id, rank_type, data_id and author_info follow the same null rule as
        // book_cover above.
        nullableIntAdapter.toJson(writer, value.rankGroupId)
        writer.name("rank_type")
        nullableStringAdapter.toJson(writer, value.rankType)
        writer.name("data_id")
        nullableStringAdapter.toJson(writer, value.dataId)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value.traceId)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)
        writer.name("author_info")
        nullableAuthorModelAdapter.toJson(writer, value.author)
        writer.name("is_exist_ai_tag")
        booleanAdapter.toJson(writer, value.existAiTag)
        writer.endObject()
    }

    /**
     * The capacity 31 is exactly the length of "GeneratedJsonAdapter(BookModel)": 21 plus 9 plus 1
     * characters.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("BookModel").append(')') }
}

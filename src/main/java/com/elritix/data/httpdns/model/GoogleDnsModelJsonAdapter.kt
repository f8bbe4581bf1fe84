/*
 * Converts GoogleDnsModel to and from JSON with Moshi, using the same mask scheme as the
 * AnswerModel adapter over nine keys. fromJson reads the object once, hands each value to an int,
 * boolean, list or string adapter, and clears the mask bit of each known key it sees. When all
 * nine bits are cleared it calls the plain constructor. Otherwise it calls the defaults
 * constructor, which is looked up by reflection on first use and kept in constructorRef. toJson
 * writes every key in a fixed order, whatever the values.
 */
package com.elritix.data.httpdns.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoogleDnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleDnsModel>() {

    /**
     * Position in this list is the index selectName returns, and it matches the when branches: 0
     * Status, 1 to 5 the flags, 6 Question, 7 Answer, 8 Comment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Status",
        "TC", "RD", "RA", "AD", "CD",
        "Question", "Answer", "Comment"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "tc")
    /**
     * One list adapter serves both Question and Answer; each element is read with the adapter
     * Moshi resolves for AnswerModel.
     */
    private val listOfAnswerModelAdapter: JsonAdapter<List<AnswerModel>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AnswerModel::class.java
        ), emptySet(), "question"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "comment")

    /**
     * This is volatile so that a constructor cached by one thread is seen by the others; a race
     * only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GoogleDnsModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(GoogleDnsModel)"
    }

    override fun fromJson(reader: JsonReader): GoogleDnsModel {
        // These non-null placeholders are passed only for keys still flagged in the mask, and the
        // defaults constructor ignores them there.
        var status: Int? = 0
        var tc: Boolean? = false
        var rd: Boolean? = false
        var ra: Boolean? = false
        var ad: Boolean? = false
        var cd: Boolean? = false
        var question: List<AnswerModel>? = null
        var answer: List<AnswerModel>? = null
        var comment: String? = null
        // Bit n stands for the option at index n; it starts set and is cleared when that key is
        // read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "Status",
                        reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    tc = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tc",
                        "TC",
                        reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    rd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rd",
                        "RD",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    ra = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ra",
                        "RA",
                        reader
                    )
                    mask = mask and 8.inv()
                }

                4 -> {
                    ad = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ad",
                        "AD",
                        reader
                    )
                    mask = mask and 16.inv()
                }

                5 -> {
                    cd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cd",
                        "CD",
                        reader
                    )
                    mask = mask and 32.inv()
                }

                6 -> {
                    // A JSON null for Question throws instead of becoming an empty list, unlike a
                    // missing key.
                    question = listOfAnswerModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "question",
                        "Question",
                        reader
                    )
                    mask = mask and 64.inv()
                }

                7 -> {
                    answer = listOfAnswerModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "answer",
                        "Answer",
                        reader
                    )
                    mask = mask and 128.inv()
                }

                8 -> {
                    comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "comment",
                        "Comment",
                        reader
                    )
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()
        // ~0x1ff means all nine bits were cleared. For example, a reply without Comment keeps bit
        // 256 set, so the defaults constructor fills comment with an empty string.
        if (mask == 0x1ff.inv()) {
            return GoogleDnsModel(
                status!!, tc!!, rd!!, ra!!, ad!!, cd!!,
                question as List<AnswerModel>, answer as List<AnswerModel>, comment as String
            )
        } else {
            // The signature lists the nine properties, then an Int for the mask and the marker
            // class, matching the Kotlin constructor that fills in defaults.
            val localConstructor: Constructor<GoogleDnsModel> = this.constructorRef
                ?: GoogleDnsModel::class.java.getDeclaredConstructor(
                    Int::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
                    Boolean::class.java, Boolean::class.java,
                    List::class.java, List::class.java, String::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                status, tc, rd, ra, ad, cd,
                question, answer, comment,
                mask, null
            )
        }
    }

    /**
     * Null values throw, so wrap this adapter with nullSafe() to allow them. Empty lists are
     * written as empty JSON arrays.
     */
    override fun toJson(writer: JsonWriter, value: GoogleDnsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("Status")
            this.intAdapter.toJson(writer, value.status)
            writer.name("TC")
            this.booleanAdapter.toJson(writer, value.tc)
            writer.name("RD")
            this.booleanAdapter.toJson(writer, value.rd)
            writer.name("RA")
            this.booleanAdapter.toJson(writer, value.ra)
            writer.name("AD")
            this.booleanAdapter.toJson(writer, value.ad)
            writer.name("CD")
            this.booleanAdapter.toJson(writer, value.cd)
            writer.name("Question")
            this.listOfAnswerModelAdapter.toJson(writer, value.question)
            writer.name("Answer")
            this.listOfAnswerModelAdapter.toJson(writer, value.answer)
            writer.name("Comment")
            this.stringAdapter.toJson(writer, value.comment)
            writer.endObject()
        }
    }

}

/*
 * Reads and writes ProofreadInfoModel as a JSON object with nine snake_case keys. One Int adapter
 * covers the six number fields and one String adapter covers the three text fields. fromJson
 * collects each recognised key into a nullable local and skips unknown keys. It then passes the
 * locals to the constructor, throwing when a key was absent or held null. Because the model
 * declares no defaults, no bit mask or reflective constructor is needed, and toJson writes all
 * nine keys in declaration order.
 */
package com.elritix.data.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import json.JsonExceptions

class ProofreadInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProofreadInfoModel>() {
    /**
     * Each key's index here is its case number in fromJson: 0 is create_time and 8 is vote_num.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("create_time", "id", "is_vote", "proofread_content", "status", "user_avatar", "user_id", "user_nick", "vote_num")

    /**
     * Shared by create_time, id, is_vote, status, user_id and vote_num.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "createTime")
    /**
     * Shared by proofread_content, user_avatar and user_nick.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "proofreadContent")

    override fun fromJson(reader: JsonReader): ProofreadInfoModel {
        reader.beginObject()
        // Nullable locals let a null left after the loop mean that the key never appeared.
        var createTime: Int? = null
        var id: Int? = null
        var isVote: Int? = null
        var proofreadContent: String? = null
        var status: Int? = null
        var userAvatar: String? = null
        var userId: Int? = null
        var userNick: String? = null
        var voteNum: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // After selectName returns -1, the unmatched name is still pending, so both it
                    // and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a present key fails here with unexpectedNull. A repeated key
                // simply overwrites the earlier value.
                0 -> createTime = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("createTime", "create_time", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                2 -> isVote = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isVote", "is_vote", reader)
                3 -> proofreadContent = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("proofreadContent", "proofread_content", reader)
                4 -> status = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("status", "status", reader)
                5 -> userAvatar = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userAvatar", "user_avatar", reader)
                6 -> userId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userId", "user_id", reader)
                7 -> userNick = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userNick", "user_nick", reader)
                8 -> voteNum = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("voteNum", "vote_num", reader)
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so when several keys are missing, the error names the
        // first one in declaration order. For example, createTime is reported before voteNum.
        return ProofreadInfoModel(
                createTime = createTime ?: throw JsonExceptions.missingProperty("createTime", "create_time", reader),
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                isVote = isVote ?: throw JsonExceptions.missingProperty("isVote", "is_vote", reader),
                proofreadContent = proofreadContent ?: throw JsonExceptions.missingProperty("proofreadContent", "proofread_content", reader),
                status = status ?: throw JsonExceptions.missingProperty("status", "status", reader),
                userAvatar = userAvatar ?: throw JsonExceptions.missingProperty("userAvatar", "user_avatar", reader),
                userId = userId ?: throw JsonExceptions.missingProperty("userId", "user_id", reader),
                userNick = userNick ?: throw JsonExceptions.missingProperty("userNick", "user_nick", reader),
                voteNum = voteNum ?: throw JsonExceptions.missingProperty("voteNum", "vote_num", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProofreadInfoModel?) {
        // Callers that need to write a null model must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, and all nine are always present,
        // so fromJson can read this output back.
        writer.beginObject()
        writer.name("create_time")
        intAdapter.toJson(writer, value.createTime)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("is_vote")
        intAdapter.toJson(writer, value.isVote)
        writer.name("proofread_content")
        stringAdapter.toJson(writer, value.proofreadContent)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("vote_num")
        intAdapter.toJson(writer, value.voteNum)
        writer.endObject()
    }

    /**
     * The 40 passed here equals the number of characters in the literal.
     */
    override fun toString(): String = StaticHelpers.buildString(40, "GeneratedJsonAdapter(ProofreadInfoModel)")
}

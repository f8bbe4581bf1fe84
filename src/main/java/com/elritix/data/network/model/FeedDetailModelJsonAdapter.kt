/*
 * Converts FeedDetailModel to and from a JSON object with the keys reply and user_feed, and passes
 * each value to a nullable Moshi adapter for its model type. fromJson tracks the keys it reads in
 * a bit mask. It uses the primary constructor only when both keys appeared; otherwise it uses the
 * cached reflective default-argument constructor. toJson writes both keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import app.support.StaticHelpers
import java.lang.reflect.Constructor

class FeedDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<FeedDetailModel>() {

    @Volatile
    private var constructorRef: Constructor<FeedDetailModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("reply", "user_feed")

    private val nullableFeedDetailReplyModelAdapter: JsonAdapter<FeedDetailReplyModel?> =
        moshi.adapter(FeedDetailReplyModel::class.java, emptySet(), "reply")

    private val nullableUserFeedModelAdapter: JsonAdapter<UserFeedModel?> =
        moshi.adapter(UserFeedModel::class.java, emptySet(), "userFeed")

    override fun fromJson(reader: JsonReader): FeedDetailModel {
        var reply: FeedDetailReplyModel? = null
        // Both adapters accept JSON null, so an explicit null still clears its bit and gives null
        // for that property instead of the default.
        var userFeed: UserFeedModel? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reply = nullableFeedDetailReplyModelAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    userFeed = nullableUserFeedModelAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read, even if their values were
        // null.
        if (mask == -4) {
            return FeedDetailModel(
                reply = reply,
                userFeed = userFeed
            )
        }
        // Missing properties are filled with their defaults by the synthetic constructor
        val localConstructor = constructorRef ?: FeedDetailModel::class.java.getDeclaredConstructor(
            FeedDetailReplyModel::class.java,
            UserFeedModel::class.java,
            Int::class.javaPrimitiveType,
            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask carries a set bit for each absent key, and the final null fills the marker
        // parameter.
        return localConstructor.newInstance(reply, userFeed, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FeedDetailModel?) {
        // A null model is refused here; as the message says, nullable values need this adapter
        // wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply")
        nullableFeedDetailReplyModelAdapter.toJson(writer, value.reply)
        writer.name("user_feed")
        nullableUserFeedModelAdapter.toJson(writer, value.userFeed)
        writer.endObject()
    }

    override fun toString(): String = StaticHelpers.buildString(37, "GeneratedJsonAdapter(FeedDetailModel)")
}

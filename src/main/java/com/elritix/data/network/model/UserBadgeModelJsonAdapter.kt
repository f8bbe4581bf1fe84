/*
 * Converts UserBadgeModel to and from a JSON object with seven optional keys, each holding a
 * BadgeItemModel or null, all handled by one nullable adapter obtained from Moshi at construction.
 * fromJson tracks the keys it read in a bit mask. When a key is missing it calls a cached
 * reflective default-argument constructor, which fills the gaps; otherwise it calls the primary
 * constructor directly. toJson names all seven keys in the same order as the options list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions

class UserBadgeModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserBadgeModel>() {
    @Volatile
    private var constructorRef: Constructor<UserBadgeModel>? = null
    /**
     * Option indices 0 to 6 follow this order and map to mask bits 0 to 6 in fromJson, so adding a
     * key needs a new index, a new bit, a new branch and a new constructor parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pay", "feedback",
            "task_daily", "message_center", "event_center", "prize_center", "tapjoy_points")
    /**
     * One adapter serves all seven properties because they share a type; being nullable, it
     * accepts a JSON null value without throwing.
     */
    private val nullableBadgeItemModelAdapter: JsonAdapter<BadgeItemModel?> =
        moshi.adapter(BadgeItemModel::class.java, emptySet(), "pay")

    override fun fromJson(reader: JsonReader): UserBadgeModel {
        var pay: BadgeItemModel? = null
        var feedback: BadgeItemModel? = null
        var taskDaily: BadgeItemModel? = null
        var message: BadgeItemModel? = null
        var eventCenter: BadgeItemModel? = null
        var prizeCenter: BadgeItemModel? = null
        var tapjoyPoints: BadgeItemModel? = null
        // Each bit still set marks a property that was absent and takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still clears the bit, so the property counts as present and the
                    // null is passed through instead of the constructor default.
                    pay = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    feedback = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    taskDaily = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    message = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    eventCenter = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    prizeCenter = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    tapjoyPoints = nullableBadgeItemModelAdapter.fromJson(reader)
                    // Bit 6 is the last property bit; 0xffffffbf is -1 with only bit 6 cleared.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has bits 0 through 6 cleared, which happens only when all seven keys were
        // read. For {"pay":{},"feedback":null} only bits 0 and 1 are cleared, mask0 is 0xfffffffc,
        // and construction goes through the else branch.
        if (mask0 == 0xffffff80.toInt()) {
            return UserBadgeModel(
                pay = pay,
                feedback = feedback,
                taskDaily = taskDaily,
                message = message,
                eventCenter = eventCenter,
                prizeCenter = prizeCenter,
                tapjoyPoints = tapjoyPoints
            )
        } else {
            // The seven BadgeItemModel slots, the Int mask and the marker match Kotlin's synthetic
            // default-argument constructor. It replaces each argument whose bit is still set with
            // its declared default, which is null for every property of UserBadgeModel.
            val localConstructor: Constructor<UserBadgeModel> = this.constructorRef
                ?: UserBadgeModel::class.java.getDeclaredConstructor(
                    BadgeItemModel::class.java,
                    BadgeItemModel::class.java,
                    BadgeItemModel::class.java,
                    BadgeItemModel::class.java,
                    BadgeItemModel::class.java,
                    BadgeItemModel::class.java,
                    BadgeItemModel::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The final null fills the marker parameter, which only distinguishes this
            // constructor's signature.
            return localConstructor.newInstance(
                pay,
                feedback,
                taskDaily,
                message,
                eventCenter,
                prizeCenter,
                tapjoyPoints,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserBadgeModel?) {
        // A null model is rejected; a caller that needs null output wraps this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pay")
        // A null property is handed to the adapter as is; whether its key then appears in the
        // output depends on the writer's serializeNulls setting.
        nullableBadgeItemModelAdapter.toJson(writer, value_.pay)
        writer.name("feedback")
        nullableBadgeItemModelAdapter.toJson(writer, value_.feedback)
        writer.name("task_daily")
        nullableBadgeItemModelAdapter.toJson(writer, value_.taskDaily)
        writer.name("message_center")
        nullableBadgeItemModelAdapter.toJson(writer, value_.message)
        writer.name("event_center")
        nullableBadgeItemModelAdapter.toJson(writer, value_.eventCenter)
        writer.name("prize_center")
        nullableBadgeItemModelAdapter.toJson(writer, value_.prizeCenter)
        writer.name("tapjoy_points")
        nullableBadgeItemModelAdapter.toJson(writer, value_.tapjoyPoints)
        writer.endObject()
    }

    /**
     * 36 is the exact result length: 21 characters of prefix, 14 for UserBadgeModel and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UserBadgeModel").append(')')
    }
}

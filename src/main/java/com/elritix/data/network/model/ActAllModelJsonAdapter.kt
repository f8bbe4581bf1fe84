/*
 * Converts ActAllModel to and from JSON with Moshi's streaming reader and writer. One adapter is
 * shared by all Int fields, one by all String fields and one by both Long fields. fromJson reads
 * the ten keys in any order and clears one mask bit per key it reads. If the mask shows all ten
 * were read, it calls the plain constructor. Otherwise it calls Kotlin's default-argument
 * constructor through reflection, which is looked up once and cached in constructorRef. toJson
 * always writes all ten keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class ActAllModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActAllModel>() {

    /**
     * Each key's index here is the case number in fromJson and the bit it clears in the mask;
     * reordering one list without the other pairs keys with the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "event_id", "event_name", "event_desc", "active_time", "expiry_time", "event_status", "fire_status",
        "is_need_login", "url", "img"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "eventId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "eventName")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet<Annotation>(), "activeTime")

    @Volatile
    private var constructorRef: Constructor<ActAllModel>? = null

    override fun fromJson(reader: JsonReader): ActAllModel {
        // The Int and Long locals start at 0, not null, because the reflected constructor takes
        // primitives, and null cannot be passed for them.
        var eventId: Int? = 0
        var eventName: String? = null
        var eventDesc: String? = null
        var activeTime: Long? = 0L
        var expiryTime: Long? = 0L
        var eventStatus: Int? = 0
        var fireStatus: Int? = 0
        // The 0 here never reaches the object when is_need_login is absent: bit 7 stays set, so
        // the constructor uses the declared default of 1.
        var isNeedLogin: Int? = 0
        var url: String? = null
        var image: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventId = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("eventId", "event_id", reader)
                    // Key index n clears bit n: here and -2 clears bit 0 (value 1), and the next
                    // case's and -3 clears bit 1 (value 2).
                    mask0 = mask0 and -2
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("eventName", "event_name", reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    eventDesc = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("eventDesc", "event_desc", reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    activeTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("activeTime", "active_time", reader)
                    // and -9 clears bit 3 (value 8); active_time is index 3 in options.
                    mask0 = mask0 and -9
                }
                4 -> {
                    expiryTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    eventStatus = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("eventStatus", "event_status", reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    fireStatus = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("fireStatus", "fire_status", reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    isNeedLogin = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("isNeedLogin", "is_need_login", reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    // A null from any adapter throws instead of using the default, so a JSON null
                    // differs from a missing key.
                    image = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("image", "img", reader)
                    // and -513 clears bit 9 (value 512), the last of the ten.
                    mask0 = mask0 and -513
                }
            }
        }
        reader.endObject()

        // -1024 is -1 with bits 0 to 9 cleared (1023 = 2^10 - 1), so all ten keys were read. If
        // only img is missing, the mask ends at -513, and the reflected path gives image its empty
        // default.
        if (mask0 == -1024) {
            return ActAllModel(
                eventId = eventId!!,
                eventName = eventName!!,
                eventDesc = eventDesc!!,
                activeTime = activeTime!!,
                expiryTime = expiryTime!!,
                eventStatus = eventStatus!!,
                fireStatus = fireStatus!!,
                isNeedLogin = isNeedLogin!!,
                url = url!!,
                image = image!!
            )
        }

        val localConstructorRef = constructorRef
        val localConstructor: Constructor<ActAllModel>
        if (localConstructorRef == null) {
            // Ten field types, then the int mask, then the marker type; this must track the
            // constructor's field order and types exactly, or the lookup fails.
            localConstructor = ActAllModel::class.java
                .getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
            constructorRef = localConstructor
        } else {
            localConstructor = localConstructorRef
        }
        // The null last argument fills the marker slot; null Strings for unread keys are replaced
        // by defaults because their mask bits are set.
        return localConstructor.newInstance(
            eventId, eventName, eventDesc, activeTime, expiryTime, eventStatus, fireStatus, isNeedLogin, url, image,
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActAllModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Fields equal to their defaults are still written, so the output always has all ten keys.
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value_.eventId)
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.eventName)
        writer.name("event_desc")
        stringAdapter.toJson(writer, value_.eventDesc)
        writer.name("active_time")
        longAdapter.toJson(writer, value_.activeTime)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)
        writer.name("event_status")
        intAdapter.toJson(writer, value_.eventStatus)
        writer.name("fire_status")
        intAdapter.toJson(writer, value_.fireStatus)
        writer.name("is_need_login")
        intAdapter.toJson(writer, value_.isNeedLogin)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("img")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length of GeneratedJsonAdapter(ActAllModel).
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ActAllModel").append(')')
        }
    }
}

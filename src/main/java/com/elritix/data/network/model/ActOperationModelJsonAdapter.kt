/*
 * Maps JSON objects with fourteen snake_case keys onto ActOperationModel and back with Moshi,
 * reusing one adapter each for Int, String, Float and List<Float> values. fromJson walks the
 * object once. It stores each recognised value in a local and clears that key's bit in a mask, so
 * keys that never appear keep their bit set. If every key arrived, the primary constructor is
 * called directly. Otherwise Kotlin's default-argument constructor is found by reflection, cached
 * in a volatile field and given the mask, so absent properties take the class defaults. toJson
 * writes all fourteen keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import typeutil.TypesHelper

import java.lang.reflect.Constructor

import jsonutil.JsonExceptions

class ActOperationModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActOperationModel>() {

    /**
     * Filled on the first read that misses a key; concurrent first reads may each look it up and
     * store an equivalent Constructor, after which the cached one is reused.
     */
    @Volatile
    private var constructorRef: Constructor<ActOperationModel>? = null

    /**
     * selectName returns the position in this list, so position n must stay paired with when
     * branch n and mask bit n; reordering one without the others puts values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "desc", "url", "group_id", "start_time", "end_time",
        "update_time", "pop_position", "pop_type", "pop_relation_id", "image",
        "cancel_rect", "confirm_rect"
    )

    /**
     * Shared by all seven Int properties: id, groupId, startTime, endTime, popPosition, popType
     * and popRelationId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by title, desc, url and image.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Used only for updateTime.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "updateTime")

    /**
     * Reads both cancel_rect and confirm_rect.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                MutableList::class.java,
                Float::class.java
            ), emptySet(), "cancelRect"
        )

    override fun toString(): String = "GeneratedJsonAdapter(ActOperationModel)"

    /**
     * Unknown keys are skipped and a repeated key keeps its last value; a JSON null for any known
     * key throws through JsonExceptions.unexpectedNull instead of taking the default.
     */
    override fun fromJson(reader: JsonReader): ActOperationModel {
        // These starting values (0, 0f, null) only reach the default-argument constructor for keys
        // whose mask bit is still set, and there they are replaced by the class defaults.
        var id: Int? = 0
        var title: String? = null
        var desc: String? = null
        var url: String? = null
        var groupId: Int? = 0
        var startTime: Int? = 0
        var endTime: Int? = 0
        var updateTime: Float? = 0f
        var popPosition: Int? = 0
        var popType: Int? = 0
        var popRelationId: Int? = 0
        var image: String? = null
        var cancelRect: List<Float>? = null
        var confirmRect: List<Float>? = null

        // Each field read from JSON clears its bit; set bits take the constructor defaults
        var mask = -1

        // An empty object {} never clears a bit, so mask stays -1 and every property takes its
        // default.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "id", "id", reader
                    )

                    // Bit n is cleared for option n: id is bit 0 (0xfffffffe), title bit 1
                    // (0xfffffffd), and so on up to confirm_rect at bit 13 (0xffffdfff).
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "title", "title", reader
                    )

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "desc", "desc", reader
                    )

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "url", "url", reader
                    )

                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    groupId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "groupId", "group_id", reader
                    )

                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    startTime = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "startTime", "start_time", reader
                    )

                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    endTime = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "endTime", "end_time", reader
                    )

                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    updateTime = floatAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "updateTime", "update_time", reader
                    )

                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    popPosition = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "popPosition", "pop_position", reader
                    )

                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    popType = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "popType", "pop_type", reader
                    )

                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    popRelationId = intAdapter.fromJson(reader) ?: throw JsonExceptions
                        .unexpectedNull("popRelationId", "pop_relation_id", reader)

                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    image = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "image", "image", reader
                    )

                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    cancelRect = listOfFloatAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "cancelRect", "cancel_rect", reader
                    )

                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    confirmRect = listOfFloatAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "confirmRect", "confirm_rect", reader
                    )

                    mask = mask and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffffc000 is -1 with its low fourteen bits cleared, meaning every key was read. For
        // example, a payload with only id and title leaves 0xfffffffc, so the reflective branch
        // supplies "" for desc, url and image, 0 for the other numbers and emptyList() for both
        // rects.
        return if (mask == 0xffffc000.toInt()) {

            // Each local is non-null here because its bit is cleared only after a non-null value
            // was stored, so the !! and casts cannot throw.
            ActOperationModel(
                id = id!!,
                title = title as String,
                desc = desc as String,
                url = url as String,
                groupId = groupId!!,
                startTime = startTime!!,
                endTime = endTime!!,
                updateTime = updateTime!!,
                popPosition = popPosition!!,
                popType = popType!!,
                popRelationId = popRelationId!!,
                image = image as String,
                cancelRect = cancelRect as List<Float>,
                confirmRect = confirmRect as List<Float>
            )
        } else {
            // Parameter types must follow the data class's declaration order, then one Int for the
            // mask and the marker type; any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException. MutableList::class.java is used for the List parameters
            // because both map to java.util.List.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef
                    ?: ActOperationModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        MutableList::class.java,
                        MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }

            // Arguments mirror that parameter list: the fourteen locals, the mask telling the
            // constructor which ones to replace with defaults, and null for the marker.
            constructorRef.newInstance(
                id,
                title,
                desc,
                url,
                groupId,
                startTime,
                endTime,
                updateTime,
                popPosition,
                popType,
                popRelationId,
                image,
                cancelRect,
                confirmRect,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property, defaults included, so a round trip produces all fourteen keys even
     * when the input had fewer.
     */
    override fun toJson(writer: JsonWriter, value_: ActOperationModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("group_id")
        intAdapter.toJson(writer, value_.groupId)
        writer.name("start_time")
        intAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        intAdapter.toJson(writer, value_.endTime)
        writer.name("update_time")
        floatAdapter.toJson(writer, value_.updateTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value_.popPosition)
        writer.name("pop_type")
        intAdapter.toJson(writer, value_.popType)
        writer.name("pop_relation_id")
        intAdapter.toJson(writer, value_.popRelationId)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("cancel_rect")
        listOfFloatAdapter.toJson(writer, value_.cancelRect)
        writer.name("confirm_rect")
        listOfFloatAdapter.toJson(writer, value_.confirmRect)

        writer.endObject()
    }
}

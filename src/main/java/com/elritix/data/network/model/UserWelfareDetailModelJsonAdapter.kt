/*
 * Converts UserWelfareDetailModel to and from a JSON object with twelve keys. It uses Moshi
 * adapters for Int, String, Long and List<Float>, each built once and shared by every property of
 * that type. Reading fills one local per property and clears one bit for each key it sees. If
 * every key came, it calls the primary constructor; otherwise it calls the Kotlin defaults
 * constructor, found by reflection and cached. Writing emits every property in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserWelfareDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserWelfareDetailModel>() {

    @Volatile
    private var constructorRef: Constructor<UserWelfareDetailModel>? = null

    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson; a key not in the list yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "desc",
            "url",
            "image",
            "icon",
            "group_id",
            "start_time",
            "end_time",
            "pop_position",
            "cancel_rect",
            "comfirm_rect"
        )
    /**
     * The last argument names a property only for error messages; the same adapter serves every
     * Int property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "startTime")
    /**
     * Float::class.javaObjectType gives the boxed Float needed as a type argument, since a List
     * cannot hold primitive floats.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
            emptySet(),
            "cancelRect"
        )

    override fun fromJson(reader: JsonReader): UserWelfareDetailModel {
        // Primitive locals start at 0 rather than null because reflection cannot pass null to a
        // primitive constructor parameter; the 0 is a placeholder the defaults constructor ignores
        // when the mask marks the property missing.
        var id: Int? = 0
        var title: String? = null
        var desc: String? = null
        var url: String? = null
        var image: String? = null
        var icon: String? = null
        var groupId: Int? = 0
        var startTime: Long? = 0
        var endTime: Long? = 0
        var popPosition: Int? = 0
        var cancelRect: List<Float>? = null
        var comfirmRect: List<Float>? = null
        // A bit still set after reading marks a property missing from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws JsonDataException naming both property and key,
                    // so null never reaches the model; a repeated key overwrites the earlier
                    // value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "group_id", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    popPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popPosition", "pop_position", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    cancelRect = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelRect", "cancel_rect", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    comfirmRect = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmRect", "comfirm_rect", reader)
                    mask = mask and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with its low twelve bits cleared, which happens only when all twelve keys
        // were read; every local is then non-null, so the casts below cannot fail.
        if (mask == -4096) {
            return UserWelfareDetailModel(
                id = id as Int,
                title = title as String,
                desc = desc as String,
                url = url as String,
                image = image as String,
                icon = icon as String,
                groupId = groupId as Int,
                startTime = startTime as Long,
                endTime = endTime as Long,
                popPosition = popPosition as Int,
                cancelRect = cancelRect as List<Float>,
                confirmRect = comfirmRect as List<Float>
            )
        }
        // Some properties are missing: let the synthetic constructor apply their defaults.
        val localConstructor = constructorRef
            ?: UserWelfareDetailModel::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Long::class.java,
                Long::class.java,
                Int::class.java,
                List::class.java,
                List::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask goes in as the extra Int, and each set bit makes the constructor use the
        // declared default for that parameter. Bits above the twelfth stay set from the starting
        // -1, but only the low twelve are read. For example, JSON holding only id and title leaves
        // mask -4, so the other ten properties take their defaults and their placeholder nulls and
        // zeros are discarded. The trailing null fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(
            id,
            title,
            desc,
            url,
            image,
            icon,
            groupId,
            startTime,
            endTime,
            popPosition,
            cancelRect,
            comfirmRect,
            mask,
            null
        )
    }

    /**
     * Writes all twelve properties in the same order as the options list, skipping none; a null
     * value throws, so nullable values need the adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserWelfareDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)
        writer.name("cancel_rect")
        listOfFloatAdapter.toJson(writer, value.cancelRect)
        writer.name("comfirm_rect")
        listOfFloatAdapter.toJson(writer, value.confirmRect)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 22 for the
        // model name and one for the parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("UserWelfareDetailModel").append(')')
        }
    }
}

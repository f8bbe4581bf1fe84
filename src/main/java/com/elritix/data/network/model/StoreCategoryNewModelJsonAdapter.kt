/*
 * Converts StoreCategoryNewModel to and from a JSON object with the keys name, group_id, image_url
 * and app_link. fromJson clears one mask bit per key it reads. When all four are present it builds
 * the model directly. Otherwise it passes the mask to a reflectively found constructor, which
 * takes defaults for the unread properties. toJson writes every key unconditionally. The
 * reflective constructor is cached in constructorRef across calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

internal class StoreCategoryNewModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreCategoryNewModel>() {

    /**
     * The indexes that selectName returns follow this order, so the when branches in fromJson rely
     * on it; -1 signals an unlisted key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "group_id", "image_url", "app_link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "groupId")

    /**
     * This is filled lazily on the first incomplete object. Concurrent first calls may each look
     * it up, and they store equal values.
     */
    @Volatile
    private var constructorRef: Constructor<StoreCategoryNewModel>? = null

    override fun fromJson(reader: JsonReader): StoreCategoryNewModel {
        var name: String? = null
        // This is the only primitive parameter, so it begins at 0; a null here would make
        // newInstance fail when group_id is missing.
        var groupId: Int? = 0
        var cover: String? = null
        var appLink: String? = null
        // Bits 0 to 3 stand for name, groupId, cover and appLink, and reading a key clears its
        // bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null is rejected with an exception rather than replaced by 0.
                    groupId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("groupId", "group_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("cover", "image_url", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    appLink = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("appLink", "app_link", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, if only group_id and app_link arrive, bits 0 and 2 remain set, giving
        // 0xfffffff5, which takes the reflective path.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return StoreCategoryNewModel(
                name = name!!,
                groupId = groupId!!,
                cover = cover!!,
                appLink = appLink!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StoreCategoryNewModel> = this.constructorRef ?:
                StoreCategoryNewModel::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Null strings for absent keys are acceptable here, because their set bits make the
            // constructor use the defaults instead.
            return localConstructor.newInstance(name,
                groupId,
                cover,
                appLink,
                mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoreCategoryNewModel?) {
        // A null model is refused rather than written as JSON null; the nullSafe wrapper handles
        // that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("group_id")
        intAdapter.toJson(writer, value_.groupId)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("app_link")
        stringAdapter.toJson(writer, value_.appLink)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("StoreCategoryNewModel").append(')')
    }
}

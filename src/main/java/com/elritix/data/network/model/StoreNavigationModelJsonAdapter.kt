/*
 * Converts StoreNavigationModel to and from a JSON object with five string keys, all handled by
 * one shared string adapter. fromJson clears one bit in mask0 for each key it reads, then compares
 * the mask with the value for all five present. On a match it calls the constructor directly.
 * Otherwise it calls a cached reflective constructor that substitutes defaults for the keys not
 * seen. toJson writes all five keys, in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

internal class StoreNavigationModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreNavigationModel>() {

    /**
     * selectName maps a key to its index in this list, which must stay aligned with the when
     * branches; unknown keys return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "icon", "app_link", "action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This is set once by the first object that lacks a key. A race between threads only repeats
     * the lookup, storing an equal Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StoreNavigationModel>? = null

    override fun fromJson(reader: JsonReader): StoreNavigationModel {
        var title: String? = null
        var url: String? = null
        var icon: String? = null
        var appLink: String? = null
        var action: String? = null
        // Bits 0 through 4 track title, url, icon, appLink and action; a cleared bit means the key
        // was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than becoming an empty string. If a key
                    // appears twice, the later value wins.
                    title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    appLink = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("appLink", "app_link", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    action = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all five keys leaves exactly the low five bits clear. With only title and url
        // read, the mask is 0xfffffffc and the defaults path runs.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return StoreNavigationModel(
                title = title!!,
                url = url!!,
                icon = icon!!,
                appLink = appLink!!,
                action = action!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StoreNavigationModel> = this.constructorRef ?:
                StoreNavigationModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The result is cached so that later incomplete objects skip the
                    // getDeclaredConstructor lookup.
                    this.constructorRef = it
                }
            // Every parameter here is a String, so unread properties can be passed as null; the
            // constructor replaces them with defaults according to mask0.
            return localConstructor.newInstance(title,
                url,
                icon,
                appLink,
                action,
                mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoreNavigationModel?) {
        // A null model is rejected outright; callers needing null output must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("app_link")
        stringAdapter.toJson(writer, value_.appLink)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("StoreNavigationModel").append(')')
    }
}

/*
 * Converts ActAllListModel to and from JSON with Moshi's streaming reader and writer. The data
 * array is handed whole to a list adapter, which decodes each ActAllModel element. fromJson
 * records in a bit mask which of the two keys appeared. If both did, it uses the plain
 * constructor; otherwise it uses a reflected default-argument constructor, looked up once and kept
 * in constructorRef. toJson always writes both keys, in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions
import typeutil.TypesHelper

class ActAllListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActAllListModel>() {

    /**
     * Indices 0 and 1 match the when branches in fromJson, so this order must stay in step with
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "next_id")

    /**
     * The element type ActAllModel is passed alongside List so Moshi supplies an adapter for the
     * whole list rather than a raw one.
     */
    private val listOfActAllModelAdapter: JsonAdapter<List<ActAllModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(List::class.java, ActAllModel::class.java),
            emptySet<Annotation>(),
            "list"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "nextId")

    @Volatile
    private var constructorRef: Constructor<ActAllListModel>? = null

    override fun fromJson(reader: JsonReader): ActAllListModel {
        var list: List<ActAllModel>? = null
        // nextId starts at 0, not null, because the reflected constructor takes a primitive int,
        // and null cannot be passed for it.
        var nextId: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfActAllModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("list", "data", reader)
                    // Clearing bit 0 (and -2) marks data as read; next_id clears bit 1 (and -3).
                    mask0 = mask0 and -2
                }
                1 -> {
                    nextId = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("nextId", "next_id", reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()

        // -4 means both bits are clear. If next_id is missing, the mask ends at -3, and the
        // reflected constructor uses the default 0 in place of the passed 0.
        if (mask0 == -4) {
            return ActAllListModel(
                list = list!!,
                nextId = nextId!!
            )
        }

        // The volatile field is read once, so the null check and the use see the same value; a
        // race only repeats the lookup.
        val localConstructorRef = constructorRef
        val localConstructor: Constructor<ActAllListModel>
        if (localConstructorRef == null) {
            // The signature is the two fields, then the int mask, then the marker type, matching
            // Kotlin's synthetic default-argument constructor.
            localConstructor = ActAllListModel::class.java
                .getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
            constructorRef = localConstructor
        } else {
            localConstructor = localConstructorRef
        }
        return localConstructor.newInstance(list, nextId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ActAllListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfActAllModelAdapter.toJson(writer, value_.list)
        writer.name("next_id")
        intAdapter.toJson(writer, value_.nextId)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the exact length of GeneratedJsonAdapter(ActAllListModel).
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ActAllListModel").append(')')
        }
    }
}

/*
 * Maps ActTabModel to and from a JSON object with the keys type, event_type, name, start_time and
 * end_time. fromJson accepts the names in any order. It decodes the three strings through one
 * shared adapter and the two times through a long adapter, and records each read field by clearing
 * its bit in the mask i. If every bit is cleared, the constructor is called directly. Otherwise
 * the default-argument constructor, found by reflection and cached, fills the gaps. toJson writes
 * all five keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

@Suppress("PropertyName")
class ActTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActTabModel>() {

    private val options = JsonReader.Options.of("type", "event_type", "name", "start_time", "end_time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startTime")

    @Volatile
    private var constructorRef: Constructor<ActTabModel>? = null

    override fun toString() = "GeneratedJsonAdapter(${ActTabModel::class.simpleName})"

    override fun fromJson(reader: JsonReader): ActTabModel {
        var localStart_time: Long? = 0L
        var i: Int = -1
        reader.beginObject()
        // Starts at 0L like start_time, since null cannot be passed for a primitive long
        // parameter; the still-set mask bit makes the default replace it anyway.
        var localEnd_time: Long? = localStart_time
        var localType: String? = null
        // Holds the event_type value, which becomes the actType property.
        var localAction: String? = null
        var localName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localType = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("type", "type", reader)

                    i = i and 1.inv()
                }
                1 -> {
                    localAction = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("actType", "event_type", reader)

                    i = i and 2.inv()
                }
                2 -> {
                    localName = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("name", "name", reader)

                    i = i and 4.inv()
                }
                3 -> {
                    localStart_time = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("startTime", "start_time", reader)

                    i = i and 8.inv()
                }
                4 -> {
                    localEnd_time = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("endTime", "end_time", reader)

                    i = i and 16.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2, 4, 8 and 16 cleared is -32, so this holds only when all five keys
        // appeared. Reading only type and name gives -1 and not 1 and not 4, which is -6, and the
        // other three fields fall back to their defaults.
        return if (i == -32) {
            val type1 = localType!!
            val action1 = localAction!!
            val name1 = localName!!
            val start_time1 = localStart_time!!
            val end_time1 = localEnd_time!!
            ActTabModel(type1, action1, name1, start_time1, end_time1)
        } else {
            // The parameter types must match the five properties plus the Int mask and
            // DefaultConstructorMarker, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor = constructorRef ?: ActTabModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { constructorRef = it }
            // null fills the marker slot; the mask i tells the constructor which of the passed
            // values to ignore.
            localConstructor.newInstance(localType, localAction, localName, localStart_time, localEnd_time, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ActTabModel?) {
        // This adapter never writes a JSON null itself; nullable values need nullSafe() wrapping.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("event_type")
        stringAdapter.toJson(writer, value.actType)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.endObject()
    }
}

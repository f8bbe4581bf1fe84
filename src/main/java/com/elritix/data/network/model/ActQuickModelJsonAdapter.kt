/*
 * Reads and writes ActQuickModel as a flat JSON object with seven keys. fromJson matches each name
 * against options by index and decodes the value with the shared int or string adapter. It then
 * clears that field's bit in the mask i. When the object ends, a fully cleared mask calls the
 * ordinary constructor. Any missing field routes through Kotlin's default-argument constructor,
 * looked up by reflection once and cached. toJson always emits all seven keys in a fixed order.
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
class ActQuickModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActQuickModel>() {

	/**
	 * Index n here is what selectName returns and also the position of the constructor parameter,
	 * so bit n of the mask stands for option n; key order in the JSON does not matter.
	 */
	private val options = JsonReader.Options.of("id",
		"title",
		"desc",
		"image",
		"action",
		"start_time",
		"end_time")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

	/**
	 * Volatile, so a lookup stored by one thread is visible to others; two threads racing only
	 * repeat the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<ActQuickModel>? = null

	override fun toString(): String {
		return "GeneratedJsonAdapter(${ActQuickModel::class.simpleName})"
	}

	override fun fromJson(reader: JsonReader): ActQuickModel {
		var i = -1
		// Int locals start at 0 rather than null because reflection cannot pass null for a
		// primitive int parameter; an unread int keeps its mask bit set, so the default replaces
		// this 0.
		var localId: Int? = 0
		var localTitle: String? = null
		var localDesc: String? = null
		var localImage: String? = null
		var localAction: String? = null
		var localStart_time: Int? = 0
		var localEnd_time: Int? = 0
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// An explicit JSON null is rejected instead of falling back to the default.
					localId = intAdapter.fromJson(reader)
						?: throw JsonExceptions.missingProperty("id", "id", reader)
					i = i and 0x01.inv()
				}
				1 -> {
					localTitle = stringAdapter.fromJson(reader)
						?: throw JsonExceptions.missingProperty("title", "title", reader)
					i = i and 0x02.inv()
				}
				2 -> {
					localDesc = stringAdapter.fromJson(reader)
						?: throw JsonExceptions.missingProperty("desc", "desc", reader)
					i = i and 0x04.inv()
				}
				3 -> {
					localImage = stringAdapter.fromJson(reader)
						?: throw JsonExceptions.missingProperty("image", "image", reader)
					i = i and 0x08.inv()
				}
				4 -> {
					localAction = stringAdapter.fromJson(reader)
						?: throw JsonExceptions.missingProperty("action", "action", reader)
					i = i and 0x10.inv()
				}
				5 -> {
					localStart_time = intAdapter.fromJson(reader)
						?: throw JsonExceptions.missingProperty("startTime", "start_time", reader)
					i = i and 0x20.inv()
				}
				6 -> {
					localEnd_time = intAdapter.fromJson(reader)
						?: throw JsonExceptions.missingProperty("endTime", "end_time", reader)
					i = i and 0x40.inv()
				}
			}
		}
		reader.endObject()
		// Clearing bits 0x01 through 0x40 from -1 leaves -0x80 only when all seven keys were read.
		// With only id and title present, i is -1 and not 1 and not 2, which is -4, so the else
		// branch runs and the other five fields take their defaults.
		return if (i == -0x80) {
			val id1 = localId!!
			val title1 = localTitle!!
			val desc1 = localDesc!!
			val image1 = localImage!!
			val action1 = localAction!!
			val start_time1 = localStart_time!!
			val end_time1 = localEnd_time!!
			ActQuickModel(id1, title1, desc1, image1, action1, start_time1, end_time1)
		} else {
			val localConstructor = constructorRef ?: ActQuickModel::class.java
				.getDeclaredConstructor(Int::class.javaPrimitiveType,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					DefaultConstructorMarker::class.java).also { constructorRef = it }
			localConstructor.newInstance(localId, localTitle, localDesc, localImage, localAction, localStart_time, localEnd_time, i, null)
		}
	}

	override fun toJson(writer: JsonWriter, value: ActQuickModel?) {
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
		writer.name("image")
		stringAdapter.toJson(writer, value.image)
		writer.name("action")
		stringAdapter.toJson(writer, value.action)
		writer.name("start_time")
		intAdapter.toJson(writer, value.startTime)
		writer.name("end_time")
		intAdapter.toJson(writer, value.endTime)
		writer.endObject()
	}
}

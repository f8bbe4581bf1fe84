/*
 * Converts between ActQuickMapModel and a JSON object whose single "list" key holds a string-keyed
 * map of ActQuickModel entries. fromJson walks the object's names and hands the "list" value to
 * the nested map adapter. It then calls the plain constructor if the key was read, and otherwise
 * Kotlin's default-argument constructor, found by reflection and cached in constructorRef. toJson
 * writes the same single key back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import typeutil.TypesHelper
import kotlin.jvm.internal.DefaultConstructorMarker
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

@Suppress("PropertyName")
class ActQuickMapModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActQuickMapModel>() {

	private val options = JsonReader.Options.of("list")

	@Volatile
	private var constructorRef: Constructor<ActQuickMapModel>? = null

	/**
	 * Each map value is decoded and encoded by whatever adapter this Moshi instance supplies for
	 * ActQuickModel.
	 */
	private val mutableMapOfStringActQuickModelAdapter: JsonAdapter<MutableMap<String, ActQuickModel>> =
		moshi.adapter(TypesHelper.newParameterizedType(MutableMap::class.java, String::class.java, ActQuickModel::class.java), emptySet(),
			"collection")

	override fun toString(): String {
		return "GeneratedJsonAdapter(${ActQuickMapModel::class.simpleName})"
	}

	override fun fromJson(reader: JsonReader): ActQuickMapModel {
		reader.beginObject()
		var localCollection: MutableMap<String, ActQuickModel>? = null
		var i = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					localCollection = mutableMapOfStringActQuickModelAdapter.fromJson(reader)
						?: throw JsonExceptions.missingProperty("collection", "list", reader)
					// Clears bit 0 of the all-ones mask; a repeated "list" key simply overwrites
					// the earlier map.
					i = -2
				}
			}
		}
		reader.endObject()
		// -2 means the map was read. -1 means it was absent, and the set bit tells the default
		// constructor to ignore the null passed for it.
		return if (i == -2) {
			val collection1 = localCollection!!
			ActQuickMapModel(collection1)
		} else {
			val localConstructor = constructorRef ?: ActQuickMapModel::class.java
				.getDeclaredConstructor(MutableMap::class.java, Int::class.javaPrimitiveType,
					DefaultConstructorMarker::class.java).also { constructorRef = it }
			localConstructor.newInstance(localCollection, i, null)
		}
	}

	override fun toJson(writer: JsonWriter, value: ActQuickMapModel?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("list")
		mutableMapOfStringActQuickModelAdapter.toJson(writer, value.collection)
		writer.endObject()
	}
}

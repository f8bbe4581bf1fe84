/*
 * Converts between JSON objects and WelfareSignModel with Moshi, decoding the list key through a
 * List<WelfareSignListModel> adapter obtained from moshi and the four string keys through one
 * shared String adapter. fromJson clears one mask bit per key read. With all five keys present it
 * calls the primary constructor; otherwise it hands the mask to the defaults constructor, so
 * missing keys take the empty defaults declared in WelfareSignModel. toJson writes all five keys
 * in a fixed order and rejects a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions
import jsontypes.TypesHelper

@Suppress("NAME_SHADOWING")
internal class WelfareSignModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelfareSignModel>() {
	/**
	 * Positions 0 to 4 must match the when branches below, which clear bits 0 to 4 of the mask.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("list", "background_url", "today_premium", "tomorrow_premium", "today_date")

	private val listOfWelfareSignListModelAdapter: JsonAdapter<List<WelfareSignListModel>> = moshi.adapter(TypesHelper.newParameterizedType(List::class.java, WelfareSignListModel::class.java), emptySet(), "welfareSignList")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bgCover")

	@Volatile
	private var constructorRef: Constructor<WelfareSignModel>? = null

	override fun fromJson(reader: JsonReader): WelfareSignModel {
		// All five slots are references, so they can start as null; any slot still null is passed
		// with its mask bit set and ignored.
		var welfareSignList: List<WelfareSignListModel>? = null
		var bgCover: String? = null
		var todayPremium: String? = null
		var tomorrowPremium: String? = null
		var todayDate: String? = null
		// Each cleared bit marks a property that was read; set bits fall back to defaults.
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					welfareSignList = listOfWelfareSignListModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("welfareSignList", "list", reader)
					// -0x2 is every bit except bit 0; the later constants -0x3, -0x5, -0x9 and
					// -0x11 each clear the next bit.
					mask = mask and -0x2
				}
				1 -> {
					bgCover = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bgCover", "background_url", reader)
					mask = mask and -0x3
				}
				2 -> {
					todayPremium = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("todayPremium", "today_premium", reader)
					mask = mask and -0x5
				}
				3 -> {
					tomorrowPremium = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("tomorrowPremium", "tomorrow_premium", reader)
					mask = mask and -0x9
				}
				4 -> {
					todayDate = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("todayDate", "today_date", reader)
					mask = mask and -0x11
				}
			}
		}
		reader.endObject()
		// -0x20 has only bits 0 to 4 clear, meaning every key was read. Example: a body holding
		// just list leaves mask -2, so the fallback builds the model with bgCover, todayPremium,
		// tomorrowPremium and todayDate all empty.
		@Suppress("UNCHECKED_CAST")
		return if (mask == -0x20) {
			WelfareSignModel(
				welfareSignList = welfareSignList as List<WelfareSignListModel>,
				bgCover = bgCover as String,
				todayPremium = todayPremium as String,
				tomorrowPremium = tomorrowPremium as String,
				todayDate = todayDate as String
			)
		} else {
			// The reflective lookup runs once and is stored in the volatile constructorRef; the
			// trailing null fills the marker parameter.
			val localConstructor: Constructor<WelfareSignModel> = constructorRef ?: WelfareSignModel::class.java.getDeclaredConstructor(List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
			localConstructor.newInstance(
                welfareSignList,
                bgCover,
                todayPremium,
                tomorrowPremium,
                todayDate,
                mask,
                null
            )
		}
	}

	override fun toJson(writer: JsonWriter, value_: WelfareSignModel?) {
		if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

		writer.beginObject()
		writer.name("list")
		listOfWelfareSignListModelAdapter.toJson(writer, value_.welfareSignList)
		writer.name("background_url")
		stringAdapter.toJson(writer, value_.bgCover)
		writer.name("today_premium")
		stringAdapter.toJson(writer, value_.todayPremium)
		writer.name("tomorrow_premium")
		stringAdapter.toJson(writer, value_.tomorrowPremium)
		writer.name("today_date")
		stringAdapter.toJson(writer, value_.todayDate)
		writer.endObject()
	}

	override fun toString() = buildString(38) {
            append("GeneratedJsonAdapter(").append("WelfareSignModel").append(')') }
}

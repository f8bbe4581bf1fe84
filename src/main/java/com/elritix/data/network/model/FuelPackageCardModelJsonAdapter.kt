/*
 * Converts FuelPackageCardModel to and from a JSON object with a single cards array. fromJson
 * reads the array through a list adapter that Moshi builds for the List and
 * FuelPackageCardDetailModel type, and ignores every other key. If cards was read it calls the
 * plain constructor. If not, it uses a cached default-argument constructor so the empty-list
 * default applies. toJson always writes the cards key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import typeutil.ParameterizedTypes
import java.lang.reflect.Constructor

class FuelPackageCardModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FuelPackageCardModel>() {
    /**
     * Only cards matches, at index 0. Every other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cards")
    /**
     * Element conversion is delegated to whatever adapter Moshi supplies for
     * FuelPackageCardDetailModel. A JSON null for the whole list is rejected in fromJson.
     */
    private val listOfFuelPackageCardDetailModelAdapter:
        JsonAdapter<List<FuelPackageCardDetailModel>> = moshi.adapter(
        ParameterizedTypes.of(List::class.java, FuelPackageCardDetailModel::class.java),
        emptySet(),
        "cards",
    )

    /**
     * Resolved only when an object arrives without cards, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<FuelPackageCardModel>? = null

    /**
     * 42 is 21 prefix characters, 20 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FuelPackageCardModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FuelPackageCardModel {
        var cards: List<FuelPackageCardDetailModel>? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cards = listOfFuelPackageCardDetailModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("cards", "cards", reader)
                    // Assigning the value directly, rather than clearing bit 0 with and, gives the
                    // same result because there is only one property. A repeated cards key just
                    // replaces the list.
                    mask = 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means cards was read and is non-null. Otherwise the mask is still -1 and the
        // null local is passed on but ignored.
        if (mask == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return FuelPackageCardModel(cards as List<FuelPackageCardDetailModel>)
        }
        // A missing "cards" keeps its mask bit, so the synthetic constructor applies the default.
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = FuelPackageCardModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        }
        // With bit 0 set, the constructor substitutes the empty-list default for the null cards
        // argument. The trailing null fills the marker parameter.
        return localConstructorRef.newInstance(
            cards,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FuelPackageCardModel?,
    ) {
        // Null is rejected instead of being written; use nullSafe() for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        listOfFuelPackageCardDetailModelAdapter.toJson(writer, value.cards)
        writer.endObject()
    }
}

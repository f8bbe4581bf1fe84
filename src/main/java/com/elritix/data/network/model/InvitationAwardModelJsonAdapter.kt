/*
 * Converts InvitationAwardModel to and from a JSON object whose only key, "cash", maps to the
 * money property. fromJson reads the value with intAdapter and records in mask0 whether cash
 * appeared. The mask then picks either the plain constructor or the Kotlin default-arguments
 * constructor, which is found by reflection and cached in constructorRef after its first lookup.
 * toJson writes cash for every non-null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions
import java.lang.reflect.Constructor

class InvitationAwardModelJsonAdapter(moshi: Moshi) : JsonAdapter<InvitationAwardModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cash")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "money")

    @Volatile
    private var constructorRef: Constructor<InvitationAwardModel>? = null

    /**
     * Capacity 42 is the exact length of the result: 21 characters of prefix, 20 of the type name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("InvitationAwardModel").append(')')
    }

    override fun fromJson(reader: JsonReader): InvitationAwardModel? {

        // Starts at 0, not null, because newInstance cannot pass null to a primitive int
        // parameter; the default-arguments constructor ignores this 0 while bit 0 of mask0 is
        // still set.
        var money: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    money = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("money", "cash", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be used directly
        return if (mask0 == 0xfffffffe.toInt()) {


            InvitationAwardModel(money = money!!)
        } else {
            val localConstructor: Constructor<InvitationAwardModel> = this.constructorRef ?: InvitationAwardModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(money, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InvitationAwardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cash")
        intAdapter.toJson(writer, value.money)
        writer.endObject()
    }
}

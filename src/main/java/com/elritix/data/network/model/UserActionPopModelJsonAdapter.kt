/*
 * Converts UserActionPopModel to and from a JSON object with the keys runtime and actions. A
 * primitive Boolean adapter and an adapter for a String-keyed map of
 * UserActionPopActionDetailModel are obtained from Moshi once, at construction, and both fromJson
 * and toJson use them. fromJson records in a bit mask which keys it read, then either calls the
 * constructor directly or uses a cached reflective default-argument constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions
import app.repository.TextUtils2
import typeutil.TypesHelper

class UserActionPopModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserActionPopModel>() {
    @Volatile
    private var constructorRef: Constructor<UserActionPopModel>? = null
    /**
     * selectName returns 0 for runtime and 1 for actions, and the when branches in fromJson depend
     * on that index order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("runtime", "actions")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "runtime")
    private val mutableMapOfStringUserActionPopActionDetailModelAdapter: JsonAdapter<MutableMap<String, UserActionPopActionDetailModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                UserActionPopActionDetailModel::class.java
            ), emptySet(), "actions"
        )

    override fun fromJson(reader: JsonReader): UserActionPopModel {
        var runtime: Boolean? = false
        var actions: MutableMap<String, UserActionPopActionDetailModel>? = null
        // Each bit still set marks a property that was absent and takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    runtime = booleanAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("runtime", "runtime", reader)
                    // Clearing bit 0 marks runtime as read; a JSON null for either key throws
                    // instead of falling back to a default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    actions = mutableMapOfStringUserActionPopActionDetailModelAdapter.fromJson(
                        reader
                    ) ?: throw JsonExceptions.unexpectedNull("actions", "actions", reader)
                    // Clearing bit 1 marks actions as read; a repeated key overwrites the earlier
                    // value and clears the same bit again.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop moves on to the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so this branch runs only when both keys
        // appeared; {"runtime":true} leaves mask0 at 0xfffffffe and takes the else branch.
        if (mask0 == 0xfffffffc.toInt()) {
            return UserActionPopModel(
                runtime = runtime as Boolean,
                actions = actions as MutableMap<String, UserActionPopActionDetailModel>
            )
        } else {
            // The trailing Int and marker parameters match Kotlin's synthetic default-argument
            // constructor, which puts declared defaults in place of arguments whose mask bit is
            // still set, so a null actions passed with bit 1 set is not kept.
            val localConstructor: Constructor<UserActionPopModel> = this.constructorRef
                ?: UserActionPopModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    MutableMap::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(runtime, actions, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserActionPopModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("runtime")
        TextUtils2.writeBooleanField(value_.runtime, booleanAdapter,
                writer, "actions")
        mutableMapOfStringUserActionPopActionDetailModelAdapter.toJson(writer, value_.actions.toMutableMap())
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact result length: 21 characters of prefix, 18 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserActionPopModel").append(')')
    }
}

/*
 * Converts UserActionDialogDataModel to and from a JSON object with the keys expire_time and pops,
 * using Moshi adapters built once in the constructor. fromJson records in a bit mask which keys
 * appeared. When both keys appeared, it calls the two-argument constructor directly. Otherwise it
 * finds the mask-taking constructor by reflection, caches it in constructorRef and lets the absent
 * properties take their defaults. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import java.lang.reflect.Constructor
import ni.JsonExceptions
import app.support.StaticHelpers

class UserActionDialogDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserActionDialogDataModel>() {

    /**
     * The index that selectName returns follows this order, so expire_time is branch 0 and pops is
     * branch 1; reordering these names means renumbering the branches and their bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expire_time", "pops")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expireTime")

    private val mutableMapOfStringUserActionPopModelAdapter:
        JsonAdapter<MutableMap<String, UserActionPopModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                UserActionPopModel::class.java
            ),
            emptySet(), "pops"
        )

    /**
     * Filled on the first fromJson call that misses a key and reused after that; concurrent first
     * calls may each do the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserActionDialogDataModel>? = null


    override fun fromJson(reader: JsonReader): UserActionDialogDataModel? {
        var expireTime: Long? = 0L
        // Each bit cleared in mask0 marks a property that was read from the JSON
        var mask0 = -1
        var pops: MutableMap<String, UserActionPopModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. A repeated key overwrites the earlier value. A JSON null
            // for a known key throws rather than counting as absent.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    expireTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "expireTime",
                            "expire_time",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    pops = mutableMapOfStringUserActionPopModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("pops", "pops", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 of -1 gives -1 & ~1 & ~2 = -4. With only expire_time present the
        // mask is -2, so the reflective path runs with pops still null.
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            return UserActionDialogDataModel(
                expireTime!!,
                pops as MutableMap<String, UserActionPopModel>
            )
        } else {
            // Missing properties: use the synthetic constructor that fills in defaults
            val localConstructor = constructorRef ?: UserActionDialogDataModel::class.java
                .getDeclaredConstructor(
                    java.lang.Long.TYPE,
                    MutableMap::class.java,
                    Integer.TYPE,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            // The bits still set in mask0 tell the constructor which arguments to drop in favour
            // of defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(expireTime, pops, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserActionDialogDataModel?) {
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("expire_time")
        longAdapter.toJson(writer, value.expireTime)
        writer.name("pops")
        // toMutableMap gives the adapter a MutableMap, the type it was built for.
        mutableMapOfStringUserActionPopModelAdapter.toJson(writer, value.pops.toMutableMap())
        writer.endObject()
    }

    override fun toString(): String = StaticHelpers.buildString(47, "GeneratedJsonAdapter(UserActionDialogDataModel)")
    }

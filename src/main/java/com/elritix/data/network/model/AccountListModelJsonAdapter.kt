/*
 * Converts AccountListModel to and from JSON with Moshi's streaming reader and writer. fromJson
 * accepts keys in any order and records in a bit mask which ones appeared. It then uses the plain
 * constructor if both appeared, or else a reflected default-argument constructor that is cached
 * after its first lookup.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class AccountListModelJsonAdapter(moshi: Moshi) : JsonAdapter<AccountListModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("other_user_nick", "other_site")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "nick")

    @Volatile
    private var constructorRef: Constructor<AccountListModel>? = null

    override fun fromJson(reader: JsonReader): AccountListModel {
        var nick: String? = null
        var site: String? = null
        // Every bit starts set, meaning "use the default"; each key that is read clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for keys not in options, so the name and its whole value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the adapter raises an error instead of falling back to the empty
                    // default.
                    nick = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("nick", "other_user_nick", reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    site = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("site", "other_site", reader)
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()

        // -4 means bits 0 and 1 are both clear, so both keys were read. For example, if only
        // other_site is present, the mask is -1 and -3 = -3, bit 0 is still set, and the reflected
        // path runs.
        if (mask0 == -4) {
            return AccountListModel(
                nick = nick!!,
                site = site!!
            )
        }

        val localConstructorRef = constructorRef
        val localConstructor: Constructor<AccountListModel>
        if (localConstructorRef == null) {
            localConstructor = AccountListModel::class.java
                .getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
            constructorRef = localConstructor
        } else {
            localConstructor = localConstructorRef
        }
        // Kotlin's default-argument constructor takes the mask and a null marker after the fields;
        // a set bit makes it ignore the passed null and use the declared default.
        return localConstructor.newInstance(nick, site, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AccountListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("other_user_nick")
        stringAdapter.toJson(writer, value_.nick)
        writer.name("other_site")
        stringAdapter.toJson(writer, value_.site)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact length of GeneratedJsonAdapter(AccountListModel).
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("AccountListModel").append(')')
        }
    }
}

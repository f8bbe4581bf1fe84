package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

/** A list of strings kept as JSON text in the key-value cache. */
object JsonLists {

    private fun adapter(moshi: Moshi): JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))

    @JvmStatic
    fun write(moshi: Moshi, list: List<String>): String = adapter(moshi).toJson(list)

    /** The stored list, or null when the text is not a JSON list of strings. */
    @JvmStatic
    fun readList(moshi: Moshi, json: String): List<String>? = try {
        adapter(moshi).fromJson(json)
    } catch (e: IOException) {
        null
    } catch (e: JsonDataException) {
        null
    }
}

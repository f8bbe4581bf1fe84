/*
 * Converter factory built around one Moshi instance. Both directions look up a Moshi adapter for
 * the declared type and never return null, so this factory claims every type and any factory after
 * it is not asked.
 */
package gh

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Retrofit converter that reads response bodies and writes request bodies as JSON with the given
 * Moshi instance.
 */
class a(private val moshi: Moshi) : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val adapter = moshi.adapter<Any>(type)
        // use closes the body even when parsing throws. A JSON null body converts to null.
        return Converter<ResponseBody, Any> { body -> body.use { adapter.fromJson(it.source()) } }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>,
                                      methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        val adapter = moshi.adapter<Any>(type)
        // Each value is written as UTF-8 JSON with the media type declared in the companion.
        return Converter<Any, RequestBody> { adapter.toJson(it).toRequestBody(JSON) }
    }

    companion object {
        private val JSON = "application/json; charset=UTF-8".toMediaType()
    }
}

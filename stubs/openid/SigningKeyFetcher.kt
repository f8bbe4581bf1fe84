// Stand-in: the LINE SDK's OpenID signing key source (the SDK is not served): the discovery URL, an HTTP client
// that GETs a URI and parses the JSON body, and the parsers of the discovery document and the key set.
package openid

import android.net.Uri
import lineapi.ApiResult
import openidmodel.DiscoveryDocument
import openidmodel.PublicKeyEntry
import openidmodel.PublicKeySet
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class SigningKeyFetcher(@JvmField val discoveryUrl: String, @JvmField val httpClient: HttpClient = HttpClient()) {

    class HttpClient {
        /** GETs [uri] with [headers] and query [params]; the body parsed by [parser], or the error. */
        fun a(uri: Uri, headers: Map<String, String>, params: Map<String, String>, parser: (JSONObject) -> Any): ApiResult<Any> {
            val builder = uri.buildUpon()
            params.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
            val connection = URL(builder.build().toString()).openConnection() as HttpURLConnection
            headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            return try {
                val code = connection.responseCode
                if (code != 200) {
                    ApiResult.error(code, connection.errorStream?.bufferedReader()?.readText())
                } else {
                    ApiResult.success(parser(JSONObject(connection.inputStream.bufferedReader().readText())))
                }
            } finally {
                connection.disconnect()
            }
        }
    }

    companion object {
        @JvmField val discoveryParser: (JSONObject) -> Any = { DiscoveryDocument(it.getString("jwks_uri")) }

        @JvmField val keySetParser: (JSONObject) -> Any = { json ->
            val keys = json.getJSONArray("keys")
            PublicKeySet((0 until keys.length()).map { i ->
                val key = keys.getJSONObject(i)
                PublicKeyEntry(key.getString("kid"), key.getString("crv"), key.getString("x"), key.getString("y"))
            })
        }
    }
}

// Stand-in for the LINE SDK's Talk API client (the SDK is not served): the API base address, the
// bearer header, and an HTTP client that makes no call (every response is unsuccessful).
package app.talkapi

import android.net.Uri
import app.auth.AccessToken
import app.network.ApiResponse

class TalkApiClient(val apiBaseUri: Uri) {
    val httpClient = HttpClient()

    /** Makes no request: LINE is not reachable from this build. */
    class HttpClient {
        fun get(uri: Uri, headers: Map<String, String>, params: Map<*, *>, parser: ResponseParser): ApiResponse = ApiResponse(false)
    }

    /** Reads a response body. */
    fun interface ResponseParser {
        fun parse(body: String): Any?
    }

    companion object {
        @JvmStatic
        fun buildHeaders(token: AccessToken): Map<String, String> = mapOf("Authorization" to "Bearer " + token.accessToken)

        /** The OpenChat terms agreement status in a response body. */
        @JvmField
        val agreementParser = ResponseParser { body -> org.json.JSONObject(body).optBoolean("agreed") }
    }
}

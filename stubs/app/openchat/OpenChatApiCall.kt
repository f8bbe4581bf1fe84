// Stand-in for the LINE SDK's OpenChat API call (the SDK is not served).
package app.openchat

import app.auth.AccessToken
import app.network.ApiResponse

fun interface OpenChatApiCall {
    fun call(request: AccessToken): ApiResponse
}

/*
 * Sends asynchronous GET requests for offline resources through one shared OkHttpClient, stamping
 * each request with app, device, locale, timezone and operator headers read from AppConstants.
 */
package com.elritix.compontent.jsbridge.offline.net

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import appconfig.AppConstants

class OfflineResourceClient {
    /**
     * Built at most once, on the first enqueueRequest, then reused by every later request.
     */
    private val okClient: Lazy<OkHttpClient> = lazy { OkHttpClient() }

    fun enqueueRequest(url: String, callback: Callback) {
        val builder = Request.Builder()
        builder.url(url)
        builder.addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
        builder.addHeader("User-Agent", AppConstants.UA)
        builder.addHeader("X-App-Version", AppConstants.APP_VERSION)
        builder.addHeader("X-App-Fc", AppConstants.APP_FC)
        builder.addHeader("Device-Uuid", AppConstants.DEVICE_ID)
        builder.addHeader("Accept-Language", AppConstants.LANG)
        builder.addHeader("X-TIMEZONE", AppConstants.TIMEZONE)
        builder.addHeader("X-OPERATOR", AppConstants.OPERATOR_INFO)

        // Returns at once; OkHttp delivers the response or failure to callback on its own worker
        // thread.
        okClient.value.newCall(builder.build()).enqueue(callback)
    }
}

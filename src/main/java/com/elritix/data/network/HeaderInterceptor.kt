package com.elritix.data.network

import config.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's headers to every request: the values AppConfig holds, and header, the
 * Authorization value ("Bearer <token>"), once it is set. The Date of each answer sets AppConfig's
 * server time offset.
 */
class HeaderInterceptor : Interceptor {
    @Volatile
    var header: String = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = chain.request().headers.newBuilder()
            .set("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            .set("X-App-Version", AppConfig.APP_VERSION)
            .set("Device-Uuid", AppConfig.DEVICE_ID)
            .set("Accept-Language", AppConfig.LANG)
            .set("X-TIMEZONE", AppConfig.TIMEZONE)
            // A device or operator name may hold non-ASCII letters, which OkHttp's checked setters refuse.
            .addUnsafeNonAscii("User-Agent", AppConfig.UA)
            .addUnsafeNonAscii("X-OPERATOR", AppConfig.OPERATOR_INFO)
        if (header.isNotEmpty()) headers.set("Authorization", header)
        val response = chain.proceed(chain.request().newBuilder().headers(headers.build()).build())
        response.headers.getDate("Date")?.let { AppConfig.onServerTime(it.time) }
        return response
    }
}

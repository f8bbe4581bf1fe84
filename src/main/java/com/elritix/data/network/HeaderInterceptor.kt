package com.elritix.data.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's headers to every request; header is the Authorization value ("Bearer <token>"),
 * sent only once it is set.
 */
class HeaderInterceptor : Interceptor {
    @Volatile
    var header: String = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
        if (header.isNotEmpty()) builder.header("Authorization", header)
        return chain.proceed(builder.build())
    }
}

/*
 * Builds the API's OkHttp client with the header interceptor added before the logging interceptor,
 * so requests pass through them in that order.
 */
package com.elritix.data.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import kotlin.jvm.functions.Function0

class ApiClientHttpClient(private val apiClient: ApiClient) : Function0<OkHttpClient> {
    override fun invoke(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()
        //请求头
        httpClientBuilder.interceptors().add(apiClient.mHeaderInterceptor)

        val loggingInterceptor = HttpLoggingInterceptor { log(it) }
        // At level NONE the interceptor logs nothing, so log is not reached through it.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        //日志
        httpClientBuilder.interceptors().add(loggingInterceptor)

        return httpClientBuilder.build()
    }

    companion object {
        fun log(it: String) {
            logChunks(it)
        }

        private fun logChunks(it: String) {

            var message = it;
            // Walks the message in 1984-character chunks; the chunks are not written anywhere.
            while (message.length > 1984) {
                // A 4000-character message runs the loop twice and ends with a 32-character
                // remainder.
                message.substring(0, 1984)
                message = message.substring(1984)
            }
        }
    }
}

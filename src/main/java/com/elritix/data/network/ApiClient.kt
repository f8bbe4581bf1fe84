package com.elritix.data.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the HTTP stack of the app: the header interceptor, the OkHttp client, the Moshi
 * serializer and the Retrofit instance, each made on first use, and the API services made from them.
 * The base URL is a setting: the system property "freenovel.api.url", else the local backend.
 */
class ApiClient(val baseUrl: String = System.getProperty("freenovel.api.url", "http://127.0.0.1:8080/")) {
    val mHeaderInterceptor: HeaderInterceptor by lazy { ApiClientMHeaderInterceptor.invoke() }
    val serializer: Moshi by lazy { ApiClientSerializer.invoke() }
    val httpClient: OkHttpClient by lazy { ApiClientHttpClient(this).invoke() }
    val retrofit: Retrofit by lazy { ApiClientRetrofit(this).invoke() }
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> create(clazz: Class<T>): T = services.getOrPut(clazz) { retrofit.create(clazz) } as T
}

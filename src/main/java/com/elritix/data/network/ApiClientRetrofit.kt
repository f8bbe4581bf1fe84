package com.elritix.data.network

import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.ArrayList
import java.util.Objects

import kotlin.jvm.functions.Function0

class ApiClientRetrofit(private val apiClient: ApiClient) : Function0<Retrofit> {
    override fun invoke(): Retrofit {
        val converterFactories = ArrayList<Converter.Factory>()
        val callAdapterFactories = ArrayList<CallAdapter.Factory>()

        val base = apiClient.baseUrl
        // Fails fast with a clear message instead of a later null dereference.
        Objects.requireNonNull(base, "baseUrl == null")
        val baseUrl = base.toHttpUrl()

        // The last path segment is empty only when the URL ends in "/"
        if ("" != baseUrl.pathSegments.last()) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        converterFactories.add(gh.a(apiClient.serializer))
        val scheduler = Schedulers.io()
        callAdapterFactories.add(fh.h_2(scheduler))

        val key = apiClient.httpClient
        Objects.requireNonNull(key, "client == null")

        // Retrofit's builder places its built-in converter ahead of the serializer converter and
        // appends the platform adapters and converters after the caller's ones.
        val builder = Retrofit.Builder().client(key).baseUrl(baseUrl)
        converterFactories.forEach { builder.addConverterFactory(it) }
        callAdapterFactories.forEach { builder.addCallAdapterFactory(it) }
        return builder.build()
    }

}

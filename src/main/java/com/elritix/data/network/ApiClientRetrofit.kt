package com.elritix.data.network

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.ArrayList
import java.util.Collections
import java.util.Objects

import kotlin.jvm.functions.Function0

class ApiClientRetrofit(private val apiClient: ApiClient) : Function0<Retrofit> {
    override fun invoke(): Retrofit {
        val converterFactories = ArrayList<Converter.Factory>()
        val callAdapterFactories = ArrayList<CallAdapter.Factory>()

        val base = apiClient.baseUrl
        // Fails fast with a clear message instead of a later null dereference.
        Objects.requireNonNull(base, "baseUrl == null")
        val baseUrl = net.lorrefen.freenovel.app.login.a.g(base)

        // The last path segment is empty only when the URL ends in "/"
        if ("" != baseUrl.pathSegments.last()) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        converterFactories.add(gh.a(apiClient.serializer))
        val scheduler = jd.e_2.c ?: throw NullPointerException("scheduler == null")
        callAdapterFactories.add(fh.h_2(scheduler))

        val key = apiClient.httpClient
        Objects.requireNonNull(key, "client == null")

        val value = retrofit2.n0_2.a
        val builtInFactories = retrofit2.n0_2.c
        // Caller-supplied adapters come first so they take priority over the platform defaults
        // appended after them.
        val adapterFactories = ArrayList(callAdapterFactories)
        val platformCallAdapterFactory = builtInFactories.e(value)
        adapterFactories.addAll(platformCallAdapterFactory)

        val platformConverterFactories = builtInFactories.f()
        // Capacity covers the built-in converter, the caller's converters and the platform ones.
        val converterFactories1 = ArrayList<Converter.Factory>(
            converterFactories.size + 1 + platformConverterFactories.size
        )
        // This built-in converter is placed ahead of all others, and the caller's serializer
        // converter comes next.
        converterFactories1.add(retrofit2.g_2(0))
        converterFactories1.addAll(converterFactories)
        converterFactories1.addAll(platformConverterFactories)

        // Both lists are frozen so the built Retrofit cannot have its factories changed
        // afterwards.
        val unmodifiableConverters = Collections.unmodifiableList(converterFactories1)
        val unmodifiableAdapters = Collections.unmodifiableList(adapterFactories)
        platformCallAdapterFactory.size

        return Retrofit(
            key, baseUrl, unmodifiableConverters,
            unmodifiableAdapters,
            value
        )
    }

}

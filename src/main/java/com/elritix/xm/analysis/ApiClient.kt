/*
 * Holds one process-wide OkHttpClient, built lazily on first access, that sends the AppConfig.mUA
 * user agent and has HTTP logging switched off.
 */
package com.elritix.xm.analysis

import com.elritix.common.network.AppConfig
import com.elritix.common.network.UserAgentInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object ApiClient {
  val client: OkHttpClient by lazy {
    OkHttpClient.Builder()
      .addInterceptor(UserAgentInterceptor(AppConfig.mUA))
      .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
      .build()
  }
}

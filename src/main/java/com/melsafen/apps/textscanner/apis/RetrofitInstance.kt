/*
 * Builds one shared Retrofit client lazily and exposes the generated ApiRequests proxy through
 * api. The first read of api forces retrofit, which in turn builds the OkHttp client, so nothing
 * is created until api is first used.
 */
package com.melsafen.apps.textscanner.apis

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    /**
     * The base URL comes from a system property, with a built-in fallback when that property is
     * unset. Lenient Gson lets slightly malformed JSON responses still parse.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("text_scanner.api_url", "https://text-scanner-api.example/"))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient()
                        .create()
                )
            )
            .client(okHttpClient())
            .build()
    }

    val api: ApiRequests by lazy {
        retrofit.create(ApiRequests::class.java)
    }

    private fun okHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .addInterceptor { chain ->
                val request =
                    chain.request().newBuilder().addHeader("Accept", "application/json")
                        .addHeader(
                            "Cache-control",
                            "no-cache"
                        )
                        .build()
                // Every request passes through here and gets the JSON Accept and no-cache headers
                // before it is sent.
                chain.proceed(request)
            }
            .build()
    }
}

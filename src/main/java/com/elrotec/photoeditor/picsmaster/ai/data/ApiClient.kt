/*
 * Builds a Retrofit client on the picWish base URL, with an OkHttp interceptor that adds an
 * X-API-KEY header to every request. The Retrofit instance is created lazily, once per ApiClient.
 * Each getClientService call makes a new ApiService proxy from it.
 */
package com.elrotec.photoeditor.picsmaster.ai.data

import android.content.Context
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient(private val ctx: Context) {
    private val clientRetrofit by lazy {
        createRetrofit()
    }

    fun getClientService(): ApiService {
        return clientRetrofit.create(ApiService::class.java)
    }

    private fun createRetrofit(): Retrofit {
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val requestBuilder = chain.request().newBuilder()
                    // The key is read from a fresh AdsCache on every request instead of being
                    // captured once.
                    val allAdsData = AdsCache(ctx)
                    val apiKey = allAdsData.picWish

                    requestBuilder.addHeader("X-API-KEY", apiKey)

                    val request = requestBuilder.build()
                    return chain.proceed(request)
                }
            })
            .build()

        return Retrofit.Builder()
            .baseUrl(AiEndpoints.picWishBase)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}

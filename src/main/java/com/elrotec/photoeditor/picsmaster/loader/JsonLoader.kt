/*
 * Fetches one RingModel as JSON over HTTP through Retrofit, with Gson doing the parsing. The init
 * block builds the Retrofit client once per instance against AiEndpoints.jsonBase and creates the
 * API from it. loadJson builds a relative path from string resources and the given name, then
 * enqueues the call so it runs asynchronously. The result reaches the JsonLoadListener as either
 * the parsed body or a Throwable.
 */
package com.elrotec.photoeditor.picsmaster.loader

import android.content.Context

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.data.AiEndpoints
import com.elrotec.photoeditor.picsmaster.model.RingModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

class JsonLoader {
    private val api: JsonPlaceholderApi

    init {
        val retrofit = Retrofit.Builder()
            .baseUrl(AiEndpoints.jsonBase)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        api = retrofit.create(JsonPlaceholderApi::class.java)
    }

    interface JsonPlaceholderApi {
        @GET
        fun getRingModel(@Url url: String): Call<RingModel>
    }

    interface JsonLoadListener {
        fun onSuccess(source: RingModel)
        fun onError(throwable: Throwable)
    }

    fun loadJson(ctx: Context, name: String, listener: JsonLoadListener) {
        val api = api
        // The path joins resource segments with slashes and ends with the name, a dot and the
        // extension resource.
        val call = api.getRingModel(ctx.getString(R.string.godo) + "/aiPerfect/" + ctx.getString(R.string.main) + "/" + name + "." + ctx.getString(R.string.json))
        call.enqueue(object : Callback<RingModel?> {
            override fun onResponse(call: Call<RingModel?>, response: Response<RingModel?>) {
                if (response.isSuccessful) {
                    listener.onSuccess(response.body()!!)
                } else {
                    // A non-success HTTP status reaches onError as a generic Exception, so the
                    // status code is not passed on.
                    listener.onError(Exception("Failed to load JSON"))
                }
            }

            override fun onFailure(call: Call<RingModel?>, t: Throwable) {
                listener.onError(t)
            }
        })
    }
}

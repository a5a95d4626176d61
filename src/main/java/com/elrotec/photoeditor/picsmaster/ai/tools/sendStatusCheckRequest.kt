/*
 * Fetches one order's status with a blocking call and returns the raw response body, so callers
 * must run it off the main thread.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.ai.data.AiEndpoints
import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.IOException

private fun AiReplaceObjectActivity.sendStatusCheckRequest(orderId: String): String {
    val client = OkHttpClient()
    
    // Build URL with query parameter
    val baseUrl = AiEndpoints.photAiBase + "v1/user_activity/order-status"
    val urlWithParam = "$baseUrl?order_id=$orderId"
    
    val requestBuilder = Request.Builder()
        .url(urlWithParam)
        .get()

    // Add API key header
    requestBuilder.addHeader("x-api-key", adsCache.getPhotoAi())

    // `use` closes the response on the success path and also when the HTTP error is thrown.
    return client.newCall(requestBuilder.build()).execute().use { response ->
        if (!response.isSuccessful) {
            throw IOException("HTTP error ${response.code}: ${response.body?.string()}")
        }
        // A null body becomes an empty string instead of null.
        response.body?.string() ?: ""
    }
}

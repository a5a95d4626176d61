/*
 * Retrofit declarations for four image tasks: object removal, background removal, enhancement and
 * colorization. Each task has a multipart POST that creates it and returns a RequestModel. Each
 * also has a GET on the same path plus a task id, which returns a ResponseModel.
 */
package com.elrotec.photoeditor.picsmaster.ai.data

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiService {
    @Multipart
    @POST("tasks/visual/watermark")
    fun createUnwantedObjectRemovalTask(
        @Part image_file: MultipartBody.Part,
        @Part("sync") sync: RequestBody,
        @Part mask: MultipartBody.Part
    ): Call<RequestModel>

    @Multipart
    @POST("tasks/visual/segmentation")
    fun createBackgroundRemovalTask(
        @Part image_file: MultipartBody.Part,
        @Part("sync") sync: RequestBody
    ): Call<RequestModel>

    @Multipart
    @POST("tasks/visual/scale")
    fun createEnhanceTask(
        @Part image_file: MultipartBody.Part,
        @Part("sync") sync: RequestBody
    ): Call<RequestModel>

    @Multipart
    @POST("tasks/visual/colorization")
    fun createColorizationTask(
        @Part image_file: MultipartBody.Part,
        @Part("sync") sync: RequestBody
    ): Call<RequestModel>

    /**
     * Result paths repeat the creation path with the id appended, so each result must be fetched
     * from the path of the endpoint that created its task.
     */
    @GET("tasks/visual/watermark/{taskId}")
    fun getUnwantedObjectRemovalTaskResult(
        @Path("taskId") taskId : String
    ): Call<ResponseModel>

    @GET("tasks/visual/segmentation/{taskId}")
    fun getBackgroundRemovalTaskResult(
        @Path("taskId") taskId : String
    ): Call<ResponseModel>

    @GET("tasks/visual/scale/{taskId}")
    fun getEnhanceTaskResult(
        @Path("taskId") taskId : String
    ): Call<ResponseModel>

    @GET("tasks/visual/colorization/{taskId}")
    fun getColorizationTaskResult(
        @Path("taskId") taskId : String
    ): Call<ResponseModel>
}

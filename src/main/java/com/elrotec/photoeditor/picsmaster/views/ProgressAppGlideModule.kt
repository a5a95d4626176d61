/*
 * Replaces Glide's GlideUrl-to-InputStream loader with one built on an OkHttp client whose network
 * interceptor wraps each response body in ProgressResponseBody. As Glide reads that body, a
 * ForwardingSource counts the bytes and passes the running total to update(). update() looks up
 * the listener registered under the request's URL string and applies the listener's granularity.
 * It then records the count just reported and posts onProgress to the main thread. The listener
 * and report maps are static concurrent maps that the loading thread reads while registration can
 * happen on other threads.
 */
package com.elrotec.photoeditor.picsmaster.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.signature.ObjectKey
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * Glide loads http(s) addresses through OkHttp here, so that the bytes of each download can be
 * counted. A caller that wants the progress of one address registers with expect(url, listener)
 * and removes itself with forget(url); the listener hears on the main thread each time the
 * download has advanced by its granularity (in percent), and when it ends.
 * Also usable as a manifest-declared GlideModule ("GlideModule" meta-data value).
 */
@GlideModule
@Suppress("DEPRECATION")
class ProgressAppGlideModule : AppGlideModule(), com.bumptech.glide.module.GlideModule {

    /**
     * getGranualityPercentage is called on the downloading thread and onProgress on the main
     * thread.
     */
    interface UIonProgressListener {
        fun onProgress(bytesRead: Long, expectedLength: Long)

        /** The least change, in percent of the whole, worth reporting. */
        fun getGranualityPercentage(): Float
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The interceptor wraps the body that the loader below hands to Glide, so the counting
        // follows Glide's own reads.
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor { chain ->
                val request = chain.request()
                val response = chain.proceed(request)
                // A response without a body is passed on unwrapped.
                val body = response.body ?: return@addNetworkInterceptor response
                response.newBuilder()
                    .body(ProgressResponseBody(request.url.toString(), body))
                    .build()
            }
            .build()
        // replace removes the loaders Glide had for GlideUrl to InputStream, so GlideUrl loads go
        // through this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpLoaderFactory(client))
    }

    /**
     * Only this annotated module is used; Glide does not also read modules from the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    companion object {
        /**
         * Keyed by the full URL string, which must equal request.url.toString() exactly for
         * progress to reach the listener.
         */
        private val listeners = ConcurrentHashMap<String, UIonProgressListener>()
        /**
         * Holds the byte count at the last report for each URL. forget clears it, so a later
         * download of the same URL starts over.
         */
        private val reported = ConcurrentHashMap<String, Long>()
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun expect(url: String, listener: UIonProgressListener) {
            listeners[url] = listener
        }

        @JvmStatic
        fun forget(url: String) {
            listeners.remove(url)
            reported.remove(url)
        }

        private fun update(url: String, bytesRead: Long, contentLength: Long) {
            val listener = listeners[url] ?: return
            // An unknown length (-1) or an empty body gives no percentage, so nothing is reported.
            if (contentLength <= 0) return
            val done = bytesRead >= contentLength
            // Before any report, last is -contentLength, so with a granularity up to 100 the first
            // read passes the step test.
            val last = reported[url] ?: -contentLength
            // For example, 2,000,000 bytes at 5% gives a step of 100,000. After a report at
            // 150,000, the next one waits until 250,000 or the end.
            val step = contentLength * listener.getGranualityPercentage() / 100f
            // The end of the download is reported even when the last step is small.
            if (!done && bytesRead - last < step) return
            reported[url] = bytesRead
            // The listener is looked up again on the main thread, so one removed by forget in the
            // meantime hears nothing.
            mainHandler.post { listeners[url]?.onProgress(bytesRead, contentLength) }
        }
    }

    private class ProgressResponseBody(private val url: String, private val body: ResponseBody) : ResponseBody() {
        /**
         * Lazy, so the counting wrapper is built once and every caller of source() shares the same
         * running total.
         */
        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                var total = 0L
                override fun read(sink: Buffer, byteCount: Long): Long {
                    // A read of -1 marks the end of the stream. total is then set to the full
                    // length so update() sees the download as done.
                    val read = super.read(sink, byteCount)
                    val length = body.contentLength()
                    if (read == -1L) total = length else total += read
                    update(url, total, length)
                    return read
                }
            }.buffer()
        }

        override fun contentType() = body.contentType()
        override fun contentLength() = body.contentLength()
        override fun source(): BufferedSource = source
    }

    private class OkHttpLoaderFactory(private val client: OkHttpClient) : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> =
            OkHttpUrlLoader(client)

        override fun teardown() = Unit
    }

    private class OkHttpUrlLoader(private val client: OkHttpClient) : ModelLoader<GlideUrl, InputStream> {
        /**
         * The ObjectKey built on the GlideUrl serves as the cache key, so equal GlideUrls share
         * cache entries.
         */
        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
            ModelLoader.LoadData(ObjectKey(model), OkHttpStreamFetcher(client, model))

        /**
         * Claims every GlideUrl model.
         */
        override fun handles(model: GlideUrl) = true
    }

    /** Runs on Glide's source thread, so the request is made in place. */
    private class OkHttpStreamFetcher(private val client: OkHttpClient, private val url: GlideUrl) :
        DataFetcher<InputStream> {
        @Volatile
        private var call: Call? = null
        private var body: ResponseBody? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            val builder = Request.Builder().url(url.toStringUrl())
            // Headers attached to the GlideUrl are added to the request as well.
            for ((key, value) in url.headers) builder.addHeader(key, value)
            try {
                // call is stored before execute, so cancel() from another thread can abort the
                // blocking request.
                val response = client.newCall(builder.build()).also { call = it }.execute()
                val responseBody = response.body
                // Kept so cleanup() can close it once Glide is done, including the body of an
                // unsuccessful response.
                body = responseBody
                if (response.isSuccessful && responseBody != null) {
                    callback.onDataReady(responseBody.byteStream())
                } else {
                    // A non-2xx status fails the load with the status code and message.
                    callback.onLoadFailed(HttpException(response.message, response.code))
                }
            } catch (e: Exception) {
                // Network errors, and a cancel during execute, arrive here as load failures.
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {
            body?.close()
        }

        override fun cancel() {
            call?.cancel()
        }

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        /**
         * REMOTE tells Glide the data came from the network, which its disk cache strategy uses
         * when deciding what to store.
         */
        override fun getDataSource(): DataSource = DataSource.REMOTE
    }
}

/*
 * Part of the local stand-in server (see StubServer.kt): the PicWish task API, the phot.ai calls,
 * the ModelsLab realtime calls and the imgbb upload. Each result is computed from the image the request brought, with a simple
 * pixel transform (Pictures), and served at the URL the answer names.
 */
package stubserver

import com.sun.net.httpserver.HttpExchange
import stubserver.Json.text
import java.awt.image.BufferedImage
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

internal object AiStandIn {
    /** A PicWish task or a phot.ai order: null urls while it is computed, an empty list on failure. */
    private class Job(val tool: String) {
        @Volatile var urls: List<String>? = null
    }

    private val jobs = ConcurrentHashMap<String, Job>()
    private val worker = Executors.newSingleThreadExecutor { r -> Thread(r, "stub-ai").apply { isDaemon = true } }

    private fun submit(tool: String, work: () -> List<String>): String {
        val id = UUID.randomUUID().toString()
        val job = Job(tool)
        jobs[id] = job
        worker.execute { job.urls = try { work() } catch (e: Exception) { emptyList() } }
        return id
    }

    // PicWish: POST tasks/visual/<tool> (multipart), GET tasks/visual/<tool>/<task_id>.
    fun picWish(ex: HttpExchange, path: String) {
        fun answer(code: Int, message: String, data: Map<String, Any?>? = null) =
            StubServer.send(ex, code, Json.obj("status" to code, "message" to message, "data" to data), "application/json")

        val parts = path.split('/')
        if (parts.size < 3 || parts[0] != "tasks" || parts[1] != "visual") return answer(404, "Not Found")
        val tool = parts[2]
        if (tool !in setOf("scale", "colorization", "segmentation", "watermark")) return answer(404, "Unknown tool")
        if (ex.requestHeaders.getFirst("X-API-KEY").isNullOrBlank()) return answer(401, "X-API-KEY is required")

        if (parts.size == 4 && ex.requestMethod == "GET") {
            val job = jobs[parts[3]]?.takeIf { it.tool == tool } ?: return answer(404, "Task not found")
            val urls = job.urls
            val data = when {
                urls == null -> mapOf("task_id" to parts[3], "state" to 0, "progress" to 50)
                urls.isEmpty() -> mapOf("task_id" to parts[3], "state" to -1, "progress" to 0)
                else -> mapOf("task_id" to parts[3], "state" to 1, "progress" to 100, "image" to urls[0])
            }
            return answer(200, "success", data)
        }
        if (parts.size != 3 || ex.requestMethod != "POST") return answer(405, "Method Not Allowed")

        val form = multipart(ex.requestBody.readBytes(), ex.requestHeaders.getFirst("Content-Type").orEmpty())
        val image = Pictures.decode(form["image_file"]) ?: return answer(400, "image_file is missing or not an image")
        val mask = if (tool == "watermark") {
            Pictures.decode(form["mask_file"]) ?: return answer(400, "mask_file is missing or not an image")
        } else null
        val id = submit(tool) {
            val result = when (tool) {
                "scale" -> Pictures.scale(image, 2)
                "colorization" -> Pictures.tint(image)
                "segmentation" -> Pictures.cutOut(image)
                else -> Pictures.paintOver(image, mask!!, null)
            }
            listOf(StubServer.publish(Pictures.encode(result, false), "png"))
        }
        answer(200, "success", mapOf("task_id" to id))
    }

    // phot.ai: POST v3/user_activity/<name> (JSON), GET v1/user_activity/order-status?order_id=.
    fun photAi(ex: HttpExchange, path: String, query: String) {
        fun answer(code: Int, vararg pairs: Pair<String, Any?>) =
            StubServer.send(ex, code, Json.obj(*pairs), "application/json")

        if (ex.requestHeaders.getFirst("x-api-key").isNullOrBlank()) return answer(401, "message" to "x-api-key is required")
        if (path == "v1/user_activity/order-status" && ex.requestMethod == "GET") {
            val id = query.split('&').firstOrNull { it.startsWith("order_id=") }?.substringAfter('=')
                ?: return answer(400, "message" to "order_id is required")
            val urls = jobs[id]?.takeIf { it.tool == "order" }?.let { it.urls ?: return answer(200,
                "order_status_code" to 202, "order_status" to "order_processing") }
                ?: return answer(404, "order_status_code" to 404, "order_status" to "order_not_found")
            return if (urls.isEmpty()) answer(200, "order_status_code" to 500, "order_status" to "order_failed")
            else answer(200, "order_status_code" to 200, "order_status" to "order_complete", "output_urls" to urls)
        }
        val name = path.removePrefix("v3/user_activity/")
        if (ex.requestMethod != "POST" || name == path) return answer(404, "message" to "Not Found")
        val body = Json.parse(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            ?: return answer(400, "message" to "The body must be a JSON object")
        val source = Pictures.decode(StubServer.stored(body.text("source_url")))
            ?: return answer(400, "message" to "source_url is missing or can't be read")
        fun png(img: BufferedImage) = StubServer.publish(Pictures.encode(img, false), "png")
        fun fourK(img: BufferedImage) = answer(200, "data" to mapOf("4k" to mapOf("url" to png(img))))
        when (name) {
            "create-upscaler-4k" -> fourK(Pictures.scale(source, 2))
            "light-fixer-4k" -> fourK(Pictures.lighten(source))
            "old-photos-restore-4k" -> Pictures.stretch(source).let {
                fourK(if (body.get("color_flag")?.asBoolean == true) Pictures.tint(it) else it)
            }
            "background-generator" -> {
                val prompt = body.text("prompt").orEmpty()
                val id = submit("order") {
                    val fg = Pictures.cutOut(source)
                    (1..4).map { png(Pictures.over(fg, Pictures.colorOf("$it#$prompt"))) }
                }
                answer(200, "order_id" to id, "message" to "order created")
            }
            "object-replacer" -> {
                val mask = Pictures.decode(StubServer.stored(body.text("mask_url")))
                    ?: return answer(400, "message" to "mask_url is missing or can't be read")
                val prompt = body.text("prompt")
                val id = submit("order") {
                    listOf(png(Pictures.paintOver(source, mask, prompt?.let { Pictures.colorOf(it) })))
                }
                answer(200, "order_id" to id, "message" to "order created")
            }
            else -> answer(404, "message" to "Not Found")
        }
    }

    // imgbb: POST 1/upload, form fields key and image (base64).
    fun imgbb(ex: HttpExchange) {
        fun fail(code: Int, message: String) = StubServer.send(ex, code,
            Json.obj("status_code" to code, "error" to mapOf("message" to message), "success" to false), "application/json")

        if (ex.requestMethod != "POST") return fail(405, "Method Not Allowed")
        // Only a URL-encoded body is read here, and the key only from it; imgbb also accepts a
        // multipart form and a key given as a query parameter, so a key sent only in the query
        // gets Empty upload key from this stub.
        val form = ex.requestBody.readBytes().toString(Charsets.UTF_8).split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        if (form["key"].isNullOrBlank()) return fail(400, "Empty upload key")
        // The image field is read only as base64; imgbb also accepts an image URL in that field,
        // which gets Invalid image source here.
        val bytes = try { Base64.getMimeDecoder().decode(form["image"].orEmpty()) } catch (e: Exception) { null }
        val image = Pictures.decode(bytes) ?: return fail(400, "Invalid image source")
        val url = StubServer.publish(Pictures.encode(image, false), "png")
        // The answer carries only url and display_url under data; imgbb's own answer also includes
        // fields such as id, delete_url and the thumb and medium variants.
        StubServer.send(ex, 200, Json.obj("data" to mapOf("url" to url, "display_url" to url),
            "success" to true, "status" to 200), "application/json")
    }

    // ModelsLab: POST v6/realtime/img2img (init_image in base64; the photo tinted) and
    // v6/realtime/text2img (a picture in the prompt's colour), JSON in, "output" URLs out. With
    // base64 true the URL serves the PNG as base64 text.
    fun modelsLab(ex: HttpExchange, path: String) {
        fun answer(vararg pairs: Pair<String, Any?>) = StubServer.send(ex, 200, Json.obj(*pairs), "application/json")
        fun error(message: String) = answer("status" to "error", "message" to message)

        if (ex.requestMethod != "POST") return StubServer.send(ex, 405, "Method Not Allowed")
        val body = Json.parse(ex.requestBody.readBytes().toString(Charsets.UTF_8)) ?: return error("The body must be a JSON object")
        if (body.text("key").isNullOrBlank()) return error("Invalid Api Key")
        val prompt = body.text("prompt")?.takeIf { it.isNotBlank() } ?: return error("The prompt field is required.")
        val result = when (path) {
            "v6/realtime/img2img" -> {
                val bytes = try { Base64.getMimeDecoder().decode(body.text("init_image").orEmpty()) } catch (e: Exception) { null }
                Pictures.tint(Pictures.decode(bytes) ?: return error("init_image is missing or not an image"))
            }
            "v6/realtime/text2img" -> Pictures.scale(Pictures.placeholder(prompt, false), 2)
            else -> return StubServer.send(ex, 404, "Not Found")
        }
        val png = Pictures.encode(result, false)
        val url = if (body.get("base64")?.asBoolean == true) {
            StubServer.publish(Base64.getEncoder().encode(png), "base64")
        } else StubServer.publish(png, "png")
        answer("status" to "success", "output" to listOf(url))
    }

    /** The parts of a multipart/form-data body by name. */
    private fun multipart(body: ByteArray, contentType: String): Map<String, ByteArray> {
        val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim('"')
        if (boundary.isEmpty()) return emptyMap()
        val parts = HashMap<String, ByteArray>()
        val delimiter = "\r\n--$boundary".toByteArray()
        // The body starts with the delimiter less its line break.
        var pos = indexOf(body, delimiter.copyOfRange(2, delimiter.size), 0)
        while (pos >= 0) {
            val start = pos + delimiter.size - 2
            if (start + 2 > body.size || (body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte())) break
            val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            if (headEnd < 0) break
            val next = indexOf(body, delimiter, headEnd + 4)
            if (next < 0) break
            val headers = String(body, start, headEnd - start, Charsets.ISO_8859_1)
            Regex("name=\"([^\"]*)\"").find(headers)?.let { parts[it.groupValues[1]] = body.copyOfRange(headEnd + 4, next) }
            pos = next + 2
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}

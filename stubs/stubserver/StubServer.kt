/*
 * Stand-in for the remote services the app calls, which can't be reached from here: the content
 * lists and their images, the PicWish, phot.ai and ModelsLab image APIs, the imgbb upload and Firebase
 * Storage's object store. It is no part of the app: tests and the start command run it on
 * 127.0.0.1 (port 0, a free port), and it points the app's endpoint settings (AiEndpoints) at
 * itself. Its data files are stubs/stubserver/lists/ and images.txt, read from the project root
 * (or from the folder named by System property "stub.data").
 */
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object StubServer {
    /** Bytes kept by path ("storage/<path>" for uploads, "results/<id>.<ext>" for results). */
    internal class Blob(val bytes: ByteArray, val type: String)

    internal val objects = ConcurrentHashMap<String, Blob>()
    private var server: HttpServer? = null
    @Volatile internal var base: String = ""
        private set

    /** Starts the server once and returns its base "http://127.0.0.1:PORT/". */
    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server == null) {
            // A server started in this JVM by another class loader (a Robolectric sandbox) or
            // named by the caller is used as it is.
            System.getProperty("stub.server")?.let { configure(it); return it }
            System.setProperty("java.awt.headless", "true")
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            http.createContext("/") { ex -> serve(ex) }
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            http.start()
            server = http
            configure("http://127.0.0.1:${http.address.port}/")
        }
        return base
    }

    private fun configure(url: String) {
        base = url
        System.setProperty("stub.server", url)
        System.setProperty("ai.picwish.base", url + "picwish/api/")
        System.setProperty("ai.photai.base", url + "photai/external/api/")
        System.setProperty("ai.imgbb.base", url + "imgbb/")
        System.setProperty("ai.modelslab.base", url + "modelslab/api/")
        System.setProperty("content.json.base", url + "raw/")
        System.setProperty("content.image.base", url + "img/")
    }

    /** Runs the server on its own until the process is stopped. */
    @JvmStatic
    fun main(args: Array<String>) {
        println("stub server: " + start())
        Thread.currentThread().join()
    }

    private fun serve(ex: HttpExchange) {
        try {
            // The request line as sent: image URLs carry "//" after the base, which a parsed
            // URI would read as an authority.
            val raw = ex.requestURI.toString()
            val path = raw.substringBefore('?').replace(Regex("/{2,}"), "/")
            val query = raw.substringAfter('?', "")
            when {
                path.startsWith("/storage/") -> storage(ex, path.substring(1))
                path.startsWith("/results/") -> sendObject(ex, path.substring(1))
                path.startsWith("/picwish/api/") -> AiStandIn.picWish(ex, path.removePrefix("/picwish/api/"))
                path.startsWith("/photai/external/api/") ->
                    AiStandIn.photAi(ex, path.removePrefix("/photai/external/api/"), query)
                path == "/imgbb/1/upload" -> AiStandIn.imgbb(ex)
                path.startsWith("/modelslab/api/") -> AiStandIn.modelsLab(ex, path.removePrefix("/modelslab/api/"))
                path.startsWith("/raw/") && ex.requestMethod == "GET" -> contentList(ex, path)
                path.startsWith("/img/") && ex.requestMethod == "GET" -> image(ex, path.removePrefix("/img/"))
                else -> send(ex, 404, "not found")
            }
        } catch (e: Exception) {
            send(ex, 500, e.toString())
        } finally {
            ex.close()
        }
    }

    // Storage: PUT keeps the bytes, GET and HEAD serve them, DELETE removes them.
    private fun storage(ex: HttpExchange, key: String) {
        when (ex.requestMethod) {
            "PUT", "POST" -> {
                val bytes = ex.requestBody.readBytes()
                val type = ex.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream"
                objects[key] = Blob(bytes, type)
                send(ex, 200, Json.obj("name" to key.removePrefix("storage/"), "size" to bytes.size), "application/json")
            }
            "DELETE" -> if (objects.remove(key) != null) send(ex, 204, "") else send(ex, 404, "Object does not exist")
            else -> sendObject(ex, key)
        }
    }

    private fun sendObject(ex: HttpExchange, key: String) {
        val blob = objects[key] ?: return send(ex, 404, "Object does not exist")
        send(ex, 200, blob.bytes, blob.type)
    }

    /** Keeps a computed image and returns the URL it is served at. */
    internal fun publish(bytes: ByteArray, ext: String): String {
        val key = "results/" + UUID.randomUUID().toString().replace("-", "") + "." + ext
        objects[key] = Blob(bytes, when (ext) { "png" -> "image/png"; "base64" -> "text/plain"; else -> "image/jpeg" })
        return base + key
    }

    /** The bytes behind a URL of this server's Storage, or null for any other URL. */
    internal fun stored(url: String?): ByteArray? {
        if (url == null || !url.startsWith(base + "storage/")) return null
        return objects[url.removePrefix(base).substringBefore('?')]?.bytes
    }

    // Content lists: ".../<name>.<ext>" is served from lists/<name>.json.
    private fun contentList(ex: HttpExchange, path: String) {
        val name = path.substringAfterLast('/').substringBeforeLast('.')
        val file = File(dataDir(), "lists/$name.json")
        if (name.isEmpty() || !file.isFile) return send(ex, 404, "no list named $name")
        send(ex, 200, file.readBytes(), "application/json")
    }

    private fun dataDir() = File(System.getProperty("stub.data") ?: "stubs/stubserver")

    // Images: a placeholder for each name the lists, the app's asset lists and images.txt name.
    private fun image(ex: HttpExchange, path: String) {
        val ext = path.substringAfterLast('.', "").lowercase()
        val name = bareName(path)
        if (ext !in imageTypes || name !in knownImages) {
            return send(ex, 404, "no image named $path")
        }
        val jpeg = ext == "jpg" || ext == "jpeg"
        val picture = when {
            name in lookups -> Pictures.identityLookup()
            name in overArt && !jpeg -> Pictures.art(name, disc = "mask" in name.substringAfterLast('/') || name.startsWith("splash/") && name.endsWith("-thumb"))
            else -> Pictures.placeholder(name, jpeg)
        }
        send(ex, 200, Pictures.encode(picture, jpeg), if (jpeg) "image/jpeg" else "image/png")
    }

    private val knownImages: Set<String> by lazy {
        val names = HashSet<String>()
        File(dataDir(), "images.txt").takeIf { it.isFile }?.readLines()
            ?.map { it.trim() }?.filter { it.isNotEmpty() && !it.startsWith("#") }?.let { names.addAll(it) }
        val files = listOf(File(dataDir(), "lists"), File("src/main/assets")).flatMap { it.listFiles()?.toList().orEmpty() }
        files.filter { it.name.endsWith(".json") }.forEach { names.addAll(Json.imageNames(it.readText())) }
        names.map { bareName(it) }.toSet()
    }

    private val imageTypes = setOf("webp", "png", "jpg", "jpeg")

    /** A name less its slashes at either end and its image extensions ("<thumb>.png.webp" is asked for). */
    private fun bareName(path: String): String {
        var name = path.trim('/')
        while (name.substringAfterLast('.', "").lowercase() in imageTypes) name = name.substringBeforeLast('.')
        return name
    }

    /**
     * The neon, portrait, drip, frame, pixlab and splash lists' images, the backdrops' masks, and the
     * first frame and overlay that the Frame and Pix screens name in their code, and the frame and
     * mask that Square opens with, lie over the photo (neon rings, portrait fronts and backs, drips,
     * frames, overlays): a shape on a transparent ground. A mask is a disc, and so is a splash frame's
     * thumb, the window's mask; the rest are rings.
     */
    private val overArt: Set<String> by lazy {
        listOf("neon", "portrait", "drip", "frame", "pixlab", "backdrop", "splash").flatMap { list ->
            listImages(list).filter { list != "backdrop" || it.endsWith("-mask") }
        }.map { bareName(it) }.toSet() + setOf("rmZr0s1x/friendship01", "Df9Q8w3V/pix-01", "4NqW00bG/frame-1", "wMT9SMz1/mask-1")
    }

    /** The filter list's images are colour lookups (GPUImageLookupFilter). */
    private val lookups: Set<String> by lazy { listImages("filter") }

    /** The image names a served list holds, none when it is missing. */
    private fun listImages(list: String): Set<String> =
        File(dataDir(), "lists/$list.json").takeIf { it.isFile }?.let { Json.imageNames(it.readText()) }.orEmpty()

    internal fun send(ex: HttpExchange, code: Int, text: String, type: String = "text/plain") =
        send(ex, code, text.toByteArray(), type)

    internal fun send(ex: HttpExchange, code: Int, body: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        val empty = code == 204 || ex.requestMethod == "HEAD"
        ex.sendResponseHeaders(code, if (empty) -1 else body.size.toLong())
        if (!empty) ex.responseBody.use { it.write(body) }
    }
}

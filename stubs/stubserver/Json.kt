/*
 * Part of the local stand-in server (see StubServer.kt): JSON reading and writing with Gson.
 */
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal object Json {
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** An object from pairs; values are strings, numbers, booleans, lists or nested maps. */
    fun obj(vararg pairs: Pair<String, Any?>): String = gson.toJson(mapOf(*pairs))

    /** The body as a JSON object, or null when it is not one. */
    fun parse(text: String): JsonObject? = try {
        JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Exception) {
        null
    }

    fun JsonObject.text(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString

    /** Every "image", "thumb" and "mask" value in a RingModel-shaped list. */
    fun imageNames(text: String): Set<String> {
        val names = HashSet<String>()
        fun walk(e: JsonElement) {
            when {
                e.isJsonArray -> e.asJsonArray.forEach { walk(it) }
                e.isJsonObject -> e.asJsonObject.entrySet().forEach { (k, v) ->
                    if (k in setOf("image", "thumb", "mask") && v.isJsonPrimitive) names.add(v.asString) else walk(v)
                }
            }
        }
        try {
            walk(JsonParser.parseString(text))
        } catch (e: Exception) {
            // Not JSON: names nothing.
        }
        return names
    }
}

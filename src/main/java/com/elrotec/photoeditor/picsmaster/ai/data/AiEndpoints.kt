package com.elrotec.photoeditor.picsmaster.ai.data

/**
 * The base addresses of the remote services the app calls. Each is a setting: a System property
 * when one is set (runs and tests point them at the local stand-in server), else the service's
 * own address. Every base ends with "/".
 */
object AiEndpoints {
    @JvmStatic val picWishBase get() = setting("ai.picwish.base", "https://techhk.aoscdn.com/api/")
    @JvmStatic val photAiBase get() = setting("ai.photai.base", "https://prodapi.phot.ai/external/api/")
    @JvmStatic val imgbbBase get() = setting("ai.imgbb.base", "https://api.imgbb.com/")
    /** The realtime image API of the legacy screens (ImageRequester). */
    @JvmStatic val modelsLabBase get() = setting("ai.modelslab.base", "https://modelslab.com/api/")

    /** Content lists (JsonLoader) and the images they name (the ai_perfect_id base). */
    @JvmStatic val jsonBase get() = setting("content.json.base", "https://raw.githubusercontent.com/")
    @JvmStatic val imageBase get() = setting("content.image.base", "https://i.postimg.cc/")

    private fun setting(key: String, default: String): String = System.getProperty(key) ?: default
}

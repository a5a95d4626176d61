/*
 * Part of the local stand-in server (see StubServer.kt): placeholder images, the neutral colour
 * lookup, and the simple pixel transforms that stand in for the AI services' results.
 */
package stubserver

import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.math.abs

internal object Pictures {
    fun decode(bytes: ByteArray?): BufferedImage? =
        bytes?.let { try { ImageIO.read(ByteArrayInputStream(it)) } catch (e: Exception) { null } }

    fun encode(img: BufferedImage, jpeg: Boolean): ByteArray {
        val out = ByteArrayOutputStream()
        ImageIO.write(if (jpeg) opaque(img) else img, if (jpeg) "jpg" else "png", out)
        return out.toByteArray()
    }

    /** A solid square whose colour follows from the name. */
    fun placeholder(name: String, jpeg: Boolean): BufferedImage {
        val img = BufferedImage(256, 256, if (jpeg) BufferedImage.TYPE_INT_RGB else BufferedImage.TYPE_INT_ARGB)
        val g = img.createGraphics()
        g.color = colorOf(name)
        g.fillRect(0, 0, 256, 256)
        g.dispose()
        return img
    }

    /** Art that lies over the photo: a ring (or a disc) whose colour follows from the name, on a transparent ground. */
    fun art(name: String, disc: Boolean): BufferedImage {
        val img = BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB)
        val g = img.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.color = colorOf(name)
        if (disc) {
            g.fillOval(48, 48, 160, 160)
        } else {
            g.stroke = java.awt.BasicStroke(28f)
            g.drawOval(40, 40, 176, 176)
        }
        g.dispose()
        return img
    }

    /** The hash times the golden ratio's fraction of 2^32 gives the hue, so names one letter apart get hues far apart. */
    fun colorOf(text: String): Color = Color.getHSBColor((text.hashCode() * -0x61c88647 ushr 16) / 65536f, 0.6f, 0.85f)

    /** 512x512 identity lookup: 8x8 tiles of 64x64, blue picks the tile, red and green the cell. */
    fun identityLookup(): BufferedImage {
        val img = BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB)
        for (b in 0 until 64) for (g in 0 until 64) for (r in 0 until 64) {
            img.setRGB((b % 8) * 64 + r, (b / 8) * 64 + g, (r * 255 / 63 shl 16) or (g * 255 / 63 shl 8) or (b * 255 / 63))
        }
        return img
    }

    fun scale(img: BufferedImage, factor: Int): BufferedImage {
        val out = BufferedImage(img.width * factor, img.height * factor, BufferedImage.TYPE_INT_ARGB)
        val g = out.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
        g.drawImage(img, 0, 0, out.width, out.height, null)
        g.dispose()
        return out
    }

    /** Maps each pixel's grey level onto a warm tint. */
    fun tint(img: BufferedImage): BufferedImage = map(img) { a, r, g, b ->
        val l = (r * 30 + g * 59 + b * 11) / 100
        argb(a, minOf(255, l + 40), l, maxOf(0, l - 40))
    }

    /** Brightens dark pixels more than light ones. */
    fun lighten(img: BufferedImage): BufferedImage = map(img) { a, r, g, b ->
        argb(a, lift(r), lift(g), lift(b))
    }

    private fun lift(c: Int) = (Math.pow(c / 255.0, 0.7) * 255).toInt()

    /** Stretches each channel to the full range. */
    fun stretch(img: BufferedImage): BufferedImage {
        val px = pixels(img)
        val lo = IntArray(3) { 255 }
        val hi = IntArray(3)
        for (p in px) for (c in 0 until 3) {
            val v = (p shr (16 - 8 * c)) and 0xff
            lo[c] = minOf(lo[c], v); hi[c] = maxOf(hi[c], v)
        }
        fun s(c: Int, v: Int) = if (hi[c] <= lo[c]) v else (v - lo[c]) * 255 / (hi[c] - lo[c])
        return map(img) { a, r, g, b -> argb(a, s(0, r), s(1, g), s(2, b)) }
    }

    /** Makes the pixels close to the border's mean colour transparent (the background). */
    fun cutOut(img: BufferedImage): BufferedImage {
        val w = img.width
        val h = img.height
        val px = pixels(img)
        var n = 0; var sr = 0L; var sg = 0L; var sb = 0L
        for (y in 0 until h) for (x in 0 until w) {
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                val p = px[y * w + x]
                sr += (p shr 16) and 0xff; sg += (p shr 8) and 0xff; sb += p and 0xff; n++
            }
        }
        val br = (sr / n).toInt(); val bg = (sg / n).toInt(); val bb = (sb / n).toInt()
        return map(img) { a, r, g, b ->
            if (abs(r - br) + abs(g - bg) + abs(b - bb) < 60) 0 else argb(a, r, g, b)
        }
    }

    /** The cut-out laid over a solid colour. */
    fun over(fg: BufferedImage, color: Color): BufferedImage {
        val out = BufferedImage(fg.width, fg.height, BufferedImage.TYPE_INT_RGB)
        val g = out.createGraphics()
        g.color = color
        g.fillRect(0, 0, out.width, out.height)
        g.drawImage(fg, 0, 0, null)
        g.dispose()
        return out
    }

    /**
     * Replaces the pixels under the mask's light part (the mask is scaled to the image): with
     * [fill] when given, else with the nearest unmasked pixel of the same row.
     */
    fun paintOver(img: BufferedImage, mask: BufferedImage, fill: Color?): BufferedImage {
        val w = img.width
        val h = img.height
        val m = pixels(if (mask.width == w && mask.height == h) mask else resize(mask, w, h))
        val px = pixels(img)
        val out = px.copyOf()
        val left = IntArray(w)
        for (y in 0 until h) {
            val row = y * w
            fun masked(x: Int): Boolean {
                val q = m[row + x]
                return ((q shr 16) and 0xff) + ((q shr 8) and 0xff) + (q and 0xff) >= 3 * 128
            }
            // Nearest clear pixel to the left of each x, then the right one, whichever is closer.
            var last = -1
            for (x in 0 until w) { if (!masked(x)) last = x; left[x] = last }
            last = -1
            for (x in w - 1 downTo 0) {
                if (!masked(x)) { last = x; continue }
                val l = left[x]
                val src = when {
                    l < 0 && last < 0 -> x
                    l < 0 -> last
                    last < 0 -> l
                    else -> if (x - l <= last - x) l else last
                }
                out[row + x] = fill?.rgb ?: px[row + src]
            }
        }
        val res = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        res.setRGB(0, 0, w, h, out, 0, w)
        return res
    }

    private fun resize(img: BufferedImage, w: Int, h: Int): BufferedImage {
        val out = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        val g = out.createGraphics()
        g.drawImage(img, 0, 0, w, h, null)
        g.dispose()
        return out
    }

    private fun opaque(img: BufferedImage): BufferedImage {
        if (!img.colorModel.hasAlpha()) return img
        return over(img, Color.WHITE)
    }

    private fun pixels(img: BufferedImage): IntArray = img.getRGB(0, 0, img.width, img.height, null, 0, img.width)

    private fun argb(a: Int, r: Int, g: Int, b: Int) = (a shl 24) or (r shl 16) or (g shl 8) or b

    private inline fun map(img: BufferedImage, f: (Int, Int, Int, Int) -> Int): BufferedImage {
        val px = pixels(img)
        for (i in px.indices) {
            val p = px[i]
            px[i] = f((p ushr 24) and 0xff, (p shr 16) and 0xff, (p shr 8) and 0xff, p and 0xff)
        }
        val out = BufferedImage(img.width, img.height, BufferedImage.TYPE_INT_ARGB)
        out.setRGB(0, 0, img.width, img.height, px, 0, img.width)
        return out
    }
}

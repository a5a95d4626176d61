/*
 * Gathers app-wide helpers in one singleton: locale and network checks, a Glide cache lookup and
 * download, a body-segmentation background remover, custom toasts, tab and list syncing, menu
 * lists built from resource arrays, view capture, GPU filters, a mosaic effect, and file size,
 * format, dimension and copy helpers. The stored segmentation analyzer is shared state:
 * autoRemoveBg replaces it and destroyAnalyzer stops it. The dialog flag and product list are
 * plain holders that other code writes and reads. Each of blur, splash and sketch creates, makes
 * current and releases its own GL context around a single filter pass, so those calls don't depend
 * on each other.
 */
package com.elrotec.photoeditor.picsmaster.constants

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.listener.OnBackgroundRemover
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.model.MenuBottomTools

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.MessageFormat
import java.util.Locale

import kotlin.math.log10
import kotlin.math.pow

import org.wysaid.common.SharedContext
import org.wysaid.nativePort.CGEImageHandler

object Config {

    /**
     * The getter is renamed to arabic on the JVM because its default name, isArabic, would clash
     * with the isArabic() function below. Only the language code is compared, so every Arabic
     * region counts.
     */
    @get:JvmName("arabic")
    val isArabic: Boolean
        get() = Locale.getDefault().language == "ar"
    fun isArabic() = isArabic

    /**
     * Builds the same safe key Glide uses for this URL and looks for the disk-cache file named key
     * plus ".0" in Glide's photo cache directory. Only file existence is checked and nothing is
     * decoded.
     */
    fun isImageCachedWithGlide(context: Context, url: String): Boolean {
        val cacheDir = Glide.getPhotoCacheDir(context)
        val safeKeyGenerator = SafeKeyGenerator()
        val key = safeKeyGenerator.getSafeKey(com.bumptech.glide.load.model.GlideUrl(url))
        val cacheFile = File(cacheDir, "$key.0")
        return cacheFile.exists()
    }

    /**
     * The setter is renamed on the JVM so it doesn't clash with setDialog, and both write this one
     * flag.
     */
    @set:JvmName("dialogValue") var dialog = false
    fun setDialog(value: Boolean) { dialog = value }

    /**
     * Returns true only when the active network has Wi-Fi or cellular transport, so other
     * transports such as Ethernet give false. Unlike isInternetAvailable, it doesn't check the
     * internet capability.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val actNw = cm.getNetworkCapabilities(network) ?: return false
        return when {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    }

    /**
     * At most one analyzer is held, created on demand by autoRemoveBg.
     */
    private var analyzer: MLImageSegmentationAnalyzer? = null
    /**
     * Renamed setter, as with dialog. The list stays null until other code sets it.
     */
    @set:JvmName("skuDetailsListValue") var skuDetailsList: List<ProductDetails>? = null
    fun setSkuDetailsList(list: List<ProductDetails>?) { skuDetailsList = list }

    /**
     * Each call stops the stored analyzer before replacing it, so destroyAnalyzer has only the
     * newest one left to stop. A null image or an empty result shows the message and never calls
     * removed.
     */
    fun autoRemoveBg(ctx: Activity, image: Bitmap?, removed: OnBackgroundRemover) {
        if (image == null) {
            displayFailure(ctx)
            return
        }
        val setting = MLImageSegmentationSetting.Factory()
            .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
            .create()
        destroyAnalyzer()
        analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)
        val frame = MLFrame.Creator().setBitmap(image).create()
        // The listeners run after this method has returned, so callers can't assume removed has
        // run when autoRemoveBg returns.
        analyzer?.asyncAnalyseFrame(frame)?.addOnSuccessListener {
            if (it != null) {
                removed.onRemoved(it)
            } else {
                displayFailure(ctx)
            }
        }?.addOnFailureListener {
            displayFailure(ctx)
        }
    }


    /**
     * Stops the stored analyzer but keeps the reference, so a later call stops the same instance
     * again. An IOException from stop is logged and swallowed.
     */
    fun destroyAnalyzer() {
        try {
            if (analyzer != null) {
                analyzer!!.stop()
            }
        } catch (e: IOException) {
            Log.e("TAG", "Stop analyzer failed: " + e.message)
        }
    }

    private fun displayFailure(ctx: Activity) {
        val msg = ctx.resources.getString(R.string.txt_not_detect_human)
        showMessage(ctx, msg)
    }

    /**
     * Shows a custom-view toast at the bottom with a y offset of 850. The inflated layout must
     * contain a TextView with id msg, or setting its text throws.
     */
    fun showMessage(ctx: Activity, message: String) {
        val toast = Toast(ctx)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.BOTTOM, 0, 850)
        val view: View = ctx.layoutInflater.inflate(R.layout.item_show_message, null)
        val msgTxt = view.findViewById<TextView>(R.id.msg)

        msgTxt.text = message
        toast.view = view
        toast.show()
    }

    /**
     * Accepts any transport but requires the INTERNET capability. A missing service, no active
     * network or no capabilities all give false.
     */
    fun isInternetAvailable(ctx: Context): Boolean {
        val connectivityManager =
            ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false

        val network = connectivityManager.activeNetwork
        val capabilities =
            network?.let { connectivityManager.getNetworkCapabilities(it) } ?: return false

        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Margins change only when the layout params support them. Other params are left as they are
     * and no layout is requested.
     */
    fun layoutMargin(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val p = view.layoutParams
        if (p is ViewGroup.MarginLayoutParams) {
            p.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    /**
     * Links a tab bar and a horizontal list in both directions. num holds each tab's first list
     * position in ascending order. Selecting a tab scrolls that position to the left edge, and
     * scrolling the list moves the tab indicator to the section of the first visible item.
     */
    fun autoScrolling(ctx: Context, tb: TabLayout, style: RecyclerView, num: IntArray) {
        val manager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        style.layoutManager = manager
        style.setHasFixedSize(true)
        tb.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                manager.scrollToPositionWithOffset(num[tab.position], 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        style.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Becomes true for any state other than idle, that is dragging or settling. onScrolled
            // updates the tabs only while it is set.
            var isScrolling = false
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                if (isScrolling) {
                    val findFirstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                    var scrollPosition = 0
                    // With num = [0, 5, 12], first visible item 7 gives k = 1 because 5 < 7 < 12.
                    // The loop never tests the last tab, so a first item of 12 or more leaves
                    // scrollPosition at 0 unless the next check applies.
                    for (k in 0 until num.size - 1) {
                        if (findFirstVisibleItemPosition == num[k] || findFirstVisibleItemPosition > num[k] && findFirstVisibleItemPosition < num[k + 1]) {
                            scrollPosition = k
                            break
                        }
                    }
                    val t = manager.findLastVisibleItemPosition()
                    // When the last item is visible, the last tab is chosen even if its section
                    // starts off screen.
                    if (t == manager.itemCount - 1) {
                        scrollPosition = num.size - 1
                    }
                    tb.setScrollPosition(scrollPosition, 0f, true)
                }
            }
        })
    }

    /**
     * @param icon typed array resource of the tool images
     * @param txt string array resource of the tool names
     */
    fun bottomEditingTools(ctx: Context, icon: Int, txt: Int): List<MenuBottomTools> {
        // Entries are paired by index, so the string array must be at least as long as the typed
        // array, or names[i] throws. An entry without a resource gives -1. The typed array is
        // recycled after the loop and must not be used after that.
        val ids = ctx.resources.obtainTypedArray(icon)
        val names = ctx.resources.getStringArray(txt)
        val list: MutableList<MenuBottomTools> = ArrayList(ids.length())
        for (i in 0 until ids.length()) {
            val tool = MenuBottomTools()
            tool.image = ids.getResourceId(i, -1)
            tool.name = names[i]
            list.add(tool)
        }
        ids.recycle()
        return list
    }

    /**
     * @param after typed array resource of the tool images
     * @param before typed array resource of the tool icons
     * @param txt string array resource of the tool names
     */
    fun bottomEditingTools(ctx: Context, after: Int, before: Int, txt: Int): List<MenuBottomTools> {
        // Entry i of all three arrays forms one tool, and the loop length comes from after alone.
        // Both typed arrays are recycled before returning.
        val ids = ctx.resources.obtainTypedArray(after)
        val icon = ctx.resources.obtainTypedArray(before)
        val names = ctx.resources.getStringArray(txt)
        val list: MutableList<MenuBottomTools> = ArrayList(ids.length())
        for (i in 0 until ids.length()) {
            val tool = MenuBottomTools()
            tool.image = ids.getResourceId(i, -1)
            tool.icon = icon.getResourceId(i, -1)
            tool.name = names[i]
            list.add(tool)
        }
        ids.recycle()
        icon.recycle()
        return list
    }

    /**
     * @param txt string array resource of the prompts
     */
    fun promptList(ctx: Context, txt: Int): List<MenuBottomTools> {
        // Only names are set, so image and icon keep the defaults of MenuBottomTools.
        val list: MutableList<MenuBottomTools> = ArrayList()
        val names = ctx.resources.getStringArray(txt)
        for (aTxt in names) {
            val tool = MenuBottomTools()
            tool.name = aTxt
            list.add(tool)
        }
        return list
    }

    /**
     * Sizes one buffer from available() and fills it with a single read, decoding with the
     * platform default charset. Any IOException, including a missing asset, returns null.
     */
    fun iResource(ctx: Context, str: String): String? {
        try {
            ctx.assets.open(str).use { inputStream ->
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                return String(buffer, Charset.defaultCharset())
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Renders the view at its current laid-out size. A zero width or height makes createBitmap
     * throw, so call this only after layout.
     */
    fun saveBtm(v: View): Bitmap {
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }

    /**
     * Calls with only a view pick the one-argument overload above, so this one runs only when a
     * scale is passed. The view is drawn at full size and then resampled with filtering: a 400x300
     * view at scale 0.5 gives 200x150, and scale 1 returns the drawn bitmap itself.
     */
    fun saveBtm(v: View, scale: Float = 1.0f): Bitmap {
        val width = (v.width * scale).toInt()
        val height = (v.height * scale).toInt()
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)

        return if (scale != 1f) {
            Bitmap.createScaledBitmap(bitmap, width, height, true)
        } else {
            bitmap
        }
    }

    /**
     * Skips the load for a finishing or destroyed Activity, since Glide.with rejects those. The
     * bitmap is delivered later through onGetBitmap.
     */
    fun glideDonwload(ctx: Context, url: String, loaded: OnSaveBitmap) {
        if (ctx is Activity) {
            if (ctx.isFinishing || ctx.isDestroyed) {
                return
            }
        }
        Glide.with(ctx).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(btm: Bitmap, transition: Transition<in Bitmap>?) {
                loaded.onGetBitmap(btm)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                val msg = (ctx as Activity).resources.getString(R.string.network_is_unavailable)
                showMessage(ctx, msg)
            }

            // The bitmap isn't held after onResourceReady, so nothing needs releasing here.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    fun blur(bitmap: Bitmap?, intensity: Float): Bitmap {
        val sharedContext = SharedContext.create()
        sharedContext.makeCurrent()
        val imageData = CGEImageHandler()
        imageData.initWithBitmap(bitmap)
        imageData.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", "" + intensity / 70))
        imageData.processFilters()
        val handler = imageData.resultBitmap
        sharedContext.release()
        return handler!!
    }

    /**
     * Converts the Int, so 35 takes the same path as 35f.
     */
    fun blur(bitmap: Bitmap?, intensity: Int): Bitmap = blur(bitmap, intensity.toFloat())

    fun splash(bt: Bitmap?): Bitmap {
        val sharedContext = SharedContext.create()
        sharedContext.makeCurrent()
        val imageData = CGEImageHandler()
        imageData.initWithBitmap(bt)
        // Saturation 0 removes all colour. The context handling is the same as in blur.
        imageData.setFilterWithConfig("@adjust saturation 0")
        imageData.processFilters()
        val handler = imageData.resultBitmap
        sharedContext.release()
        return handler!!
    }

    fun sketch(bt: Bitmap?): Bitmap {
        val sharedContext = SharedContext.create()
        sharedContext.makeCurrent()
        val imageData = CGEImageHandler()
        imageData.initWithBitmap(bt)
        // The strength is fixed, giving the config "@style sketch 0.8".
        imageData.setFilterWithConfig(MessageFormat.format("@style sketch {0}", "0.8"))
        imageData.processFilters()
        val handler = imageData.resultBitmap
        sharedContext.release()
        return handler!!
    }

    /**
     * Fills each level-by-level block with the colour of its top-left source pixel. For a 10x10
     * image at level 4, blocks start at 0, 4 and 8, and the last column and row are clipped to 2
     * pixels. level must be positive, or the step range throws.
     */
    fun getMosaic(bitmap: Bitmap, level: Int): Bitmap {
        //determin resolution
        val h = bitmap.height
        val w = bitmap.width
        //create bitmap with same size
        val bitmap2 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap2)
        val paint = Paint()
        paint.isAntiAlias = true

        //get size of one step of mosaic pattern
        for (i in 0 until w step level) {
            for (j in 0 until h step level) {
                //block size, clipped at the right and bottom edges
                val W = minOf(level, w - i)
                val H = minOf(level, h - j)
                //take the color of the block's top-left pixel
                val pixel: Int = bitmap.getPixel(i, j)
                val area = Rect(i, j, W + i, H + j)
                paint.color = pixel
                //draw one block of the mosaic pattern
                canvas.drawRect(area, paint)
            }
        }
        canvas.save()
        // Returns a new bitmap. The source is only read.
        return bitmap2
    }

    /**
     * Picks a 1024-based unit from the base-1024 logarithm. For 1536, log ratio ≈ 1.06 gives group
     * 1 and "1.5 KB", and anything under 1024 stays in B. Zero or negative sizes give "0" with no
     * unit, and separators follow the default locale.
     */
    fun getSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    /**
     * Returns the text after the last dot in upper case, so photo.final.jpg gives JPG. A null
     * file, no dot or a trailing dot gives null.
     */
    fun getFormat(file: File?): String? {
        if (file != null) {
            val fileName = file.name
            val lastDotIndex = fileName.lastIndexOf(".")
            if (lastDotIndex != -1 && lastDotIndex < fileName.length - 1) {
                val extension = fileName.substring(lastDotIndex + 1)
                return extension.uppercase(Locale.ROOT)
            }
        }
        return null
    }

    /**
     * Decodes only the bounds, without pixels, then swaps the order when EXIF reports a 90 or 270
     * degree rotation, so a 4000x3000 file tagged ROTATE_90 gives "3000 x 4000". If bounds
     * decoding fails, both values are -1. A null file or an IOException while reading EXIF gives
     * an empty string.
     */
    fun getDimensions(file: File?): String {
        var width = ""
        try {
            if (file != null) {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true // To set the width and height keys in the options
                BitmapFactory.decodeFile(file.absolutePath, options)
                width = options.outWidth.toString()
                val height = options.outHeight.toString()
                val exif = ExifInterface(file.absolutePath)
                val orientationRaw: Int =
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                if (orientationRaw == ExifInterface.ORIENTATION_ROTATE_90 || orientationRaw == ExifInterface.ORIENTATION_ROTATE_270) {
                    width = "$height x $width"
                } else {
                    width += " x $height"
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            width = ""
        }
        return width
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun archiveFile(ctx: Context, file: File): File {
        val dir = ctx.cacheDir
        val destinationFile = File(dir, file.name)
        try {
            FileInputStream(file).use { input ->
                FileOutputStream(destinationFile).use { output ->
                    input.copyTo(output)
                }
            }
        } catch (e: IOException) {
            Log.e("Configs", "Save file to app cache: ${e.message}")
        }
        return destinationFile
    }

}

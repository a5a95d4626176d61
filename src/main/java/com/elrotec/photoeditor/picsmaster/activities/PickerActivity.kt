/*
 * Lets the user pick one or more gallery images and hands them to the editing screen chosen by
 * openFrom. A loader fills the folder and image grids through onData, and the folder list and
 * image grid swap visibility so only one shows at a time. Taps on images update a horizontal strip
 * of picked images and a count label. Confirming may first show an interstitial ad; then one image
 * opens a single-image tool and several open the collage screen, after which the picker finishes.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.FolderAdapter
import com.elrotec.photoeditor.picsmaster.adapters.ImageAdapter
import com.elrotec.photoeditor.picsmaster.adapters.SelectedImagesAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ai.tools.AiBackgroundReplaceActivity
import com.elrotec.photoeditor.picsmaster.ai.tools.AiColorizeActivity
import com.elrotec.photoeditor.picsmaster.ai.tools.AiEnhanceActivity
import com.elrotec.photoeditor.picsmaster.ai.tools.AiFixLightActivity
import com.elrotec.photoeditor.picsmaster.ai.tools.AiRemoveBgActivity
import com.elrotec.photoeditor.picsmaster.ai.tools.AiRemoveObjectActivity
import com.elrotec.photoeditor.picsmaster.ai.tools.AiReplaceObjectActivity
import com.elrotec.photoeditor.picsmaster.ai.tools.AiRestoreImageActivity
import com.elrotec.photoeditor.picsmaster.ai.tools.AiUpscaleActivity
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityImagePickerBinding
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import com.elrotec.photoeditor.picsmaster.listener.OnFolderListener
import com.elrotec.photoeditor.picsmaster.loader.ImageLoader
import com.elrotec.photoeditor.picsmaster.model.FolderModel
import com.elrotec.photoeditor.picsmaster.model.ImageModel
import com.elrotec.photoeditor.picsmaster.utils.BottomPaddingDecoration

class PickerActivity : BaseActivity(), OnFolderListener {

    private lateinit var binding: ActivityImagePickerBinding
    private lateinit var opImage: ImageAdapter
    private lateinit var opFolder: FolderAdapter
    private lateinit var oSelected: SelectedImagesAdapter
    private lateinit var onBack: OnBackPressedCallback
    private lateinit var adsCache: AdsCache
    /**
     * Upper limit on picked images, read from the "max_image" extra; the default of 1 turns on
     * single-pick mode, where a tap confirms at once and the selection strip is hidden.
     */
    private var max = 1
    private var imgSelected: ArrayList<String>? = null
    /**
     * Handed to ImageAdapter at construction and cleared on back and in onDestroy.
     */
    private var selected = ArrayList<ImageModel>()

    /**
     * Finishes the picker when the launched screen returns RESULT_OK.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    /**
     * Backs the horizontal strip; it is replaced by the adapter's current selection on each image
     * tap and shrinks when the strip's remove callback fires.
     */
    private val selectedImages: ArrayList<ImageModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityImagePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus()
        // Pads the root by the system bar insets and returns CONSUMED, so child views do not apply
        // the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        max = intent.getIntExtra("max_image", 1)
        adsCache = AdsCache(this)
        // setupViews must run before setupListeners and initLoader, because both use the adapters
        // it creates.
        selected.clear()
        setupViews()
        setupListeners()
        initLoader()
    }

    private fun setupViews() {
        binding.apply {
            tvGallery.text = getString(R.string.gallery)
            val pad = resources.getDimension(R.dimen._9sdp).toInt()
            rvImages.addItemDecoration(BottomPaddingDecoration(pad))
            rvFolder.addItemDecoration(BottomPaddingDecoration(pad))

            // Images Recycler
            rvImages.layoutManager = GridLayoutManager(this@PickerActivity, 4)
            opImage = ImageAdapter(arrayListOf(), this@PickerActivity, selected, max, object :
                OnCloseListener {
                override fun onClose() {
                    // The limit message is shown only when the cap is exactly 20; other caps
                    // produce no message here.
                    if (max == 20) {
                        Config.showMessage(
                            this@PickerActivity,
                            getString(R.string.msg_amount_limit)
                        )
                    }
                }
            })

            // Folder Recycler
            opFolder = FolderAdapter(arrayListOf(), this@PickerActivity,
                object : FolderAdapter.OnFolderItem {
                    override fun onFolderItem(position: Int, txt: String) {
                        // The folder adapter's index is set before selectMedias is read for the
                        // image grid, then the grid replaces the folder list.
                        opFolder.setSelectIndex(position)
                        tvGallery.text = txt
                        opImage.updateAdapter(opFolder.selectMedias)
                        rvImages.visibility = View.VISIBLE
                        rvFolder.visibility = View.GONE
                        noData()
                    }
                })
            rvFolder.adapter = opFolder

            // Selected recycler
            rvSelected.layoutManager = LinearLayoutManager(
                this@PickerActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Removing from the strip also drops the image from the grid adapter's selection,
            // hides the strip once it is empty and refreshes the count.
            oSelected = SelectedImagesAdapter(this@PickerActivity, selectedImages) { image ->
                selectedImages.remove(image)
                opImage.removeSelectedImage(image)
                oSelected.notifyDataSetChanged()
                binding.rvSelected.visibility =
                    if (selectedImages.isEmpty()) View.GONE else View.VISIBLE
                update()
            }
            rvSelected.adapter = oSelected

            // eLayout is hidden in single-pick mode.
            eLayout.visibility = if (max == 1) View.GONE else View.VISIBLE
        }
    }

    private fun setupListeners() {
        binding.apply {
            tvDone.setOnClickListener {
                // An empty mediaList only shows a message; otherwise the list goes to done after
                // the ad step.
                if (opImage.mediaList.isEmpty()) {
                    Config.showMessage(this@PickerActivity, getString(R.string.no_selected))
                } else {
                    showInter { done(opImage.mediaList) }
                }
            }

            tvGallery.setOnClickListener {
                rvFolder.visibility =
                    if (rvFolder.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // rvImages is set from rvFolder's new visibility, so exactly one of the two lists
                // is visible after each tap.
                rvImages.visibility =
                    if (rvFolder.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        // Back press
        onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back first closes an open folder list; only a second back press clears the
                // selection and leaves.
                if (binding.rvFolder.visibility == View.VISIBLE) {
                    binding.rvFolder.visibility = View.GONE
                    binding.rvImages.visibility = View.VISIBLE
                } else {
                    selected.clear()
                    finish()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, onBack)
    }

    private fun initLoader() {
        // Loader id 100 must match the id destroyed in onDestroy; this activity is passed to
        // ImageLoader both as its context and as its second argument.
        LoaderManager.getInstance(this).initLoader(100, null, ImageLoader(this, this))
    }

    override fun onData(list: ArrayList<FolderModel>) {
        // Expects at least one folder: the first entry fills the grid and the title, and list[0]
        // throws on an empty list.
        opImage.updateAdapter(list[0].medias)
        update()

        // Each onData call replaces the image listener. In multi mode the strip is rebuilt from
        // the adapter's full selection, not changed one item at a time.
        opImage.setImageListener(object : ImageAdapter.onImageListener {
            override fun onItemClick(view: View, data: ImageModel, selectImageModels: ArrayList<ImageModel>) {
                if (max == 1) {
                    showInter { done(selectImageModels) }
                } else {
                    selectedImages.clear()
                    selectedImages.addAll(selectImageModels)
                    oSelected.notifyDataSetChanged()
                    
                    binding.rvSelected.visibility = if (selectedImages.isEmpty()) View.GONE else View.VISIBLE
                    update()
                }
            }
        })

        binding.rvImages.adapter = opImage
        binding.tvGallery.text = list[0].name
        opFolder.updateAdapter(list)
        noData()
    }

    private fun update() {
        // Fills the template with plain text replacement, not format: "%d" becomes the count and
        // "%b" the formatted total size. For three images of sizes 1000, 2000 and 500, "%d"
        // becomes "3" and Config.getSize receives 3500.
        val text = getResources().getString(R.string.selected_count)
        
        val totalSize = selectedImages.sumOf { it.size }

        val built = text.replace("%d", selectedImages.size.toString())
            .replace("%b", Config.getSize(totalSize))
        binding.tvCount.text = built
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home button runs the same logic as the system back press.
            onBack.handleOnBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun done(images: ArrayList<ImageModel>) {
        // An empty list is ignored without any message.
        if (images.isNotEmpty()) {
            Log.i("select", "select.size" + images.size)
            processImages(images)
        }
    }

    private fun processImages(images: ArrayList<ImageModel>) {
        // Exactly one image goes to the single-image tool, unless the collage asked for it. Two
        // or more always go to the collage, whatever openFrom is.
        if (images.size == 1 && openFrom != "Collage") {
            launchSingle(images[0])
        } else {
            imgSelected = getListString(images)
            launchMulti(imgSelected!!)
        }
    }

    private fun showInter(onSuccess: () -> Unit) {
        // Subscribers skip the ad. Otherwise onSuccess runs once the ad is dismissed or fails to
        // show, so the flow goes on either way.
        if (!isSubscribe()) {
            AdsController.showInterAd(this, object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    onSuccess()
                }
                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    super.onAdFailedToShowFullScreenContent(error)
                    onSuccess() // Proceed even if failed to show
                }
            })
        } else {
            onSuccess()
        }
    }

    private fun launchMulti(images: ArrayList<String>) {
        val intent = Intent(this, CollageActivity::class.java)
        // The collage screen receives the paths together with "open" set to "Collage" and the
        // "openCollage" flag; the picker finishes right after launching it.
        intent.putStringArrayListExtra("image_paths", images)
        intent.putExtra("open", "Collage")

        intent.putExtra("openCollage", true)

        startForResult.launch(intent)
        finish()
    }

    private fun launchSingle(img: ImageModel) {
        createIntentBasedOnOpen(img.path)
    }

    private fun createIntentBasedOnOpen(imagePath: String) {
        // An openFrom value outside both lists matches no branch, so nothing is launched and the
        // picker stays open.
        when (openFrom) {
            // These tools also receive the home flag and the tool name
            "Adjustment", "Background", "Crop", "Drip", "Drop",
            "Neon", "Silhouette", "Overlay", "Portrait", "Pattern",
            "Profile", "Glitch", "Sky", "Motion", "Exposure" -> {

                val intent = Intent(this, getActivityClass(openFrom))
                intent.putExtra("image_path", imagePath)
                intent.putExtra("isFromHome", true)
                intent.putExtra("open", openFrom)
                
                startForResult.launch(intent)
                finish()
            }

            "Object", "Resize", "Convert", "Replace", "Restore", "Colorize", "Compress",
            "RemoveBg", "FixLight", "Enhance", "Unwanted", "Upscale", "Editor" -> {
                // These tools receive only the image path, without the home flag or tool name.
                val editor = Intent(this, getActivityClass(openFrom))
                editor.putExtra("image_path", imagePath)
                startForResult.launch(editor)
                finish()
            }
        }
    }

    /**
     * Every name in both groups of createIntentBasedOnOpen has a mapping here, so the else branch
     * is not reached from that method.
     */
    private fun getActivityClass(open: String): Class<*> =
        when (open) {
            "Editor" -> EditorActivity::class.java
            "Motion" -> MotionActivity::class.java
            "Adjustment" -> AdjustmentActivity::class.java
            "Sky" -> SkyActivity::class.java
            "Crop" -> CropperActivity::class.java
            "Drip" -> DripActivity::class.java
            "Drop" -> BackdropActivity::class.java
            "Neon" -> NeonActivity::class.java
            "Silhouette" -> SilhouetteActivity::class.java
            "Overlay" -> OverlayActivity::class.java
            "Background" -> BackgroundActivity::class.java
            "Portrait" -> PortraitActivity::class.java
            "Pattern" -> PatternActivity::class.java
            "Profile" -> ProfileActivity::class.java
            "Glitch" -> GlitchActivity::class.java
            "Exposure" -> ExposureActivity::class.java
            "Resize" -> ResizeActivity::class.java
            "Convert" -> ConvertActivity::class.java
            "Compress" -> CompressActivity::class.java

            "Object" -> AiReplaceObjectActivity::class.java
            "Replace" -> AiBackgroundReplaceActivity::class.java
            "Unwanted" -> AiRemoveObjectActivity::class.java
            "Restore" -> AiRestoreImageActivity::class.java
            "Colorize" -> AiColorizeActivity::class.java
            "RemoveBg" -> AiRemoveBgActivity::class.java
            "FixLight" -> AiFixLightActivity::class.java
            "Enhance" -> AiEnhanceActivity::class.java
            "Upscale" -> AiUpscaleActivity::class.java

            else -> throw IllegalArgumentException("Unknown activity: $open")
        }

    /**
     * Keeps the selection order, so the receiving screen gets the paths in the order the list
     * holds them.
     */
    private fun getListString(img: ArrayList<ImageModel>): ArrayList<String> =
        ArrayList(img.map { it.path })

    override fun onDestroy() {
        super.onDestroy()
        // Tears down in reverse of setup: stops loader 100, empties the adapters and lists,
        // removes the back callback and detaches the adapters from their recyclers.
        LoaderManager.getInstance(this).destroyLoader(100)
        opImage.clearData()
        oSelected.clearData()
        opFolder.clearData()
        selected.clear()
        selectedImages.clear()
        imgSelected?.clear()
        onBack.remove()
        
        binding.rvImages.adapter = null
        binding.rvFolder.adapter = null
        binding.rvSelected.adapter = null
    }

    private fun noData() {
        binding.apply {
            // If either the image grid or the folder list has no items, both lists are hidden and
            // only the empty view shows.
            if (opImage.itemCount == 0 || opFolder.itemCount == 0) {
                rvImages.visibility = View.GONE
                rvFolder.visibility = View.GONE
                noData.visibility = View.VISIBLE
            } else noData.visibility = View.GONE
        }
    }
}

/*
 * Runs the main photo editing screen: it loads a picture into perfectView, offers a strip of
 * tools, and lets the user place text and sticker overlays before saving or sharing. Pictures
 * arrive from a file path or from the shared AiPerfect.mainBitmap, and most tools run in separate
 * activities that take and return the picture through that same shared bitmap, with startLaunch
 * applying the returned image. Text and sticker editing happens in place: currentMode decides how
 * save() flattens overlays into the bitmap, and currentTool decides what close() undoes on back or
 * home. Background work runs in activityScope on the main thread, hopping to IO or Default
 * dispatchers, and updateLayout resizes the view after each image change. The setup steps in
 * onCreate must keep their order, because later steps read fields that earlier ones assign.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.PerfectToolsAdapter
import com.elrotec.photoeditor.picsmaster.adapters.StickerIconAdapter
import com.elrotec.photoeditor.picsmaster.adapters.StickerItemAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityEditorBinding
import com.elrotec.photoeditor.picsmaster.dialog.ExitDialog
import com.elrotec.photoeditor.picsmaster.event.AlignHorizontallyEvent
import com.elrotec.photoeditor.picsmaster.event.DeleteIconEvent
import com.elrotec.photoeditor.picsmaster.event.EditTextIconEvent
import com.elrotec.photoeditor.picsmaster.event.FlipHorizontallyEvent
import com.elrotec.photoeditor.picsmaster.event.ZoomIconEvent
import com.elrotec.photoeditor.picsmaster.fragment.TextFragment
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnKeyboardHeight
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.model.PerfectXTools
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.perfectx.editor.PerfectEditor
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.BitmapStickerIcon
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.DrawableSticker
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.Sticker
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerView
import com.elrotec.photoeditor.picsmaster.perfectx.text.PerfectText
import com.elrotec.photoeditor.picsmaster.perfectx.text.PerfectTextPreview
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager
import com.elrotec.photoeditor.picsmaster.views.KeyboardHeightProvider
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also acts as the keyboard-height listener and as the tool adapters' callback target, so
 * onKeyboardHeight and onEditor are called from outside this class rather than from its own code.
 */
class EditorActivity : BaseActivity(), OnKeyboardHeight, PerfectToolsAdapter.OnEditorTools {

    // Constants
    companion object {
        private const val TAG = "EditorActivity"
    }

    // View Binding
    internal lateinit var binding: ActivityEditorBinding

    // UI Components and Adapters
    private lateinit var stickerIconAdapter: StickerIconAdapter
    /**
     * Rebuilt on every category click in updateStickerBackground, so it always holds the grid for
     * the most recently chosen category.
     */
    private lateinit var stickerItemAdapter: StickerItemAdapter
    /**
     * Reassigned each time a text editor opens, either new or for a double-tapped text sticker;
     * onKeyboardHeight checks that it is initialized before forwarding heights to it.
     */
    private lateinit var textFragment: TextFragment
    private lateinit var textEditor: TextFragment.TxtEditor
    /**
     * Built in initializePerfectEditor around binding.perfectView with pinch scaling of text
     * turned on; it is internal, so other classes in the module can read it.
     */
    internal lateinit var perfectEditor: PerfectEditor

    // Ads and Animations
    private lateinit var adsCache: AdsCache
    /**
     * Loaded in setupAnimations; slideUp and slideDown start these on every call, so no panel may
     * be moved before setupAnimations has run.
     */
    private lateinit var slideUpAnimation: Animation
    private lateinit var slideDownAnimation: Animation

    // Data Models
    private lateinit var ringModel: RingModel
    /**
     * ringModel, from sticker.json, holds one sticker list per category and is indexed by the
     * position of the clicked category icon; ringModelNew, from stIcon.json, supplies the category
     * icons through the details of its first data entry.
     */
    private lateinit var ringModelNew: RingModel

    // State and Utilities
    private lateinit var keyboardHeightProvider: KeyboardHeightProvider
    /**
     * Holds the last exit dialog shown by close(); it is created only when no tool panel is open
     * and Config.dialog is false.
     */
    private var exit: ExitDialog? = null
    /**
     * True once ad-gated stickers are unlocked; it starts from Cached.isSticker in setupStickers
     * and adShowing sets it, and handleStickerClick reads it to decide whether the pro badge
     * shows.
     */
    private var isStickerShown = false
    /**
     * Index of the last clicked category icon, kept so adShowing can rebuild the same sticker grid
     * after an ad unlock.
     */
    private var stickerPosition = 0
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * Runs on the main thread, so coroutine bodies can touch views directly; SupervisorJob keeps
     * one failed child from cancelling the others, and onDestroy cancels the whole scope.
     */
    private val activityScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Editor State
    private enum class EditorMode { TEXT, STICKER }
    /**
     * Chooses which branch save() takes; handleTextTool sets TEXT and handleStickerTool sets
     * STICKER, and nothing resets it afterward.
     */
    private var currentMode: EditorMode = EditorMode.STICKER
    /**
     * Chooses what close() undoes; onEditor sets it and the save and close handlers put it back to
     * NONE.
     */
    private var currentTool: PerfectXTools = PerfectXTools.NONE

    // Activity Result Launcher
    private val startLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode == RESULT_OK) {
            // A successful result that carries no intent is ignored; a cancelled result is ignored
            // as well, because only RESULT_OK reaches this point.
            val intent = result.data ?: return@registerForActivityResult
            // The tool activities return their picture through AiPerfect.mainBitmap and mark
            // success with a "done" extra, so the image is read from the shared bitmap and not
            // from the intent.
            if (intent.getStringExtra("done") == "done") {
                updateImageView(AiPerfect.mainBitmap)
            } else {
                Config.showMessage(this, getString(R.string.Something_went_wrong))
            }
        }
    }

    // Lifecycle Callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets and consumes them, so the child views receive no
        // further insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // When set, the editor works as a sub-step of a collage: setupTools picks the collage tool
        // set, and saveImage hands the bitmap back instead of sharing it.
        openCollage = intent.getBooleanExtra("openCollage", false)

        // initializeUI loads ringModelNew, which setupStickers reads at the end, and
        // setupAnimations must run before setupTools, which may call slideDown.
        initializeUI()
        setupToolbar()
        setupAnimations()
        setupAds()
        setupTools()
        initializePerfectEditor()
        loadData()
        setupBackPressHandler()
        setupStickers()
    }

    // Setup Functions

    //Initializes UI components and sets up basic view configurations.

    private fun initializeUI() {
        LocaleManager.setLocale(this)
        adsCache = AdsCache(this)
        // iView serves as the loading indicator; it stays visible until the first updateLayout
        // hides it once an image is in place.
        binding.iView.visibility = View.VISIBLE

        // perfectView stays invisible until updateLayout has sized it for the loaded image, so the
        // user does not see it at its default size first.
        binding.perfectView.visibility = View.INVISIBLE
        // Sticker grid with five columns; its adapter is swapped per category in
        // updateStickerBackground.
        binding.rvSticker.layoutManager = GridLayoutManager(applicationContext, 5)
        binding.rvSticker.setHasFixedSize(true)
        binding.eStickers.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // addSticker reopens the sticker panel; handleStickerClose shows this button only when
        // stickers are still on the canvas.
        binding.addSticker.setOnClickListener { slideUp(binding.wStickers) }
        binding.addText.setOnClickListener { openTextFragment() }
        binding.ivSave.setOnClickListener { save() }
        // Undo and redo act on perfectView directly; their icons may be swapped for Arabic in
        // setupUndoRedoIcons, but the click targets stay the same.
        binding.iUndo.setOnClickListener { binding.perfectView.undo() }
        binding.iRedo.setOnClickListener { binding.perfectView.redo() }

        setupStickerSeekBar()
        // Must run here, before setupStickers in onCreate, which indexes ringModelNew.data[0].
        loadRingModels()
    }


    //Configures the toolbar with the title and back navigation.

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.edit_photo)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }


    //Loads animations for sliding tool panels.
    private fun setupAnimations() {
        slideDownAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
        slideUpAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
        setupUndoRedoIcons()
    }

    private fun setupUndoRedoIcons() {
        // Only the icons swap for Arabic, so the arrows point the right way in a right-to-left
        // layout; iUndo still calls undo().
        if (Config.isArabic()) {
            binding.iUndo.setImageResource(R.drawable.ic_redo)
            binding.iRedo.setImageResource(R.drawable.ic_undo)
        } else {
            binding.iUndo.setImageResource(R.drawable.ic_undo)
            binding.iRedo.setImageResource(R.drawable.ic_redo)
        }
    }

    // Configures the banner ad for subscribed or non-subscribed users.
    private fun setupAds() {
        if (!isSubscribe) {
            // The banner is requested only after MobileAds reports that initialization is
            // complete; subscribers never start the SDK and their banner view is removed from
            // layout.
            MobileAds.initialize(this) {
                AdsController.loadBanner(this, binding.iBanner)
            }
        } else {
            binding.iBanner.visibility = View.GONE
        }
    }


    //Initializes the recycler view for editing tools..
    private fun setupTools() {
        binding.recyclerViewTools.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewTools.setHasFixedSize(true)
        // Collage mode uses the four-argument adapter; the plain adapter serves standalone
        // editing.
        if (openCollage) {
            binding.recyclerViewTools.adapter = PerfectToolsAdapter(true, this, this, true)
        } else {
            binding.recyclerViewTools.adapter = PerfectToolsAdapter(this)
        }

        // Ensures the extra-tools panel starts hidden if the layout showed it.
        if (binding.rlTools.visibility == View.VISIBLE) slideDown(binding.rlTools)
    }


    //Initializes the PerfectEditor for image editing with a custom view.
    private fun initializePerfectEditor() {
        perfectEditor = PerfectEditor.Builder(this, binding.perfectView)
            .setPinchTextScalable(true)
            .build()

        // Re-initializes zoomLayout on every touch and returns false, so the touch still reaches
        // the view's own handling.
        binding.zoomLayout.setOnTouchListener { _, _ ->
            binding.zoomLayout.init(this)
            false
        }
        // Any touch on the canvas closes the extra-tools panel; returning false leaves the touch
        // to perfectView's own handling.
        binding.perfectView.setOnTouchListener { _, _ ->
            if (binding.rlTools.visibility == View.VISIBLE) slideDown(binding.rlTools)
            false
        }

        // Clears the stored keyboard height for this screen; onKeyboardHeight fills it again from
        // KeyboardHeightProvider reports.
        Cached.setHeightOfKeyboard(applicationContext, 0)
        keyboardHeightProvider = KeyboardHeightProvider(this)

        setupStickerIcons()
        binding.perfectView.setBackgroundColor(0xFFFFFF)
        // Starts unlocked; handleTextTool and handleStickerTool unlock it again for editing, and
        // save and close lock it afterward.
        binding.perfectView.setLocked(false)
        binding.perfectView.setConstrained(true)
    }


    //Loads the image based on intent extras or global bitmap.
    private fun loadData() {
        val bundle = intent.extras
        bundle?.let {
            val path = it.getString("image_path")
            val isDone = it.getString("done")
            when {
                // A file path takes precedence over the "done" marker; if the extras hold neither,
                // no image is loaded and perfectView stays invisible.
                path != null -> loadImage(File(path))
                "done" == isDone -> {
                    // Shows an error message when the marker is present but the shared bitmap is
                    // null.
                    AiPerfect.mainBitmap?.let { bitmap -> loadImage(bitmap) }
                        ?: Config.showMessage(this, getString(R.string.error_occ))
                }
            }
        }
    }


    //Sets up the custom back press handler.
    private fun setupBackPressHandler() {
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            // Back presses and the toolbar home button both go through close(), so leaving any
            // tool follows the same path.
            override fun handleOnBackPressed() = close()
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }


    //Initializes the sticker icon adapter and setup.
    private fun setupStickers() {
        // Only the first category group from stIcon.json feeds the icon row; handleStickerClick
        // reads the same entry, so both must agree on it.
        val datum = ringModelNew.data[0]
        stickerIconAdapter = StickerIconAdapter(this, datum, object : StickerIconAdapter.OnStickerListener {
            override fun onStcikers(position: Int) = handleStickerClick(position)
        })
        binding.eStickers.adapter = stickerIconAdapter

        // The ad unlock is persisted through Cached, so a sticker unlocked earlier stays unlocked
        // when this screen opens again.
        if (Cached.isSticker(this)) {
            isStickerShown = true
            stickerIconAdapter.adShowing()
        } else {
            isStickerShown = false
        }
    }

    private fun setupStickerSeekBar() {
        binding.sbSticker.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, v: Int, isTouch: Boolean) {
                // The seek bar drives the opacity of the selected sticker directly; with no
                // sticker selected the safe call does nothing.
                binding.perfectView.currentSticker?.alpha = v
            }

            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        })
    }

    /**
     * Loads ring models from JSON.
     */
    private fun loadRingModels() {
        try {
            // If either JSON file fails to parse, the error is logged and shown, but the matching
            // lateinit field stays unassigned.
            ringModel = Gson().fromJson(Config.iResource(this, "sticker.json"), RingModel::class.java)
            ringModelNew = Gson().fromJson(Config.iResource(this, "stIcon.json"), RingModel::class.java)
        } catch (e: Exception) {
            Log.e(TAG, "Error loading ring models", e)
            Config.showMessage(this, getString(R.string.error_occ))
        }
    }

    /**
     * Sets up sticker icons for interaction.
     */
    private fun setupStickerIcons() {
        val stickerIconAction = arrayListOf<BitmapStickerIcon>()
        // Each getDrawable result is force-unwrapped, so a missing drawable resource throws here
        // during onCreate.
        val close = BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_close)!!, 0, "DELETE").apply {
            iconEvent = DeleteIconEvent()
        }
        val scale = BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_scale)!!, 3, "SCALE").apply {
            iconEvent = ZoomIconEvent()
        }
        val flip = BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_flip)!!, 1, "FLIP").apply {
            iconEvent = FlipHorizontallyEvent()
        }
        val center = BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_center)!!, 2, "ALIGN").apply {
            iconEvent = AlignHorizontallyEvent()
        }
        val rotate = BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate)!!, 3, "ROTATE").apply {
            iconEvent = ZoomIconEvent()
        }
        val edit = BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_edit)!!, 1, "EDIT").apply {
            iconEvent = EditTextIconEvent()
        }

        binding.perfectView.apply {
            // All six icons go to the view in this list order; scale and rotate both carry
            // ZoomIconEvent.
            stickerIconAction.addAll(listOf(close, scale, flip, edit, rotate, center))
            setIcons(stickerIconAction)
            setConstrained(true)
            setOnStickerOperationListener(onStickerListener)
        }
    }

    // Sticker Listener
    private val onStickerListener = object : StickerView.OnStickerOperationListener {
        // Showing the seek bar and setting its progress to the sticker's alpha keeps the slider in
        // step with whichever sticker is active; setting progress also calls onProgressChanged,
        // which writes the same alpha back.
        override fun onStickerAdded(sticker: Sticker) {
            binding.sbSticker.run {
                visibility = View.VISIBLE
                progress = sticker.alpha
            }
        }

        override fun onStickerClicked(sticker: Sticker) {
            binding.sbSticker.run {
                visibility = View.VISIBLE
                progress = sticker.alpha
            }
        }

        override fun onStickerDeleted(sticker: Sticker) {
            binding.sbSticker.visibility = View.GONE
        }

        override fun onStickerFlipped(sticker: Sticker) {}
        override fun onStickerTouchedDown(sticker: Sticker) {}
        override fun onStickerZoomFinished(sticker: Sticker) {}
        override fun onStickerDragFinished(sticker: Sticker) {}
        // Touching the canvas outside any sticker hides the opacity slider, as deleting a sticker
        // does.
        override fun onStickerTouchOutside() {
            binding.sbSticker.visibility = View.GONE
        }

        override fun onStickerDoubleTapped(sticker: Sticker) {
            // Only text stickers can be re-edited by double tap; a double tap on an image sticker
            // has no effect here.
            if (sticker is PerfectTextPreview) {
                handleTextStickerDoubleTap(sticker)
            }
        }

        override fun onTouchDownForBeauty(x: Float, y: Float) {}
        override fun onTouchDragForBeauty(x: Float, y: Float) {}
        override fun onTouchUpForBeauty(x: Float, y: Float) {}
    }

    /**
     * Handles double-tap interaction for text stickers.
     */
    private fun handleTextStickerDoubleTap(sticker: PerfectTextPreview) {
        // The sticker is hidden and released from handling while the editor is open, so a
        // cancelled edit can restore it with showLastHandlingSticker.
        sticker.setShow(false)
        binding.perfectView.setHandlingSticker(null)
        textFragment = TextFragment.show(this, sticker.txt)
        textEditor = object : TextFragment.TxtEditor {
            override fun onDone(perfectText: PerfectText) {
                binding.perfectView.apply {
                    // The edited text replaces the original by removing lastHandlingSticker and
                    // adding a new preview, not by changing the old one.
                    stickers.remove(lastHandlingSticker)
                    val newSticker = PerfectTextPreview(this@EditorActivity, perfectText)
                    addSticker(newSticker)
                }
            }

            override fun onBackButton() {
                binding.perfectView.showLastHandlingSticker()
            }
        }
        textFragment.setOnTextEditorListener(textEditor)
    }


    //Handles sticker item click event and manages sticker selection.
    private fun handleStickerClick(position: Int) {
        // position indexes the first category group, and details is force-unwrapped, so an icon
        // group without details throws here.
        val details = ringModelNew.data[0].details
        val model = details!![position]
        stickerPosition = position
        updateStickerBackground(position)

        // The badge hides only when both the pro rule and the ad rule pass. For example, a
        // non-subscriber picking an item with isPro false and isAd true sees the badge until
        // isStickerShown becomes true.
        binding.checkPro.visibility = if ((isSubscribe || model.isPro == false)
            && (isSubscribe || model.isAd == false || isStickerShown)
        ) View.GONE else View.VISIBLE

        // The buy button is rebound on each click for the current item: pro items open the upgrade
        // screen, while ad items offer an ad dialog whose listener ends in adShowing.
        binding.tvBuy.setOnClickListener {
            when {
                !isSubscribe && model.isPro == true ->
                    startActivity(Intent(this, UpgradeActivity::class.java))

                !isSubscribe && model.isAd == true && !isStickerShown -> {
                    val dialog = UpgradeDialog(this, false, StickerAdShowListener(this))
                    dialog.show()
                    dialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
            }
        }
    }

    /**
     * Updates the sticker background for the given position.
     * @param pos The position of the sticker.
     */
    private fun updateStickerBackground(pos: Int) {
        // The icon position indexes the sticker lists of ringModel, so an out-of-range position
        // leaves the previous grid in place.
        if (pos < 0 || pos >= ringModel.data.size) return
        stickerItemAdapter = StickerItemAdapter(
            this,
            ringModel.data[pos],
            object : StickerItemAdapter.OnStickerClicked {
                override fun onClicked(position: Int) {
                    // The sticker image path is appended to the base from adsCache and downloaded
                    // with Glide; StickerBackgroundCallback receives the loaded result.
                    val image = ringModel.data[pos].details!![position].image
                    Config.glideDonwload(
                        this@EditorActivity,
                        adsCache.getAiPerfect() + image,
                        StickerBackgroundCallback(this@EditorActivity)
                    )
                }
            }
        )
        binding.rvSticker.adapter = stickerItemAdapter
    }

    /**
     * Loads image from file asynchronously.
     * @param loadFile The file to load.
     */
    private fun loadImage(loadFile: File) {
        try {
            activityScope.launch {
                try {
                    // The file is compressed and then decoded on the IO dispatcher;
                    // updateImageView then runs back on the main thread, which is required because
                    // it touches views.
                    val file = withContext(Dispatchers.IO) { compressImage(this@EditorActivity, loadFile) }
                    val bitmap = withContext(Dispatchers.IO) { loadBitmap(this@EditorActivity, file) }
                    updateImageView(bitmap)
                } catch (e: Exception) {
                    // Cancellation is rethrown so that cancelling activityScope in onDestroy stops
                    // the work instead of being reported as an import error.
                    if (e is CancellationException) throw e
                    Log.e(TAG, "Error loading image", e)
                    Config.showMessage(this@EditorActivity, getString(R.string.import_error))
                }
            }
        } catch (e: Exception) {
            // This outer catch covers only failures in launching the coroutine; errors inside the
            // coroutine are handled by the inner catch.
            Config.showMessage(this, getString(R.string.import_error))
        }
    }

    /**
     * Loads image from bitmap asynchronously.
     * @param bitmap The bitmap to load.
     */
    private fun loadImage(bitmap: Bitmap) {
        // Goes through the main-thread scope so the image is set in the same way as for file
        // loads; the launch is skipped once the scope is cancelled.
        activityScope.launch { updateImageView(bitmap) }
    }

    // Options Menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // apply runs the action and the expression still gives true, which marks the item as
        // handled.
        android.R.id.home -> true.apply { close() }
        R.id.mSave -> true.apply { saveImage() }
        else -> super.onOptionsItemSelected(item)
    }

    // Utility Functions

    /**
     * Shows an interstitial ad if not subscribed, executes action afterward.
     * @param action The action to execute.
     */
    private fun showInter(action: () -> Unit) {
        if (!isSubscribe) {
            // The action runs when the ad is dismissed and also when it fails to show, so saving
            // goes ahead either way; subscribers run it at once.
            AdsController.showInterAd(this, object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() = action()
                override fun onAdFailedToShowFullScreenContent(adError: AdError) = action()
            })
        } else {
            action()
        }
    }

    /**
     * Saves the current editor state based on mode.
     */
    private fun save() {
        // Both branches lock the canvas, flatten any overlays with saveSticker, and bring the main
        // tool strip back; the sticker branch also hides both sticker panels.
        when (currentMode) {
            EditorMode.TEXT -> {
                binding.perfectView.setHandlingSticker(null)
                binding.perfectView.setLocked(true)
                // With no stickers, nothing is flattened and the bitmap stays as it is.
                if (binding.perfectView.stickers.isNotEmpty()) saveSticker()

                binding.apply {
                    ivSave.visibility = View.GONE
                    addText.visibility = View.GONE
                    slideUp(recyclerViewTools)
                }

                updateLayout()
                currentTool = PerfectXTools.NONE
            }

            EditorMode.STICKER -> {
                binding.perfectView.setHandlingSticker(null)
                binding.perfectView.setLocked(true)
                binding.addSticker.visibility = View.GONE

                if (binding.perfectView.stickers.isNotEmpty()) saveSticker()

                updateLayout()
                binding.ivSave.visibility = View.GONE
                // apply here only groups two calls; both panels are slid away by name.
                binding.wStickers.apply { slideDown(binding.wStickers); slideDown(binding.cStickers) }
                slideUp(binding.recyclerViewTools)
                currentTool = PerfectXTools.NONE
            }
        }
        supportActionBar?.title = getString(R.string.edit_photo)
    }

    /**
     * Saves the current sticker overlay.
     */
    private fun saveSticker() {
        activityScope.launch {
            // The GL surface is hidden while the stickers are drawn into a new bitmap on the
            // Default dispatcher, then the result becomes the image source and the stickers are
            // cleared so they are not drawn twice.
            binding.perfectView.getGLSurfaceView().alpha = 0f
            showLoading(true)
            val bmp = withContext(Dispatchers.Default) {
                saveStickerBitmap(this@EditorActivity)
            }
            binding.perfectView.setImageSource(bmp)
            binding.perfectView.stickers.clear()
            binding.perfectView.getGLSurfaceView().alpha = 1f
            showLoading(false)
            updateLayout()
        }
    }

    /**
     * Saves the image, showing an ad if necessary.
     */
    private fun saveImage() {
        // Standalone editing shows an optional interstitial and then saves and shares; collage
        // mode returns the bitmap to the caller without saving a file.
        if (!openCollage) {
            showInter { saveBitmap() }
        } else {

            // A null current bitmap leaves AiPerfect.mainBitmap as it was, but the "done" result
            // is still sent.
            binding.perfectView.currentBitmap?.let { bitmap ->
                AiPerfect.mainBitmap = bitmap
            }
            setResult(
                RESULT_OK,
                Intent(this, CollageActivity::class.java).putExtra("done", "done")
            )
            finish()
        }
    }

    /**
     * Saves the current bitmap asynchronously.
     */
    private fun saveBitmap() {
        // The loading indicator is turned on before the coroutine starts, and each path through
        // the coroutine turns it off again.
        showLoading(true)
        activityScope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    saveCurrentBitmap(this@EditorActivity)
                }
                // A null file means saving failed without an exception; the user then gets the
                // same message as for a thrown error.
                if (file != null) {
                    showLoading(false)
                    shareImage(file.absolutePath)
                } else {
                    showLoading(false)
                    Config.showMessage(
                        this@EditorActivity,
                        getString(R.string.Something_went_wrong)
                    )
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e(TAG, "Error saving bitmap", e)
                showLoading(false)
                Config.showMessage(this@EditorActivity, getString(R.string.Something_went_wrong))
            }
        }
    }

    /**
     * Shares the saved image.
     * @param imagePath The path of the image to share.
     */
    private fun shareImage(imagePath: String) {
        val intent = Intent(this, ShareActivity::class.java).apply {
            putExtra("path", imagePath)
        }
        startActivity(intent)
    }

    // UI Helper Functions
    /**
     * Shows or hides the loading indicator.
     */
    private fun showLoading(show: Boolean) {
        // GONE rather than INVISIBLE, so the indicator takes no space while hidden.
        binding.iView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Animates a view to slide up.
     */
    private fun slideUp(view: View) {
        // Visibility changes at once and the animation plays on top of it, so callers may test
        // visibility straight after these helpers.
        view.visibility = View.VISIBLE
        view.startAnimation(slideUpAnimation)
    }

    /**
     * Animates a view to slide down.
     */
    internal fun slideDown(view: View) {
        // The view becomes GONE before the animation starts; code that checks for VISIBLE right
        // after a slideDown call therefore sees it as hidden.
        view.visibility = View.GONE
        view.startAnimation(slideDownAnimation)
    }

    /**
     * Opens the text editor fragment.
     */
    private fun openTextFragment() {
        // New text is added as a PerfectTextPreview sticker when the editor finishes.
        textFragment = TextFragment.show(this)
        textEditor = object : TextFragment.TxtEditor {
            override fun onDone(perfectText: PerfectText) {
                val newSticker = PerfectTextPreview(applicationContext, perfectText)

                binding.perfectView.addSticker(newSticker)
            }

            override fun onBackButton() {
                // Backing out of the very first text, with nothing on the canvas, runs the back
                // handler, which goes through close() and handleTextClose while currentTool is
                // TEXT.
                if (binding.perfectView.stickers.isEmpty()) {
                    onBackPressedCallback.handleOnBackPressed()
                }
            }
        }
        textFragment.setOnTextEditorListener(textEditor)
    }

    /**
     * Handles selection of editor tools.
     * @param tools The selected editor tool.
     */
    override fun onEditor(tools: PerfectXTools) {
        // Tool indices run from 0 to 28 with 3 and 14 unused, and DROP and BG are out of order;
        // startTools looks each index up in its own map, so both lists must change together.
        currentTool = tools
        when (tools) {
            PerfectXTools.TEXT -> handleTextTool()
            PerfectXTools.STICKER -> handleStickerTool()
            PerfectXTools.E_TOOLS -> handleETools()
            PerfectXTools.CROP -> startTools(0)
            PerfectXTools.FILTER -> startTools(1)
            PerfectXTools.ADJUST -> startTools(2)
            PerfectXTools.HSL -> startTools(4)
            PerfectXTools.EXPOSURE -> startTools(5)
            PerfectXTools.BLUR -> startTools(6)
            PerfectXTools.RATIO -> startTools(7)
            PerfectXTools.BODY -> startTools(8)
            PerfectXTools.MIRROR -> startTools(9)
            PerfectXTools.SQUARE -> startTools(10)
            PerfectXTools.DRIP -> startTools(11)
            PerfectXTools.EFFECT -> startTools(12)
            PerfectXTools.NEON -> startTools(13)
            PerfectXTools.GLITCH -> startTools(15)
            PerfectXTools.MOTION -> startTools(16)
            PerfectXTools.BG -> startTools(27)
            PerfectXTools.SPLASH -> startTools(18)
            PerfectXTools.SILHOUETTE -> startTools(19)
            PerfectXTools.FRAME -> startTools(20)
            PerfectXTools.PROFILE -> startTools(21)
            PerfectXTools.PIXLAB -> startTools(22)
            PerfectXTools.MOSAIC -> startTools(23)
            PerfectXTools.PATTERN -> startTools(24)
            PerfectXTools.ART -> startTools(25)
            PerfectXTools.DRAW -> startTools(26)
            PerfectXTools.DROP -> startTools(17)
            PerfectXTools.SKY -> startTools(28)
            PerfectXTools.CUTOUT -> handleCutout()
            else -> {} // No action for unhandled tools
        }

        // Any tool choice drops the current sticker selection.
        binding.perfectView.setHandlingSticker(null)
    }

    // Tool-specific Handlers
    private fun handleTextTool() {
        supportActionBar?.title = getString(R.string.text)
        // Text mode hides the main strip and shows addText and the save button; save or close
        // reverses these steps.
        currentMode = EditorMode.TEXT
        binding.perfectView.setLocked(false)
        openTextFragment()
        slideDown(binding.recyclerViewTools)
        binding.addText.visibility = View.VISIBLE
        binding.ivSave.visibility = View.VISIBLE
        binding.rlTools.visibility = View.GONE
    }

    private fun handleStickerTool() {
        supportActionBar?.title = getString(R.string.sticker)
        binding.wStickers.visibility = View.VISIBLE
        binding.ivSave.visibility = View.VISIBLE
        updateLayout()
        binding.perfectView.setLocked(false)
        slideDown(binding.recyclerViewTools)
        binding.rlTools.visibility = View.GONE
        slideUp(binding.cStickers)
        currentMode = EditorMode.STICKER
    }

    /**
     * Toggles the extra-tools panel, rebuilding a two-row horizontal grid and a fresh adapter each
     * time it opens.
     */
    private fun handleETools() {
        if (binding.rlTools.visibility == View.VISIBLE) {
            slideDown(binding.rlTools)
            binding.rlTools.visibility = View.GONE
        } else {
            binding.rlTools.apply {
                layoutManager = GridLayoutManager(this@EditorActivity, 2, RecyclerView.HORIZONTAL, false)
                adapter = PerfectToolsAdapter(this@EditorActivity, false, true, this@EditorActivity)
            }
            slideUp(binding.rlTools)
            binding.rlTools.visibility = View.VISIBLE
        }
    }

    private fun handleCutout() {
        // The cutout screen gets the current bitmap through a static setter and is started through
        // startLaunch, so its result replaces the image in the same way as other tools.
        EraseActivity.setOriginalBitmap(binding.perfectView.currentBitmap)
        val intent = Intent(this, EraseActivity::class.java)
            .putExtra("open", "Cutout")
            .putExtra("done", "done")
        startLaunch.launch(intent)
    }


    //Launches the appropriate tool activity based on the selected tool index.
    private fun startTools(index: Int) {
        // The tool activity reads the current image from AiPerfect.mainBitmap and returns its
        // result there, where the launcher reads it. If no image is loaded, no tool is launched.
        // This runs before the index lookup, so an unknown index still overwrites mainBitmap.
        AiPerfect.mainBitmap = binding.perfectView.currentBitmap ?: return

        // Map of index to activity class and intent extra
        val toolActivities = mapOf(
            0 to Pair(CropperActivity::class.java, "Crop"),
            1 to Pair(FilterActivity::class.java, "Filter"),
            2 to Pair(AdjustmentActivity::class.java, null),
            4 to Pair(HSLActivity::class.java, null),
            5 to Pair(ExposureActivity::class.java, "Exposure"),
            6 to Pair(BlurActivity::class.java, "Blur"),
            7 to Pair(RatioActivity::class.java, "Ratio"),
            8 to Pair(BodyActivity::class.java, "Crop"),
            9 to Pair(MirrorActivity::class.java, "Mirror"),
            10 to Pair(SquareActivity::class.java, "Splash"),
            11 to Pair(DripActivity::class.java, "Drip"),
            12 to Pair(OverlayActivity::class.java, "Exposure"),
            13 to Pair(NeonActivity::class.java, "Neon"),
            15 to Pair(GlitchActivity::class.java, "Glitch"),
            16 to Pair(MotionActivity::class.java, null),
            17 to Pair(BackdropActivity::class.java, "Backdrop"),
            18 to Pair(ColorActivity::class.java, "Paint"),
            19 to Pair(SilhouetteActivity::class.java, "Filter"),
            20 to Pair(FrameActivity::class.java, "Frame"),
            21 to Pair(ProfileActivity::class.java, "Profile"),
            22 to Pair(PixActivity::class.java, "Pix"),
            23 to Pair(MosaicActivity::class.java, "Mosaic"),
            24 to Pair(PatternActivity::class.java, "Pattern"),
            25 to Pair(PortraitActivity::class.java, "Portrait"),
            26 to Pair(PaintActivity::class.java, "Paint"),
            27 to Pair(BackgroundActivity::class.java, "Backdrop"),
            28 to Pair(SkyActivity::class.java, "Exposure")
        )

        // Get the activity class and extra for the given index
        val (activityClass, extra) = toolActivities[index] ?: run {
            Log.e(TAG, "Invalid index: $index")
            return
        }

        // Create and configure the intent
        val intent = Intent(this, activityClass).apply {
            // A null extra still puts an "open" key in the intent, with a null value.
            putExtra("open", extra)
            putExtra("isFromHome", false)
        }

        // Launch the activity
        startLaunch.launch(intent)

        // Hide the tools panel if visible
        if (binding.rlTools.visibility == View.VISIBLE) {
            // The panel is hidden after launch, so choosing a tool from the extra-tools grid also
            // closes the grid.
            slideDown(binding.rlTools)
        }
    }


    /**
     * Updates the layout constraints with a guideline.
     */
    private fun setGuideLine(g: Int) {
        // Clones the root's current constraints and reattaches zoomLayout's start, end and bottom,
        // so its bottom sits on top of the view with id g; other constraints stay as they were.
        val cs = ConstraintSet().apply { clone(binding.rootView) }
        cs.connect(binding.zoomLayout.id, ConstraintSet.START, binding.rootView.id, ConstraintSet.START, 0)
        cs.connect(binding.zoomLayout.id, ConstraintSet.BOTTOM, g, ConstraintSet.TOP, 0)
        cs.connect(binding.zoomLayout.id, ConstraintSet.END, binding.rootView.id, ConstraintSet.END, 0)
        cs.applyTo(binding.rootView)
    }

    /**
     * Closes the editor based on the current tool.
     */
    private fun close() {
        // Because slideDown sets GONE at once, the check inside the else branch below finds the
        // panel hidden whenever it was open at this point.
        if (binding.rlTools.visibility == View.VISIBLE) {
            slideDown(binding.rlTools)
        }

        when (currentTool) {
            PerfectXTools.STICKER -> handleStickerClose()
            PerfectXTools.TEXT -> handleTextClose()
            else -> {
                // An open panel is hidden; otherwise the exit dialog appears, but only while
                // Config.dialog is false.
                if (binding.rlTools.visibility == View.VISIBLE) {
                    binding.rlTools.visibility = View.GONE
                } else if (!Config.dialog) {
                    exit = ExitDialog(this).apply { show() }
                    exit!!.window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
            }
        }
    }


    //Handles closing the sticker editor mode.
    private fun handleStickerClose() {
        supportActionBar?.title = getString(R.string.edit_photo)
        slideUp(binding.recyclerViewTools)
        slideDown(binding.cStickers)

        // Three outcomes: an empty canvas resets the sticker mode, stickers placed in an earlier
        // round (addSticker visible) are discarded, and stickers from the current round stay on
        // the canvas with addSticker shown for returning.
        if (binding.perfectView.stickers.isEmpty()) {
            binding.wStickers.visibility = View.VISIBLE
            binding.addSticker.visibility = View.GONE
            binding.perfectView.setHandlingSticker(null)
            binding.perfectView.setLocked(true)
            currentTool = PerfectXTools.NONE
        } else {
            // addSticker is visible only after an earlier close left stickers in place, so a
            // second back discards them.
            if (binding.addSticker.visibility == View.VISIBLE) {
                binding.perfectView.stickers.clear()
                binding.addSticker.visibility = View.GONE
                binding.perfectView.setHandlingSticker(null)
                binding.wStickers.visibility = View.VISIBLE
                currentTool = PerfectXTools.NONE
            } else {
                binding.wStickers.visibility = View.GONE
                binding.addSticker.visibility = View.VISIBLE
            }
        }

        // Whatever the branch, the panels are hidden and currentTool becomes NONE, so the next
        // back reaches the exit dialog.
        updateLayout()
        binding.ivSave.visibility = View.GONE
        slideDown(binding.wStickers)
        currentTool = PerfectXTools.NONE
    }

    /**
     * Handles closing the text editor mode.
     */
    private fun handleTextClose() {
        supportActionBar?.title = getString(R.string.edit_photo)
        // Closing text mode throws away every sticker on the canvas, including ones that were
        // never saved.
        if (binding.perfectView.stickers.isNotEmpty()) {
            binding.perfectView.stickers.clear()
            binding.perfectView.setHandlingSticker(null)
        }

        binding.addText.visibility = View.GONE
        binding.ivSave.visibility = View.GONE
        binding.perfectView.setHandlingSticker(null)
        slideUp(binding.recyclerViewTools)
        binding.perfectView.setLocked(true)
        // Pins zoomLayout back to the guideline for the standard editing layout.
        setGuideLine(binding.guideline.id)
        currentTool = PerfectXTools.NONE
        updateLayout()
    }

    /**
     * Updates the layout and visibility after a delay.
     */
    private fun updateLayout() {
        // The delay of 300 ms lets the GL surface and zoomLayout measure before their sizes are
        // read; the indicator is hidden afterward even if sizing fails.
        binding.perfectView.postDelayed({
            try {
                val screenWidth = resources.displayMetrics.widthPixels
                val parentHeight = binding.zoomLayout.height
                val glSurfaceWidth = binding.perfectView.getGLSurfaceView().width
                val glSurfaceHeight = binding.perfectView.getGLSurfaceView().height.toFloat()

                val width: Int
                val height: Int

                // Width-fit test. For example, a 1080-pixel-wide screen and a 1000x2000 surface
                // give 2160; if zoomLayout is 1800 high that does not fit, so the width becomes
                // 1800*1000/2000 = 900 and the height MATCH_PARENT. A fit uses MATCH_PARENT width
                // and WRAP_CONTENT height.
                if ((screenWidth * glSurfaceHeight / glSurfaceWidth).toInt() <= parentHeight) {
                    width = -1
                    height = -2
                } else {
                    width = (parentHeight * glSurfaceWidth / glSurfaceHeight).toInt()
                    height = -1
                }

                binding.perfectView.layoutParams = RelativeLayout.LayoutParams(width, height).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                binding.perfectView.visibility = View.VISIBLE
            } catch (e: Exception) {
                Log.e(TAG, "Error updating layout", e)
            }
            showLoading(false)
        }, 300L)
    }

    /**
     * Handles keyboard height changes for text editor adjustments.
     * @param height The keyboard height in pixels.
     * @param orientation The orientation (portrait or landscape).
     */
    override fun onKeyboardHeight(height: Int, orientation: Int) {
        Log.i(
            TAG,
            "onKeyboardHeightChanged in pixels: $height ${if (orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"}"
        )
        // Values of zero or below are stored negated as the notch height. For example, -80 stores
        // 80, and a later report of 900 then gives the text fragment and the cache 980.
        if (height <= 0) {
            Cached.setHeightOfNotch(applicationContext, -height)
        } else if (::textFragment.isInitialized) {
            // Heights are forwarded only after a text fragment has been created, since the check
            // guards the lateinit field.
            val max = height + Cached.getHeightOfNotch(applicationContext)
            textFragment.txtHeight(max)
            Cached.setHeightOfKeyboard(
                applicationContext,
                height + Cached.getHeightOfNotch(applicationContext)
            )
        }
    }

    /**
     * Updates the image view with a new bitmap.
     * @param loadedBitmap The bitmap to load.
     */
    private fun updateImageView(loadedBitmap: Bitmap?) {
        // A null bitmap, for example a tool result with no shared bitmap, leaves the current image
        // and layout unchanged.
        loadedBitmap?.let {
            binding.perfectView.setImageSource(it)
            updateLayout()
        }
    }

    /**
     * Hides the pro badge and unlocks stickers after an ad was watched.
     */
    internal fun adShowing() {
        // Stores the unlock, rebuilds the grid at stickerPosition so the unlocked items refresh,
        // and updates the icon adapter, so the unlock shows at once and persists.
        binding.checkPro.visibility = View.GONE
        Cached.setStickerAd(this, true)
        updateStickerBackground(stickerPosition)
        stickerIconAdapter.adShowing()
        isStickerShown = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the keyboard height provider and the back callback before the stickers are
        // cleared.
        keyboardHeightProvider.close()
        onBackPressedCallback.remove()
        binding.perfectView.stickers.clear()
        // Cancelling the scope stops any pending load or save coroutines, so they no longer touch
        // views after the activity is destroyed.
        activityScope.cancel()
    }

}

/*
 * Runs the collage editor: it takes image paths from the launching intent, arranges them in a grid
 * layout on a PerfectGridView, and lets the user change the layout, border, ratio, background,
 * stickers, text and paint before the result is rendered, saved and shared. A tap in a tool strip
 * reaches onEditor, which records the tool in perfTools and opens a panel whose kind is kept in
 * toolsMode. The back path (close) and the save button (saved) read that state to shut the panel;
 * back reverts the layout settings captured when the panel opened, while save keeps them. Remote
 * catalogs load through JsonLoader behind a shimmer, and a failure shows a retry that reruns the
 * failed loader, chosen by an error code. Images return from the gallery, cropper or editor
 * through one result launcher that dispatches on pickerMode, and cropped or edited bitmaps travel
 * through AiPerfect.mainBitmap.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.CollageAdapter
import com.elrotec.photoeditor.picsmaster.adapters.ColorAdapter
import com.elrotec.photoeditor.picsmaster.adapters.ColorShortAdapter
import com.elrotec.photoeditor.picsmaster.adapters.CropAspectAdapter
import com.elrotec.photoeditor.picsmaster.adapters.ItemListSquareAdapter
import com.elrotec.photoeditor.picsmaster.adapters.ItemsAdapter
import com.elrotec.photoeditor.picsmaster.adapters.LayerAdapter
import com.elrotec.photoeditor.picsmaster.adapters.PerfectToolsAdapter
import com.elrotec.photoeditor.picsmaster.adapters.StickerIconAdapter
import com.elrotec.photoeditor.picsmaster.adapters.StickerItemAdapter
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.AdsController
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityCollageBinding
import com.elrotec.photoeditor.picsmaster.dialog.DownloadDialog
import com.elrotec.photoeditor.picsmaster.dialog.ExitDialog
import com.elrotec.photoeditor.picsmaster.event.AlignHorizontallyEvent
import com.elrotec.photoeditor.picsmaster.event.DeleteIconEvent
import com.elrotec.photoeditor.picsmaster.event.EditTextIconEvent
import com.elrotec.photoeditor.picsmaster.event.FlipHorizontallyEvent
import com.elrotec.photoeditor.picsmaster.event.ZoomIconEvent
import com.elrotec.photoeditor.picsmaster.fragment.TextFragment
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnKeyboardHeight
import com.elrotec.photoeditor.picsmaster.listener.OnSaveBitmap
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.PerfectXTools
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.perfectx.collage.MatrixUtils
import com.elrotec.photoeditor.picsmaster.perfectx.collage.PerfectGridEditor
import com.elrotec.photoeditor.picsmaster.perfectx.collage.PerfectGridView
import com.elrotec.photoeditor.picsmaster.perfectx.collage.grid.CollageLayout
import com.elrotec.photoeditor.picsmaster.perfectx.collage.grid.CollageLayoutParser
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.BitmapStickerIcon
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.Sticker
import com.elrotec.photoeditor.picsmaster.perfectx.sticker.StickerView
import com.elrotec.photoeditor.picsmaster.perfectx.text.PerfectText
import com.elrotec.photoeditor.picsmaster.perfectx.text.PerfectTextPreview
import com.elrotec.photoeditor.picsmaster.utils.LocaleManager
import com.elrotec.photoeditor.picsmaster.views.AspectRatio
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the keyboard, item, editor-tool and crop callback interfaces so the adapters and the
 * text fragment can call straight back into the activity: mosaic taps arrive in onItemListener,
 * tool taps in onEditor and ratio choices in onCropSelected.
 */
class CollageActivity : BaseActivity(), OnKeyboardHeight, ItemListener, PerfectToolsAdapter.OnEditorTools, CropAspectAdapter.OnCropListener {

    /**
     * Internal, so the helper listener classes built in setupListeners can be handed the same
     * binding.
     */
    internal lateinit var binding: ActivityCollageBinding
    /**
     * Window bounds in pixels, filled in onCreate; width sets the initial square grid and is the
     * horizontal limit in calculateWidthAndHeight.
     */
    private var width = 0
    private var height = 0
    private lateinit var upAnim: Animation
    private lateinit var downAnim: Animation
    private lateinit var collageAdapter: CollageAdapter
    private lateinit var itemsAdapter: ItemsAdapter
    private lateinit var stickerIconAdapter: StickerIconAdapter
    private lateinit var itemListSquareAdapter: ItemListSquareAdapter
    private lateinit var stickerItemAdapter: StickerItemAdapter
    private lateinit var stickerData: RingModel
    private lateinit var stickerIconData: RingModel
    private lateinit var mosaicData: RingModel
    internal lateinit var bgData: RingModel
    private lateinit var layerAdapter: LayerAdapter
    internal lateinit var download: DownloadDialog
    /**
     * Chooses the handler for the next result from startPicker: "Replace" swaps a cell image,
     * "Crop" reads back AiPerfect.mainBitmap and "Mosaic" sets a blurred background.
     */
    private var pickerMode = "Replace"
    /**
     * Names the panel that saved() must close; "Editor" means no panel is open, and the
     * handle*Tool methods set the other values.
     */
    private var toolsMode = "Editor"
    /**
     * Tells adShowing which gated list a watched ad unlocks, "Sticker" or "Mosaic"; with the
     * starting value "Background", adShowing changes nothing.
     */
    internal var adapterMode = "Background"
    /**
     * Main-looper handler, used only to delay the fade-in of mTools in initViews.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var exit: ExitDialog
    private lateinit var txtFrag: TextFragment
    private lateinit var txtEditor: TextFragment.TxtEditor
    private lateinit var perfGridEditor: PerfectGridEditor
    /**
     * Snapshot of the grid's layout, taken when a layout panel opens; closeLayoutTools restores it
     * on back and saved() replaces it on confirm.
     */
    internal lateinit var gridLayout: CollageLayout
    /**
     * Corner radius and padding snapshots, paired with gridLayout and cropAspect and restored
     * together by closeLayoutTools.
     */
    private var cornerSize = 0f
    private var paddingSize = 0f
    private lateinit var cropAspect: AspectRatio
    internal lateinit var ratioData: RingModel
    internal lateinit var degradeData: RingModel
    internal lateinit var imagePaths: List<String>
    private lateinit var onBack: OnBackPressedCallback
    internal lateinit var adsCache: AdsCache
    /**
     * Flags held at class level: isMosaic and isShow turn true once a collage or sticker ad unlock
     * is cached or earned, mosaicSelectedPos is what the retry for error code 2 reloads, and
     * stickerSelectedPos is the set reloaded after a sticker ad.
     */
    companion object {
        var isMosaic = false
        var isShow = false
        var mosaicSelectedPos = 0
        var stickerSelectedPos = 0
        private const val TAG = "CollageActivity"
    }
    /**
     * Active tool. close() dispatches on it, and NONE means back opens the exit dialog instead of
     * closing a panel.
     */
    internal lateinit var perfTools: PerfectXTools

    /**
     * Keeps the alpha seek bar in step with the sticker under the finger: it is shown with that
     * sticker's alpha on add or click and hidden on delete or a touch outside every sticker.
     */
    private val onStickerListener = object : StickerView.OnStickerOperationListener {
        override fun onStickerAdded(sticker: Sticker) {
            binding.sbSticker.visibility = View.VISIBLE
            binding.sbSticker.progress = sticker.alpha
        }

        override fun onStickerClicked(sticker: Sticker) {
            binding.sbSticker.visibility = View.VISIBLE
            binding.sbSticker.progress = sticker.alpha
        }

        override fun onStickerDeleted(sticker: Sticker) {
            binding.sbSticker.visibility = View.GONE
        }

        override fun onStickerDragFinished(sticker: Sticker) {
        }

        override fun onStickerTouchedDown(sticker: Sticker) {
        }

        override fun onStickerZoomFinished(sticker: Sticker) {
        }

        override fun onStickerFlipped(sticker: Sticker) {
        }

        // A double tap on a text sticker hides it, clears the selection and reopens the text
        // fragment with its current text, so the edit comes back through
        // StickerTextEditorListener.
        override fun onStickerDoubleTapped(sticker: Sticker) {
            if (sticker is PerfectTextPreview) {
                sticker.setShow(false)
                binding.gridView.setHandlingSticker(null)
                txtFrag = TextFragment.show(this@CollageActivity, sticker.txt)
                txtEditor = StickerTextEditorListener(this@CollageActivity)
                txtFrag.setOnTextEditorListener(txtEditor)
            }
        }

        override fun onTouchDownForBeauty(x: Float, y: Float) {
        }

        override fun onTouchDragForBeauty(x: Float, y: Float) {
        }

        override fun onTouchUpForBeauty(x: Float, y: Float) {
        }

        override fun onStickerTouchOutside() {
            binding.sbSticker.visibility = View.GONE
        }
    }

    /**
     * The setup order matters: initViews fills the lateinit imagePaths, which setupRecyclerViews
     * reads for imagePaths.size, so calling it earlier would throw on uninitialized access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets and consumes them, so child views do not apply
        // the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        // Missing extra defaults to false.
        openCollage = intent.getBooleanExtra("openCollage", false)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.collage)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        LocaleManager.setLocale(this)
        adsCache = AdsCache(this)

        downAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
        upAnim = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)

        // Takes the size of the current window rather than the physical display, so in split
        // screen the grid is sized to the visible area.
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        width = metrics.bounds.width()
        height = metrics.bounds.height()

        // Banners are loaded only for non-subscribers and only after MobileAds initialization
        // calls back; subscribers get the banner slot removed.
        if (!isSubscribe) {
            MobileAds.initialize(this) {
                AdsController.loadBanner(this, binding.iBanner)
            }
        } else {
            binding.iBanner.visibility = View.GONE
        }

        initViews()
        setupListeners()
        setupRecyclerViews()
        setupStickers()
        getMosaics()

        // Back first closes the item list under the panels if it is showing; only otherwise does
        // close() unwind the active tool or offer to exit.
        onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.rvItem.visibility == View.VISIBLE) {
                    binding.rvItem.visibility = View.GONE
                } else {
                    close()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, onBack)
    }

    private fun initViews() {
        // Seek bar ranges: border 0..50 and radius 0..200, before the listener classes map them
        // onto the grid.
        binding.sbBorder.max = 50
        binding.sbRadius.max = 200

        // A launch without the "image_paths" extra gives an empty list instead of null.
        @Suppress("DEPRECATION")
        imagePaths = intent.getStringArrayListExtra("image_paths") ?: emptyList()

        // Raises the loading overlay before the photos are posted for loading below.
        setLoading(true)

        val paintTitles = resources.getStringArray(R.array.paint_title)
        for (title in paintTitles) {
            binding.tbPaint.addTab(binding.tbPaint.newTab().setText(title))
        }

        val collageTitles = resources.getStringArray(R.array.collage_title)
        for (title in collageTitles) {
            binding.tbLayer.addTab(binding.tbLayer.newTab().setText(title))
        }

        // The starting layout is the first one offered for the number of chosen images, the same
        // list the layout picker shows.
        gridLayout = MatrixUtils.getCollageLayouts(imagePaths.size)[0]
        binding.gridView.apply {
            setCollageLayout(gridLayout)
            setTouchEnable(true)
            setNeedDrawLine(false)
            setNeedDrawOuterLine(false)
            lineSize = 4
            setCollagePadding(6f)
            setCollageRadian(15f)
            setLineColor(ContextCompat.getColor(this@CollageActivity, R.color.black))
            setSelectedLineColor(ContextCompat.getColor(this@CollageActivity, R.color.mainColor))
            setHandleBarColor(ContextCompat.getColor(this@CollageActivity, R.color.mainColor))
            setAnimateDuration(300)
            // Posted so photo loading runs after the current UI work, once the grid view is
            // attached and laid out with the size set just below.
            post { loadPhoto() }
        }

        // The editor wraps the grid view; every brush call (mode, size, color, undo, redo) goes
        // through it rather than through the view.
        perfGridEditor = PerfectGridEditor.Builder(this@CollageActivity, binding.gridView)
            .setPinchTextScalable(true)
            .build()

        // Square grid sized to the window width
        binding.gridView.layoutParams = (binding.gridView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The this@CollageActivity qualifier is needed because, inside apply, a bare width or
            // height would name the LayoutParams fields themselves.
            height = this@CollageActivity.width
            this.width = this@CollageActivity.width
        }

        // A 1:1 ratio matches the square size just given to the grid; closeLayoutTools later
        // restores whatever ratio is stored here.
        cropAspect = AspectRatio(1, 1)
        binding.gridView.aspectRatio = cropAspect
        perfTools = PerfectXTools.NONE

        // mTools starts invisible so its slide-down after layout does not flash on screen, and its
        // alpha is restored after 1 s so a later slideUp shows it opaque.
        binding.mTools.alpha = 0F
        binding.cLayout.post { slideDown(binding.mTools) }
        handler.postDelayed({
            binding.mTools.alpha = 1F
        }, 1000)
    }

    private fun setupListeners() {
        // A tap on the cell tool strip acts exactly like the back button.
        binding.mTools.setOnClickListener {
            onBack.handleOnBackPressed()
        }

        binding.sbBorder.setOnSeekBarChangeListener(PaddingSeekBarListener(binding))
        binding.sbRadius.setOnSeekBarChangeListener(RadianSeekBarListener(binding))
        binding.gridView.setOnQueShotSelectedListener(CollageGridSelectedListener(binding, this))
        binding.gridView.setOnQueShotUnSelectedListener(object : PerfectGridView.OnUnSelectedListener {
            override fun onPerfectUnSelected() {
                goneTools()
            }
        })
        binding.tbLayer.addOnTabSelectedListener(TabSelectionListener(binding, this))
        // Tab 0 sets brush mode 1 and tab 1 sets brush mode 2; both rebuild the color list through
        // setPaint, so the chosen color is picked again.
        binding.tbPaint.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        perfGridEditor.setBrushDrawingMode(true)
                        perfGridEditor.setBrushDrawingMode(false)
                        perfGridEditor.setBrushMode(1)
                        setPaint()
                    }
                    1 -> {
                        perfGridEditor.setBrushDrawingMode(true)
                        perfGridEditor.setBrushDrawingMode(false)
                        perfGridEditor.setBrushMode(2)
                        setPaint()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.iRedo.setOnClickListener { perfGridEditor.redoBrush() }
        binding.iUndo.setOnClickListener { perfGridEditor.undoBrush() }

        binding.sbPaint.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The brush size is the progress plus 10, so progress 0 gives size 10 and 50 gives
                // 60; the size never drops below 10.
                perfGridEditor.setBrushSize((progress + 10).toFloat())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Swaps the add button for the sticker browser.
        binding.addSticker.setOnClickListener {
            binding.addSticker.visibility = View.GONE
            binding.wStickers.visibility = View.VISIBLE
        }
        binding.sbSticker.setOnSeekBarChangeListener(AlphaSeekBarListener(binding))
        setupStickerIcons()

        // The check button confirms whichever panel toolsMode names.
        binding.ivSave.setOnClickListener {
            saved()
        }
    }

    /**
     * Builds the six sticker handles; each pairs a drawable, an int and a tag with the event
     * object assigned to it, and the list order below is the order passed to setIcons.
     */
    private fun setupStickerIcons() {
        val deleteIcon = BitmapStickerIcon(ContextCompat.getDrawable(this@CollageActivity, R.drawable.ic_outline_close), 0, "DELETE")
        deleteIcon.iconEvent = DeleteIconEvent()

        val zoomIcon = BitmapStickerIcon(ContextCompat.getDrawable(this@CollageActivity, R.drawable.ic_outline_scale), 3, "SCALE")
        zoomIcon.iconEvent = ZoomIconEvent()

        val flipIcon = BitmapStickerIcon(ContextCompat.getDrawable(this@CollageActivity, R.drawable.ic_outline_flip), 1, "FLIP")
        flipIcon.iconEvent = FlipHorizontallyEvent()

        val centerIcon = BitmapStickerIcon(ContextCompat.getDrawable(this@CollageActivity, R.drawable.ic_outline_center), 2, "ALIGN")
        centerIcon.iconEvent = AlignHorizontallyEvent()

        val rotateIcon = BitmapStickerIcon(ContextCompat.getDrawable(this@CollageActivity, R.drawable.ic_outline_rotate), 3, "ROTATE")
        rotateIcon.iconEvent = ZoomIconEvent()

        val editIcon = BitmapStickerIcon(ContextCompat.getDrawable(this@CollageActivity, R.drawable.ic_outline_edit), 1, "EDIT")
        editIcon.iconEvent = EditTextIconEvent()

        val stickers = listOf(deleteIcon, zoomIcon, flipIcon, editIcon, rotateIcon, centerIcon)

        binding.gridView.apply {
            setIcons(stickers)
            setConstrained(true)
            onStickerOperationListener = onStickerListener
        }
    }

    private fun setupRecyclerViews() {
        // Both tool strips scroll horizontally: tools is the main strip and mTools is the strip
        // shown for a selected cell, each with its own PerfectToolsAdapter built from different
        // constructor arguments.
        binding.tools.layoutManager = LinearLayoutManager(this@CollageActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.mTools.layoutManager = LinearLayoutManager(this@CollageActivity, LinearLayoutManager.HORIZONTAL, false)

        binding.tools.adapter = PerfectToolsAdapter(this@CollageActivity, this@CollageActivity, true)
        binding.mTools.adapter = PerfectToolsAdapter(this@CollageActivity, true, this@CollageActivity)

        layerAdapter = LayerAdapter(this@CollageActivity)
        layerAdapter.setOnItemClickListener(object : LayerAdapter.OnClicked {
            // Rather than reuse the tapped layout item, a fresh layout is parsed from its
            // generated info, and the grid's current radius and padding are copied in so a layout
            // change keeps the border settings.
            override fun onItemClick(collageLayout: CollageLayout, scrollPosition: Int) {
                val newCL = CollageLayoutParser.parse(collageLayout.generateInfo())
                newCL.apply {
                    setRadian(binding.gridView.collageRadian)
                    setPadding(binding.gridView.collagePadding)
                }
                binding.gridView.updateLayout(newCL)
            }
        })

        binding.rvLayer.layoutManager = LinearLayoutManager(this@CollageActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLayer.adapter = layerAdapter
        layerAdapter.refreshData(MatrixUtils.getCollageLayouts(imagePaths.size), listOf())

        binding.rvLayer.layoutManager = LinearLayoutManager(this@CollageActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLayer.adapter = layerAdapter
        layerAdapter.refreshData(MatrixUtils.getCollageLayouts(imagePaths.size), listOf())
        layerAdapter.click

        // Ratio choices from this adapter reach onCropSelected on this activity.
        val adapterRatio = CropAspectAdapter(this@CollageActivity, true).apply {
            setListener(this@CollageActivity)
        }
        binding.rvRatio.layoutManager = LinearLayoutManager(this@CollageActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvRatio.adapter = adapterRatio

        binding.rvSticker.setHasFixedSize(true)
        // The sticker grid shows four columns.
        binding.rvSticker.layoutManager = GridLayoutManager(applicationContext, 4)
        binding.eStickers.layoutManager = LinearLayoutManager(this@CollageActivity, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Both sticker catalogs are read from bundled JSON through Config.iResource and parsed with
     * Gson into RingModel.
     */
    private fun setupStickers() {
        try {
            stickerData = Gson().fromJson(Config.iResource(this, "sticker.json"), RingModel::class.java)
            stickerIconData = Gson().fromJson(Config.iResource(this, "stIcon.json"), RingModel::class.java)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // The icon strip lists sticker categories from the first data entry; tapping category
        // position i loads sticker set i through handleStickerClick.
        stickerIconAdapter = StickerIconAdapter(this@CollageActivity, stickerIconData.data[0], object : StickerIconAdapter.OnStickerListener {
            override fun onStcikers(position: Int) {
                handleStickerClick(stickerIconData, position)
            }
        })
        binding.eStickers.adapter = stickerIconAdapter

        // A cached sticker unlock restores isShow, so ad-gated stickers stay open across launches.
        if (Cached.isSticker(this)) {
            isShow = true
            stickerIconAdapter.adShowing()
        } else {
            isShow = false
        }
    }

    /**
     * Loads the "mosaic" catalog behind the shimmer; on success the square list shows its first
     * group with item 0 selected, and on failure showError(1) offers a retry.
     */
    private fun getMosaics() {
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE

        binding.shimmy.shimmer.startShimmer()
        JsonLoader().loadJson(
            this@CollageActivity,
            "mosaic",
            object : JsonLoader.JsonLoadListener {

                override fun onSuccess(source: RingModel) {
                    mosaicData = source
                    // The activity is passed as the ItemListener, so taps on this list arrive at
                    // onItemListener.
                    itemListSquareAdapter = ItemListSquareAdapter(this@CollageActivity, mosaicData.data[0], R.drawable.ic_gallery, true, this@CollageActivity, null)
                    binding.rvMosaic.adapter = itemListSquareAdapter
                    itemListSquareAdapter.updateSelectedPosition(0)

                    // A cached collage unlock sets isMosaic, which lets gated mosaic items through
                    // in onItemListener.
                    if (Cached.isCollage(this@CollageActivity)) {
                        isMosaic = true
                        itemListSquareAdapter.adShowing()
                    } else {
                        isMosaic = false
                    }

                    binding.shimmy.shimmer.stopShimmer()
                    binding.shimmy.shimmer.visibility = View.GONE
                    binding.shimmy.noNet.visibility = View.GONE
                    binding.shimmy.shim.visibility = View.GONE
                }

                override fun onError(throwable: Throwable) {
                    showError(1)
                }
            })
    }

    /**
     * Loads the "ratio" catalog and shows pattern group position in the item list; a position at
     * or beyond the catalog size leaves the previous adapter in place, though the list is still
     * shown and the shimmer still cleared.
     */
    private fun setPattern(position: Int) {
        showShimmer()
        JsonLoader().loadJson(
            this@CollageActivity,
            "ratio",
            object : JsonLoader.JsonLoadListener {

                override fun onSuccess(source: RingModel) {
                    ratioData = source
                    binding.rvItem.visibility = View.VISIBLE
                    // Guards the index into ratioData.data; for example, with 5 groups, position 7
                    // skips the adapter swap.
                    if (position < ratioData.data.size) {
                        val itemsAdapter = ItemsAdapter(
                            this@CollageActivity,
                            ratioData.data[position],
                            R.drawable.ic_back,
                            PatternItemListener(this@CollageActivity, position)
                        )
                        binding.rvItem.adapter = itemsAdapter
                        itemsAdapter.updateSelectedPosition(0)
                    }
                    hideShimmer()
                }

                override fun onError(throwable: Throwable) {
                    showError(2)
                }
            })
    }

    /**
     * Loads the "degrade" catalog and shows its first group; taps go to DegradeItemListener, and a
     * failure retries with code 3.
     */
    private fun getDegrade() {
        showShimmer()
        JsonLoader().loadJson(
            this@CollageActivity,
            "degrade",
            object : JsonLoader.JsonLoadListener {

                override fun onSuccess(source: RingModel) {
                    degradeData = source
                    itemsAdapter = ItemsAdapter(this@CollageActivity, degradeData.data[0], R.drawable.ic_back, DegradeItemListener(this@CollageActivity))
                    binding.rvItem.visibility = View.VISIBLE
                    binding.rvItem.adapter = itemsAdapter
                    hideShimmer()
                }

                override fun onError(throwable: Throwable) {
                    showError(3)
                }
            })
    }

    /**
     * Loads the "background" catalog, shows all items of its first group in the shared item list,
     * and retries with code 4 on failure.
     */
    private fun getBackground() {
        showShimmer()
        JsonLoader().loadJson(
            this@CollageActivity,
            "background",
            object : JsonLoader.JsonLoadListener {

                override fun onSuccess(source: RingModel) {
                    bgData = source
                    collageAdapter = CollageAdapter(
                        this@CollageActivity,
                        bgData.data[0],
                        R.drawable.ic_back,
                        true,
                        BackgroundItemListener(this@CollageActivity)
                    )
                    collageAdapter.showAllItems()
                    binding.rvItem.adapter = collageAdapter
                    binding.rvItem.visibility = View.VISIBLE
                    hideShimmer()
                }

                override fun onError(throwable: Throwable) {
                    showError(4)
                }
            })
    }

    /**
     * The shimmer and its covering view are shown together; hideShimmer also hides the no-network
     * view, so it works after an error too.
     */
    private fun showShimmer() {
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.shimmer.startShimmer()
    }

    private fun hideShimmer() {
        binding.shimmy.shimmer.apply {
            stopShimmer()
            visibility = View.GONE
        }
        binding.shimmy.noNet.visibility = View.GONE
        binding.shimmy.shim.visibility = View.GONE
    }

    /**
     * Swaps the shimmer for the no-network view and rewires the retry button; the listener is
     * replaced on each call, so only the most recent failure's loader is retried.
     */
    private fun showError(errorCode: Int) {
        binding.shimmy.shimmer.apply {
            stopShimmer()
            visibility = View.GONE
        }
        binding.shimmy.noNet.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE

        binding.shimmy.tvTry.setOnClickListener {
            binding.shimmy.noNet.visibility = View.GONE
            binding.shimmy.shimmer.visibility = View.VISIBLE
            binding.shimmy.shim.visibility = View.VISIBLE
            binding.shimmy.shimmer.startShimmer()
            // Retry codes: 1 mosaic list, 2 pattern group at mosaicSelectedPos, 3 degrade, 4
            // background.
            when(errorCode) {
                1 -> getMosaics()
                2 -> setPattern(mosaicSelectedPos)
                3 -> getDegrade()
                4 -> getBackground()
            }
        }
    }

    /**
     * Runs when no cell stays selected: the cell strip gives way to the main strip and no tool
     * stays active.
     */
    private fun goneTools() {
        binding.mTools.visibility = View.GONE
        binding.tools.visibility = View.VISIBLE
        perfTools = PerfectXTools.NONE
    }

    /**
     * A new color adapter is built on every call, and a pick only changes the brush color, not the
     * mode or the size.
     */
    private fun setPaint() {
        binding.rvPaint.visibility = View.VISIBLE
        binding.sbPaint.visibility = View.VISIBLE
        binding.rvPaint.adapter = ColorShortAdapter(this@CollageActivity, true, object: ColorShortAdapter.ColoringListener {
            override fun onSelected(colorItem: ColorShortAdapter.ColorItem, position: Int) {
                perfGridEditor.apply { setBrushColor(colorItem.color) }
            }
        })
    }

    /**
     * Sets adapterMode to "Sticker" so a later ad reward applies here, loads sticker set i, and
     * shows the checkPro badge when the user is not subscribed and the set is pro, or when it is
     * ad-gated and isShow is false. Example: not subscribed, isPro false, isAd true, isShow false
     * gives VISIBLE; after an unlock isShow is true and it gives GONE.
     */
    private fun handleStickerClick(model: RingModel, i: Int) {
        adapterMode = "Sticker"
        // Reads item i of the first data entry; the !! assumes the catalog has details.
        val details = model.data[0].details!![i]
        stickerSelectedPos = i
        setStickers(i)
        binding.checkPro.visibility = if (isSubscribe || !details.isPro) {
            if (!isSubscribe && details.isAd) {
                if (!isShow) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
        } else {
            View.VISIBLE
        }

        // The buy button sends pro sets to the upgrade screen and opens the reward dialog for
        // locked ad-gated sets, whose onShow unlocks through adShowing; in every other case the
        // tap does nothing.
        binding.tvBuy.setOnClickListener {
            if (!isSubscribe && details.isPro) {
                startActivity(Intent(this@CollageActivity, UpgradeActivity::class.java))
            } else if (!isSubscribe && details.isAd && !isShow) {
                val upgradeDialog = UpgradeDialog(this@CollageActivity, false, object : OnAdShowListener {
                    override fun onShow() {
                        adShowing()
                    }
                })
                upgradeDialog.show()
                upgradeDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
            }
        }
    }

    /**
     * A non-positive height is stored, negated, as the notch height; a positive one has the stored
     * notch added before it goes to the text fragment and the cache. Example: -24 stores a notch
     * of 24, then 800 passes 824. A positive height requires txtFrag to be set already.
     */
    override fun onKeyboardHeight(heightInPx: Int, orientation: Int) {
        Log.i(TAG, "onKeyboardHeightChanged in pixels: $heightInPx ${if (orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"}")
        if (heightInPx <= 0) {
            Cached.setHeightOfNotch(applicationContext, -heightInPx)
        } else {
            txtFrag.txtHeight(heightInPx + Cached.getHeightOfNotch(applicationContext))
            Cached.setHeightOfKeyboard(applicationContext, heightInPx + Cached.getHeightOfNotch(applicationContext))
        }
    }

    /**
     * String overload: a cached image is fetched through Glide, and any other goes through the
     * download dialog. Either way the bitmap is tiled with REPEAT on both axes and set as the grid
     * background with resource mode 1.
     */
    internal fun setPattern(url: String) {
        if (Config.isImageCachedWithGlide(this, url)) {
            Config.glideDonwload(
                this,
                url,
                object : OnSaveBitmap {
                    override fun onGetBitmap(bitmap: Bitmap) {
                        val dra = BitmapDrawable(resources, bitmap).apply { setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) }
                        binding.gridView.apply {
                            background = dra
                            setBackgroundResourceMode(1)
                        }
                    }
                }
            )
        } else {
            download = DownloadDialog(this@CollageActivity, url, object : OnSaveBitmap {
                override fun onGetBitmap(bitmap: Bitmap) {
                    val dra = BitmapDrawable(resources, bitmap).apply { setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) }
                    binding.gridView.apply {
                        background = dra
                        setBackgroundResourceMode(1)
                    }
                }
            })
            download.show()
        }
    }

    /**
     * Same path as setPattern(url), except the bitmap is stretched over the grid instead of tiled.
     */
    internal fun setDeg(url: String) {
        if (Config.isImageCachedWithGlide(this, url)) {
            Config.glideDonwload(
                this,
                url,
                object : OnSaveBitmap {

                    override fun onGetBitmap(bitmap: Bitmap) {
                        binding.gridView.apply {
                            background = BitmapDrawable(resources, bitmap)
                            setBackgroundResourceMode(1)
                        }
                    }
                }
            )
        } else {
            download = DownloadDialog(this@CollageActivity, url, object : OnSaveBitmap {
                override fun onGetBitmap(bitmap: Bitmap) {
                    binding.gridView.apply {
                        background = BitmapDrawable(resources, bitmap)
                        setBackgroundResourceMode(1)
                    }
                }
            })
            download.show()
        }
    }

    /**
     * Reward callback from UpgradeDialog. For stickers it hides the badge, reloads the set,
     * persists the unlock and tells the adapter. For mosaics it loads pattern group
     * mosaicSelectedPos, persists the unlock and tells the list. Any other adapterMode does
     * nothing.
     */
    internal fun adShowing() {
        if (adapterMode=="Sticker") {
            binding.checkPro.visibility = View.GONE
            setStickers(stickerSelectedPos)
            Cached.setStickerAd(this, true)
            isShow = true
            stickerIconAdapter.adShowing()
        } else if (adapterMode=="Mosaic") {
            // The Int overload is resolved here, so this reloads the pattern catalog rather than a
            // URL.
            setPattern(mosaicSelectedPos)
            Cached.setCollageAd(this, true)
            isMosaic = true
            itemListSquareAdapter.adShowing()
        }
    }

    /**
     * Replaces the sticker grid adapter with set i; an i at or beyond the catalog size leaves the
     * previous adapter in place.
     */
    private fun setStickers(i: Int) {
        val stickerDataSize = stickerData.data.size
        if (i < stickerDataSize) { 
            stickerItemAdapter = StickerItemAdapter(
                this@CollageActivity, 
                stickerData.data[i], 
                object : StickerItemAdapter.OnStickerClicked {
                    override fun onClicked(pos: Int) {
                        val url = stickerData.data[i].details!![pos].image
                        // The full image address is adsCache.aiPerfect followed by the item's
                        // image path. A cached image goes through Glide, and any other through the
                        // download dialog; both hand the bitmap to StickerAddFirst.
                        if (Config.isImageCachedWithGlide(this@CollageActivity, adsCache.aiPerfect+url)) {
                            Config.glideDonwload(
                                this@CollageActivity,
                                adsCache.aiPerfect+url,
                                StickerAddFirst(this@CollageActivity)
                            )
                        } else {
                            download = DownloadDialog(this@CollageActivity, adsCache.aiPerfect+url, StickerAddFirst(this@CollageActivity))
                            download.show()
                        }
                    }

                }
            )
            binding.rvSticker.adapter = stickerItemAdapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                close()
                true
            }
            R.id.mSave -> {
                // The save runs only after the interstitial closes or fails to show, or at once
                // for subscribers, through showInter.
                showInter { saveCollage() }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Confirms the open panel. For layout panels the grid's current layout, radius, padding and
     * ratio become the new snapshot, so a later back no longer reverts them. Every mode ends with
     * toolsMode reset to "Editor", the title restored, the grid locked and touchable, and
     * perfTools set to NONE; "Editor" itself hits no branch.
     */
    private fun saved() {
        when (toolsMode) {
            "Sticker", "Text", "Background" -> resetToolsPanel()
            "Layout" -> {
                slideDown(binding.ctxLayout)
                binding.gridView.apply {
                    // The !! requires the grid to hold a layout and an aspect ratio at this point.
                    gridLayout = collageLayout!!
                    cornerSize = collageRadian
                    paddingSize = collagePadding
                    cropAspect = aspectRatio!!
                }
                binding.ivSave.visibility = View.GONE
                perfTools = PerfectXTools.NONE
                slideUp(binding.tools)
                setGuideLineTools()
            }
            "Paint" -> {
                paint()
                slideUp(binding.tools)
                setGuideLineTools()
            }
        }
        toolsMode = "Editor"
        supportActionBar?.title = getString(R.string.collage)
        binding.gridView.apply {
            setLocked(true)
            setTouchEnable(true)
        }
        perfTools = PerfectXTools.NONE
    }

    /**
     * Clears the sticker selection for every panel it closes; the sticker controls are hidden only
     * for "Sticker" and the background panel only for "Background".
     */
    private fun resetToolsPanel() {
        binding.gridView.setHandlingSticker(null)
        if (toolsMode == "Sticker") {
            binding.sbSticker.visibility = View.GONE
            binding.addSticker.visibility = View.GONE
            binding.cStickers.visibility = View.GONE
        }
        if (toolsMode == "Background") {
            slideDown(binding.ctxBackground)
        }
        binding.ivSave.visibility = View.GONE
        slideUp(binding.tools)
        setGuideLineTools()
    }

    /**
     * Hides the cell strip before rendering and leaves the grid locked, touchable and with no tool
     * active.
     */
    private fun saveCollage() {
        binding.mTools.visibility = View.GONE
        saveBitmap()
        binding.gridView.apply {
            setLocked(true)
            setTouchEnable(true)
        }
        perfTools = PerfectXTools.NONE
    }

    /**
     * Without a subscription, the action runs once the interstitial is dismissed or fails to
     * show. Subscribers run it immediately.
     */
    private fun showInter(function: () -> Unit) {
        if (!isSubscribe) {
            AdsController.showInterAd(this, object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    function.invoke()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    function.invoke()
                }
            })
        } else {
            function.invoke()
        }
    }

    /**
     * Turns brush drawing off and hides the draw panel, undo, redo, the check button and the size
     * bar; closeDrawTool and the Paint branch of saved() both call it.
     */
    private fun paint() {
        perfGridEditor.setBrushDrawingMode(false)
        binding.ctxDraw.visibility = View.GONE
        binding.rvPaint.visibility = View.VISIBLE
        binding.iUndo.visibility = View.GONE
        binding.iRedo.visibility = View.GONE
        binding.ivSave.visibility = View.GONE
        binding.sbPaint.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // A failure while resetting the grid is only printed, so destruction always completes.
            binding.gridView.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every up slide shares the single upAnim instance, and the view is made visible before the
     * animation starts.
     */
    internal fun slideUp(showLayout: View) {
        showLayout.visibility = View.VISIBLE
        showLayout.startAnimation(upAnim)
    }

    /**
     * Every down slide shares the single downAnim instance.
     */
    internal fun slideDown(hideLayout: View) {
        hideLayout.visibility = View.GONE
        hideLayout.startAnimation(downAnim)
    }

    /**
     * Opens an empty text editor; on done the text becomes a PerfectTextPreview sticker on the
     * grid, and on back the activity's back handling runs only while the grid holds no stickers.
     */
    private fun openTextFragment() {
        txtFrag = TextFragment.show(this@CollageActivity)
        txtEditor = object : TextFragment.TxtEditor {
            override fun onDone(collagePerfectText: PerfectText) {
                binding.gridView.addSticker(PerfectTextPreview(applicationContext, collagePerfectText))
            }

            override fun onBackButton() {
                if (binding.gridView.stickers.isEmpty()) {
                    onBack.handleOnBackPressed()
                }
            }
        }
        txtFrag.setOnTextEditorListener(txtEditor)
    }

    /**
     * The tool is recorded before dispatch so close() knows what to unwind. Flips and rotations
     * act at once without opening a panel, and LEFT rotates by -90 degrees.
     */
    override fun onEditor(tools: PerfectXTools) {
        perfTools = tools
        when(tools) {
            PerfectXTools.LAYER -> handleLayerTool()
            PerfectXTools.PADDING -> handlePaddingTool()
            PerfectXTools.RATIO -> handleRatioTool()
            PerfectXTools.TEXT -> handleTextTool()
            PerfectXTools.DRAW -> handleDrawTool()
            PerfectXTools.STICKER -> handleStickerTool()
            PerfectXTools.GRADIENT -> handleGradientTool()
            PerfectXTools.REPLACE -> handleReplaceTool()
            PerfectXTools.H_FLIP -> binding.gridView.flipHorizontally()
            PerfectXTools.V_FLIP -> binding.gridView.flipVertically()
            PerfectXTools.ROTATE -> binding.gridView.rotate(90f)
            PerfectXTools.LEFT -> binding.gridView.rotate(-90f)
            PerfectXTools.CROP -> handleCropTool()
            PerfectXTools.EDIT -> handleEditTool()
            else -> {}
        }
    }

    /**
     * Opens the layout panel on tab 0 with the layout list. Before unlocking the grid it captures
     * layout, ratio, radius and padding, which closeLayoutTools restores on back.
     */
    private fun handleLayerTool() {
        supportActionBar?.title = getString(R.string.layout)
        binding.rvLayer.visibility = View.VISIBLE
        binding.rvRatio.visibility = View.GONE
        binding.llPadding.visibility = View.GONE
        binding.ivSave.visibility = View.VISIBLE
        binding.tbLayer.selectTab(binding.tbLayer.getTabAt(0))
        binding.rvLayer.scrollToPosition(0)
        binding.rvLayer.adapter?.notifyDataSetChanged()
        binding.rvRatio.scrollToPosition(0)
        (binding.rvRatio.adapter as? CropAspectAdapter)?.setPo(-1)
        binding.rvRatio.adapter?.notifyDataSetChanged()
        binding.gridView.apply {
            gridLayout = collageLayout!!
            cropAspect = aspectRatio!!
            cornerSize = collageRadian
            paddingSize = collagePadding
            setLocked(false)
            setTouchEnable(false)
        }
        slideDown(binding.tools)
        slideUp(binding.ctxLayout)
        toolsMode = "Layout"
        setGuideLine()
    }

    /**
     * Same panel and snapshot as handleLayerTool, but on tab 1 with the border and radius
     * controls.
     */
    private fun handlePaddingTool() {
        supportActionBar?.title = getString(R.string.border)
        binding.rvLayer.visibility = View.GONE
        binding.rvRatio.visibility = View.GONE
        binding.llPadding.visibility = View.VISIBLE
        binding.ivSave.visibility = View.VISIBLE
        binding.tbLayer.selectTab(binding.tbLayer.getTabAt(1))
        binding.rvLayer.scrollToPosition(0)
        binding.rvLayer.adapter?.notifyDataSetChanged()
        binding.rvRatio.scrollToPosition(0)
        (binding.rvRatio.adapter as? CropAspectAdapter)?.setPo(-1)
        binding.rvRatio.adapter?.notifyDataSetChanged()
        binding.gridView.apply {
            gridLayout = collageLayout!!
            cropAspect = aspectRatio!!
            cornerSize = collageRadian
            paddingSize = collagePadding
            setLocked(false)
            setTouchEnable(false)
        }
        slideDown(binding.tools)
        slideUp(binding.ctxLayout)
        toolsMode = "Layout"
        setGuideLine()
    }

    /**
     * Same panel and snapshot as handleLayerTool, but on tab 2 with the ratio list.
     */
    private fun handleRatioTool() {
        supportActionBar?.title = getString(R.string.ratio)
        binding.rvLayer.visibility = View.GONE
        binding.rvRatio.visibility = View.VISIBLE
        binding.llPadding.visibility = View.GONE
        binding.ivSave.visibility = View.VISIBLE
        binding.tbLayer.selectTab(binding.tbLayer.getTabAt(2))
        binding.rvLayer.scrollToPosition(0)
        binding.rvLayer.adapter?.notifyDataSetChanged()
        binding.rvRatio.scrollToPosition(0)
        (binding.rvRatio.adapter as? CropAspectAdapter)?.setPo(-1)
        binding.rvRatio.adapter?.notifyDataSetChanged()
        binding.gridView.apply {
            gridLayout = collageLayout!!
            cropAspect = aspectRatio!!
            cornerSize = collageRadian
            paddingSize = collagePadding
            setLocked(false)
            setTouchEnable(false)
        }
        slideDown(binding.tools)
        slideUp(binding.ctxLayout)
        toolsMode = "Layout"
        setGuideLine()
    }

    /**
     * Clears any sticker selection before the text editor opens.
     */
    private fun handleTextTool() {
        supportActionBar?.title = getString(R.string.text)
        binding.ivSave.visibility = View.VISIBLE
        binding.gridView.apply {
            setLocked(false)
            setTouchEnable(false)
            setHandlingSticker(null)
        }
        slideDown(binding.tools)
        openTextFragment()
        toolsMode = "Text"
    }

    /**
     * Draw mode starts on brush mode 1 with a white brush; the color is set after setPaint
     * rebuilds the color list.
     */
    private fun handleDrawTool() {
        supportActionBar?.title = getString(R.string.paint)
        binding.gridView.apply {
            setLocked(false)
            setTouchEnable(false)
            binding.ivSave.visibility = View.VISIBLE
        }
        binding.ctxDraw.visibility = View.VISIBLE
        binding.iUndo.visibility = View.VISIBLE
        binding.iRedo.visibility = View.VISIBLE
        setPaint()
        perfGridEditor.setBrushDrawingMode(true)
        perfGridEditor.setBrushDrawingMode(false)
        perfGridEditor.setBrushMode(1)
        setGuideLine()
        perfGridEditor.setBrushColor(Color.WHITE)
        slideDown(binding.tools)
        toolsMode = "Paint"
    }

    /**
     * Shows the sticker panel with the category browser open.
     */
    private fun handleStickerTool() {
        supportActionBar?.title = getString(R.string.sticker)
        binding.gridView.apply {
            setLocked(false)
            setTouchEnable(false)
        }
        binding.wStickers.visibility = View.VISIBLE
        binding.ivSave.visibility = View.VISIBLE
        slideDown(binding.tools)
        slideUp(binding.cStickers)
        toolsMode = "Sticker"
    }

    /**
     * Hides the sticker panel in case it is showing and slides the background panel in.
     */
    private fun handleGradientTool() {
        supportActionBar?.title = getString(R.string.background)
        binding.cStickers.visibility = View.GONE
        binding.ivSave.visibility = View.VISIBLE
        binding.gridView.apply {
            setLocked(false)
            setTouchEnable(false)
        }
        slideDown(binding.tools)
        slideUp(binding.ctxBackground)
        toolsMode = "Background"
        setGuideLine()
    }

    private fun handleReplaceTool() {
        pickerMode = "Replace"
        // The picked image comes back through startPicker to handleReplaceResult, which replaces
        // the selected cell.
        Intent(Intent.ACTION_PICK).apply { type = "image/*" }.also { startPicker.launch(it) }
    }

    private fun handleCropTool() {
        pickerMode = "Crop"
        // The selected cell's bitmap is handed to the cropper through AiPerfect.mainBitmap; the
        // cast throws if no cell is selected or its drawable is not a BitmapDrawable.
        val bitmapDrawable = (binding.gridView.grid?.drawable as BitmapDrawable)
        AiPerfect.mainBitmap = bitmapDrawable.bitmap
        Intent(this@CollageActivity, CropperActivity::class.java).putExtra("open", "Collage").also {
            startPicker.launch(it)
        }
    }

    private fun handleEditTool() {
        // Uses the "Crop" mode because the editor returns its result the same way as the cropper:
        // a "done" extra plus AiPerfect.mainBitmap.
        pickerMode = "Crop"
        val bitmapDrawable = (binding.gridView.grid?.drawable as BitmapDrawable)
        AiPerfect.mainBitmap = bitmapDrawable.bitmap
        Intent(this@CollageActivity, EditorActivity::class.java).apply {
            putExtra("openCollage", true)
            putExtra("done", "done")
        }.also { startPicker.launch(it) }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as the Activity Result API requires. Only RESULT_OK with a non-null intent is handled.
     */
    private val startPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            perfTools = PerfectXTools.NONE
            val data: Intent? = result.data
            if (data != null) {
                when(pickerMode) {
                    "Mosaic" -> handleDropResult(data)
                    "Crop" -> handleCropResult(data)
                    "Replace" -> handleReplaceResult(data)
                }
            }
        }
    }

    private fun handleCropResult(data: Intent) {
        // Without the "done" extra the result is treated as a failure and a message is shown.
        if (data.getStringExtra("done")=="done") {
            val bitmap = AiPerfect.mainBitmap
            getBtm(bitmap)
        } else {
            Config.showMessage(this@CollageActivity, getString(R.string.Something_went_wrong))
        }
    }

    /**
     * Mosaic item 0: the picked image is decoded, blurred with radius 3 and set as the grid
     * background with resource mode 1.
     */
    private fun handleDropResult(data: Intent) {
        data.data?.let {
            try {
                contentResolver.openInputStream(it)?.use { inputStream ->
                    val bit = BitmapFactory.decodeStream(inputStream)
                    binding.gridView.apply {
                        background = BitmapDrawable(resources, Config.blur(bit, 3f))
                        setBackgroundResourceMode(1)
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    private fun handleReplaceResult(data: Intent) {
        data.data?.let {
            try {
                contentResolver.openInputStream(it)?.use { inputStream ->
                    val bit = BitmapFactory.decodeStream(inputStream)!!
                    // loadImage scales the image down off the main thread before it replaces the
                    // cell.
                    loadImage(bit)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    private fun loadPhoto() {
        val size = imagePaths.size
        // Loads no more photos than the layout has areas; for example, 5 paths in a 4-area layout
        // load 4.
        val pathSize: Int = Math.min(size, gridLayout.areaCount)
        val selectedPhotos = ArrayList<Bitmap>()
        // Runs in lifecycleScope, so loading is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            loadPhoto(pathSize, selectedPhotos)
        }
    }

    /**
     * Anchors the wrapper's bottom to guidelineTools, the position used while only the main strip
     * shows; setGuideLine below anchors it to guideline while a panel is open. Cloning first keeps
     * the layout's other constraints.
     */
    private fun setGuideLineTools() {
        val set = ConstraintSet()
        set.clone(binding.cLayout)
        set.connect(binding.cWrapper.id, ConstraintSet.START, binding.cLayout.id, ConstraintSet.START, 0)
        set.connect(binding.cWrapper.id, ConstraintSet.BOTTOM, binding.guidelineTools.id, ConstraintSet.TOP, 0)
        set.connect(binding.cWrapper.id, ConstraintSet.END, binding.cLayout.id, ConstraintSet.END, 0)
        set.applyTo(binding.cLayout)
    }

    private fun setGuideLine() {
        val set = ConstraintSet()
        set.clone(binding.cLayout)
        set.connect(binding.cWrapper.id, ConstraintSet.START, binding.cLayout.id, ConstraintSet.START, 0)
        set.connect(binding.cWrapper.id, ConstraintSet.BOTTOM, binding.guideline.id, ConstraintSet.TOP, 0)
        set.connect(binding.cWrapper.id, ConstraintSet.END, binding.cLayout.id, ConstraintSet.END, 0)
        set.applyTo(binding.cLayout)
    }

    /**
     * With no tool active, the exit dialog opens unless Config.dialog is set. Tools that open no
     * panel (flips, rotations, REPLACE, EDIT) make back do nothing here.
     */
    private fun close() {
        when(perfTools) {
            PerfectXTools.NONE -> {
                if (!Config.dialog) {
                    exit = ExitDialog(this@CollageActivity)
                    exit.show()
                    exit.window?.setWindowAnimations(R.style.BottomSheetAnimation)
                }
            }
            PerfectXTools.LAYER,
            PerfectXTools.PADDING,
            PerfectXTools.RATIO -> closeLayoutTools()
            PerfectXTools.TEXT -> closeTextTool()
            PerfectXTools.DRAW -> closeDrawTool()
            PerfectXTools.STICKER -> closeStickerTool()
            PerfectXTools.GRADIENT -> closeGradientTool()
            PerfectXTools.CROP, PerfectXTools.COLLAGE -> closeCollageTool()
            else -> {}
        }
    }

    private fun closeLayoutTools() {
        supportActionBar?.title = getString(R.string.collage)
        // Back reverts to the snapshot: the layout is restored first, then padding and radius are
        // applied again on top of it.
        binding.gridView.updateLayout(gridLayout)
        binding.gridView.apply {
            setCollagePadding(paddingSize)
            setCollageRadian(cornerSize)
        }
        binding.ivSave.visibility = View.GONE
        binding.gridView.aspectRatio = cropAspect
        binding.gridView.setLocked(true)
        binding.gridView.setTouchEnable(true)
        slideDown(binding.ctxLayout)
        // Resizes and re-centers the grid for the restored ratio, undoing any ratio previewed in
        // the panel.
        onCropSelected(cropAspect)
        setGuideLineTools()
        slideUp(binding.tools)
        perfTools = PerfectXTools.NONE
    }

    private fun closeTextTool() {
        supportActionBar?.title = getString(R.string.collage)
        setGuideLineTools()
        slideUp(binding.tools)
        binding.gridView.setHandlingSticker(null)
        binding.ivSave.visibility = View.GONE
        binding.gridView.apply {
            setLocked(true)
            setTouchEnable(true)
        }
        perfTools = PerfectXTools.NONE
    }

    private fun closeDrawTool() {
        supportActionBar?.title = getString(R.string.collage)
        paint()
        setGuideLineTools()
        slideUp(binding.tools)
        binding.ivSave.visibility = View.GONE
        binding.gridView.apply {
            setLocked(true)
            setTouchEnable(true)
        }
        perfTools = PerfectXTools.NONE
    }

    private fun closeStickerTool() {
        supportActionBar?.title = getString(R.string.collage)
        binding.gridView.setHandlingSticker(null)
        binding.sbSticker.visibility = View.GONE
        binding.addSticker.visibility = View.GONE
        // The category browser is left visible, so the next sticker session opens on it.
        binding.wStickers.visibility = View.VISIBLE
        binding.ivSave.visibility = View.GONE
        binding.gridView.apply {
            setLocked(true)
            setTouchEnable(true)
        }
        slideDown(binding.cStickers)
        setGuideLineTools()
        slideUp(binding.tools)
        perfTools = PerfectXTools.NONE
    }

    // Scales the bitmap down so that neither side exceeds 1280 px
    internal fun resizeBitmapIfNeeded(bitmap: Bitmap): Bitmap {
        // On any exception the original bitmap is returned unchanged. Scaling uses filter false,
        // so pixels are not bilinear-filtered.
        return try {
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()
            // The larger overflow factor decides. Example: 4000x3000 gives max(3.125, 2.34) =
            // 3.125 and scales to 1280x960; 1000x800 gives 0.78, so the same bitmap is returned.
            val aspectRatio = max(width / 1280f, height / 1280f)
            if (aspectRatio > 1) {
                val newWidth = (width / aspectRatio).toInt()
                val newHeight = (height / aspectRatio).toInt()
                Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
            } else {
                bitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap
        }
    }

    private fun closeGradientTool() {
        supportActionBar?.title = getString(R.string.collage)
        slideDown(binding.ctxBackground)
        setGuideLineTools()
        slideUp(binding.tools)
        binding.gridView.apply {
            setLocked(true)
            setTouchEnable(true)
        }
        perfTools = PerfectXTools.NONE
    }

    /**
     * Drops the cell selection, hides the cell strip and brings back the main strip.
     */
    private fun closeCollageTool() {
        supportActionBar?.title = getString(R.string.collage)
        binding.gridView.apply { 
            setGrid(null)
            setCollageGrid1(null)
        }
        binding.ivSave.visibility = View.GONE
        binding.gridView.invalidate()
        binding.gridView.apply {
            setLocked(true)
            setTouchEnable(true)
        }
        slideDown(binding.mTools)
        setGuideLineTools()
        slideUp(binding.tools)
        perfTools = PerfectXTools.NONE
    }

    /**
     * Builds fresh params of the computed size, pins all four edges to the wrapper so the grid is
     * centered in it, then stores the ratio on the grid.
     */
    override fun onCropSelected(ratio: AspectRatio) {
        val (gridWidth, gridHeight) = calculateWidthAndHeight(ratio)
        binding.gridView.layoutParams = ConstraintLayout.LayoutParams(gridWidth, gridHeight)
        val set = ConstraintSet()
        set.clone(binding.cWrapper)
        set.connect(binding.gridView.id, ConstraintSet.TOP, binding.cWrapper.id, ConstraintSet.TOP, 0)
        set.connect(binding.gridView.id, ConstraintSet.START, binding.cWrapper.id, ConstraintSet.START, 0)
        set.connect(binding.gridView.id, ConstraintSet.BOTTOM, binding.cWrapper.id, ConstraintSet.BOTTOM, 0)
        set.connect(binding.gridView.id, ConstraintSet.END, binding.cWrapper.id, ConstraintSet.END, 0)
        set.applyTo(binding.cWrapper)
        binding.gridView.aspectRatio = ratio
    }

    /**
     * Fits the ratio inside the window width and the wrapper height. Example: ratio value 0.75
     * with height above width, wrapper height 1000 and width 1080 gives fitWidth 750 and the size
     * (750, 1000). Ratio 1 with width 1080 and wrapper height 900 gives fitHeight 1080 > 900, so
     * the size is (900, 900).
     */
    private fun calculateWidthAndHeight(aspectRatio: AspectRatio): Pair<Int, Int> {
        // Read at call time, so it is 0 if the wrapper has not been laid out yet.
        val wrapperHeight = binding.cWrapper.height
        return if (aspectRatio.height > aspectRatio.width) {
            val fitWidth = (aspectRatio.ratio * wrapperHeight).toInt()
            if (fitWidth < width) {
                Pair(fitWidth, wrapperHeight)
            } else {
                Pair(width, (width / aspectRatio.ratio).toInt())
            }
        } else {
            val fitHeight = (width / aspectRatio.ratio).toInt()
            if (fitHeight > wrapperHeight) {
                Pair((wrapperHeight * aspectRatio.ratio).toInt(), wrapperHeight)
            } else {
                Pair(width, fitHeight)
            }
        }
    }

    private fun loadImage(bitmap: Bitmap) {
        lifecycleScope.launch {
            try {
                // Scaling runs on the Default dispatcher, and the cell replacement resumes on the
                // main thread inside lifecycleScope.
                val newBitmap = withContext(Dispatchers.Default) {
                    resizeBitmapIfNeeded(bitmap)
                }
                getBtm(newBitmap)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends properly; any other failure shows
                // the import error.
                if (e is CancellationException) throw e
                Config.showMessage(this@CollageActivity, getString(R.string.import_error))
            }
        }
    }

    private fun getBtm(bit: Bitmap?) {
        // A null bitmap is ignored; any other replaces the selected cell's image.
        bit?.let { binding.gridView.replace(it, "") }
    }


    /**
     * Handles mosaic list taps and sets adapterMode to "Mosaic" for a later reward. A locked pro
     * item opens the upgrade screen. A locked ad item opens the reward dialog, or loads its
     * pattern straight away when isShow is already true. Any open item dispatches on its position.
     */
    override fun onItemListener(position: Int) {
        val dat = mosaicData.data[0].details!![position]
        mosaicSelectedPos = position
        adapterMode = "Mosaic"
        if (!isSubscribe && dat.isPro && !isMosaic) {
            startActivity(Intent(this@CollageActivity, UpgradeActivity::class.java))
        } else if (!isSubscribe && dat.isAd && !isMosaic) {
            if (!isShow) {
                val upgradeDialog = UpgradeDialog(this, false, object : OnAdShowListener {
                    override fun onShow() {
                        adShowing()
                    }
                })
                upgradeDialog.show()
                upgradeDialog.window?.setWindowAnimations(R.style.BottomSheetAnimation)
            } else {
                setPattern(mosaicSelectedPos)
            }
        } else {
            // Positions: 0 picks a gallery image for a blurred background, 1 to 3 set transparent,
            // white and black, 4 opens a color list, 5 the degrade list and 6 the background list.
            // Any higher one loads that pattern group, so position 8 calls setPattern(8).
            when(position) {
                0 -> {
                    pickerMode = "Mosaic"
                    Intent(Intent.ACTION_PICK).apply { type = "image/*" }.also { startPicker.launch(it) }
                }
                1 -> binding.gridView.setBackgroundColor(Color.TRANSPARENT)
                2 -> binding.gridView.setBackgroundColor(Color.WHITE)
                3 -> binding.gridView.setBackgroundColor(Color.BLACK)
                4 -> {
                    binding.rvItem.visibility = View.VISIBLE
                    binding.rvItem.adapter = ColorAdapter(
                        this,
                        true,
                        object : ColorAdapter.Coloring {
                            override fun onSelected(clr: ColorAdapter.Colors, i: Int) {
                                when(i) {
                                    // Color index 0 closes the list without changing the
                                    // background; any other color is applied with resource mode 0,
                                    // whereas image backgrounds use mode 1.
                                    0 -> binding.rvItem.visibility = View.GONE
                                    else -> binding.gridView.apply {
                                        setBackgroundColor(clr.color)
                                        setBackgroundResourceMode(0)
                                    }
                                }
                            }
                        })
                }
                5 -> getDegrade()
                6 -> getBackground()
                else -> setPattern(mosaicSelectedPos)
            }
        }
    }

    /**
     * The drawn copy is taken before the source is recycled, and the source is never used
     * afterwards. A null file from saveCollageFile is turned into an IOException so it takes the
     * same failure path. The loading view stays up a further 3 s after the file is written, before
     * sharing.
     */
    private fun saveBitmap() {
        setLoading(true)
        // Uses its own main-thread scope rather than lifecycleScope, so the save job runs
        // independently of the activity lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val bmp = withContext(Dispatchers.Default) {
                    createCollageBitmap(this@CollageActivity)
                }
                // Redraws the rendered collage into a fresh ARGB_8888 bitmap of the same size, so
                // the saved image has an alpha channel whatever format createCollageBitmap
                // returned.
                val result = Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888).apply {
                    Canvas(this).apply {
                        drawBitmap(
                            bmp,
                            null,
                            RectF(0F, 0F, bmp.width.toFloat(), bmp.height.toFloat()),
                            null
                        )
                        bmp.recycle()
                    }
                }
                // The file is written on the IO dispatcher.
                val savedFile = withContext(Dispatchers.IO) {
                    saveCollageFile(this@CollageActivity, result)
                } ?: throw IOException("Saved file is null")
                delay(3000)
                setLoading(false)
                shareImage(savedFile.absolutePath)
            } catch (_: Exception) {
                // Every failure, including the null-file case, hides the overlay and reports the
                // failed save on the main thread.
                withContext(Dispatchers.Main) {
                    setLoading(false)
                    showSaveFailed( this@CollageActivity)
                }
            }
        }
    }

    /**
     * Passes the saved file's absolute path to ShareActivity as the "path" extra.
     */
    private fun shareImage(image: String) {
        Intent(this, ShareActivity::class.java).apply {
            putExtra("path", image)
        }.also { startActivity(it) }
    }

    /**
     * Shows or hides the loading overlay; onCreate raises it and the save path lowers it.
     */
    internal fun setLoading(loading: Boolean) {
        binding.iView.visibility = if (loading) View.VISIBLE else View.GONE
    }

}

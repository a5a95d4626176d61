/*
 * Runs the body-editing screen: it keeps an untouched originalBitmap, a working image held in
 * AiPerfect's main bitmap, and a history of PNG snapshots named main_N.png in the app's private
 * files. Choosing a tool builds a BackPressed tool on the shared main bitmap. The tool hands its
 * result to saveEffect, which draws it into currentBitmap, publishes a copy as the main bitmap and
 * saves a new snapshot through addMainState. Undo and redo move requestedImageId, ask
 * CapturePhotoUtils to read a snapshot, and apply the result in loadResponse. The three id
 * counters and the main bitmap are the state that all of these paths share.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.PerfectToolsAdapter
import com.elrotec.photoeditor.picsmaster.body.Boobs
import com.elrotec.photoeditor.picsmaster.body.Height
import com.elrotec.photoeditor.picsmaster.body.Hips
import com.elrotec.photoeditor.picsmaster.body.Refine
import com.elrotec.photoeditor.picsmaster.body.Waist
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityBodyBinding
import com.elrotec.photoeditor.picsmaster.model.PerfectXTools
import com.elrotec.photoeditor.picsmaster.utils.CapturePhotoUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BodyActivity : BaseActivity(), View.OnClickListener,
    View.OnTouchListener, CapturePhotoUtils.PhotoLoadResponse,
    PerfectToolsAdapter.OnEditorTools {

    // Step 1: Inflate ViewBinding
    private lateinit var binding: ActivityBodyBinding

    // Step 2: Bitmap and Canvas Initialization
    internal lateinit var currentBitmap: Bitmap
    /**
     * A new Canvas over currentBitmap is made on each saveEffect call, so this only holds the most
     * recent one.
     */
    private var imageCanvas: Canvas? = null
    /**
     * This is the unedited image. A touch-down shows it for comparison, and undo to id 0 or a
     * failed restore resets the main bitmap from a copy of it.
     */
    lateinit var originalBitmap: Bitmap

    // Step 3: State Management
    var isUserInteractionBlocked: Boolean = true
    /**
     * onEditor sets this to 3 through 7, one value per tool it creates.
     */
    private var toolType: Int = 1
    /**
     * This is the highest snapshot id on disk. Ids above currentImageId are redo steps until
     * addMainState deletes them.
     */
    private var lastImageId = 0
    var currentImageId = 0
    /**
     * This is the id an undo or redo has asked for. It moves ahead of currentImageId until
     * loadResponse confirms the load or rolls it back.
     */
    var requestedImageId = 0
    /**
     * This is the open tool, or null. The back callback calls it with false and addMainState with
     * true.
     */
    var currentTool: BackPressed? = null
    private var activityContext: Context? = null

    // Step 4: Event Generation
    private lateinit var eventBundle: Bundle

    // Step 5: OnBackPressedCallback Initialization
    private lateinit var backPressedCallback: OnBackPressedCallback

    // Step 6: Lazy Adapter Initialization
    private val toolsAdapter: PerfectToolsAdapter by lazy { PerfectToolsAdapter(this, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Step 1: Inflate ViewBinding
        binding = ActivityBodyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Step 2: Apply Window Insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        // Step 3: Initialize Bitmaps
        initializeBitmaps()
        // initializeBitmaps leaves both bitmaps uninitialized when there is no main bitmap, so the
        // activity stops here before any later step reads them.
        if (!::originalBitmap.isInitialized) {
            finish()
            return
        }
        // Step 4: Initialize Event Bundle
        eventBundle = Bundle()
        // Step 5: Handle Activity State
        if (savedInstanceState == null) {
            // On a first launch there is no history, so the original becomes snapshot 0. A
            // recreated activity reloads its snapshot from disk instead.
            activityContext = this
            initializeMainBitmap()
        } else {
            restoreState(savedInstanceState)
            startEdit()
        }
        // Step 6: Set Up Back Pressed Callback
        setupBackPressedCallback()
    }

    private fun initializeBitmaps() {
        AiPerfect.getMainBitmap()?.let {
            originalBitmap = it
            // currentBitmap is a mutable ARGB_8888 copy so saveEffect can draw on it through a
            // Canvas. If there is no main bitmap, both fields stay uninitialized, a message is
            // shown and onCreate finishes the activity.
            currentBitmap = it.copy(Bitmap.Config.ARGB_8888, true)
        } ?: Config.showMessage(this, getString(R.string.error_occ))
    }

    private fun initializeMainBitmap() {
        // The bitmap is captured in a local so the IO coroutine compresses this exact object. The
        // write runs apart from the coroutine below, so onCreated is not ordered after it.
        val original = originalBitmap
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                openFileOutput("main_0.png", Context.MODE_PRIVATE).use { fos ->
                    original.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
            } catch (e: IOException) {
                Log.e(TAG, "Error saving original bitmap: ${e.message}")
            }
        }
        // The mutable copy becomes the working image on a background dispatcher, and onCreated
        // must then run on Main because it touches views. Running out of memory while copying
        // closes the activity.
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                AiPerfect.setMainBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true))
                withContext(Dispatchers.Main) {
                    onCreated()
                }
            } catch (e: OutOfMemoryError) {
                Log.e(TAG, "OutOfMemoryError: ${e.message}")
                finish()
            }
        }
    }

    private fun restoreState(savedInstanceState: Bundle) {
        // These keys match those written in onSaveInstanceState. requestedImageId is reset to the
        // restored id, so no undo or redo is left pending.
        lastImageId = savedInstanceState.getInt("mIdLast")
        currentImageId = savedInstanceState.getInt("mIdCurrent")
        requestedImageId = currentImageId
    }

    private fun setupBackPressedCallback() {
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back is ignored while interaction is blocked. A visible toolbar means no tool is
                // open, so the activity closes; otherwise the open tool is closed without saving.
                if (!isUserInteractionBlocked) {
                    if (binding.toolbar.visibility == View.VISIBLE) {
                        finish()
                    } else {
                        currentTool?.onBackPressed(false)
                    }
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onEditor(tools: PerfectXTools) {

        // Every tool is built on the current main bitmap. Without one, nothing opens and only a
        // message is shown.
        val bitmap = AiPerfect.getMainBitmap()

        if (bitmap != null) {
            // Interaction stays blocked from here until something sets the flag to false again.
            isUserInteractionBlocked = true
            sendEvent("Tool - open")
            binding.mScaleImage.visibility = View.VISIBLE


            currentTool = when (tools) {
                PerfectXTools.REFINE -> {
                    toolType = 3
                    Refine(bitmap, this, binding.mScaleImage)
                }

                PerfectXTools.BOOBS -> {
                    toolType = 4
                    Boobs(bitmap, this, binding.mScaleImage)
                }

                PerfectXTools.HEIGHT -> {
                    toolType = 5
                    Height(bitmap, this, binding.mScaleImage)
                }

                PerfectXTools.WAIST -> {
                    toolType = 6
                    Waist(bitmap, this, binding.mScaleImage)
                }

                PerfectXTools.HIPS -> {
                    toolType = 7
                    Hips(bitmap, this, binding.mScaleImage)
                }

                else -> {
                    // Any other tool value leaves currentTool null, yet the toolbar is still
                    // hidden below.
                    null
                }
            }

            // Hiding the toolbar is what makes the back callback send back presses to the tool
            // rather than finishing.
            binding.toolbar.visibility = View.GONE
            binding.iConfig.visibility = View.VISIBLE
        } else {
            Config.showMessage(this, getString(R.string.error_occ))
        }
    }

    private fun startEdit() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Id 0's file holds the original written on first launch, because addMainState
                // increments before saving. If a file is missing the open fails with an
                // IOException, and the catch rebuilds from originalBitmap.
                File(filesDir, "main_0.png").takeIf { it.exists() }
                    ?.let { f -> FileInputStream(f).use { BitmapFactory.decodeStream(it) } }
                    ?.let { originalBitmap = it }
                // This loads the snapshot the restored currentImageId points to. A decode that
                // returns null takes the fallback below instead of the catch.
                val file = File(filesDir, "main_$currentImageId.png")
                val originalEdit = FileInputStream(file).use { BitmapFactory.decodeStream(it) }

                withContext(Dispatchers.Main) {
                    originalEdit?.let {
                        // An immutable decode is copied to a mutable ARGB_8888 bitmap before it
                        // becomes the main bitmap.
                        if (it.isMutable) it else it.copy(
                            Bitmap.Config.ARGB_8888,
                            true
                        )
                    }?.let {
                        AiPerfect.setMainBitmap(it)
                        onCreated()
                    } ?: run {
                        currentImageId = 0
                        requestedImageId = 0
                        AiPerfect.setMainBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true))
                        onCreated()
                    }
                }
            } catch (e: IOException) {
                Log.e(TAG, "Error loading bitmap: ${e.message}")
                withContext(Dispatchers.Main) {
                    AiPerfect.setMainBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true))
                    currentImageId = 0
                    requestedImageId = 0
                    onCreated()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the ids are saved. The images themselves are restored from the main_N.png files by
        // startEdit.
        outState.putInt("mIdCurrent", currentImageId)
        outState.putInt("mIdLast", lastImageId)
    }

    /**
     * Both startup paths call this once the main bitmap is set. It shows the image, unblocks
     * interaction, attaches the tool list and wires the undo and redo buttons.
     */
    fun onCreated() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.mScaleImage.setImageBitmap(AiPerfect.getMainBitmap())
        isUserInteractionBlocked = false
        binding.rvTools.apply {
            layoutManager = LinearLayoutManager(this@BodyActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = toolsAdapter
            setHasFixedSize(true)
        }

        binding.iUndo.setOnClickListener(this)
        binding.iRedo.setOnClickListener(this)
        sendEvent("Page - Edit zone")
    }

    override fun onResume() {
        super.onResume()
        // This drops any input that is still queued on the page view when the activity resumes.
        binding.page.cancelPendingInputEvents()
    }

    /**
     * Tools call this with their rendered result. It is drawn at the origin over currentBitmap, so
     * it must be aligned with it, and it replaces those pixels except where the result is
     * transparent.
     */
    fun saveEffect(bitmap: Bitmap) {
        val mainBitmap = AiPerfect.getMainBitmap()
        if (mainBitmap == null) {
            Log.e("saveEffect", "mainBitmap is null. Cannot proceed.")
            return
        }

        // If currentBitmap was never set, it starts as a copy of the main bitmap.
        if (!::currentBitmap.isInitialized) {
            currentBitmap = mainBitmap.copy(Bitmap.Config.ARGB_8888, true)
        }

        imageCanvas = Canvas(currentBitmap)
        imageCanvas?.drawBitmap(bitmap, 0f, 0f, null)
        // A separate copy is published as the main bitmap so that later draws into currentBitmap
        // do not change it.
        AiPerfect.setMainBitmap(currentBitmap.copy(Bitmap.Config.ARGB_8888, true))
        addMainState()
        binding.mScaleImage.setImageBitmap(currentBitmap)
    }


    fun addMainState() {
        sendEvent("Tool - V")
        currentImageId++
        if (currentImageId <= lastImageId) {
            for (i in currentImageId..lastImageId) {
                deleteFile("main_$i.png")
            }
        }
        lastImageId = currentImageId
        requestedImageId = lastImageId
        val bitmap = AiPerfect.getMainBitmap()
        if (bitmap == null) {
            Log.e(TAG, "mainBitmap is null in addMainState. Skipping save.")
            return
        }

        // The copy is compressed on IO while the main bitmap may be replaced or recycled on Main.
        // The finally block recycles the copy whether or not the write succeeds.
        val copy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // This closes the open tool with saveState true after the snapshot id is fixed.
        currentTool?.onBackPressed(true)
        val filename = "main_$currentImageId.png"
        // Perform file operations on the IO dispatcher
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Open the file output stream
                openFileOutput(filename, Context.MODE_PRIVATE).use { fos ->
                    // Compress the copy and write it to file
                    copy.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
            } catch (e: IOException) {
                // Handle file saving error
                Log.e(TAG, "Error saving bitmap: ${e.message}")
            } finally {
                // Recycle the bitmap copy to free memory
                copy.recycle()
            }
        }
    }

    fun sendEvent(str: String) {
        // The event name is used as both key and value, so repeating an event overwrites its
        // earlier entry.
        eventBundle.putString(str, str)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    private fun saveImage() {
        // The intent carries only a "done" flag. The edited image stays in AiPerfect's main
        // bitmap.
        setResult(RESULT_OK, Intent(this@BodyActivity, EditorActivity::class.java).putExtra("done", "done"))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Going up finishes the activity without setting a result.
                finish()
                true
            }

            R.id.mSave -> {
                saveImage()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onClick(view: View) {
        if (!isUserInteractionBlocked) {
            when (view.id) {
                R.id.iClosed -> {
                    // This closes the tool panel and shows the toolbar again, so back presses
                    // finish the activity once more.
                    binding.toolbar.visibility = View.VISIBLE
                    binding.iConfig.visibility = View.GONE
                }

                R.id.iRedo -> handleRedo()
                R.id.iUndo -> handleUndo()

            }
        }
    }

    private fun handleRedo() {

        // requestedImageId moves at once, so repeated taps keep stepping forward before any load
        // completes. From 2 with last=4, the tap asks for main_3.png with requestId 2 and imageId
        // 3.
        if (requestedImageId < lastImageId) {
            requestedImageId++
            CapturePhotoUtils.getBitmapFromDisk(
                requestedImageId - 1,
                requestedImageId,
                "main_$requestedImageId.png",
                this,
                this
            )
            sendEvent("Tool - Forward")

        }
    }

    private fun handleUndo() {

        // Steps above 1 load a snapshot from disk. Step 1 to 0 is done in memory from
        // originalBitmap without reading main_0.png, and the old main bitmap is recycled first.
        if (requestedImageId > 1) {
            requestedImageId--
            CapturePhotoUtils.getBitmapFromDisk(
                requestedImageId + 1,
                requestedImageId,
                "main_$requestedImageId.png", this, this
            )
            sendEvent("Tool - Back")
        } else if (requestedImageId == 1) {
            requestedImageId = 0
            currentImageId = 0
            AiPerfect.getMainBitmap()?.recycle()
            AiPerfect.setMainBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true))
            binding.mScaleImage.setImageBitmap(AiPerfect.getMainBitmap())
            sendEvent("Tool - Back")
            binding.mScaleImage.resetToFitCenter()

        }
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            // Holding a finger down shows the original, and lifting or cancelling shows the edited
            // image again. Every event is consumed.
            MotionEvent.ACTION_DOWN -> {
                binding.mScaleImage.setImageBitmap(originalBitmap)
                return true
            }

            MotionEvent.ACTION_MOVE -> return true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                binding.mScaleImage.setImageBitmap(AiPerfect.getMainBitmap())
                return true

            }
        }
        return true
    }

    override fun loadResponse(bitmap: Bitmap?, requestId: Int, imageId: Int) {
        if (bitmap == null) {
            // A failed load sets requestedImageId back to the id it moved from, so the next step
            // starts from there.
            requestedImageId = requestId

        } else {

            // A response is applied only if it still moves in its own direction from the shown
            // image. With current=4, a late redo response from 2 to 3 has 3>2 but 4 is not below
            // 3, so it is ignored.
            if ((imageId > requestId && currentImageId < imageId) || (imageId < requestId && imageId < currentImageId)) {
                AiPerfect.getMainBitmap()?.recycle()
                var bitmap: Bitmap = bitmap
                // Immutable results are swapped for a mutable copy, and the decoded one is
                // recycled.
                if (!bitmap.isMutable) {
                    val copy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                    bitmap.recycle()
                    bitmap = copy
                }
                AiPerfect.setMainBitmap(bitmap)
                binding.mScaleImage.setImageBitmap(AiPerfect.getMainBitmap())

                currentImageId = imageId

                requestedImageId = imageId
                binding.mScaleImage.resetToFitCenter()
            }
        }
    }

    /**
     * Tools implement this. saveState is true when addMainState closes the tool after saving and
     * false when a back press leaves it.
     */
    interface BackPressed {
        fun onBackPressed(saveState: Boolean)
    }

    companion object {
        private const val TAG = "BodyActivity"
    }
}

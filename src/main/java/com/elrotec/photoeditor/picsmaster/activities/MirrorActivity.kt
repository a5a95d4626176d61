/*
 * Lets the user repeat the shared AiPerfect.mainBitmap as two or four mirrored tiles, pick a
 * tiling from a 2D or 3D list loaded from JSON, drag the part of the photo that is shown, and save
 * the result back into AiPerfect.mainBitmap. onCreate sizes a MirrorView to the window, loads the
 * 2D list and sets up a two-option bar that flips the mode flag and reloads the list. Item taps
 * come back through onItemListener, which turns the list position into an index into the view's
 * mList with setCurrentMode and then rebuilds the view's geometry with reset. In 3D mode set3dMode
 * also decodes a drawable into the view's btm, which onDraw paints over the tiles. The inner view
 * reads the activity's widthPixels, heightPixels, initialYPos, mulX/mulY and mtx matrices, so
 * changes to them take effect on the next reset.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.window.layout.WindowMetricsCalculator

import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ItemListSquareAdapter
import com.elrotec.photoeditor.picsmaster.adapters.OptionAdapter
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.ActivityMirrorBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.loader.JsonLoader
import com.elrotec.photoeditor.picsmaster.model.MirrorModel
import com.elrotec.photoeditor.picsmaster.model.RingModel

/**
 * Registered as the ItemListener of both square-item adapters, so taps in either the 2D or the 3D
 * list arrive in onItemListener.
 */
class MirrorActivity : BaseActivity(), ItemListener {

    companion object {
        private const val TAG = "MirrorActivity"
    }

    private lateinit var binding: ActivityMirrorBinding
    /**
     * Built once in onCreate and added to binding.mirrorView; every mode switch, overlay load and
     * redraw goes through it.
     */
    private lateinit var miror: MirrorView
    /**
     * Replaced by a new adapter each time the 2D list loads, so it holds a value only after the
     * first successful load.
     */
    private lateinit var mirror2dAdapter: ItemListSquareAdapter
    private lateinit var mirror3dAdapter: ItemListSquareAdapter
    /**
     * Only data[0] of each loaded model is handed to an adapter.
     */
    private var ringModel2D: RingModel? = null
    private var ringModel3D: RingModel? = null

    /**
     * Window size in pixels, zero until onCreate fills it; passed to every reset as the area the
     * tiles are laid out in, and used by onTouchEvent to split the screen into halves.
     */
    private var widthPixels = 0
    private var heightPixels = 0
    /**
     * Added to the top of every destination rect in createRectX, createRectY and createRectXY,
     * shifting all layouts down by this many pixels.
     */
    private var initialYPos = 0
    /**
     * Also decides which JSON list loads, which click handler runs and which list the retry button
     * reloads.
     */
    private var mode = false  //false for 2d , true for 3d
    /**
     * Overlay drawable for each 3D list position, read by set3dMode as list3dEffect[position]; 28
     * entries, so positions 0..27 are valid. Below 20 the drawables come in pairs that line up
     * with set3dMode's even/odd choice of layout 0 or 1; positions 20..27 use img_over_11 and
     * img_over_12 four times each.
     */
    private val list3dEffect = intArrayOf(
        R.drawable.img_over_1,
        R.drawable.img_over_1,
        R.drawable.img_over_2,
        R.drawable.img_over_2,
        R.drawable.img_over_3,
        R.drawable.img_over_3,
        R.drawable.img_over_4,
        R.drawable.img_over_4,
        R.drawable.img_over_5,
        R.drawable.img_over_5,
        R.drawable.img_over_6,
        R.drawable.img_over_6,
        R.drawable.img_over_7,
        R.drawable.img_over_7,
        R.drawable.img_over_8,
        R.drawable.img_over_8,
        R.drawable.img_over_9,
        R.drawable.img_over_9,
        R.drawable.img_over_10,
        R.drawable.img_over_10,
        R.drawable.img_over_11,
        R.drawable.img_over_11,
        R.drawable.img_over_11,
        R.drawable.img_over_11,
        R.drawable.img_over_12,
        R.drawable.img_over_12,
        R.drawable.img_over_12,
        R.drawable.img_over_12)

    /**
     * Both adapters report into this one callback, so the current mode, not the adapter, decides
     * how a position is read.
     */
    override fun onItemListener(position: Int) {
        if (!mode) {
            handleA2Click(position)
        } else {
            handleA3Click(position)
        }
    }

    /**
     * Maps the 2D list position to an mList index, e.g. position 2 gives 8 (mx4) and position 6
     * gives 11 (mx7); any position outside 0..14 leaves setPos at 0, the first layout. d3Mode is
     * cleared so the overlay stops drawing, and reset(..., true) rebuilds the rects and redraws.
     */
    private fun handleA2Click(position: Int) {
        var setPos = 0
        when (position) {
            0 -> setPos = 0
            1 -> setPos = 1
            2 -> setPos = 8
            3 -> setPos = 10
            4 -> setPos = 3
            5 -> setPos = 2
            6 -> setPos = 11
            7 -> setPos = 9
            8 -> setPos = 4
            9 -> setPos = 5
            10 -> setPos = 6
            11 -> setPos = 7
            12 -> setPos = 12
            13 -> setPos = 13
            14 -> setPos = 14
        }
        miror.setCurrentMode(setPos)
        miror. d3Mode = false
        miror.reset(widthPixels, heightPixels, true)
    }

    private fun handleA3Click(position: Int) {
        set3dMode(position)
    }

    /**
     * Adds the Done menu whose mSave item triggers saveImage.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    /**
     * Home closes the screen without saving; mSave captures the view first.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return when {
            itemId == android.R.id.home -> {
                finish()
                true
            }

            itemId == R.id.mSave -> {
                saveImage()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Order matters: the window size must be known before MirrorView is built, and MirrorView's
     * init reads AiPerfect.mainBitmap, so that bitmap has to be set before this activity starts
     * drawing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMirrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The current window bounds, in pixels, become the area the tiles are laid out in.
        val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)

        val width = windowMetrics.bounds.width()
        val height = windowMetrics.bounds.width()

        // The fields start at 0, so on first creation they take the window size.
        if (widthPixels <= 0) widthPixels = width
        if (heightPixels <= 0) heightPixels = height
        val string = getString(R.string.mirror)
        iStatus(string)
        // Pads the root by the system bar insets and consumes them, so children do not apply them
        // a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { viewRoot: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            viewRoot.setPadding(
                systemBars.left, systemBars.top, systemBars.right, systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
        // Back finishes without saving, the same as Home.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        miror = MirrorView(this, widthPixels, heightPixels)
        binding.mirrorView.addView(miror)
        binding.mirrorView.bringToFront()
        binding.toolbar.bringToFront()
        // Starts with the 2D list, matching the initial mode = false.
        get2D()
        binding.recyclerViewStyle.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        binding.recyclerViewStyle.setHasFixedSize(true)
        // Option 0 switches to 2D and resets the view to layout 0 without overlay; option 1
        // switches to 3D and applies 3D item 0 at once, before the 3D list has finished loading.
        val adapter = OptionAdapter(this,
            Config.bottomEditingTools(
                this, R.array.mirrorIcon, R.array.mirrorTitle
            ),
            object : OptionAdapter.OnOptionListener {
                override fun onOption(position: Int) {
                    when (position) {
                        0 -> {
                            mode = false
                            get2D()
                            miror.setCurrentMode(0)
                            miror.d3Mode = false
                            miror.reset(widthPixels, heightPixels, true)
                        }

                        1 -> {
                            mode = true
                            get3D()
                            set3dMode(0)
                        }
                    }
                }
            })
        binding.rvOptions.setAdapter(adapter)
    }

    /**
     * Renders the mirrorView container into a bitmap and stores it as the new
     * AiPerfect.mainBitmap, then returns RESULT_OK with a "done" extra. When the screen was opened
     * from home (isFromHome) the same intent also starts EditorActivity; the activity finishes in
     * both cases.
     */
    private fun saveImage() {
        Config.saveBtm(binding.mirrorView)
        AiPerfect.mainBitmap = Config.saveBtm(binding.mirrorView)
        val intent = Intent(this, EditorActivity::class.java)
            .putExtra("done", "done")
        setResult(RESULT_OK, intent)
        if (isFromHome) {
            startActivity(intent)
        }
        finish()
    }

    /**
     * Shows the shimmer placeholder, then asks JsonLoader for the named list. requestMode captures
     * the mode at request time so that a late reply for the other mode is dropped. On success the
     * first data entry feeds a new adapter with item 0 selected; ringModel?.data?.get(0)!! throws
     * if the reply has no data. On failure showError replaces the shimmer with the retry view.
     */
    private fun loadJsonData(fileName: String) {
        binding.shimmy.shimmer.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.shimmer.startShimmer()

        val jsonLoader = JsonLoader()
        val requestMode = mode
        jsonLoader.loadJson(this, fileName, object : JsonLoader.JsonLoadListener {
            override fun onSuccess(source: RingModel) {
                // A result for a mode that is no longer selected is ignored.
                if (requestMode != mode) return
                if (mode) {
                    ringModel3D = source
                    mirror3dAdapter = ItemListSquareAdapter(
                        this@MirrorActivity, ringModel3D?.data?.get(0)!!, 0, true, this@MirrorActivity, null
                    )
                    binding.recyclerViewStyle.setAdapter(mirror3dAdapter)
                    mirror3dAdapter.updateSelectedPosition(0)
                } else {
                    ringModel2D = source
                    mirror2dAdapter = ItemListSquareAdapter(
                        this@MirrorActivity, ringModel2D?.data?.get(0)!!, 0, true, this@MirrorActivity, null
                    )
                    binding.recyclerViewStyle.setAdapter(mirror2dAdapter)
                    mirror2dAdapter.updateSelectedPosition(0)
                }
                binding.shimmy.shimmer.stopShimmer()
                binding.shimmy.shimmer.visibility = View.GONE
                binding.shimmy.shim.visibility = View.GONE
            }

            override fun onError(throwable: Throwable) {
                showError()
            }
        })

    }

    /**
     * "m2d" and "m3d" are the list names handed to JsonLoader.
     */
    private fun get2D() {
        loadJsonData("m2d")

    }

    private fun get3D() {
        loadJsonData("m3d")
    }


    /**
     * Stops the shimmer and shows the no-network view. The retry click hides that view and reloads
     * the list of whatever mode is current at click time, which starts the shimmer again. Each
     * error sets a new listener, replacing the previous one.
     */
    private fun showError() {
        binding.shimmy.shimmer.stopShimmer()
        binding.shimmy.shimmer.visibility = View.GONE
        binding.shimmy.noNet.visibility = View.VISIBLE
        binding.shimmy.shim.visibility = View.VISIBLE
        binding.shimmy.tvTry.setOnClickListener {
            binding.shimmy.noNet.visibility = View.GONE
            if (!mode) {
                get2D()
            } else {
                get3D()
            }
        }
    }

    /**
     * Turns a 3D list position into a layout index, rebuilds the rects without redrawing, decodes
     * the matching overlay, and only then redraws so the new overlay appears in the same frame.
     */
    private fun set3dMode(position: Int) {
        miror.d3Mode = true

        // Worked cases: 3 is odd and gives layout 1 (mx22); 22 is in 20..25 and gives 22 (mx11);
        // 27 gives 27 - 4 = 23 (mx17); 26 is not in 20..25 and not above 26, so it falls to the
        // even case and gives 0. A position of 28 or more reaches list3dEffect[position] below and
        // throws.
        if (position in 20..25) {
            miror.setCurrentMode(position)
        } else if (position > 26) {
            miror.setCurrentMode(position - 4)
        } else if (position % 2 == 0) {
            miror.setCurrentMode(0)
        } else {
            miror.setCurrentMode(1)
        }
        miror.reset(widthPixels, heightPixels, false)
        loadInBitmap(list3dEffect[position])
        miror.postInvalidate()
    }

    /**
     * Decodes the overlay into the view's btm, reusing the existing bitmap's memory through
     * inBitmap when possible.
     */
    private fun loadInBitmap(rid: Int) {
        Log.e(TAG, "loadInBitmap")

        val options = BitmapFactory.Options()

        // With no usable bitmap, a bounds-only decode reads the drawable's size, and a blank
        // ARGB_8888 bitmap of that size is created to decode into.
        if (miror.btm == null || miror.btm!!.isRecycled) {
            options.inJustDecodeBounds = true
            options.inMutable = true
            BitmapFactory.decodeResource(
                resources, rid, options
            )
            miror.btm = Bitmap.createBitmap(
                options.outWidth,
                options.outHeight,
                Bitmap.Config.ARGB_8888
            )

        }
        // The same options object is reused, so inMutable from the bounds pass still applies.
        // BitmapFactory throws IllegalArgumentException when inBitmap cannot hold the new image;
        // the catch then recycles the old bitmap and decodes a fresh one without reuse.
        options.inJustDecodeBounds = false
        options.inSampleSize = 1
        options.inBitmap = miror.btm
        try {
            miror.btm = BitmapFactory.decodeResource(resources, rid, options)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            if (miror.btm != null && !miror.btm!!.isRecycled) {
                miror.btm!!.recycle()
            }
            miror.btm = BitmapFactory.decodeResource(resources, rid)
        }
    }

    /**
     * mulX:mulY is the width-to-height ratio of the whole block of tiles in every layout; with 16
     * and 16 the block is square.
     */
    var mulX = 16f
    var mulY = 16f

    /**
     * Filled by createMatrix on every reset. mtx1 mirrors left-right, mtx2 top-bottom and mtx3
     * both, each across the full layout area. createMatrix does not touch mtx4, so it keeps the
     * identity it was built with and the tile it draws is an unflipped copy.
     */
    var mtx1 = Matrix()
    var mtx2 = Matrix()
    var mtx3 = Matrix()
    var mtx4 = Matrix()

    /**
     * An inner class, so it reads the activity's mulX, mulY, initialYPos, widthPixels and mtx
     * matrices directly. Inside init, width and height refer to the constructor parameters (the
     * window size), while everywhere else they refer to the private fields holding the bitmap
     * size.
     */
    inner class MirrorView(
        context: Context?,
        width: Int,
        height: Int
    ) :
        View(context) {
        // When true and btm is set and not recycled, onDraw paints btm over the whole tile area
        // after the tiles.
        var d3Mode = false
        var btm: Bitmap? = null

        // Shared by every draw call; init turns on anti-aliasing, bitmap filtering and dithering.
        private val fp = Paint()
        private val tile2Matrix = Matrix()
        private val tile3Matrix = Matrix()
        private val tile4Matrix = Matrix()
        private val identityMatrix = Matrix()
        // 26 slots indexed by cmi and refilled by createModes on each reset. Several slots hold
        // the same model: 16, 20 and 24 all hold mx9, and 3 and 15 both hold mx24.
        private val mList: Array<MirrorModel?>

        // Set on ACTION_DOWN from which half of the window the touch started in; moveGrid uses
        // them to reverse the drag direction.
        private var isLeft = false
        private var isTop = false
        // Index into mList chosen by setCurrentMode; it must stay within 0..25 or onDraw and the
        // touch code throw.
        private var cmi = 0
        // Rebuilt by createModes on every reset, so they always refer to the newest rects.
        private lateinit var mx1: MirrorModel
        private lateinit var mx2: MirrorModel
        private lateinit var mx3: MirrorModel
        private lateinit var mx4: MirrorModel
        private lateinit var mx5: MirrorModel
        private lateinit var mx6: MirrorModel
        private lateinit var mx7: MirrorModel
        private lateinit var mx8: MirrorModel
        private lateinit var mx9: MirrorModel
        private lateinit var mx10: MirrorModel
        private lateinit var mx11: MirrorModel
        private lateinit var mx12: MirrorModel
        private lateinit var mx13: MirrorModel
        private lateinit var mx14: MirrorModel
        private lateinit var mx15: MirrorModel
        private lateinit var mx16: MirrorModel
        private lateinit var mx17: MirrorModel
        private lateinit var mx18: MirrorModel
        private lateinit var mx19: MirrorModel
        private lateinit var mx20: MirrorModel
        private lateinit var mx21: MirrorModel
        private lateinit var mx22: MirrorModel
        private lateinit var mx23: MirrorModel
        private lateinit var mx24: MirrorModel
        private lateinit var mx25: MirrorModel
        private lateinit var mx26: MirrorModel

        // cr1, cr2, cr3 and crp are source rects in bitmap pixels; drx, dry, dr and drp are
        // destination rects in view pixels; ta1..ta3 enclose each layout's whole destination. All
        // are replaced with new objects on each reset.
        private lateinit var cr1: RectF
        private lateinit var cr2: RectF
        private lateinit var cr3: RectF
        private lateinit var crp: RectF
        private lateinit var drx1: RectF
        private lateinit var drx2: RectF
        private lateinit var dry1: RectF
        private lateinit var dry2: RectF
        private lateinit var dr1: RectF
        private lateinit var dr2: RectF
        private lateinit var dr3: RectF
        private lateinit var dr4: RectF
        private lateinit var ta1: RectF
        private lateinit var ta2: RectF
        private lateinit var ta3: RectF
        private lateinit var drp1: RectF
        private lateinit var drp2: RectF
        private lateinit var drp3: RectF
        private lateinit var drp4: RectF
        //end rect

        private var tm1 = 0
        // tm1, tm2 and tm3 are set by createRectX, createRectY and createRectXY from the bitmap's
        // shape and passed into the models; moveGrid branches on the models' getTouchMode() values
        // 1, 4, 6 (horizontal drag) and 0, 3, 5 (vertical drag).
        private var tm2 = 0
        private var tm3 = 0
        private var oldX = 0f // Indicates original x position.
        // Previous touch y, paired with oldX to turn each MOVE into a delta.
        private var oldY = 0f
        // Bitmap size in pixels; bounds the source rects in createRect* and clamps drags in
        // moveGrid.
        private var height = 0
        private var width = 0

        // A color resource id, resolved with ContextCompat.getColor in onDraw.
        private var dColor = 0 //Like color of background

        override fun onDraw(cv: Canvas) {
            cv.drawColor(ContextCompat.getColor(context, dColor))
            // identityMatrix draws the first tile unflipped. Throws if AiPerfect.mainBitmap is
            // null or cmi is outside 0..25.
            drawMode(cv, AiPerfect.mainBitmap!!, mList[cmi]!!, identityMatrix)
            // Drawn with the identity matrix over getRectTotalArea so the overlay covers all tiles
            // unflipped, whatever matrix the last tile left on the canvas.
            if (d3Mode && btm != null) {
                if (!btm!!.isRecycled) {

                    cv.setMatrix(identityMatrix)
                    cv.drawBitmap(
                        btm!!,
                        null,
                        mList[cmi]!!.getRectTotalArea(),
                        fp
                    )
                }
            }

            super.onDraw(cv)
        }

        // Draws the first tile with mx, then each further tile with the model's matrix followed by
        // mx, so the mirroring is applied before mx; with the identity passed from onDraw the tile
        // matrix equals the model matrix. Models whose count is 4 draw a third and fourth tile,
        // and null rect3 or rect4 skip that tile.
        private fun drawMode(
            cv: Canvas,
            bt: Bitmap,
            mr: MirrorModel,
            mx: Matrix,
        ) {
            cv.setMatrix(mx)
            cv.drawBitmap(bt, mr.getDrawBitmapSrc(), mr.getRect1(), fp)
            // tile2Matrix..tile4Matrix are reused on every draw, so onDraw allocates no matrices.
            tile2Matrix.set(mr.getMatrix1())
            tile2Matrix.postConcat(mx)
            cv.setMatrix(tile2Matrix)
            if (!bt.isRecycled) {
                cv.drawBitmap(bt, mr.getDrawBitmapSrc(), mr.getRect2(), fp)
            }

            if (mr.getCount() == 4) {
                tile3Matrix.set(mr.getMatrix2())
                tile3Matrix.postConcat(mx)
                cv.setMatrix(tile3Matrix)

                if (!bt.isRecycled) {
                    val rect3 = mr.getRect3()
                    if (rect3 != null) cv.drawBitmap(
                        bt,
                        mr.getDrawBitmapSrc(),
                        rect3,
                        fp
                    )
                }

                tile4Matrix.set(mr.getMatrix3())
                tile4Matrix.postConcat(mx)
                cv.setMatrix(tile4Matrix)
                if (!bt.isRecycled) {
                    val rect4 = mr.getRect4()
                    if (rect4 != null) cv.drawBitmap(
                        bt,
                        mr.getDrawBitmapSrc(),
                        rect4,
                        fp
                    )
                }
            }
        }

        // The rects must exist before createModes, which reads the lateinit cr, dr and ta fields
        // and the tm values; mList must be allocated first because createModes fills it.
        init {

            this.height = AiPerfect.mainBitmap?.height ?: 0
            this.width = AiPerfect.mainBitmap?.width ?: 0
            dColor= R.color.transparent
            mList = arrayOfNulls(26)
            createMatrix(width, height)
            createRectX(width, height)
            createRectY(width, height)
            createRectXY(width, height)
            createModes()
            fp.isAntiAlias = true
            fp.isFilterBitmap = true
            fp.isDither = true
        }

        // Rebuilds matrices, rects and models from the given size. New rects are made, so any drag
        // done on the old source rects is dropped. Callers pass inva = false when they redraw
        // later themselves, as set3dMode does after loading the overlay.
        fun reset(
            width: Int,
            height: Int,
            inva: Boolean,
        ) {
            createMatrix(width, height)
            createRectX(width, height)
            createRectY(width, height)
            createRectXY(width, height)
            createModes()
            if (inva) postInvalidate()
        }

        // No range check here; an index outside 0..25 fails later in onDraw.
        fun setCurrentMode(currentMode: Int) {
            cmi = currentMode
        }

        // Models given four destination rects and three matrices get 4 as their first argument;
        // those given two rects and one matrix get 2. Some touch values are remapped, e.g. mx22
        // turns tm1 = 1 into 4 and keeps 5, and mx26 turns tm3 = 1 into 4 and keeps 0.
        private fun createModes() {
            mx1 = MirrorModel(
                4,
                cr3,
                dr1,
                dr1,
                dr3,
                dr3,
                mtx1,
                identityMatrix,
                mtx1,
                tm3,
                ta3
            )
            mx12 = MirrorModel(
                4,
                cr3,
                dr1,
                dr4,
                dr1,
                dr4,
                mtx1,
                mtx1,
                identityMatrix,
                tm3,
                ta3
            )
            mx20 = MirrorModel(
                4,
                cr3,
                dr3,
                dr2,
                dr3,
                dr2,
                mtx1,
                mtx1,
                identityMatrix,
                tm3,
                ta3
            )
            mx25 = MirrorModel(
                4,
                cr3,
                dr1,
                dr1,
                dr1,
                dr1,
                mtx1,
                mtx2,
                mtx3,
                tm3,
                ta3
            )
            mx26 = MirrorModel(
                4,
                cr3,
                dr2,
                dr2,
                dr2,
                dr2,
                mtx1,
                mtx2,
                mtx3,
                if (tm3 == 0) 0 else 4,
                ta3
            )
            mx2 = MirrorModel(
                4,
                cr3,
                dr3,
                dr3,
                dr3,
                dr3,
                mtx1,
                mtx2,
                mtx3,
                if (tm3 == 1) 1 else 3,
                ta3
            )
            mx3 = MirrorModel(
                4,
                cr3,
                dr4,
                dr4,
                dr4,
                dr4,
                mtx1,
                mtx2,
                mtx3,
                if (tm3 == 0) 3 else 4, ta3
            )

            mx21 = MirrorModel(2, cr1, drx1, drx1, mtx1, tm1, ta1)
            mx22 = MirrorModel(
                2,
                cr1,
                drx2,
                drx2,
                mtx1,
                if (tm1 == 0) 0 else if (tm1 == 5) 5 else 4, ta1
            )
            mx23 = MirrorModel(2, cr2, dry1, dry1, mtx2, tm2, ta2)
            mx24 = MirrorModel(
                2,
                cr2,
                dry2,
                dry2,
                mtx2,
                if (tm2 == 1) 1 else if (tm2 == 6) 6 else 3, ta2
            )
            mx4 = MirrorModel(2, cr1, drx1, drx2, mtx4, tm1, ta1)
            mx5 = MirrorModel(2, cr2, dry1, dry2, mtx4, tm2, ta2)

            mx6 = MirrorModel(2, cr1, drx1, drx1, mtx3, tm1, ta1)
            mx7 = MirrorModel(2, cr2, dry1, dry1, mtx3, tm2, ta2)

            mx8 = MirrorModel(
                4,
                crp,
                drp1,
                drp2,
                drp3,
                drp4,
                mtx1,
                mtx1,
                identityMatrix,
                tm1,
                ta1
            )
            mx9 = MirrorModel(
                4,
                crp,
                drp1,
                drp3,
                drp3,
                drp1,
                identityMatrix,
                mtx1,
                mtx1,
                tm1,
                ta1
            )
            mx10 = MirrorModel(
                4,
                crp,
                drp2,
                drp4,
                drp2,
                drp4,
                identityMatrix,
                mtx1,
                mtx1,
                tm1,
                ta1
            )
            mx11 = MirrorModel(
                4,
                crp,
                drp1,
                drp2,
                drp2,
                drp1,
                identityMatrix,
                mtx1,
                mtx1,
                tm1,
                ta1
            )
            mx13 = MirrorModel(
                4,
                crp,
                drp4,
                drp3,
                drp3,
                drp4,
                identityMatrix,
                mtx1,
                mtx1,
                tm1,
                ta1
            )
            mx14 = MirrorModel(
                4,
                crp,
                drp4,
                drp3,
                drp3,
                drp4,
                identityMatrix,
                mtx1,
                mtx1,
                tm1,
                ta1
            )
            mx15 = MirrorModel(
                4,
                crp,
                drp4,
                drp3,
                drp3,
                drp4,
                identityMatrix,
                mtx1,
                mtx1,
                tm1,
                ta1
            )
            mx16 = MirrorModel(
                4,
                crp,
                drp4,
                drp3,
                drp3,
                drp4,
                identityMatrix,
                mtx1,
                mtx1,
                tm1,
                ta1

            )
            mx17 = MirrorModel(
                4,
                crp,
                drp4,
                drp3,
                drp3,
                drp4,
                identityMatrix,
                mtx1,
                mtx1,
                tm1,
                ta1
            )
            mx18 = MirrorModel(
                4,
                crp,
                drp4,
                drp3,
                drp3,
                drp4,
                identityMatrix,
                mtx1,
                mtx1,
                tm1,
                ta1
            )
            mx19 = MirrorModel(
                4,
                crp,
                drp4,
                drp3,
                drp3,
                drp4,
                identityMatrix,
                mtx1,
                mtx1,
                tm1,
                ta1
            )
            // The mList order is the index table used by handleA2Click and set3dMode, e.g. index 8
            // is mx4 and index 12 is mx1.
            mList[0] = mx21 //0
            mList[1] = mx22
            mList[2] = mx23
            mList[3] = mx24
            mList[4] = mx25
            mList[5] = mx26
            mList[6] = mx2
            mList[7] = mx3
            mList[8] = mx4
            mList[9] = mx5
            mList[10] = mx6 //10
            mList[11] = mx7
            mList[12] = mx1
            mList[13] = mx12
            mList[14] = mx20
            mList[15] = mx24
            mList[16] = mx9
            mList[17] = mx10
            mList[18] = mx11
            mList[19] = mx13
            mList[20] = mx9 //20
            mList[21] = mx10
            mList[22] = mx11
            mList[23] = mx17
            mList[24] = mx9
            mList[25] = mx11 //25
        }

        // width and height here are the layout size. Example with width 1080: mtx1 maps x = 100 to
        // 1080 - 100 = 980, so a tile drawn at the left appears mirrored at the right.
        private fun createMatrix(width: Int, height: Int) {
            identityMatrix.reset()

            mtx1.reset()
            mtx1.postScale(-1f, 1f)
            mtx1.postTranslate(width.toFloat(), 0f)

            mtx2.reset()
            mtx2.postScale(1f, -1f)
            mtx2.postTranslate(0f, height.toFloat())

            mtx3.reset()
            mtx3.postScale(-1f, -1f)
            mtx3.postTranslate(width.toFloat(), height.toFloat())
        }

        // Lays out two tiles side by side. With 1080 x 1080 and mulX = mulY: cd = 1080, not above
        // hp, so drx1 = (0, 0, 540, 1080) and drx2 = (540, 0, 1080, 1080). With hp = 800, cd =
        // 1080 > 800, so cx = 400, left = 140, and the tiles are (140, 0, 540, 800) and (540, 0,
        // 940, 800).
        private fun createRectX(
            wp: Int,
            hp: Int,
        ) {
            // Two areas side by side on the view
            var cd = mulY / mulX * wp
            var cx = wp / 2f
            var left = 0f
            if (cd > hp) {
                cx = mulX / mulY * hp / 2f
                left = wp / 2f - cx
                cd = hp.toFloat()
            }

            val cy = initialYPos + (hp - cd) / 2f
            val eachAreaWidth = cx
            val eachAreaHeight = cd

            drx1 = RectF(left, cy, eachAreaWidth + left, eachAreaHeight + cy)
            drx2 = RectF(
                drx1.right, drx1.top, eachAreaWidth + drx1.right,
                drx1.bottom
            )
            ta1 = RectF(
                drx1.left, drx1.top, drx2.right, drx1.bottom
            )

            // Source area taken from the bitmap
            var cx1 = 0f
            var cy1 = 0f
            var right = width.toFloat()
            var bottom = height.toFloat()
            tm1 = 1
            // Crops the bitmap to the 1:2 tile shape. For a 1000 x 800 bitmap: 12800 <= 32000, so
            // cx1 = (1000 - 400) / 2 = 300 and right = 700, giving cr1 = (300, 0, 700, 800) and
            // tm1 = 1. A bitmap too narrow for that crops top and bottom instead and sets tm1 = 5.
            // crp is the left half of cr1.
            if (mulX * height <= mulY * 2f * width) {
                cx1 = (width - mulX / mulY * height / 2f) / 2f
                right = mulX / mulY * height / 2f + cx1
            } else {
                cy1 = (height - width * 2 * (mulY / mulX)) / 2f
                bottom = width * 2 * (mulY / mulX) + cy1
                tm1 = 5
            }
            cr1 = RectF(cx1, cy1, right, bottom)
            crp = RectF(cx1, cy1, (right - cx1) / 2f + cx1, bottom)

            // Four equal columns over the same area
            val p = cx / 2f
            drp1 = RectF(drx1.left, drx1.top, p + drx1.left, drx1.bottom)
            drp2 = RectF(drp1.right, drx1.top, p + drp1.right, drx1.bottom)
            drp3 = RectF(drp2.right, drx1.top, p + drp2.right, drx1.bottom)
            drp4 = RectF(drp3.right, drx1.top, p + drp3.right, drx1.bottom)
        }

        // Stacks two tiles. With 1080 x 1080: cd = 540, cy12 = 0, dry1 = (0, 0, 1080, 540) and
        // dry2 = (0, 540, 1080, 1080).
        private fun createRectY(
            wp: Int,
            hp: Int,
        ) {
            // Two areas stacked on the view
            var cd = mulY / mulX * wp / 2f
            var eachAreaWidth = wp.toFloat()
            var cx1 = 0f
            if (cd > hp) {
                eachAreaWidth = mulX / mulY * hp / 2f
                cx1 = wp / 2f - eachAreaWidth
                cd = hp.toFloat()
            }

            val cy12 = initialYPos + (hp - cd * 2f) / 2f
            dry1 = RectF(
                cx1, cy12,
                eachAreaWidth + cx1, cd + cy12
            )
            dry2 = RectF(
                cx1, dry1.bottom, dry1.right,
                cd + dry1.bottom
            )
            ta2 = RectF(
                cx1, cy12, dry1.right,
                dry2.bottom
            )

            // Source area taken from the bitmap
            var left = 0f
            var top: Float
            var right = width.toFloat()
            var bottom = height.toFloat()
            tm2 = 0
            // Crops the bitmap to the 2:1 tile shape. For 1000 x 800: 25600 > 16000, so top = (800
            // - 500) / 2 = 150 and bottom = 650, giving cr2 = (0, 150, 1000, 650) and tm2 = 0;
            // otherwise left and right are trimmed and tm2 = 6.
            if (mulX * 2f * height > mulY * width) {
                top = (height - mulY / mulX * width / 2f) / 2f
                bottom = mulY / mulX * width / 2f + top
            } else {
                left = (width - height * 2 * (mulX / mulY)) / 2f
                right = height * 2 * (mulX / mulY) + left
                tm2 = 6
                top = 0f
            }
            cr2 = RectF(left, top, right, bottom)
        }

        // Four quadrants. With 1080 x 1080: dr1 = (0, 0, 540, 540), dr2 to its right, dr3 below
        // it, dr4 diagonal, and ta3 = (0, 0, 1080, 1080).
        private fun createRectXY(
            wp: Int,
            hp: Int,
        ) {
            // Four quarters on the view
            var cd = mulY / mulX * wp / 2f
            var cx = wp / 2f
            var left = 0f
            if (cd > hp) {
                cx = mulX / mulY * hp / 2f
                left = wp / 2f - cx
                cd = hp.toFloat()
            }

            val cy = initialYPos + (hp - cd * 2f) / 2f
            val eachAreaWidth = cx
            val eachAreaHeight = cd

            dr1 = RectF(left, cy, eachAreaWidth + left, eachAreaHeight + cy)
            dr2 = RectF(dr1.right, dr1.top, eachAreaWidth + dr1.right, dr1.bottom)
            dr3 = RectF(dr1.left, dr1.bottom, dr1.right, eachAreaHeight + dr1.bottom)
            dr4 = RectF(
                dr1.right, dr1.bottom, dr2.right,
                dr3.bottom
            )
            ta3 = RectF(
                dr1.left, dr1.top, dr2.right,
                dr3.bottom
            )

            // Source area taken from the bitmap
            var cx1 = 0f
            var cy1: Float
            var right = width.toFloat()
            var bottom = height.toFloat()
            // Crops the bitmap to the tile shape, square when mulX = mulY. For 1000 x 800: 12800
            // <= 16000, so cx1 = 100 and right = 900, giving cr3 = (100, 0, 900, 800) and tm3 = 1;
            // a taller bitmap is trimmed top and bottom with tm3 = 0.
            if ((mulX * height) <= (mulY * width)) {
                cx1 = (width - mulX / mulY * height) / 2f
                right = mulX / mulY * height + cx1
                tm3 = 1
                cy1 = 0f
            } else {
                cy1 = (height - width * (mulY / mulX)) / 2f
                bottom = cy1 + width * (mulY / mulX)
                tm3 = 0
            }
            cr3 = RectF(cx1, cy1, right, bottom)
        }


        ////////////////////////////////
        ///////// For Touch
        //////////////////////////////
        private fun moveGrid(
            grid: RectF?,
            dx: Float,
            dy: Float,
        ) {
            // Slides the source rect in place inside the bitmap. Touch modes 1, 4 and 6 move it
            // horizontally and 0, 3 and 5 vertically; other modes move nothing. Mode 4 (or 3)
            // reverses the drag, and so does starting in the left (or top) half, except in mode 6
            // (or 5).
            var dx = dx //Indicates position change on x-axis.
            var dy = dy //Indicates position change on y-axis.

            if (mList[cmi]!!.getTouchMode() == 1 || mList[cmi]!!.getTouchMode() == 4 ||
                mList[cmi]!!.getTouchMode() == 6
            ) {
                if (mList[cmi]!!.getTouchMode() == 4) dx *= -1f
                if (isLeft && mList[cmi]!!.getTouchMode() != 6) dx *= -1f


                // Checks that the new position is inside the bounds of the image view or not.
                if (grid!!.left + dx < 0) dx =  -grid.left
                if ((grid!!.right + dx >= width)) dx = width - grid.right

                //Updates both the x and y co-ordinates/
                grid.left += dx
                grid.right += dx
            } else if (mList[cmi]!!.getTouchMode() == 0 || mList[cmi]!!.getTouchMode() == 3 ||
                mList[cmi]!!.getTouchMode() == 5
            ) {
                if (mList[cmi]!!.getTouchMode() == 3) dy *= -1f
                if (isTop && mList[cmi]!!.getTouchMode() != 5) dy *= -1f
                // Checks that the new position is inside the bounds of the image view or not.
                if (grid!!.top + dy < 0) dy =  -grid.top
                if ((grid.bottom + dy >= height)) dy = height - grid.bottom
                //Updates both the x and y co-ordinates/
                grid.top += dy
                grid.bottom += dy
            }
        }

        // Returns true for every event so the view keeps receiving MOVE and UP after DOWN, and
        // asks for a redraw after each one.
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val x = event.x
            val y = event.y

            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // The delta is taken from the previous event, not from the DOWN point;
                    // updateBitmapSrc runs after moveGrid has changed the rect returned by
                    // getSrcRect.
                    moveGrid(mList[cmi]!!.getSrcRect(), (x - oldX), (y - oldY))
                    oldX = x
                    oldY = y
                    mList[cmi]!!.updateBitmapSrc()
                }

                MotionEvent.ACTION_DOWN -> {
                    // Halves are measured against the window size, not the bitmap size.
                    isLeft = x < (widthPixels / 2)
                    isTop = y < (heightPixels / 2)

                    oldX = x
                    oldY = y
                }

                MotionEvent.ACTION_UP -> {}
                else -> {}
            }
            postInvalidate()

            return true
        }
    }
}

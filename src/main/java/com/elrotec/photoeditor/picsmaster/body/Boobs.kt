/*
 * Lets the user reshape a round area of the photo: a draggable, resizable circle overlay sits over
 * ScaleImage, and a slider warps the pixels under it with drawBitmapMesh. The first slider change
 * after a gesture copies the area under the circle into squareBitmap and works out a per-vertex
 * offset in fixedPoints. Later changes scale those offsets into meshPoints and paint the warped
 * area back onto currentBitmap through canvas. Touching the circle or moving the image commits the
 * warp and, if the slider moved, writes a numbered PNG snapshot for undo and redo. Closing deletes
 * every snapshot and gives the listeners back to BodyActivity.
 */
package com.elrotec.photoeditor.picsmaster.body

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.BodyActivity
import com.elrotec.photoeditor.picsmaster.databinding.ActivityBodyBinding
import com.elrotec.photoeditor.picsmaster.utils.CapturePhotoUtils
import com.elrotec.photoeditor.picsmaster.views.ScaleImage
import com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Constructing it opens the tool at once through init. Subclasses change only the warp shape, by
 * overriding warpOffset. eventName prefixes every event passed to context.sendEvent.
 */
open class Boobs(
    private val originalBitmap: Bitmap,
    private val context: BodyActivity,
    private val scaleImage: ScaleImage,
    private val eventName: String = "Boobs",
) : View.OnClickListener, CapturePhotoUtils.PhotoLoadResponse, View.OnTouchListener,
    ScaleImage.ScaleAndMoveInterface, BodyActivity.BackPressed {

    /**
     * Bound to the activity's existing root view, so the tool drives the activity's own toolbar,
     * slider and buttons instead of inflating its own.
     */
    private lateinit var binding: ActivityBodyBinding

    // View components
    private lateinit var parentLayout: ConstraintLayout
    /**
     * Transparent container for the circle and its handle. Its translationX/Y are the circle's
     * top-left corner in ScaleImage's view coordinates.
     */
    private lateinit var boobsLayout: ConstraintLayout
    private lateinit var circleImage: ImageView
    /**
     * Arrow handle on the circle's edge; dragging it vertically resizes the circle.
     */
    private lateinit var resizeImage: ImageView
    private lateinit var layoutParams: ConstraintLayout.LayoutParams

    // Bitmap-related properties
    private lateinit var currentBitmap: Bitmap
    /**
     * Unwarped copy of the bitmap area under the circle, taken when a warp starts. Each slider
     * change warps again from this copy, so offsets never pile up.
     */
    private lateinit var squareBitmap: Bitmap
    /**
     * Draws into currentBitmap, both for warped areas and for undo/redo snapshots.
     */
    private lateinit var canvas: Canvas
    /**
     * Filled from the image matrix: entries 0 and 4 are the x and y scales, entries 2 and 5 are
     * the translations.
     */
    private val matrix = FloatArray(9)

    // Screen-related values
    private val oneDp = Resources.getSystem().displayMetrics.density.roundToInt()
    /**
     * Circle diameter in view pixels, kept within minSize..maxSize.
     */
    private var circleSize = 0
    private var minSize = 0
    private var maxSize = 0
    /**
     * View size of ScaleImage. The circle's translation is clamped to 0..xMax - circleSize and
     * 0..yMax - circleSize.
     */
    private var yMax = 0f
    private var xMax = 0f

    // Circle positioning
    private var touchX = 0f
    private var touchY = 0f
    private var centerX = 0f
    private var centerY = 0f

    // Resize-related
    private var lastTouchY = 0f
    /**
     * Circle size when a resize drag began. The new size comes from it plus the total drag, not
     * step by step.
     */
    private var initialSize = 0

    // Layout boundaries
    private var yTop = 0
    /**
     * Top-left of the warped area in bitmap pixels. It can be negative when the circle hangs over
     * the image's left or top edge.
     */
    private var xLeft = 0

    // Undo/Redo
    private var currentIndex = 0
    /**
     * Index of the snapshot that matches the shown image. It is -1 after close, which tells a
     * pending save to delete its file.
     */
    private var lastIndex = 0
    /**
     * Highest tool_N.png index written, so close and a new edit know which files to delete.
     */
    private var redoIndex = 0

    // Mesh deformation parameters
    private var meshNum = 0
    /**
     * Mesh cells per side. meshValueCount holds 2 × (meshNum + 1)² x/y floats, for example 242 for
     * meshNum 10.
     */
    private var meshValueCount = 0
    /**
     * Each vertex's full move, reached at slider value 75. meshPoints holds the base grid plus the
     * current fraction of that move.
     */
    private var fixedPoints = floatArrayOf()
    private var meshPoints = floatArrayOf()
    /**
     * True while squareBitmap and the mesh arrays belong to the current circle position; saveState
     * clears it.
     */
    private var isEditing = false
    /**
     * Vertex spacing in bitmap pixels, used for rows and columns alike, so the grid is laid out
     * from the width on both axes.
     */
    private var xStep = 0f

    init {
        onCreate()
    }

    /**
     * Order matters here. maxSize must be known before createCircle, which clamps minSize and
     * circleSize to it. The touch listeners can only be set after createCircle builds the views.
     */
    private fun onCreate() {
        binding = ActivityBodyBinding.bind(context.findViewById(R.id.root))
        parentLayout = context.findViewById(R.id.page)

        // Calculate max size based on image dimensions
        maxSize = (minOf(originalBitmap.height, originalBitmap.width) * scaleImage.getCalculatedMinScale()).toInt()
        xMax = scaleImage.getMeasuredWidth().toFloat()
        yMax = scaleImage.getMeasuredHeight().toFloat()
        context.isUserInteractionBlocked = false

        createCircle()

        boobsLayout.setOnTouchListener(this)
        resizeImage.setOnTouchListener(this)

        // Initialize bitmaps
        if (::currentBitmap.isInitialized) {
            if (currentBitmap.isRecycled) {
                currentBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
            }
        } else {
            currentBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
        }

        canvas = Canvas(currentBitmap)

        setupClickListeners()
        setupSeekBar()

        binding.bodySettings.visibility = View.VISIBLE
        scaleImage.setImageBitmap(currentBitmap)
        scaleImage.setOnScaleAndMoveInterface(this)
        binding.rvTools.visibility = View.GONE
        context.sendEvent("$eventName - open")

        // Reset mesh parameters
        meshNum = 0
        meshValueCount = 0
        meshPoints = floatArrayOf()
        fixedPoints = floatArrayOf()
        isEditing = false
    }

    private fun setupClickListeners() {
        binding.apply {
            iUndo.setOnClickListener(this@Boobs.context)
            iRedo.setOnClickListener(this@Boobs.context)
            iClosed.setOnClickListener(this@Boobs)
            iSaved.setOnClickListener(this@Boobs)

            // Pressing shows the unedited original; lifting or cancelling puts the edited bitmap
            // back.
            ivCompare.setOnTouchListener { _: View?, event: MotionEvent ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> scaleImage.setImageBitmap(originalBitmap)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scaleImage.setImageBitmap(currentBitmap)
                }
                true
            }
        }
    }

    private fun setupSeekBar() {
        binding.sbValue.apply {
            setSeekLength(-50, 50, 0, 1f)
            value = 0f

            setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
                override fun onSeekChanged(value: Float, margin: Float) {
                    binding.tvValue.text = value.toInt().toString()

                    // The first change after each commit only captures the area and builds the
                    // mesh, without drawing that value. The changes that follow are drawn.
                    if (::currentBitmap.isInitialized && !currentBitmap.isRecycled) {
                        if (isEditing && ::squareBitmap.isInitialized && !squareBitmap.isRecycled) {
                            updateMeshPoints(value)
                            drawMesh()
                        } else {
                            initializeMesh()
                        }
                    } else {
                        println("Error: currentBitmap is not initialized or recycled")
                    }
                }

                // The touch listeners are set again here. The slider snaps back to 0 if no mesh
                // could be built, for example when the circle lies wholly off the image.
                override fun onSeekStopped(value: Float, margin: Float) {
                    resizeImage.setOnTouchListener(this@Boobs)
                    boobsLayout.setOnTouchListener(this@Boobs)

                    if (!isEditing) {
                        binding.sbValue.value = 0f
                    }
                }
            })
        }
    }

    /**
     * Puts each vertex at its grid spot plus fixedPoints scaled by progress / 75. Entries come in
     * x,y pairs: with meshNum 10, index 24 is vertex 12, which is row 1, column 1. At progress 30
     * each vertex moves 0.4 of its full offset. A negative value moves it the opposite way.
     */
    private fun updateMeshPoints(progress: Float) {

        (0 until meshValueCount step 2).forEach { index ->

            val row = (index / 2) / (meshNum + 1)
            val col = (index / 2) % (meshNum + 1)

            val baseX = col * xStep
            val baseY = row * xStep

            val adjustedProgress = progress / 75f
            meshPoints[index] = baseX + fixedPoints[index] * adjustedProgress
            meshPoints[index + 1] = baseY + fixedPoints[index + 1] * adjustedProgress
        }
    }

    private fun drawMesh() {
        if (!::squareBitmap.isInitialized || squareBitmap.isRecycled) {
            println("Error: squareBitmap is not initialized or has been recycled")
            return
        }

        if (meshNum <= 0 || meshPoints.isEmpty()) {
            println("Error: Invalid mesh parameters")
            return
        }

        try {
            // Warps into a scratch bitmap first, then paints that at (xLeft, yTop) over
            // currentBitmap. squareBitmap itself stays unwarped for the next change.
            val meshBitmap = Bitmap.createBitmap(squareBitmap.width, squareBitmap.height, Bitmap.Config.ARGB_8888)
            val meshCanvas = Canvas(meshBitmap)
            meshCanvas.drawBitmapMesh(squareBitmap, meshNum, meshNum, meshPoints, 0, null, 0, null)
            canvas.drawBitmap(meshBitmap, xLeft.toFloat(), yTop.toFloat(), null)
            meshBitmap.recycle()
            scaleImage.invalidate()
        } catch (e: Exception) {
            println("Error drawing mesh: ${e.message}")
            e.printStackTrace()
        }
    }

    private fun initializeMesh() {
        if (currentBitmap.isRecycled) {
            println("Error: currentBitmap is recycled")
            return
        }

        scaleImage.getImageMatrix().getValues(matrix)

        // Calculate affected area
        xLeft = ((boobsLayout.translationX - matrix[2] - scaleImage.getPaddingLeft()) / matrix[0]).toInt()
        yTop = ((boobsLayout.translationY - matrix[5] - scaleImage.getPaddingTop()) / matrix[4]).toInt()
        val xRight = ((boobsLayout.translationX + circleSize - matrix[2] - scaleImage.getPaddingLeft()) / matrix[0]).toInt()
        val yBottom = ((boobsLayout.translationY + circleSize - matrix[5] - scaleImage.getPaddingTop()) / matrix[4]).toInt()

        // The circle lies fully outside the bitmap. isEditing stays false, so the next change
        // tries again.
        if (xRight < 1 || yBottom < 1 || xLeft >= originalBitmap.width || yTop >= originalBitmap.height) {
            return
        }

        isEditing = true

        // Create square bitmap of the affected area
        if (::squareBitmap.isInitialized && !squareBitmap.isRecycled) {
            squareBitmap.recycle()
        }

        squareBitmap = Bitmap.createBitmap(
            xRight - xLeft,
            yBottom - yTop,
            Bitmap.Config.ARGB_8888
        )
        val squareCanvas = Canvas(squareBitmap)
        squareCanvas.drawBitmap(currentBitmap, (-xLeft).toFloat(), (-yTop).toFloat(), null)

        // Initialize mesh parameters
        meshNum = minOf((xRight - xLeft) / 5f, 10f).toInt()
        meshValueCount = 2 * (meshNum + 1) * (meshNum + 1)
        fixedPoints = FloatArray(meshValueCount)
        meshPoints = FloatArray(meshValueCount)
        xStep = squareBitmap.width / meshNum.toFloat()

        initializeFixedPoints()
    }

    /**
     * Works out every vertex's full offset around the centre of squareBitmap, using the width as
     * the diameter on both axes. Inside the circle the falloff is (radius - distance) / radius.
     * For width 100, the vertex at (25, 50) is 25 from the centre, so it gets falloff 0.5. With
     * the default warpOffset its offset is (-12.5, 0), away from the centre. Vertices outside the
     * circle get 0, so the corners stay put.
     */
    private fun initializeFixedPoints() {
        val centerX = squareBitmap.width / 2f
        val radius = squareBitmap.width / 2f

        (0 until meshValueCount step 2).forEach { index ->
            val row = (index / 2) / (meshNum + 1)
            val col = (index / 2) % (meshNum + 1)

            val baseX = col * xStep
            val baseY = row * xStep

            val normalizedX = baseX - centerX
            val normalizedY = baseY - centerX

            val distance = sqrt(normalizedX.pow(2) + normalizedY.pow(2))

            if (distance < radius) {
                val factor = (radius - distance) / radius  // Smooth reduction
                val offset = warpOffset(normalizedX, normalizedY, factor)
                fixedPoints[index] = offset.x
                fixedPoints[index + 1] = offset.y
            } else {
                fixedPoints[index] = 0f
                fixedPoints[index + 1] = 0f
            }
        }

    }

    /**
     * The full move of a vertex at (dx, dy) from the circle's centre; falloff runs from 1 at the
     * centre to 0 at the edge. Boobs pushes outward; Refine, Waist, Hips and Height override it.
     */
    protected open fun warpOffset(dx: Float, dy: Float, falloff: Float): PointF =
        PointF(dx * falloff, dy * falloff)

    /**
     * Builds the overlay centred on ScaleImage and inserts it at child index 1 of the page layout.
     */
    private fun createCircle() {

        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        boobsLayout = ConstraintLayout(context).apply {
            layoutParams = params
            setBackgroundColor(Color.TRANSPARENT)
        }

        // Set initial size based on arrow drawable
        val arrowDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_arrow_boobs, null)
        // The smallest circle is 2.5 arrow widths, capped at maxSize, or 0 when the drawable is
        // missing.
        minSize = arrowDrawable?.let { minOf((2.5f * it.intrinsicWidth).toInt(), maxSize) } ?: 0
        // Starts at a quarter of min + max, but never below minSize; for example, 100 and 700 give 200.
        circleSize = if (minSize != maxSize) ((minSize + maxSize) * 0.25f).toInt().coerceAtLeast(minSize) else minSize

        // Create circle image
        circleImage = ImageView(context).apply {
            id = R.id.mCircleImage
            setImageResource(R.drawable.ic_circle)
        }

        // At this point the field holds the circle's params; it is reassigned to the handle's
        // params just below.
        layoutParams = ConstraintLayout.LayoutParams(circleSize, circleSize)
        circleImage.layoutParams = layoutParams

        // Create resize handle; its layout params are kept in the layoutParams field from here on
        resizeImage = ImageView(context).apply {
            id = R.id.mResizeImage
            setImageDrawable(arrowDrawable)
            this@Boobs.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Constraint angles start at the top and run clockwise, so 135° puts the handle at
                // the lower right, on the circle's edge.
                circleAngle = 135f
                circleConstraint = circleImage.id
                circleRadius = circleSize / 2
            }
            layoutParams = this@Boobs.layoutParams
        }

        // Add views to layout
        boobsLayout.apply {
            addView(circleImage)
            addView(resizeImage)
            translationX = ((scaleImage.getMeasuredWidth() - circleSize) / 2).toFloat()
            translationY = ((scaleImage.getMeasuredHeight() - circleSize) / 2).toFloat()
        }

        parentLayout.addView(boobsLayout, 1)
    }

    /**
     * Runs for both save and cancel. It deletes snapshots tool_0..tool_lastIndex, frees the
     * bitmaps, removes the overlay, and gives the buttons and the compare touch back to the
     * activity.
     */
    private fun close(isSave: Boolean) {
        // Clean up saved states
        for (i in 0..lastIndex) {
            context.deleteFile("tool_$i.png")
        }

        // A save still running on the IO thread sees -1 and deletes the file it just wrote.
        currentIndex = -1

        if (isSave) {
            context.sendEvent("$eventName - V")
        } else {
            context.sendEvent("Tool - X")
            context.sendEvent("$eventName - X")
        }

        // Recycle bitmaps
        if (::currentBitmap.isInitialized && !currentBitmap.isRecycled) {
            currentBitmap.recycle()
            // A fresh 1×1 bitmap keeps the field initialized and not recycled.
            currentBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        if (::squareBitmap.isInitialized && !squareBitmap.isRecycled) {
            squareBitmap.recycle()
            squareBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        // Remove views
        boobsLayout.removeAllViews()
        parentLayout.removeView(boobsLayout)
        layoutParams.reset()

        // Reset UI
        binding.bodySettings.visibility = View.GONE
        boobsLayout.setOnTouchListener(null)
        resizeImage.setOnTouchListener(null)
        binding.apply {
            iUndo.setOnClickListener(context)
            iRedo.setOnClickListener(context)
            iClosed.setOnClickListener(null)
            iSaved.setOnClickListener(null)
            ivCompare.setOnTouchListener(context)
        }

        // Shows the activity's own bitmap, since currentBitmap was just recycled.
        scaleImage.setImageBitmap(context.currentBitmap)
        binding.rvTools.visibility = View.VISIBLE

        // Reset mesh parameters
        isEditing = false
        meshNum = 0
        meshValueCount = 0
        meshPoints = floatArrayOf()
        fixedPoints = floatArrayOf()
    }

    override fun onBackPressed(p: Boolean) {
        close(p)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iClosed -> {
                close(false)
                binding.toolbar.visibility = View.VISIBLE
                binding.iConfig.visibility = View.GONE
            }

            // Frees the captured area if a warp is open, then hands the edited bitmap to the
            // activity.
            R.id.iSaved -> {
                if (isEditing) {
                    squareBitmap.recycle()
                }
                context.saveEffect(currentBitmap)
                binding.toolbar.visibility = View.VISIBLE

                binding.iConfig.visibility = View.GONE
            }
        }
    }

    /**
     * Applies a loaded snapshot only if it still moves the image in the asked direction. Going
     * forward (abscissa above ordinate), it must lie past currentIndex; going back, it must lie
     * before it. With currentIndex 2, a load from 2 to 3 is drawn and sets currentIndex to 3, and
     * a late duplicate of that load is skipped. The bitmap is recycled either way. A null result
     * sets redoIndex to the starting index.
     */
    override fun loadResponse(bitmap: Bitmap?, indexOfOrdinate: Int, indexOfAbscissa: Int) {
        if (bitmap != null) {
            if ((indexOfAbscissa > indexOfOrdinate && currentIndex < indexOfAbscissa) ||
                (indexOfAbscissa < indexOfOrdinate && indexOfAbscissa < currentIndex)) {
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                currentIndex = indexOfAbscissa
                redoIndex = currentIndex
                scaleImage.invalidate()
            }
            bitmap.recycle()
        } else {
            redoIndex = indexOfOrdinate
        }
    }

    /**
     * Commits an open warp. The warp already sits in currentBitmap, so committing means dropping
     * squareBitmap and, if the slider moved, saving a snapshot. Saving in the middle of history
     * drops the redo branch: with currentIndex 2 and lastIndex 5, the new state becomes 3,
     * tool_3..tool_5 are deleted, and lastIndex becomes 3.
     */
    private fun saveState() {
        if (isEditing) {
            isEditing = false
            squareBitmap.recycle()

            if (binding.sbValue.value != 0f) {
                binding.sbValue.value = 0f
                currentIndex++

                // Delete future states if we're saving in the middle of history
                for (i in currentIndex..lastIndex) {
                    context.deleteFile("tool_$i.png")
                }

                lastIndex = currentIndex
                redoIndex = currentIndex
                // A copy is compressed so currentBitmap can keep changing on the main thread
                // during the write. tempIndex fixes the file name at this index.
                val bitmapCopy = currentBitmap.copy(Bitmap.Config.ARGB_8888, true)
                val tempIndex = currentIndex
                val fileName = "tool_$tempIndex.png"
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        context.openFileOutput(fileName, Context.MODE_PRIVATE).use { fos ->
                            bitmapCopy.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        }
                        // The tool was closed while saving
                        if (currentIndex == -1) {
                            context.deleteFile(fileName)
                        }
                    } catch (e: Exception) {
                        println("Error (save Bitmap): ${e.message}")
                    }

                    // Recycled on Main once compress has finished with it.
                    withContext(Dispatchers.Main) {
                        bitmapCopy.recycle()
                    }
                }
            }
        }
    }

    /**
     * Called on every touch-down on the circle or handle. The slider stays disabled until the
     * finger lifts. Any open warp is committed because the area under the circle is about to
     * change.
     */
    private fun startWorkWithCircle() {
        binding.sbValue.setEnabled(false)
        saveState()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == R.id.mResizeImage) {
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Resize the circle
                    val deltaY = event.rawY - lastTouchY
                    // Doubled because the circle grows on both sides while its centre stays put.
                    // Starting at 200 and dragging 30 px down gives 260, which is then clamped to
                    // minSize..maxSize.
                    val newSize = (initialSize + deltaY * 2).toInt().coerceIn(minSize, maxSize)
                    val sizeChange = newSize - circleSize

                    circleSize = newSize

                    // Update position to keep circle centered
                    boobsLayout.translationX = (boobsLayout.translationX - sizeChange / 2).coerceIn(0f, xMax - circleSize)
                    boobsLayout.translationY = (boobsLayout.translationY - sizeChange / 2).coerceIn(0f, yMax - circleSize)

                    // Update sizes
                    circleImage.layoutParams.width = circleSize
                    circleImage.layoutParams.height = circleSize
                    layoutParams.circleRadius = circleSize / 2 - oneDp
                    circleImage.requestLayout()

                    // Update resize handle position
                    (resizeImage.layoutParams as ConstraintLayout.LayoutParams).circleRadius = circleSize / 2
                    resizeImage.requestLayout()
                    return true
                }

                MotionEvent.ACTION_DOWN -> {
                    startWorkWithCircle()
                    lastTouchY = event.rawY
                    centerX = boobsLayout.translationX + (circleSize / 2)
                    centerY = boobsLayout.translationY + (circleSize / 2)
                    initialSize = circleSize
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    binding.sbValue.setEnabled(true)
                }
            }
        } else {
            // Moving the circle
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // touchX/touchY hold the finger's offset from the overlay's corner, taken at
                    // touch-down, so the circle does not jump to the finger.
                    val targetX = (event.rawX - touchX).coerceIn(0f, xMax - circleSize)
                    val targetY = (event.rawY - touchY).coerceIn(0f, yMax - circleSize)

                    boobsLayout.translationX = targetX
                    boobsLayout.translationY = targetY
                    return true
                }

                MotionEvent.ACTION_DOWN -> {
                    startWorkWithCircle()
                    touchX = event.rawX - boobsLayout.translationX
                    touchY = event.rawY - boobsLayout.translationY
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    binding.sbValue.setEnabled(true)
                }
            }
        }
        return true
    }

    /**
     * Panning or zooming changes how the overlay maps to bitmap pixels. So the open warp is
     * committed, and the next slider change rebuilds the mesh for the new position.
     */
    override fun move(l: Float, t: Float, dx: Float, dy: Float) {
        saveState()
    }
}

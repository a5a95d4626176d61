/*
 * Runs a full-screen dialog for editing a text sticker. The user types into an edit field that is
 * mirrored into a preview, then picks tools from a horizontal option row that open font, shadow,
 * colour/alignment/background and size/opacity/padding panels. Every control writes to both the
 * preview TextView and the shared PerfectText held in perfectTxt, which is the single piece of
 * state carried in and handed back. Panels are inflated from view stubs the first time they are
 * opened, and their controls stay null until then. The last option either cancels through
 * onBackButton when the text is empty or hands perfectTxt to onDone, and then dismisses.
 */
package com.elrotec.photoeditor.picsmaster.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.ColorAdapter
import com.elrotec.photoeditor.picsmaster.adapters.FontAdapter
import com.elrotec.photoeditor.picsmaster.adapters.OptionAdapter
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.data.FontFile
import com.elrotec.photoeditor.picsmaster.databinding.FragmentTextBinding
import com.elrotec.photoeditor.picsmaster.listener.ItemListener
import com.elrotec.photoeditor.picsmaster.perfectx.text.PerfectText

/**
 * Implements ItemListener so that FontAdapter can report the tapped font position back to
 * onItemListener.
 */
class TextFragment : DialogFragment(), ItemListener {

    /**
     * Optional listener; when it is null, finishing or cancelling only dismisses the dialog.
     */
    private var txtEditor: TxtEditor? = null
    /**
     * The model edited in place by every control; if no caller set it before the view was created,
     * onViewCreated falls back to PerfectText.defaultProperties.
     */
    lateinit var perfectTxt: PerfectText

    private lateinit var binding: FragmentTextBinding
    private lateinit var fontAdapter: FontAdapter

    /**
     * Each panel's ScrollView stays null until its stub is inflated, so null also means that
     * panel's setup has not run yet.
     */
    private var colorScrollView: ScrollView? = null
    /**
     * The shadow sliders come from the shadow panel and exist only after option 2 has been opened
     * once.
     */
    private var sbBlur: com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar? = null
    private var sbVertical: com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar? = null
    private var sbHorizontal: com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar? = null
    private var shadowScrollView: ScrollView? = null
    private var setScrollView: ScrollView? = null

    /**
     * The background and padding bars live in the set panel, but the checkbox listener in the
     * colour panel also toggles them, so every access goes through ?. in case that panel was never
     * opened.
     */
    private var sbHeight: SeekBar? = null
    private var sbWidth: SeekBar? = null
    private var sbBg: SeekBar? = null

    private var sbSize: SeekBar? = null
    private var ivLeft: ImageView? = null
    private var ivCenter: ImageView? = null
    private var ivRight: ImageView? = null
    private var sbRadius: SeekBar? = null
    private var sbOpacity: SeekBar? = null

    /**
     * Found in the colour panel; updateSeekBars also writes its checked state, which is a no-op
     * while it is still null.
     */
    private var box: CheckBox? = null
    private var colorAdapter: ColorAdapter? = null
    private var bgColorAdapter: ColorAdapter? = null
    private var shadowColorAdapter: ColorAdapter? = null
    /**
     * Last picked shadow colour, reused when only a slider moves; it starts at 0, which as an ARGB
     * int is fully transparent.
     */
    private var shadowColor = 0

    /**
     * Bound to the main looper so txtHeight can change layout params on the UI thread after the
     * current work finishes.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Results go back to the host through this interface: onDone receives the edited model, and
     * onBackButton signals a cancel caused by empty text.
     */
    interface TxtEditor {
        fun onDone(perfectText: PerfectText)
        fun onBackButton()
    }

    fun setOnTextEditorListener(txt: TxtEditor) {
        this.txtEditor = txt
    }

    fun setTxt(perfectText: PerfectText) {
        this.perfectTxt = perfectText
    }

    /**
     * The dialog's window exists by onStart; stretching it to match_parent with a transparent
     * background lets the fragment's own layout fill the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.apply {
                setLayout(width, height)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A lateinit property can't be read before it is set, so a missing model is replaced here
        // before any setup code touches it.
        if (!::perfectTxt.isInitialized) {
            perfectTxt = PerfectText.defaultProperties
        }

        // setupViews must come before initText, because initText's setText on tvEdit fires the
        // watcher, which copies the text into tvText and perfectTxt.text.
        setupViews()
        setupToolsRecyclerView()
        initText()

        // Lift the tools above the keyboard when its height is already known
        if (Cached.getKeyboard(requireContext()) > 0) {
            txtHeight(Cached.getKeyboard(requireContext()))
        }
    }

    private fun setupViews() {
        // The editor starts in typing mode, so all tool panels stay hidden until an option is
        // chosen.
        binding.bottomPanelContainer.visibility = View.GONE

        binding.tvEdit.apply {
            // Focus goes to the edit field so that the keyboard, when it is shown, targets it.
            requestFocus()
            textSize = 20f
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, i: Int, i1: Int, i2: Int
                ) {
                }

                // Each keystroke is mirrored into the preview and the model, so the model always
                // holds the current text without a separate save step.
                override fun onTextChanged(
                    charSequence: CharSequence, i: Int, i1: Int, i2: Int
                ) {
                    binding.tvText.text = charSequence.toString()
                    perfectTxt.text = charSequence.toString()
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        }
    }
    /**
     * Panels that were never inflated are null, and the ?. calls skip them.
     */
    private fun hideAllBottomPanels() {
        binding.rvFont.visibility = View.GONE
        shadowScrollView?.visibility = View.GONE
        colorScrollView?.visibility = View.GONE
        setScrollView?.visibility = View.GONE
    }

    private fun setupToolsRecyclerView() {
        binding.rvOptions.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvOptions.setHasFixedSize(true)
        // The entries come from the icon and title arrays, and their positions map one-to-one onto
        // the when branches below.
        val options = Config.bottomEditingTools(requireContext(), R.array.textIcon, R.array.textTitle)

        val optionAdapter = OptionAdapter(requireActivity(), options, object : OptionAdapter.OnOptionListener {
            // Every option first hides the keyboard, locks the edit field and shows the panel
            // container with all panels hidden; each branch then shows only what it needs.
            override fun onOption(position: Int) {
                keyboard(requireContext(), binding.tvEdit, false)
                txtEditable(false)
                binding.tvEdit.visibility = View.GONE

                binding.bottomPanelContainer.visibility = View.VISIBLE
                hideAllBottomPanels()

                when (position) {
                    // Option 0 undoes the common setup above to return to typing mode, including
                    // hiding the panel container again.
                    0 -> {
                        txtEditable(true)
                        binding.tvEdit.visibility = View.VISIBLE
                        binding.tvEdit.requestFocus()
                        keyboard(requireContext(), binding.tvEdit, true)
                        binding.bottomPanelContainer.visibility = View.GONE
                    }
                    1 -> {
                        binding.rvFont.visibility = View.VISIBLE
                        // The font adapter is built once and its list is reused; later visits only
                        // move the highlight.
                        if (!::fontAdapter.isInitialized) {
                            fontAdapter = FontAdapter(requireActivity(), FontFile.listFonts, this@TextFragment)
                            binding.rvFont.adapter = fontAdapter
                        }
                        // Highlights the stored fontIndex, which onItemListener keeps in step with
                        // fontName.
                        fontAdapter.setSelected(perfectTxt.fontIndex)
                    }
                    2 -> {
                        // A ViewStub can be inflated only once, so the null check keeps a second
                        // inflate from happening when the panel is reopened.
                        if (shadowScrollView == null) {
                            shadowScrollView = binding.stubShadow.inflate() as ScrollView
                            setupShadowPanel()
                        }
                        shadowScrollView?.visibility = View.VISIBLE
                    }
                    3 -> {
                        if (colorScrollView == null) {
                            colorScrollView = binding.stubColor.inflate() as ScrollView
                            setupColorPanel()
                        }
                        colorScrollView?.visibility = View.VISIBLE
                    }
                    4 -> {
                        if (setScrollView == null) {
                            setScrollView = binding.stubSet.inflate() as ScrollView
                            setupSetPanel()
                        }
                        setScrollView?.visibility = View.VISIBLE
                        // The bars are resynced each time this panel is shown, not only on first
                        // inflation, so they reflect changes made in other panels since then.
                        updateSeekBars()
                    }
                    5 -> {
                        // Empty text is treated as a cancel, so no blank sticker is ever passed to
                        // onDone.
                        if (perfectTxt.text.isEmpty()) {
                            txtEditor?.onBackButton()
                            dismiss()
                            return
                        }
                        perfectTxt.apply {
                            // Stores the preview's last measured size, padding included, so the
                            // caller gets the box the text occupied on screen.
                            textWidth = binding.tvText.measuredWidth
                            textHeight = binding.tvText.measuredHeight
                        }
                        txtEditor?.onDone(perfectTxt)
                        dismiss()
                    }
                }
            }
        })
        binding.rvOptions.adapter = optionAdapter
        optionAdapter.iRest()
    }

    override fun onItemListener(position: Int) {
        // The position indexes FontFile.listFonts; both the name and the index are stored so a
        // later visit to the font panel can highlight the same entry.
        FontFile.setFontByName(requireContext(), binding.tvText, FontFile.listFonts[position])
        perfectTxt.fontName = FontFile.listFonts[position]
        perfectTxt.fontIndex = position
    }

    /**
     * Wires the shadow panel once, right after its first inflation.
     */
    private fun setupShadowPanel() {
        shadowScrollView?.apply {
            val rvShadow: RecyclerView = findViewById(R.id.rvShadow)
            sbBlur = findViewById(R.id.sbBlur)
            sbVertical = findViewById(R.id.sbVertical)
            sbHorizontal = findViewById(R.id.sbHorizontal)

            rvShadow.layoutManager = LinearLayoutManager(this@TextFragment.context, LinearLayoutManager.HORIZONTAL, false)
            // Picking a shadow colour reapplies the whole shadow using the current slider values,
            // or 0 for any slider that is missing.
            shadowColorAdapter = ColorAdapter(requireActivity(), false, object: ColorAdapter.Coloring {
                override fun onSelected(clr: ColorAdapter.Colors, pos: Int) {
                    shadowColor = clr.color
                    setShadow(shadowColor, sbBlur?.value ?: 0.0f, sbVertical?.value ?: 0.0f, sbHorizontal?.value ?: 0.0f)
                }
            })
            rvShadow.adapter = shadowColorAdapter

            sbBlur?.apply {
                setSeekLength(1, 15, 0, 1f)
                // The blur slider starts at 1 and the two offset sliders start at 0.
                value = 1f
                setOnSeekChangeListener(object : com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar.OnSeekChangeListener {
                    override fun onSeekChanged(value: Float, time: Float) {
                        // Each slider passes its own fresh value and reads the other two from
                        // their bars, so every change re-sends the full shadow.
                        setShadow(shadowColor, value, sbVertical?.value ?: 0.0f, sbHorizontal?.value ?: 0.0f)
                    }

                    override fun onSeekStopped(value: Float, time: Float) {}
                })
            }

            sbVertical?.apply {
                // The offset sliders are centred on 0, so the shadow can be pushed to either side.
                setSeekLength(-25, 25, 0, 1f)
                value = 0f
                setOnSeekChangeListener(object : com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar.OnSeekChangeListener {
                    override fun onSeekChanged(value: Float, time: Float) {
                        setShadow(shadowColor, sbBlur?.value ?: 0.0f, value, sbHorizontal?.value ?: 0.0f)
                    }

                    override fun onSeekStopped(value: Float, time: Float) {}
                })
            }

            sbHorizontal?.apply {
                setSeekLength(-25, 25, 0, 1f)
                value = 0f
                setOnSeekChangeListener(object : com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar.OnSeekChangeListener {
                    override fun onSeekChanged(value: Float, time: Float) {
                        setShadow(shadowColor, sbBlur?.value ?: 0.0f, sbVertical?.value ?: 0.0f, value)
                    }

                    override fun onSeekStopped(value: Float, time: Float) {}
                })
            }
        }
    }

    /**
     * Wires the alignment buttons, the text and background colour lists and the background
     * checkbox once, right after the colour panel is inflated.
     */
    private fun setupColorPanel() {
        colorScrollView?.apply {
            val rvColor: RecyclerView = findViewById(R.id.rvColor)
            val rvBg: RecyclerView = findViewById(R.id.rvBg)
            ivLeft = findViewById(R.id.ivLeft)
            ivCenter = findViewById(R.id.ivCenter)
            ivRight = findViewById(R.id.ivRight)
            box = findViewById(R.id.box)

            // Each alignment button sets the preview's gravity, highlights itself through tint and
            // stores the same Gravity constant in the model.
            ivLeft?.setOnClickListener {
                binding.tvText.gravity = Gravity.START
                tint(ivLeft, ivCenter, ivRight)
                perfectTxt.textAlign = Gravity.START
            }

            ivCenter?.setOnClickListener {
                binding.tvText.gravity = Gravity.CENTER
                tint(ivCenter, ivLeft, ivRight)
                perfectTxt.textAlign = Gravity.CENTER
            }

            ivRight?.setOnClickListener {
                binding.tvText.gravity = Gravity.END
                tint(ivRight, ivLeft, ivCenter)
                perfectTxt.textAlign = Gravity.END
            }

            rvColor.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            colorAdapter = ColorAdapter(requireActivity(), false, object : ColorAdapter.Coloring {
                override fun onSelected(clr: ColorAdapter.Colors, pos: Int) {
                    // The chosen RGB is combined with the current textAlpha so the opacity setting
                    // survives a colour change; for example, textAlpha 128 with a red pick gives
                    // argb(128, 255, 0, 0).
                    binding.tvText.setTextColor(Color.argb(
                        perfectTxt.textAlpha,
                        Color.red(clr.color),
                        Color.green(clr.color),
                        Color.blue(clr.color)
                    ))
                    perfectTxt.textColor = clr.color
                    // Any gradient shader is removed from both the preview paint and the model, so
                    // the solid colour is what gets drawn.
                    binding.tvText.paint.setShader(null)
                    perfectTxt.textShader = null
                }
            })
            rvColor.adapter = colorAdapter

            rvBg.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            bgColorAdapter = ColorAdapter(requireActivity(), false, object : ColorAdapter.Coloring {
                override fun onSelected(clr: ColorAdapter.Colors, pos: Int) {
                    // Choosing a background colour also turns the background on; ticking the box
                    // fires its listener when the state changes, and updateBackgroundDrawable is
                    // then called again directly.
                    perfectTxt.backgroundColor = clr.color
                    sbRadius?.isEnabled = true
                    perfectTxt.isShowBackground = true
                    box?.isChecked = true
                    updateBackgroundDrawable()
                }
            })
            rvBg.adapter = bgColorAdapter

            box?.setOnCheckedChangeListener { _, b ->
                perfectTxt.isShowBackground = b
                // Turning the background off removes the preview's background and resets its
                // layout params to wrap_content.
                if (!b) {
                    binding.tvText.setBackgroundResource(0)
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    binding.tvText.layoutParams = params
                } else {
                    updateBackgroundDrawable()
                }
                // The background, padding and radius bars are only usable while the background is
                // shown.
                sbBg?.isEnabled = b
                sbWidth?.isEnabled = b
                sbHeight?.isEnabled = b
                sbRadius?.isEnabled = b
            }
            // This runs after the listener is registered, so if the stored state differs from the
            // box's current state, the listener applies it to the preview.
            box?.isChecked = perfectTxt.isShowBackground
            sbBg?.isEnabled = perfectTxt.isShowBackground
            sbWidth?.isEnabled = perfectTxt.isShowBackground
            sbHeight?.isEnabled = perfectTxt.isShowBackground
            sbRadius?.isEnabled = perfectTxt.isShowBackground

            // Highlights the button matching the stored alignment, and falls back to centre for
            // any other gravity value.
            when (perfectTxt.textAlign) {
                Gravity.CENTER -> tint(ivCenter, ivLeft, ivRight)
                Gravity.START -> tint(ivLeft, ivCenter, ivRight)
                Gravity.END -> tint(ivRight, ivLeft, ivCenter)
                else -> tint(ivCenter, ivLeft, ivRight)
            }
        }
    }

    /**
     * Wires the size, opacity, background-alpha, radius and padding bars once, right after the set
     * panel is inflated.
     */
    private fun setupSetPanel() {
        setScrollView?.apply {
            sbSize = findViewById(R.id.sbSize)
            sbOpacity = findViewById(R.id.sbOpacity)
            sbBg = findViewById(R.id.sbBg)
            sbRadius = findViewById(R.id.sbRadius)
            sbWidth = findViewById(R.id.sbWidth)
            sbHeight = findViewById(R.id.sbHeight)

            sbOpacity?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // The opacity bar is inverted, so progress 0 means opaque; progress 55 gives
                    // alpha 200, which is then combined with the stored RGB.
                    val alpha = 255 - i
                    perfectTxt.textAlpha = alpha
                    binding.tvText.setTextColor(Color.argb(
                        alpha,
                        Color.red(perfectTxt.textColor),
                        Color.green(perfectTxt.textColor),
                        Color.blue(perfectTxt.textColor)
                    ))
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            sbWidth?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // Progress is stored in dp but applied in pixels; for example, at density 2 a
                    // progress of 10 gives 20 px of left and right padding.
                    binding.tvText.setPadding(
                        dpToPx(i), binding.tvText.paddingTop, dpToPx(i), binding.tvText.paddingBottom
                    )
                    perfectTxt.paddingWidth = i
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            sbHeight?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // The same rule as the width bar, applied to top and bottom padding; the width
                    // bar's horizontal padding is kept.
                    binding.tvText.setPadding(
                        binding.tvText.paddingLeft, dpToPx(i),
                        binding.tvText.paddingRight, dpToPx(i)
                    )
                    perfectTxt.paddingHeight = i
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            sbBg?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // Inverted like the opacity bar: progress 0 stores bgAlpha 255, which is a
                    // fully opaque background.
                    perfectTxt.bgAlpha = 255 - i
                    updateBackgroundDrawable()
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            sbSize?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    var size = i
                    // Size never drops below 15, so progress 8 applies and stores 15; TextView's
                    // textSize setter takes scaled pixels.
                    if (size < 15) size = 15
                    binding.tvText.textSize = size.toFloat()
                    perfectTxt.size = size
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            sbRadius?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                    // The radius is stored in dp, and updateBackgroundDrawable converts it with
                    // dpToPx when it draws.
                    perfectTxt.bgBorder = i
                    updateBackgroundDrawable()
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            // The listeners are registered first, so each progress change made here runs its
            // listener and pushes the stored values back onto the preview.
            updateSeekBars()
        }
    }

    /**
     * Converts the model back to bar positions using the same inversions as the listeners, for
     * example bgAlpha 200 becomes progress 55.
     */
    private fun updateSeekBars() {
        sbBg?.progress = 255 - perfectTxt.bgAlpha
        sbSize?.progress = perfectTxt.size
        sbRadius?.progress = perfectTxt.bgBorder
        sbWidth?.progress = perfectTxt.paddingWidth
        sbHeight?.progress = perfectTxt.paddingHeight
        sbOpacity?.progress = 255 - perfectTxt.textAlpha
        box?.isChecked = perfectTxt.isShowBackground
        sbBg?.isEnabled = perfectTxt.isShowBackground
        sbWidth?.isEnabled = perfectTxt.isShowBackground
        sbHeight?.isEnabled = perfectTxt.isShowBackground
        sbRadius?.isEnabled = perfectTxt.isShowBackground
        // With the background off, only the preview is cleared; the stored colour is kept for
        // when the box is ticked again.
        if (!perfectTxt.isShowBackground) {
            binding.tvText.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun keyboard(ctx: Context, view: View, show: Boolean) {
        // The as? cast yields null if the service is unavailable, and both calls then do nothing.
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (show) {
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            // Hiding works through the window token, so the view has to be attached to a window
            // for this to have an effect.
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun setShadow(co: Int, be: Float, xe: Float, ye: Float) {
        // The model keeps whole numbers while the preview gets the exact floats; a blur of 2.7 is
        // stored as 2 but drawn as 2.7.
        perfectTxt.changeTextShadow(co, be.toInt(), xe.toInt(), ye.toInt())
        binding.tvText.setShadowLayer(be, xe, ye, co)
    }

    /**
     * The result is truncated rather than rounded; at density 2.625, 10 dp gives 26 px.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    /**
     * Applies the whole model to the preview at once, using the same background logic as
     * updateBackgroundDrawable along with padding, text, shader, colour, alignment, size and font.
     */
    fun initText() {
        val tv = binding.tvText
        if (perfectTxt.isShowBackground) {
            val red = Color.red(perfectTxt.backgroundColor)
            val green = Color.green(perfectTxt.backgroundColor)
            val blue = Color.blue(perfectTxt.backgroundColor)
            val drawable = GradientDrawable().apply {
                setColor(Color.argb(perfectTxt.bgAlpha, red, green, blue))
                cornerRadius = dpToPx(perfectTxt.bgBorder).toFloat()
            }
            tv.background = drawable
        } else {
            tv.setBackgroundResource(0)
        }
        tv.setPadding(
            dpToPx(perfectTxt.paddingWidth),
            dpToPx(perfectTxt.paddingHeight),
            dpToPx(perfectTxt.paddingWidth),
            dpToPx(perfectTxt.paddingHeight)
        )
        tv.text = perfectTxt.text
        binding.tvEdit.setText(perfectTxt.text)
        if (perfectTxt.textShader != null) {
            tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            tv.paint.setShader(perfectTxt.textShader)
        }
        // Here textColor is used with its own alpha; textAlpha is only merged in when a colour is
        // picked or the opacity bar moves.
        tv.setTextColor(perfectTxt.textColor)
        tv.gravity = perfectTxt.textAlign
        tv.textSize = perfectTxt.size.toFloat()
        FontFile.setFontByName(requireContext(), tv, perfectTxt.fontName)
        tv.invalidate()
    }

    /**
     * The first image gets the highlight colour and the other two get the neutral text colour, so
     * exactly one alignment button looks selected.
     */
    fun tint(img1: ImageView?, img2: ImageView?, img3: ImageView?) {
        img1?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.mainColor))
        img2?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.txtColor))
        img3?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.txtColor))
    }

    /**
     * Public so a caller can pass the keyboard height in pixels; the tools bar's bottom margin is
     * set to that value so it sits above the keyboard.
     */
    fun txtHeight(i: Int) {
        handler.post {
            // The cast requires cTools to sit inside a ConstraintLayout.
            val params = binding.cTools.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = i
            binding.cTools.layoutParams = params
            binding.cTools.invalidate()
            binding.bottomPanelContainer.invalidate()
        }
    }

    /**
     * Turning off focusability and clicks stops the hidden edit field from taking focus while a
     * tool panel is open.
     */
    private fun txtEditable(b: Boolean) {
        binding.tvEdit.apply {
            isFocusable = b
            isFocusableInTouchMode = b
            isClickable = b
        }
    }

    /**
     * Rebuilds the background each time from the stored colour's RGB plus bgAlpha and bgBorder;
     * for example, opaque blue with bgAlpha 128 and bgBorder 8 at density 2 gives half-transparent
     * blue with 16 px corners.
     */
    private fun updateBackgroundDrawable() {
        if (perfectTxt.isShowBackground) {
            val red = Color.red(perfectTxt.backgroundColor)
            val green = Color.green(perfectTxt.backgroundColor)
            val blue = Color.blue(perfectTxt.backgroundColor)
            val drawable = GradientDrawable().apply {
                setColor(Color.argb(perfectTxt.bgAlpha, red, green, blue))
                cornerRadius = dpToPx(perfectTxt.bgBorder).toFloat()
            }
            binding.tvText.background = drawable
        } else {
            binding.tvText.setBackgroundResource(0)
        }
    }

    companion object {
        /**
         * Used as the fragment manager tag by every show overload.
         */
        const val TAG = "TextFragment"
        private const val EXTRA_INPUT_TEXT = "extra_input_text"
        private const val EXTRA_COLOR_CODE = "extra_color_code"

        /**
         * Opens a new dialog whose model is set to PerfectText.defaultProperties.
         */
        fun show(ctx: AppCompatActivity, text: String, color: Int): TextFragment {
            val args = Bundle().apply {
                putString(EXTRA_INPUT_TEXT, text)
                putInt(EXTRA_COLOR_CODE, color)
            }
            val fragment = TextFragment().apply {
                arguments = args
                perfectTxt = PerfectText.defaultProperties
            }
            fragment.show(ctx.supportFragmentManager, TAG)
            return fragment
        }

        /**
         * Opens the editor on an existing model, which is edited in place and later returned
         * through onDone.
         */
        fun show(ctx: AppCompatActivity, txt: PerfectText): TextFragment {
            val fragment = TextFragment().apply { setTxt(txt) }
            fragment.show(ctx.supportFragmentManager, TAG)
            return fragment
        }

        /**
         * A convenience overload that delegates to the text-and-colour variant with fixed
         * arguments.
         */
        fun show(ctx: AppCompatActivity): TextFragment {
            return show(ctx, "Test", ContextCompat.getColor(ctx, R.color.black))
        }
    }
}

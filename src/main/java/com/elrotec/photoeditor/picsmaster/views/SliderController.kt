/*
 * Shows up to three labeled sliders, one per parameter in a ParentFilter's config list, and writes
 * each slider move back into that filter. Each move also asks the host AdjustmentActivity to
 * update the filter. The done button hands the filter back to the activity with its values kept.
 * The close button first calls undoAllFilterValue and then hands the filter back.
 */
package com.elrotec.photoeditor.picsmaster.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elrotec.photoeditor.picsmaster.activities.AdjustmentActivity
import com.elrotec.photoeditor.picsmaster.databinding.LayoutSeekbarBinding
import com.elrotec.photoeditor.picsmaster.perfectx.adjustment.ParentFilter

class SliderController() : Fragment() {

    /**
     * Holds the three layout rows in order, so row i edits filter parameter i; it is only assigned
     * in onViewCreated.
     */
    lateinit var packList: List<SliderPack>
    /**
     * Number of visible rows; it is 1 unless the constructor sets it to the filter's config count.
     */
    private var numControl = 1
    private var title = ""
    private lateinit var binding: LayoutSeekbarBinding
    private var currentFilter: ParentFilter? = null

    /**
     * Only this constructor sets the filter. With the no-arg constructor, which the system uses to
     * restore the fragment, currentFilter stays null, and the fragment removes itself.
     */
    constructor(index: Int, t: String, f: ParentFilter) : this() {
        // For example, a config with two entries shows rows 0 and 1 and hides row 2.
        numControl = f.getListConfig().size
        title = t
        currentFilter = f
        f.setFilterIndex(index)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutSeekbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (currentFilter == null) {
            parentFragmentManager.beginTransaction().remove(this).commit()
            return
        }

        // This runs before any listener is attached, so it happens before the user moves a slider.
        currentFilter?.storePreviousFilterIntensity()

        packList = listOf(
            SliderPack(binding.ctxSeek1,binding.sb1,binding.tvTitle1,binding.tvValue1),
            SliderPack(binding.ctxSeek2,binding.sb2,binding.tvTitle2,binding.tvValue2),
            SliderPack(binding.ctxSeek3,binding.sb3,binding.tvTitle3,binding.tvValue3),
        )

        for (i in 0 until numControl) {
            packList[i].pack.visibility = View.VISIBLE
            currentFilter?.let {
                // The config's float bounds are truncated to Int, so -100.0 to 100.0 becomes -100
                // to 100.
                packList[i].slider.setSeekLength(
                    it.getListConfig()[i].minSlider.toInt(),
                    it.getListConfig()[i].maxSlider.toInt(),
                    0,1f)
                // Starts the slider at the filter's current value for this parameter.
                packList[i].slider.setValue(it.getSliderValue(i))
                packList[i].text.text = it.getListParameter()[i]
                packList[i].slider.setOnSeekChangeListener(object :
                    TwoLineSeekBar.OnSeekChangeListener {
                    // The value label shows the truncated value, so 42.7 reads "42"; the captured
                    // filter is updated on every change, not only on release.
                    override fun onSeekChanged(newValue: Float, oldValue: Float) {
                        it.setFilterValue(i, newValue)
                        packList[i].tv.text = newValue.toInt().toString()
                        (requireActivity() as AdjustmentActivity).updateFilter(it)
                    }

                    // Nothing happens on release, because each change has already been applied.
                    override fun onSeekStopped(newValue: Float, oldValue: Float) {

                    }
                })
            }
        }
        // Hides the rows that have no matching parameter.
        for (i in numControl until 3) packList[i].pack.visibility = View.GONE
        binding.tvTitle.text = title

        binding.ivDone.setOnClickListener {
            currentFilter?.let { filter -> (requireActivity() as AdjustmentActivity).onCloseSimpleFragment(
                filter
            ) }
        }
        binding.ivClose.setOnClickListener {
            // Undo runs before the filter is handed back, so the activity receives the filter
            // after the reset.
            currentFilter?.undoAllFilterValue()
            currentFilter?.let { filter -> (requireActivity() as AdjustmentActivity).onCloseSimpleFragment(
                filter
            ) }
        }
    }

    companion object {
        fun newInstance(position: Int, text: String, filter: ParentFilter): SliderController {
            return SliderController(position, text, filter)
        }
    }

    /**
     * Groups one row's container view, seek bar, parameter label and value label.
     */
    data class SliderPack(
        val pack : View,
        val slider : TwoLineSeekBar,
        val text : TextView,
        val tv : TextView
    )
}

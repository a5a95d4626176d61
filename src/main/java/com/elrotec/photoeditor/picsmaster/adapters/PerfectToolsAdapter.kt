/*
 * Supplies the rows of editing tools. Each constructor fills list with one fixed set of Tools
 * entries (a string resource, a drawable and a PerfectXTools value), and the caller picks the set
 * by which constructor signature it calls. onCreateViewHolder inflates an ItemToolsBinding row,
 * onBindViewHolder hands the matching entry to ViewHolder.bind, and getItemCount reports
 * list.size. A tap on a row records its position in iSelected, passes that row's PerfectXTools
 * value to onEditorTools and then redraws every row.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.databinding.ItemToolsBinding
import com.elrotec.photoeditor.picsmaster.model.PerfectXTools

/**
 * There is no primary constructor, so every secondary constructor must assign list itself, because
 * it is a non-null property with no initializer.
 */
class PerfectToolsAdapter : RecyclerView.Adapter<PerfectToolsAdapter.ViewHolder> {

    private var ctx: Context? = null
    /**
     * Holds the position of the last tapped row, written by the click handler; it starts at 0, the
     * first row.
     */
    var iSelected = 0
    private var isEnabled = false

    interface OnEditorTools {
        fun onEditor(editorTools: PerfectXTools)
    }

    var onEditorTools: OnEditorTools? = null
    /**
     * This list is public and mutable, and the click handler looks entries up by adapter position.
     * Any change made from outside must be followed by a notify call so the positions stay in
     * step.
     */
    var list: MutableList<Tools>

    /**
     * name and icon are resource ids, passed straight to setText(Int) and setImageResource in
     * bind.
     */
    data class Tools(val name: Int, val icon: Int, val tool: PerfectXTools)

    /**
     * Fills the 15-entry effects set. The order of the add calls is the on-screen order, so
     * position 0 is DRIP and position 14 is PIXLAB.
     */
    constructor(context: Context, isPN: Boolean, isTools: Boolean, onEditor: OnEditorTools) {
        list = java.util.ArrayList()
        ctx = context
        onEditorTools = onEditor
        list.add(Tools(R.string.drip, R.drawable.ic_drip, PerfectXTools.DRIP))
        list.add(Tools(R.string.overlay, R.drawable.ic_overlay, PerfectXTools.EFFECT))
        list.add(Tools(R.string.neon, R.drawable.ic_neon, PerfectXTools.NEON))
        list.add(Tools(R.string.sky, R.drawable.ic_sky, PerfectXTools.SKY))
        list.add(Tools(R.string.glitch, R.drawable.ic_glitch, PerfectXTools.GLITCH))
        list.add(Tools(R.string.motion, R.drawable.ic_motion, PerfectXTools.MOTION))
        list.add(Tools(R.string.splash, R.drawable.ic_splash, PerfectXTools.SPLASH))
        list.add(Tools(R.string.background, R.drawable.ic_bg, PerfectXTools.BG))
        list.add(Tools(R.string.backdrop, R.drawable.ic_drop, PerfectXTools.DROP))
        list.add(Tools(R.string.frame, R.drawable.ic_frame, PerfectXTools.FRAME))
        list.add(Tools(R.string.pattern, R.drawable.ic_pattern, PerfectXTools.PATTERN))
        list.add(Tools(R.string.silhouette, R.drawable.ic_silhouette, PerfectXTools.SILHOUETTE))
        list.add(Tools(R.string.portrait, R.drawable.ic_portrait, PerfectXTools.ART))
        list.add(Tools(R.string.profile, R.drawable.ic_body, PerfectXTools.PROFILE))
        list.add(Tools(R.string.pixlab, R.drawable.ic_pixlab, PerfectXTools.PIXLAB))
    }

    /**
     * Fills the 16-entry main editing set, from CROP to SQUARE. This constructor stores no
     * Context.
     */
    constructor(onEditor: OnEditorTools) {
        list = ArrayList()
        onEditorTools = onEditor
        list.add(Tools(R.string.crop, R.drawable.ic_crop, PerfectXTools.CROP))
        list.add(Tools(R.string.filter, R.drawable.ic_filter, PerfectXTools.FILTER))
        list.add(Tools(R.string.adjust, R.drawable.ic_adjust, PerfectXTools.ADJUST))
        list.add(Tools(R.string.Effect, R.drawable.ic_dessy, PerfectXTools.E_TOOLS))
        list.add(Tools(R.string.cutout, R.drawable.ic_cut, PerfectXTools.CUTOUT))
        list.add(Tools(R.string.hsl, R.drawable.ic_hsl, PerfectXTools.HSL))
        list.add(Tools(R.string.exposure, R.drawable.ic_exposure, PerfectXTools.EXPOSURE))
        list.add(Tools(R.string.sticker, R.drawable.ic_sticker, PerfectXTools.STICKER))
        list.add(Tools(R.string.paint, R.drawable.ic_paint, PerfectXTools.DRAW))
        list.add(Tools(R.string.mosaic, R.drawable.ic_mosaic, PerfectXTools.MOSAIC))
        list.add(Tools(R.string.text, R.drawable.ic_text, PerfectXTools.TEXT))
        list.add(Tools(R.string.blur, R.drawable.ic_blur, PerfectXTools.BLUR))
        list.add(Tools(R.string.ratio, R.drawable.ic_ratio, PerfectXTools.RATIO))
        list.add(Tools(R.string.body, R.drawable.ic_face,PerfectXTools.BODY))
        list.add(Tools(R.string.mirror, R.drawable.ic_mirror, PerfectXTools.MIRROR))
        list.add(Tools(R.string.square, R.drawable.ic_shape, PerfectXTools.SQUARE))

    }

    /**
     * Fills the 7-entry collage set. The background row here maps to GRADIENT, not BG, and the
     * border row maps to PADDING.
     */
    constructor(onEditor: OnEditorTools, ctx: Context, isCollage: Boolean) {
        list = java.util.ArrayList()
        this.ctx = ctx
        onEditorTools = onEditor
        list.add(Tools(R.string.layout, R.drawable.ic_collage, PerfectXTools.LAYER))
        list.add(Tools(R.string.border, R.drawable.ic_frame, PerfectXTools.PADDING))
        list.add(Tools(R.string.ratio, R.drawable.ic_ratio, PerfectXTools.RATIO))
        list.add(Tools(R.string.background, R.drawable.ic_bg, PerfectXTools.GRADIENT))
        list.add(Tools(R.string.paint, R.drawable.ic_paint, PerfectXTools.DRAW))
        list.add(Tools(R.string.text, R.drawable.ic_text, PerfectXTools.TEXT))
        list.add(Tools(R.string.sticker, R.drawable.ic_sticker, PerfectXTools.STICKER))
    }

    /**
     * Fills the 5-entry body reshaping set, from REFINE to HEIGHT.
     */
    constructor(onEditor: OnEditorTools, isPres: Boolean) {
        list = java.util.ArrayList()
        onEditorTools = onEditor
        list.add(Tools(R.string.refine, R.drawable.ic_refine, PerfectXTools.REFINE))
        list.add(Tools(R.string.boobs, R.drawable.ic_boobs, PerfectXTools.BOOBS))
        list.add(Tools(R.string.waist, R.drawable.ic_waist, PerfectXTools.WAIST))
        list.add(Tools(R.string.hips, R.drawable.ic_hips, PerfectXTools.HIPS))
        list.add(Tools(R.string.height, R.drawable.ic_height, PerfectXTools.HEIGHT))
    }

    /**
     * Fills the 7-entry set for editing a single placed image, and copies enabled into isEnabled.
     */
    constructor(onEditor: OnEditorTools, enabled: Boolean, context: Context) {
        list = ArrayList()
        ctx = context
        onEditorTools = onEditor
        isEnabled = enabled
        list.add(Tools(R.string.edit, R.drawable.ic_edit,PerfectXTools.EDIT))
        list.add(Tools(R.string.replace, R.drawable.ic_drop, PerfectXTools.REPLACE))
        list.add(Tools(R.string.vertical, R.drawable.ic_vertical, PerfectXTools.V_FLIP))
        list.add(Tools(R.string.horizontal, R.drawable.ic_horizontal, PerfectXTools.H_FLIP))
        list.add(Tools(R.string.right, R.drawable.ic_right, PerfectXTools.ROTATE))
        list.add(Tools(R.string.left, R.drawable.ic_left, PerfectXTools.LEFT))
        list.add(Tools(R.string.crop, R.drawable.ic_crop,PerfectXTools.CROP))
    }

    /**
     * Fills a 10-entry set. Its backdrop row uses the ic_bg drawable but still sends DROP.
     */
    constructor(flag : Boolean, context: Context, onEditor: OnEditorTools, isPro: Boolean) {
        list = java.util.ArrayList()
        onEditorTools = onEditor
        list.add(Tools(R.string.filter, R.drawable.ic_filter, PerfectXTools.FILTER))
        list.add(Tools(R.string.adjust, R.drawable.ic_adjust, PerfectXTools.ADJUST))
        list.add(Tools(R.string.sticker, R.drawable.ic_sticker, PerfectXTools.STICKER))
        list.add(Tools(R.string.hsl, R.drawable.ic_hsl, PerfectXTools.HSL))
        list.add(Tools(R.string.paint, R.drawable.ic_paint, PerfectXTools.DRAW))
        list.add(Tools(R.string.text, R.drawable.ic_text, PerfectXTools.TEXT))
        list.add(Tools(R.string.overlay, R.drawable.ic_overlay, PerfectXTools.EFFECT))
        list.add(Tools(R.string.glitch, R.drawable.ic_glitch, PerfectXTools.GLITCH))
        list.add(Tools(R.string.backdrop, R.drawable.ic_bg, PerfectXTools.DROP))
        list.add(Tools(R.string.blur, R.drawable.ic_blur, PerfectXTools.BLUR))
    }


    /**
     * This is an inner class so its click handler can read list, write iSelected and call
     * notifyDataSetChanged on the enclosing adapter.
     */
    inner class ViewHolder(private val binding: ItemToolsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Tools) {
            binding.tvName.setText(item.name)
            binding.ivIcon.setImageResource(item.icon)
            // The listener is set again on every bind, so a recycled holder never keeps a handler
            // from an earlier row. It looks the tool up at tap time instead of capturing item.
            binding.ctxTools.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION (-1) while the row is being removed or is not yet
                // laid out, and the size check also covers a list that has shrunk since binding.
                // In either case the tap is ignored.
                if (position == RecyclerView.NO_POSITION || position < 0 || position >= list.size) {
                    return@setOnClickListener
                }
                iSelected = position
                if (onEditorTools != null) {
                    // The callback receives only the PerfectXTools value. For example, tapping row
                    // 3 of the main set sets iSelected to 3 and sends ADJUST's neighbour
                    // list[3].tool, which is E_TOOLS.
                    onEditorTools!!.onEditor(list[position].tool)
                }
                // Rebinds every visible row once the callback has returned.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val view = ItemToolsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position runs from 0 to list.size - 1, as bounded by getItemCount.
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

}

/*
 * Binds a fixed list of CarouselModel items to rows that each show a title and an animated
 * before/after image comparison. Tapping a row passes that row's model to the lambda from the
 * constructor. Each holder remembers the model it last bound and skips the work when asked to bind
 * the same model again.
 */
package com.elrotec.photoeditor.picsmaster.ai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.config.AutoAfterBefore
import com.elrotec.photoeditor.picsmaster.ai.data.CarouselModel

class AiToolsAdapter(
    private val ctx: Context,
    private val effects: List<CarouselModel>,
    private val onCarouselListener: (CarouselModel) -> Unit
) : RecyclerView.Adapter<AiToolsAdapter.EffectViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        val view = LayoutInflater.from(ctx).inflate(R.layout.item_ai_tools, parent, false)
        return EffectViewHolder(view)
    }

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        holder.bind(effects[position])
    }

    override fun getItemCount(): Int = effects.size

    inner class EffectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Before/after view that receives both images and an animation duration on each new bind.
         */
        private val slider: AutoAfterBefore = itemView.findViewById(R.id.afterBefore)
        private val title: TextView = itemView.findViewById(R.id.tvTitle)
        private val container: ConstraintLayout = itemView.findViewById(R.id.ctxTools)
        /**
         * Compared with != using equals, so a model that is equal to the last one counts as the
         * same and is skipped.
         */
        private var boundEffect: CarouselModel? = null

        /**
         * Data is applied when this holder is bound to another model than before. Binding the same
         * model again leaves its title, images and click target as they are.
         */
        fun bind(effect: CarouselModel) {
            if (boundEffect != effect) {
                title.text = effect.title
                slider.setBeforeImage(effect.beforeImage)
                slider.setAfterImage(effect.afterImage)
                slider.setAnimationDuration(2500)

                // The lambda captures this model, and a later bind of a different model replaces
                // the listener so taps never report a stale item.
                container.setOnClickListener { onCarouselListener(effect) }

                boundEffect = effect
            }
        }
    }
}

/*
 * Keeps a growing list of image URIs shown as Glide-loaded thumbnails, each with a remove button.
 * addImage and removeImage change the list and send single-item insert or remove notifications. A
 * remove tap passes the holder's current adapter position to the listener registered with
 * setOnDeleteClickListener.
 */
package com.elrotec.photoeditor.picsmaster.ai.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrotec.photoeditor.picsmaster.databinding.ItemReportBinding

class ImageReportAdapter: RecyclerView.Adapter<ImageReportAdapter.ViewHolder>() {

    /**
     * Public and mutable, so changes made directly to it are not announced to the RecyclerView;
     * addImage and removeImage do send notifications.
     */
    val images = mutableListOf<Uri>()
    private var onDeleteClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemReportBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(images[position], position)
    }

    override fun getItemCount() = images.size

    fun addImage(uri: Uri) {
        images.add(uri)
        // The new item goes at the end, so its index is size - 1, e.g. 3 after adding a fourth
        // image.
        notifyItemInserted(images.size - 1)
    }

    fun removeImage(position: Int) {
        // removeAt throws for a position outside 0 until size, so callers must pass a valid index.
        images.removeAt(position)
        notifyItemRemoved(position)
    }


    fun setOnDeleteClickListener(listener: (Int) -> Unit) {
        onDeleteClick = listener
    }


    inner class ViewHolder(private val binding: ItemReportBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(uri: Uri, position: Int) {
            Glide.with(binding.ivItem)
                .load(uri)
                .into(binding.ivItem)

            binding.ivRemove.setOnClickListener {
                // Use the holder's current position, since earlier removals shift items without rebinding
                val currentPosition = bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION while the holder is being removed or not
                // bound, and such taps are ignored.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onDeleteClick?.invoke(currentPosition)
                }
            }
        }
    }
}

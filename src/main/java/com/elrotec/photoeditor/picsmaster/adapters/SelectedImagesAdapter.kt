/*
 * Shows thumbnails of the images the user picked, each with a remove button. photo is the caller's
 * own list object, so clearData empties the caller's list too. Removing a single image is left to
 * the onRemove callback, which gets the ImageModel rather than a position.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.databinding.ItemSelectedImagesBinding
import com.elrotec.photoeditor.picsmaster.model.ImageModel

class SelectedImagesAdapter(
    private val ctx : Context,
    private val photo: ArrayList<ImageModel>,
    private val onRemove: (ImageModel) -> Unit ) : RecyclerView.Adapter<SelectedImagesAdapter.ViewHolder>() {


    class ViewHolder(val binding : ItemSelectedImagesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectedImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = photo[position]
        holder.binding.apply {
            loadImage(model.path, ivItem)
            // The adapter does not drop the item itself. The callback must change photo and notify
            // the adapter before the row disappears.
            ivRemove.setOnClickListener {
                onRemove(model)
            }
        }
    }

    private fun loadImage(file : String? , imageView: ImageView) {
        // Decodes each image at 300 by 300 pixels and centre-crops it, which keeps the thumbnails
        // small. img_error is shown while loading and if the load fails.
        Glide.with(ctx)
            .load(file)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.img_error)
                    .error(R.drawable.img_error)
                    .override(300, 300)
                    .centerCrop()
            )
            .into(imageView)
    }

    fun clearData() {
        photo.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return photo.size
    }

}

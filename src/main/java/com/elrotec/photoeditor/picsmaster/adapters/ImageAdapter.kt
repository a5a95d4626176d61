/*
 * A RecyclerView adapter that shows images from local file paths in imModel and keeps a separate
 * selection list, imgModel, whose items are matched by path. Tapping a cell adds the image to the
 * selection or removes it, updates its check mark and passes the tapped model and the selection
 * list to imageListener. If the selection already holds maxSelect items and the tapped image is
 * not in it, onClose is called and nothing changes. mediaList returns the same list object passed
 * in as imgModel, so callers see every change.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.databinding.ItemImageBinding
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import com.elrotec.photoeditor.picsmaster.model.ImageModel

class ImageAdapter(
    private var imModel: ArrayList<ImageModel>,
    private val ctx: Context,
    private val imgModel: ArrayList<ImageModel>,
    private var maxSelect: Int,
    private val onClose: OnCloseListener
) :
    RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

    private var imageListener: onImageListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val models = imModel[position]
        val binding = holder.binding
        val file = "file://" + models.path
        loadImage(Uri.parse(file), binding.ivImage)
        // isSelect gives an index, or -1 when the image is not selected, and selected shows the
        // check mark only for an index of 0 or more.
        selected(holder, isSelect(models))
        binding.ivImage.setOnClickListener { view ->
            if (imgModel.size >= maxSelect && isSelect(models) < 0) {
                onClose.onClose()
            } else {
                setMediaList(models)
                selected(holder, isSelect(models))
                imageListener?.onItemClick(view, models, imgModel)
            }
        }
    }

    private fun loadImage(file: Uri, imageView: ImageView) {
        Glide.with(ctx).load(file).apply(
            RequestOptions().placeholder(R.drawable.img_error).error(R.drawable.img_error).override(300, 300)
                .centerCrop()
        ).into(imageView)
    }

    private fun selected(holder: ViewHolder, position: Int) {
        holder.binding.ivCheck.visibility = if (position >= 0) View.VISIBLE else View.GONE
    }

    fun clearData() {
        // This empties the list object given to the constructor or to updateAdapter, so the
        // caller's list is emptied too.
        imModel.clear();
        notifyDataSetChanged();
    }

    private fun setMediaList(imageModel: ImageModel) {
        if (isSelect(imageModel) == -1) {
            imgModel.add(imageModel)
        } else {
            imgModel.removeAt(isSelect(imageModel))
        }
    }

    fun removeSelectedImage(imageModel: ImageModel) {
        val position = isSelect(imageModel);
        if (position != -1) {
            imgModel.removeAt(position);
            // Every row is refreshed because the grid position of the removed image is not known
            // here.
            notifyDataSetChanged();
        }
    }

    /**
     * This is a linear scan by path that returns the first match.
     */
    private fun isSelect(imageModel: ImageModel): Int {
        var pos = 0
        for (model in imgModel) {
            if (model.path == imageModel.path) {
                return pos
            }
            pos++
        }
        return -1

    }

    override fun getItemCount(): Int {
        return imModel.size
    }

    class ViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)

    interface onImageListener {
        fun onItemClick(view: View, data: ImageModel, selectImageModels: ArrayList<ImageModel>)
    }

    fun updateAdapter(list: ArrayList<ImageModel>) {
        // The selection is left as it is, so images with the same paths stay checked in the new
        // list.
        imModel = list
        notifyDataSetChanged()
    }

    fun setImageListener(listener: onImageListener) {
        imageListener = listener
    }

    val mediaList: ArrayList<ImageModel> get() {
        return imgModel
    }
}

/*
 * Shows a list of photo folders, one per row, with a cover thumbnail from the folder's first media
 * file, the folder name and its media count. Tapping a row passes its position and name to the
 * OnFolderItem callback and redraws every row, but it does not move the highlight. The highlight
 * follows selected, which only setSelectIndex changes, and selectMedias returns the media of that
 * highlighted folder.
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
import com.elrotec.photoeditor.picsmaster.databinding.ItemFolderBinding
import com.elrotec.photoeditor.picsmaster.model.FolderModel
import com.elrotec.photoeditor.picsmaster.model.ImageModel

/**
 * folderModel is a var so updateAdapter can swap in a new list; until then it is the very
 * ArrayList the caller passed in, so clearData empties the caller's list too.
 */
class FolderAdapter(
    private var folderModel: ArrayList<FolderModel>,
    private val ctx: Context, private val onFolderItem: OnFolderItem
) : RecyclerView.Adapter<FolderAdapter.FolderHolder>() {

    /**
     * Index into folderModel of the highlighted folder; starts at the first folder.
     * selectMedias reads this slot, so it must stay below the list size.
     */
    private var selected: Int = 0

    interface OnFolderItem {
        fun onFolderItem(position: Int, txt: String)
    }

    class FolderHolder(val binding: ItemFolderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderHolder {
        return FolderHolder(
            ItemFolderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: FolderHolder, position: Int) {
        val folder = folderModel[position]
        with(holder.binding) {
            when (folder.medias.isNotEmpty()) {
                true -> {
                    loadImage(Uri.parse("file://" + folder.medias[0].path), iCover)
                }

                false ->
                    iCover.setImageResource(R.drawable.img_error)
            }

            tvName.text = folder.name
            tvTotal.text = folder.medias.size.toString()

            eFolder.setOnClickListener {
                onFolderItem.onFolderItem(position, folder.name)
                notifyDataSetChanged()

            }

            // The highlighted row gets bg_line_color and a visible ivBox; other rows get
            // bg_line_dark and an INVISIBLE box, which still keeps its layout space.
            eFolder.setBackgroundResource(
                when (selected) {
                    position -> R.drawable.bg_line_color
                    else -> R.drawable.bg_line_dark
                }
            )

            ivBox.visibility = when (selected) {
                position -> View.VISIBLE
                else     -> View.INVISIBLE
            }
        }
    }

    private fun loadImage(file: Uri, imageView: ImageView) {
        // Glide loads at most 300x300 and center-crops it; the same drawable shows while loading
        // and on failure.
        Glide.with(ctx)
            .load(file)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.img_error)
                    .error(R.drawable.img_error)
                    .override(300, 300)
                    .centerCrop()
            ).into(imageView)
    }

    fun clearData() {
        folderModel.clear()
        notifyDataSetChanged()
    }

    fun updateAdapter(list: ArrayList<FolderModel>) {
        folderModel = list
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = folderModel.size

    fun setSelectIndex(index: Int) {
        // Redraws only when the index actually changes; the index is not checked against the list
        // size.
        if (selected != index) {
            this.selected = index
            notifyDataSetChanged()
        }
    }

    val selectMedias: ArrayList<ImageModel> get() {
        return folderModel[selected].medias
    }

}

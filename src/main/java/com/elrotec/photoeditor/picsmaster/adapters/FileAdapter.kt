/*
 * Shows image files as thumbnails and reports the absolute path of the one tapped. On bind, Glide
 * loads each file through a file Uri into ivImage. The click handler is set once per holder and
 * reads the current adapter position at tap time, so it still reports the right file after the
 * holder is recycled.
 */
package com.elrotec.photoeditor.picsmaster.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrotec.photoeditor.picsmaster.databinding.ItemImageBinding
import com.elrotec.photoeditor.picsmaster.listener.PhotoListener
import java.io.File

class FileAdapter(
    private val ctx: Context,
    private val files: ArrayList<File>,
    private val listener: PhotoListener?
) : RecyclerView.Adapter<FileAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(ctx).load(Uri.fromFile(files[position])).into(holder.binding.ivImage)
    }

    override fun getItemCount(): Int {
        return files.size
    }

    inner class ViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val pos = adapterPosition
                // Ignores taps on a holder whose item is gone or not yet laid out. A null listener
                // also makes taps do nothing.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.onPhoto(files[pos].absolutePath)
            }
        }
    }
}

package com.elrotec.photoeditor.picsmaster.loader

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.listener.OnFolderListener
import com.elrotec.photoeditor.picsmaster.model.FolderModel
import com.elrotec.photoeditor.picsmaster.model.ImageModel

/**
 * Groups every MediaStore image into one "gallery" folder plus one folder per parent directory,
 * then hands the list to onFolderListener.
 */
class ImageLoader(private val context: Context, private val onFolderListener: OnFolderListener) : LoaderManager.LoaderCallbacks<Cursor> {
    // Define the projection of columns to retrieve from the MediaStore
    private val imageProjection = arrayOf(
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media._ID
    )

    /**
     * No selection, so all external images are returned, newest first; that order carries into
     * each folder's list.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Create a CursorLoader with the query parameters
        return CursorLoader(
            context,
            uri,
            imageProjection,
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // A null cursor, or any exception while reading, means onData is never called.
        cursor?.let { data ->
            try {
                // The loader may hand back the same cursor again, so read it from the start.
                data.moveToPosition(-1)
                // Create a list to store the folders
                val folderModelList: ArrayList<FolderModel> = ArrayList()

                // Add the main folder (folder with index 0)
                val folderName = context.getString(R.string.gallery)
                // The main folder has an empty fullPath and stays at index 0, holding every image
                // that passes the checks below.
                val mainFolder = FolderModel(folderName, "")
                folderModelList.add(mainFolder)

                // Iterate through the cursor to process the image data
                while (data.moveToNext()) {
                    val photoPath = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                    val uri = Uri.Builder().scheme("file").path(photoPath).build()
                    val photoName = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                    val photoDate = data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED))
                    val mime = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
                    val size = data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))
                    val id = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    // Zero-size rows are dropped from the main folder as well as from their own
                    // folder.
                    if (size < 1) continue // If the size is less than 1, skip processing this image

                    if (photoPath.isNullOrEmpty()) continue
                    // For "/storage/emulated/0/DCIM/Camera/a.jpg", folder is
                    // "/storage/emulated/0/DCIM/Camera" and fullPath is "Camera". The last segment
                    // becomes the folder's name, and the full directory is what folders are
                    // matched on.
                    val folder: String = photoPath.substringBeforeLast('/')
                    val fullPath = folder.substringAfterLast('/')

                    val imageModel = ImageModel(uri, photoPath, photoName, photoDate, mime, size, id, folder)
                    mainFolder.addMedias(imageModel)

                    // Linear search per image. Because rows arrive newest first, folders are
                    // listed in order of their newest image.
                    val index = folderModelList.indexOfFirst { it.fullPath == folder }
                    if (index != -1) {
                        folderModelList[index].addMedias(imageModel)
                    } else {
                        val folderModel = FolderModel(fullPath, folder)
                        folderModel.addMedias(imageModel)
                        folderModelList.add(folderModel)
                    }
                }

                // Notify the folder listener with the processed folder data
                onFolderListener.onData(folderModelList)
            } catch (e: Exception) {
                // Log any exceptions that may occur
                Log.e("ImageLoader", "Error loading image data", e)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Called when the loader is being destroyed
    }
}

/*
 * Stand-in for the system MediaStore provider (authority "media"), which Robolectric lacks: an
 * insert makes a file under external storage at RELATIVE_PATH/DISPLAY_NAME, a query of one item
 * gives its DATA path, a query of the collection lists every file with its columns (newest last
 * inserted; "<column> DESC" sorts), and openFile opens it. Tests register it with Robolectric.setupContentProvider.
 */
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

class MediaProvider : ContentProvider() {
    private val files = mutableMapOf<Long, File>()
    private val types = mutableMapOf<Long, String?>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: return null
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        val dir = File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: "")
        dir.mkdirs()
        val id = files.size + 1L
        types[id] = values.getAsString(MediaStore.MediaColumns.MIME_TYPE)
        files[id] = File(dir, if (ext == null) name else "$name.$ext").apply { createNewFile() }
        return ContentUris.withAppendedId(uri, id)
    }

    /**
     * The selection and its args are ignored, so a collection query lists every file. The system
     * media provider filters rows by them.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? {
        val columns = projection ?: arrayOf(MediaStore.MediaColumns.DATA)
        val ids = uri.lastPathSegment?.toLongOrNull()?.let { listOf(it) } ?: files.keys.sortedDescending()
        val rows = ids.mapNotNull { id -> files[id]?.let { file -> columns.map { value(it, id, file) } } }
        val by = sort?.substringBefore(' ')?.let { columns.indexOf(it) } ?: -1
        val sorted = if (by < 0) rows else rows.sortedByDescending { it[by] as? Long }
        return MatrixCursor(columns).apply { sorted.forEach { addRow(it) } }
    }

    private fun value(column: String, id: Long, file: File): Any? = when (column) {
        MediaStore.MediaColumns.DATA -> file.absolutePath
        MediaStore.MediaColumns._ID -> id
        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
        MediaStore.MediaColumns.MIME_TYPE -> types[id]
        MediaStore.MediaColumns.SIZE -> file.length()
        MediaStore.MediaColumns.DATE_ADDED -> file.lastModified() / 1000
        else -> null
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val file = files[ContentUris.parseId(uri)] ?: return null
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    /**
     * Always null here, whereas the system media provider gives an item's MIME type.
     */
    override fun getType(uri: Uri): String? = null

    /**
     * Deletes nothing and reports 0 rows, unlike the system media provider, which removes the
     * matching items.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int = 0
}

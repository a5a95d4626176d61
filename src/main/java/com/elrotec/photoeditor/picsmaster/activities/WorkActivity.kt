/*
 * Shows the images saved in a subfolder of the shared Pictures folder named after the app, newest
 * first, in a grid, and opens a tapped image in an external viewer. getFiles scans and filters
 * that folder, and its list is handed to FileAdapter. onResume refills that same list in place and
 * notifies the adapter when a new scan differs. updateVisibility switches between the grid and the
 * empty-state view depending on whether the list is empty. The column count is chosen once in
 * onCreate and not revisited on later refreshes.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.FileAdapter
import com.elrotec.photoeditor.picsmaster.databinding.ActivityWorksBinding
import com.elrotec.photoeditor.picsmaster.listener.PhotoListener
import java.io.File

class WorkActivity : BaseActivity() {

    private lateinit var binding: ActivityWorksBinding
    private lateinit var onBack: OnBackPressedCallback
    private var files = ArrayList<File>()
    private var saveFileAdapter: FileAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        iStatus()
        // Pads the root by the system bar insets and returns CONSUMED so child views do not apply
        // the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        binding.noData.visibility = View.GONE
        files = getFiles()
        // Columns follow the file count at creation: 1 file gives 1 column, 0 or 2 to 4 files give
        // 2, and 5 or more give 3.
        if (files.size == 1) {
            binding.rvImages.layoutManager = GridLayoutManager(this, 1)
        } else if (files.size <= 4) {
            binding.rvImages.layoutManager = GridLayoutManager(this, 2)
        } else {
            binding.rvImages.layoutManager = GridLayoutManager(this, 3)
        }

        setupAdapter()
        setupOnBackPressed()

    }

    private fun setupOnBackPressed() {
        onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBack)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    private fun updateVisibility() = if (files.isNotEmpty()) {
        binding.rvImages.visibility = View.VISIBLE
        binding.noData.visibility = View.GONE

    } else {
        binding.rvImages.visibility = View.GONE
        binding.noData.visibility = View.VISIBLE
    }

    private fun setupAdapter() {
        saveFileAdapter = FileAdapter(this@WorkActivity, files, object : PhotoListener {
            override fun onPhoto(img: String) {
                val intent = Intent(Intent.ACTION_VIEW)
                // The image is passed to other apps as a content URI from this package's
                // FileProvider authority, not as a raw path; the read-permission flag below lets
                // the viewer open it.
                val uri = FileProvider.getUriForFile(
                    this@WorkActivity.applicationContext,
                    applicationInfo.packageName + ".provider",
                    File(img)
                )
                intent.setDataAndType(uri, "image/*")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(intent)
            }
        })
        binding.rvImages.adapter = saveFileAdapter
        updateVisibility()
    }

    override fun onResume() {
        super.onResume()
        val newFiles = getFiles()

        // Any change in the files or their order triggers a refresh.
        if (files != newFiles) {
            // Refill the list the adapter holds so the change shows up
            files.clear()
            files.addAll(newFiles)
            updateAdapter()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 with RESULT_OK rebuilds the list and creates a new adapter over it, so
        // later onResume refills update that new list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
           files=getFiles()
            setupAdapter()
        }
    }
    private fun updateAdapter() {
        saveFileAdapter?.notifyDataSetChanged()
        updateVisibility()
    }

    private fun getFiles(): ArrayList<File> {
        val photos = ArrayList<File>()
        // External storage root, then Pictures, then the app_name string, for example
        // <root>/Pictures/<app name>.
        val filePath = "${Environment.getExternalStorageDirectory()}${File.separator}" +
                "${Environment.DIRECTORY_PICTURES}${File.separator}" +
                getString(R.string.app_name)

        val cacheDir = File(filePath)
        // listFiles returns null when the folder is missing or unreadable, which leaves photos
        // empty and shows the empty-state view.
        cacheDir.listFiles()?.let { files ->
            val validFiles = files.filter { file ->
                val fileName = file.name
                val extension = getFileExtension(fileName)
                isImageExtension(extension)
            }.sortedByDescending { it.lastModified() }

            photos.addAll(validFiles)
        }

        // Asks the media scanner to index the folder on every scan, including the onResume that
        // follows onCreate.
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cacheDir))
        sendBroadcast(scanIntent)

        return photos
    }

    private fun getFileExtension(filePath: String): String {
        // Returns an empty string when the name has no dot, which never matches an image
        // extension; "IMG.final.JPG" yields "JPG".
        return filePath.substringAfterLast('.', "")
    }

    private fun isImageExtension(extension: String): Boolean {
        // Lowercasing makes the match case-insensitive, so "JPG" and "Png" are accepted, while
        // "gif" or "heic" files are left out.
        return extension.lowercase() in arrayOf("jpg", "jpeg", "png", "webp")
    }
}

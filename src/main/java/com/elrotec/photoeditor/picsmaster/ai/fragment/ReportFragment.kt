/*
 * Presents a full-screen form for reporting content and sends it through an email app the user
 * picks. The user chooses a report type from a list, writes details and may attach gallery images.
 * The selected image Uris are kept both in a local list and in the attachment adapter, and the two
 * are updated together by position. Submitting checks that a type or some text exists, then builds
 * a multi-attachment send intent and closes the dialog.
 */
package com.elrotec.photoeditor.picsmaster.ai.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.adapter.ImageReportAdapter
import com.elrotec.photoeditor.picsmaster.ai.adapter.ReportAdapter
import com.elrotec.photoeditor.picsmaster.ai.data.ReportType
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.databinding.FragmentReportBinding
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class ReportFragment : DialogFragment() {
    private var _binding: FragmentReportBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var reportTypeAdapter: ReportAdapter
    private lateinit var imageReportAdapter: ImageReportAdapter
    /**
     * Must stay index-aligned with imageReportAdapter, because every add and delete touches both
     * at the same position.
     */
    private val selectedImages = mutableListOf<Uri>()

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * result API requires. A null Uri means the picker was cancelled, and nothing is added.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
            selectedImages.add(it)
            imageReportAdapter.addImage(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog and its window exist by then. MATCH_PARENT on both
        // axes makes the dialog cover the screen.
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setWindowAnimations(R.style.DialogAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupReportTypes()
        setupImagePicker()
        setupClickListeners()
    }

    private fun setupReportTypes() {
        reportTypeAdapter = ReportAdapter()
        binding.rvReport.adapter = reportTypeAdapter

        // The ids run from 1 to 3, and the labels come from string resources, so they follow the
        // device language.
        val reportTypes = arrayOf(
            ReportType(1, getString(R.string.inappropriate_content)),
            ReportType(2, getString(R.string.offensive_content)),
            ReportType(3, getString(R.string.harmful_content))
        ).toList()

        reportTypeAdapter.submitList(reportTypes)
    }

    private fun setupImagePicker() {
        imageReportAdapter = ImageReportAdapter().apply {
            setOnDeleteClickListener { position ->
                selectedImages.removeAt(position)
                removeImage(position)
            }
        }
        binding.rvAttach.adapter = imageReportAdapter
    }

    private fun setupClickListeners() {
        binding.ivClose.setOnClickListener { dismiss() }

        binding.ivAttach.setOnClickListener {
            pickImage.launch("image/*")
        }

        binding.tvSubmit.setOnClickListener {
            if (validateInput()) {
                sendEmailReport()
            }
        }
    }

    private fun validateInput(): Boolean {
        val selectedReport = reportTypeAdapter.getSelectedType()
        val reportText = binding.tvReport.text.toString()

        // Either a selected type or non-empty text is enough. For example, a type with no text
        // passes, and the details section of the body is then left empty.
        if (selectedReport == null && reportText.isEmpty()) {
            Config.showMessage(requireActivity(), getString(R.string.put_report))
            return false
        }
        return true
    }

    private fun sendEmailReport() {
        try {
            // With no type selected, the report falls back to the "other" label, which then
            // appears in both the subject and the body.
            val reportType = reportTypeAdapter.getSelectedType() ?: getString(R.string.other)
            val reportContent = binding.tvReport.text.toString()

            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.contact_email)))
                putExtra(Intent.EXTRA_SUBJECT, "${getString(R.string.new_report)}: $reportType")
                putExtra(Intent.EXTRA_TEXT, """
                    ${getString(R.string.report_type)}: $reportType
                    
                    ${getString(R.string.report_details)}:
                    $reportContent
                    
                    ${getString(R.string.sent_at)}: ${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())}
                """.trimIndent())

                // Add attached images if any
                if (selectedImages.isNotEmpty()) {
                    // This extra takes an ArrayList of Parcelables, so the Uris are copied into
                    // one.
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(selectedImages))
                }
            }

            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_report_via)))

            // This confirmation shows as soon as the chooser starts, before the user has actually
            // sent anything.
            Config.showMessage(requireActivity(), getString(R.string.report_send))

            dismiss()

        } catch (e: Exception) {
            // Any exception while building or launching the intent leaves the dialog open and
            // shows an error message instead.
            Config.showMessage(requireActivity(), getString(R.string.error_send_report))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep a reference to the destroyed view tree.
        _binding = null
    }
}

/*
 * Lets a form step hold up to three uploaded files, images or PDFs, with each slot tied to one
 * option of the field. Slot state lives in three BehaviorSubjects. bind seeds them from the
 * field's stored list. A pick comes back through the activity-result launcher into
 * handlePickedUri, which stores a PDF directly and sends anything else through the image cropper.
 * storeAndRefresh then updates the slot and redraws its preview. pendingIndex carries the target
 * slot from launchPicker to both result callbacks, so only one pick at a time is tracked.
 * collectFiles writes the filled slots back into the field before validation and before moving on.
 */
package app.stepper

import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.exifinterface.media.ExifInterface
import app.databinding.FormItemFileChoiceBinding
import app.form.FileChoice
import app.form.Form
import com.stepstone.stepper.VerificationError
import app.form.FormField
import app.form.MultipleFileChoiceField
import app.form.ValidationResult
import app.form.ValueHolder as ViewModel
import survey.SurveyArrays
import survey.SurveyConstants
import survey.SurveyDrawables
import survey.SurveyIds
import survey.SurveyPlurals
import survey.SurveyStrings
import app.ui.AddressStringRes
import app.ui.ImageCropper
import app.ui.ImagePickerParameters
import app.ui.toByteArray
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.refreshView
import app.ui.rotate
import app.ui.setVisible
import app.ui.show
import option.Option
import option.Some
import com.stepstone.stepper.StepperLayout
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.FinalResult
import permissions.requestAppPermission

private val mimeTypes = listOf("image/*", "application/pdf")

class MultipleFileChoiceFragment(
    field: FormField,
    form: Form
) :
    BaseFormStepFragment<MultipleFileChoiceField>(field, form) {

    // One subject per preview view. A subject with no value is ignored by storeFile, so only slots
    // seeded by bindFiles can receive files.
    private val selections: List<BehaviorSubject<Option<FileChoice>>> = List(3) { BehaviorSubject.create<Option<FileChoice>>() }

    override val inflater = FormItemFileChoiceBinding::inflate
    override val inputBinding: FormItemFileChoiceBinding get() = viewBinding as FormItemFileChoiceBinding
    override fun clearState() {}
    private var imagePicker: ImageCropper? = null
    private var dialog: AlertDialog? = null
    // Slot chosen by the last launchPicker call. Both the file-result callback and the cropper
    // callback read it, because neither receives the index back.
    private var pendingIndex = 0

    // Registered as a field initializer because activity-result callbacks must be registered
    // before the fragment starts. Cancelled results, and results without a URI, are ignored.
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) handlePickedUri(pendingIndex, uri)

        }
    }

    // Replaces only the file part of a slot and keeps its choice guid and label. It returns false
    // and changes nothing when the index is out of range or the slot holds no Some, such as a slot
    // beyond the option count.
    private fun storeFile(index: Int, mimeType: String, fileData: ByteArray): Boolean {
        val current = selections.getOrNull(index)?.value
        val existing = (current as? Some<FileChoice>)?.value ?: return false
        selections.getOrNull(index)?.onNext(
            Some(FileChoice(existing.choiceGuid, existing.label, mimeType, fileData))
        )
        return true
    }

    private fun refreshPreview(i: Int) {
        // Indexes 0 and 1 map to the first two views, and every other index maps to the third.
        val imageView = when (i) {
            0 -> inputBinding.uploadedFile1
            1 -> inputBinding.uploadedFile2
            else -> inputBinding.uploadedFile3
        }

        val current = selections.getOrNull(i)?.value as? Some<FileChoice>
        val selected = current?.value


        // An empty MIME type or empty data means the slot was cleared or never filled; clearSlot,
        // for example, stores "" with no bytes, which lands here.
        if (selected == null || selected.mimeType.isEmpty() || selected.data.isEmpty()) {
            imageView.setImageBitmap(null)
            imageView.hide()
        } else if (selected.mimeType == "application/pdf") {
            imageView.setImageDrawable(requireContext().getDrawableCompat(SurveyDrawables.pdfIcon))
            imageView.show()
        } else {
            // If reading EXIF or rotating throws, the bytes are decoded again without rotation.
            val bitmap = try {
                // Read EXIF orientation before decoding
                val exif = ExifInterface(selected.data.inputStream())
                val decoded = BitmapFactory.decodeByteArray(selected.data, 0, selected.data.size)
                decoded.rotate(exif.rotationDegrees.toFloat())
            } catch (_: Exception) {
                BitmapFactory.decodeByteArray(selected.data, 0, selected.data.size)
            }
            imageView.setImageBitmap(bitmap)
            imageView.show()
        }

        // The upload button hides once every slot that holds a selection has data.
        inputBinding.uploadFileButton.setVisible(!allSlotsFilled())
    }

    // Anything other than exactly "application/pdf", including an unknown type mapped to "", goes
    // to the cropper. The cropper stores its result at pendingIndex, so index is used only for
    // PDFs.
    private fun handlePickedUri(index: Int, uri: Uri) {
        val mimeType = requireContext().contentResolver.getType(uri) ?: ""

        if (!mimeType.equals("application/pdf")) {
            imagePicker?.pickImage(uri)
            return
        }

        try {
            // A null stream gives an empty array, which storeFile saves but refreshPreview treats
            // as empty, so the preview stays hidden.
            val data = requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: ByteArray(0)
            storeAndRefresh(index, mimeType, data)
        } catch (e: FileNotFoundException) {
            Toast.makeText(
                requireContext(),
                requireContext().getText(SurveyStrings.fileReadError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun initImagePicker() {
        if (imagePicker == null) {
            // Built once per instance. The callback re-encodes the cropped bitmap and stores it as
            // JPEG in the slot pendingIndex names.
            imagePicker = ImageCropper(this@MultipleFileChoiceFragment, ImagePickerParameters()) {
                val data = it.bitmap.toByteArray()
                storeAndRefresh(pendingIndex, "image/jpeg", data)
            }
        }
    }

    private fun storeAndRefresh(index: Int, mimeType: String, fileData: ByteArray) {
        // The preview is redrawn only when the slot was actually updated.
        if (storeFile(index, mimeType, fileData)) {
            refreshPreview(index)
        }
    }

    private fun clearSlot(i: Int) {
        // Keeps the slot's option but blanks its type and data, so collectFiles drops it and
        // pickFileForEmptySlot can target it again.
        if (storeFile(i, "", byteArrayOf())) {
            refreshPreview(i)
        }
    }

    // Slots beyond the option count are left as they are but still refreshed, which hides their
    // previews; files are matched to options by choice guid, since collectFiles drops empty slots.
    private fun bindFiles(choiceField: MultipleFileChoiceField, files: List<FileChoice>) {
        selections.forEachIndexed { index, subject ->
            if (choiceField.options.getOrNull(index) != null) {
                val file = files.find { it.choiceGuid == choiceField.options[index].choiceGuid }
                subject.onNext(
                    Some(
                        FileChoice(
                            choiceField.options[index].choiceGuid,
                            choiceField.options[index].label,
                            file?.mimeType ?: "",
                            file?.data ?: byteArrayOf()
                        )
                    )
                )
            }
            refreshPreview(index)
        }
    }

    // Slots without a selection count as filled; only selected slots without data are open
    private fun allSlotsFilled(): Boolean {
        return selections.all {
            val value = it.value
            value !is Some<FileChoice> || value.value.data.isNotEmpty()
        }
    }

    private fun pickFileForEmptySlot() {
        // Starts a pick for the first slot without data. A slot with no value counts as empty here
        // too, unlike in allSlotsFilled.
        for (index in selections.indices) {
            val selected = (selections[index].value as? Some<FileChoice>)?.value
            if (selected == null || selected.data.isEmpty()) {
                pickFileWithPermission(index)
                return
            }
        }
    }

    override fun bind(field: MultipleFileChoiceField) {
        // A null field value is treated as no files, so every option-backed slot starts empty.
        bindFiles(field, field.viewModel.value ?: emptyList())
        // After bindFiles this counts every option-backed slot, whether or not it holds data.
        val n = selections.count { it.value is Some<*> }
        inputBinding.uploadFileButton.setOnClickListener { onUploadAllClick(it) }
        inputBinding.uploadedFile1.setOnClickListener{ onSlot1Click(it) }
        // Clips each preview to its view's outline shape.
        inputBinding.uploadedFile1.clipToOutline = true
        inputBinding.uploadedFile2.setOnClickListener { onSlot2Click(it) }
        inputBinding.uploadedFile2.clipToOutline = true
        inputBinding.uploadedFile3.setOnClickListener { onSlot3Click(it) }
        inputBinding.uploadedFile3.clipToOutline = true
        inputBinding.titleText.text =
            requireContext().resources.getQuantityString(SurveyPlurals.uploadedFilesCount, n, n, 20)
    }

    override fun refresh() {
        refreshView()
    }

    override fun validate(): VerificationError? {
        // Runs first so field.validate sees the current slots. The step fails only when the field
        // is required and invalid, and the message goes to the subtitle.
        collectFiles()
        val invalidError = field.required && field.validate() !is ValidationResult.Valid

        return if (invalidError) {
            inputBinding.subtitleText.show()
            inputBinding.subtitleText.text = getString(SurveyStrings.fieldRequired)
            VerificationError("")
        } else {
            inputBinding.subtitleText.hide()
            inputBinding.subtitleText.text = null
            null
        }
    }

    override fun onNext(callback: StepperLayout.OnNextClickedCallback) {
        // Writes the slot state into the field before the base class advances.
        collectFiles()
        super.onNext(callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImagePicker()
    }

    override fun onDestroyView() {
        // Dismisses an open action dialog so it does not outlive the view it was shown over.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    // onCreate runs only once per instance, so the cropper outlives the view and is released here.
    override fun onDestroy() {
        imagePicker = null
        super.onDestroy()
    }

    private fun pickFileWithPermission(i: Int) {
        // On API 33 and above the picker opens without asking for storage permission. Below that,
        // it opens only when the request ends in a FinalResult.
        CoroutineScope(Dispatchers.Main).launch {
            if (Build.VERSION.SDK_INT >= 33) {
                launchPicker(i)
                return@launch
            }

            val result = this@MultipleFileChoiceFragment.requestAppPermission(
                "android.permission.READ_EXTERNAL_STORAGE",
                AddressStringRes.storagePermissionRationale
            )

            if (result is FinalResult) {
                launchPicker(i)
            }
        }
    }

    private fun launchPicker(index: Int) {
        val intent = Intent()
            .setType("*/*")
            .setAction(Intent.ACTION_GET_CONTENT)
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
        // Set before launching so the result lands in the slot that was chosen.
        pendingIndex = index
        try {
            filePickerLauncher.launch(intent)
        } catch (_: ActivityNotFoundException) {
            // Shown when no app on the device handles ACTION_GET_CONTENT.
            Toast.makeText(requireContext(), requireContext().getText(SurveyStrings.noFilePicker), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onUploadAllClick(view: View) {
        pickFileForEmptySlot()
    }

    private fun onSlot1Click(view: View) {
        showSourceDialog(0)
    }

    private fun onSlot2Click(view: View) {
        showSourceDialog(1)
    }

    private fun onSlot3Click(view: View) {
        showSourceDialog(2)
    }

    // Entries come from a string-array resource. Position 0 picks a new file, 1 clears the slot,
    // and any other position does nothing. The dialog is kept so onDestroyView can dismiss it.
    private fun showSourceDialog(i: Int) {
        val options = resources.getStringArray(SurveyArrays.fileActions)
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(SurveyStrings.fileActionsTitle))
            .setAdapter(ArrayAdapter(requireContext(), SurveyConstants.dialogListItem, SurveyIds.dialogItemText, options)) { _, which ->
                when (which) {
                    0 -> pickFileWithPermission(i)
                    1 -> clearSlot(i)
                }
            }
            .show()
    }

    // Only slots with both a MIME type and data survive. For example, slots holding [pdf, cleared,
    // jpeg] become a two-item list.
    private fun collectFiles() {
        // Write back the current state of all 3 slots into the field
        val files = selections.mapNotNullTo(mutableListOf()) { subject ->
            (subject.value as? Some<FileChoice>)?.value?.takeIf { it.mimeType.isNotEmpty() && it.data.isNotEmpty() }
        }
        (field.viewModel as ViewModel<MutableList<FileChoice>>).value = files
    }
}

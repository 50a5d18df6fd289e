/*
 * Lets a fragment pick an image from gallery or camera apps, crop it, check it and return a bitmap
 * together with a location read from the source. launchImagePicker asks for permissions and then
 * calls launchChooser, which builds a chooser over the gallery and camera targets that resolve.
 * The pick result goes to uriCallback, which reads the location and opens the crop screen. The
 * crop result is decoded, checked against parameters and routed through resultCallback to
 * successHandler or to an error message. Both activity-result launchers are registered while the
 * object is constructed, so it must be created before the fragment reaches STARTED. cameraUri and
 * imageLocation carry state between these steps, and each new pick overwrites them.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageOptions
import app.res.ColorResources as ColorRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import permissions.FinalResult
import permissions.PartiallyGranted
import permissions.requestAppPermissions
import java.io.File

class ImagePicker(
    private val fragment: BaseFragment,
    private val parameters: ImagePickerParameters = ImagePickerParameters(),
    private val pickerTitle: String? = null,
    private val successHandler: (PickResult.Picked) -> Unit
) {

    /**
     * Receives the chooser's result, whether from a gallery or a camera app, and hands it to
     * onPickResult.
     */
    private val pickLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onPickResult(result) }

    /**
     * Opens the crop screen for a source URI and delivers the crop outcome to onCropResult.
     */
    private val cropLauncher: ActivityResultLauncher<CropImageContractOptions> =
        fragment.registerForActivityResult(
            CropImageContract()
        ) { result -> onCropResult(result) }

    /**
     * A null URI ends the flow quietly: no crop screen opens and no result callback runs.
     */
    private var uriCallback: (Uri?) -> Unit = { uri: Uri? ->
        if (uri != null) {
            // The location is read from the picked source before cropping, and is later paired
            // with the cropped bitmap in onCropResult.
            readImageLocation(uri)
            val cropImageOptions = CropImageContractOptions(uri, CropImageOptions())
            // Bounds the crop result in pixels using parameters; with the defaults, the result
            // stays between 300x200 and 1024x1024.
            cropImageOptions.cropImageOptions.apply { minCropResultWidth = parameters.minSize.width; minCropResultHeight = parameters.minSize.height }
            cropImageOptions.cropImageOptions.apply { maxCropResultWidth = parameters.maxSize.width; maxCropResultHeight = parameters.maxSize.height }
            cropImageOptions.cropImageOptions.backgroundColor = fragment.requireContext().getColorCompat(ColorRes.cropBackground)
            // The crop frame is locked only when an aspect ratio is given; for example,
            // ImageSize(4, 3) sets a 4:3 ratio with fixAspectRatio true. Otherwise the library's
            // default ratio settings apply.
            parameters.aspectRatio?.run {
                cropImageOptions.cropImageOptions.apply { aspectRatioX = width; aspectRatioY = height; fixAspectRatio = true }
            }
            cropLauncher.launch(cropImageOptions)
        }
    }

    /**
     * Turns a pick outcome into either the success callback or an error message on the fragment;
     * Cancelled and any other outcome do nothing.
     */
    private var resultCallback: (PickResult) -> Unit = {
        when (it) {
            is PickResult.Picked -> {
                successHandler(it)
            }
            is PickResult.PickFailed -> {
                val throwable = it.cause
                val errorMessage =
                    when (throwable) {
                        is ImageTooLargeException -> {
                            // The message shows the exception's maxSize divided by 1024 with one
                            // decimal; onCropResult builds this exception from
                            // parameters.maxFileSize.
                            fragment.getString(AddressStringRes.imagePickerFailureFileSize, "%.1f".format(throwable.maxSize / 1024))
                        }
                        is SizeException -> {
                            // The message names the minimum width and height that the image failed
                            // to reach.
                            fragment.getString(AddressStringRes.imagePickerFailureMinSize,
                                throwable.minWidth.toString(), throwable.minHeight.toString())
                        }
                        else -> {
                            // Any other cause gets the general failure text, including the bare
                            // Throwable used when no cause is known.
                            fragment.getString(AddressStringRes.imagePickerFailureGeneral)
                        }
                    }
                fragment.showError(errorMessage)
            }
            else -> {}
        }
    }

    /**
     * Results other than RESULT_OK, such as a chooser the user backed out of, are dropped without
     * calling resultCallback.
     */
    private fun onPickResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // If user returned an image from a gallery, use that uri, otherwise the camera was used and we should use cameraUri
            result.data?.data?.let { uriCallback(it) } ?: uriCallback(cameraUri)
        }
    }

    /**
     * Chooses exactly one PickResult for the crop outcome and passes it to resultCallback.
     */
    private fun onCropResult(result: CropImageView.CropResult) {
        resultCallback(
            if (result.isSuccessful) {
                // A successful crop with no uriContent decodes to null and is reported as a
                // failure below.
                val bitmap = loadBitmap(result.uriContent)
                if (bitmap != null) {
                    // Both sides must reach the minimum; for example, with the 300x200 default a
                    // 320x180 crop fails on height with SizeException.
                    if (bitmap.width >= parameters.minSize.width && bitmap.height >= parameters.minSize.height) {
                        // Divides the byte count from toByteArray by 1024 to get kilobytes and
                        // compares that with maxFileSize. With the default 1024, an encoding of
                        // 1,200,000 bytes is 1171.875 KB and fails.
                        if (bitmap.toByteArray().count() / 1024f  > parameters.maxFileSize) {
                            PickResult.PickFailed(ImageTooLargeException(parameters.maxFileSize))
                        } else {
                            // imageLocation holds whatever readImageLocation stored for the picked
                            // source.
                            PickResult.Picked(bitmap, imageLocation)
                        }
                    } else PickResult.PickFailed(SizeException(
                            parameters.minSize.width, parameters.minSize.height))
                } else
                    PickResult.PickFailed(result.error?.cause ?: Throwable())
            } else {
                // An unsuccessful crop with an error counts as a failure; without an error it
                // counts as the user cancelling, which resultCallback ignores.
                if (result.error != null)
                    PickResult.PickFailed(result.error?.cause ?: Throwable())
                else
                    PickResult.Cancelled
            }
        )
    }

    /**
     * Set by readImageLocation before cropping and read when building PickResult.Picked.
     */
    private var imageLocation: Pair<Double, Double>? = null
    /**
     * Set by createCameraUri each time a chooser is built; onPickResult uses it when the result
     * carries no data URI.
     */
    private var cameraUri: Uri? = null

    /**
     * The use block closes the input stream once the reader returns.
     */
    private fun readImageLocation(uri: Uri) {
        fragment.requireContext().contentResolver.openInputStream(uri)
            ?.use {
                imageLocation = ExifLocationReader.readLatLng(it)
            }
    }

    /**
     * Returns null only for a null URI; decoding errors from either branch propagate to
     * onCropResult.
     */
    private fun loadBitmap(bitmapUri: Uri?): Bitmap? {
        return if (bitmapUri != null) {
            // API 28 and above uses ImageDecoder; older releases fall back to the deprecated
            // MediaStore call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder
                    .createSource(fragment.requireContext().contentResolver, bitmapUri)
                ImageDecoder.decodeBitmap(source)
            } else {
                @Suppress("deprecation")
                MediaStore.Images.Media.getBitmap(fragment.requireContext().contentResolver, bitmapUri)
            }
        } else null
    }

    /**
     * Adds one copy of the intent for each resolving activity, each pinned to that activity's
     * package, so the chooser lists the apps separately. It appends to the given list and returns
     * that same list.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun addIntentTargets(context: Context,
                                 list: MutableList<Intent>, intent: Intent): MutableList<Intent> {
        // API 33 and above uses the ResolveInfoFlags overload because the int-flag overload is
        // deprecated there; both branches pass no flags.
        val resInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.packageManager.queryIntentActivities(
                intent, PackageManager.ResolveInfoFlags.of(0L))
        else
            context.packageManager.queryIntentActivities(intent, 0)
        for (info in resInfos) {
            val targetIntent = Intent(intent)
            targetIntent.setPackage(info.activityInfo.packageName)
            list.add(targetIntent)
        }
        return list
    }

    /**
     * Builds a chooser over the gallery and camera targets that the granted permissions allow, or
     * returns null when none resolve.
     */
    private fun createChooserIntent(): Intent? {
        val intentList: MutableList<Intent> = mutableListOf()
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera app writes its capture to the URI from createCameraUri, which also records
        // cameraUri for onPickResult. This runs even when no camera target ends up added.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraUri())
        // Gallery targets need READ_EXTERNAL_STORAGE only below API 33; from API 33 on they are
        // considered without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            || hasPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE))
            addIntentTargets(fragment.requireContext(), intentList, galleryIntent)
        // Camera targets are added after the gallery ones, and only when CAMERA is granted.
        if (hasPermission(android.Manifest.permission.CAMERA))
            addIntentTargets(fragment.requireContext(), intentList, cameraIntent)
        return if (intentList.isNotEmpty()) {
            // The last collected target becomes the chooser's main intent, which is a camera app
            // when one was added; the rest go into EXTRA_INITIAL_INTENTS. For example, two gallery
            // apps plus one camera app give a camera main intent with two extra entries.
            val finalGalleryIntent = intentList
                .removeAt(intentList.size - 1)
            val chooserIntent = Intent.createChooser(finalGalleryIntent,
                pickerTitle ?: fragment.requireContext().getString(AddressStringRes.imagePickerIntentTitle))
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
            chooserIntent
        } else null
    }

    /**
     * Recreates an empty file with a fixed name in the app's DCIM files directory, so each new
     * chooser discards the previous capture, and exposes that file through FileProvider.
     */
    private fun createCameraUri(): Uri {
        val result = File(fragment.activity?.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        result.mkdirs()
        val file = File(result, "image_picker_tmp_image.jpg")

        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()

        // The authority is the package name plus a string-resource suffix; FileProvider throws
        // IllegalArgumentException unless a provider with that authority is declared.
        val uri = FileProvider.getUriForFile(fragment.requireContext(),
            fragment.requireContext().packageName + fragment.requireContext().getString(AddressStringRes.fileProviderAuthority),
            file)
        cameraUri = uri
        return uri
    }

    private fun hasPermission(permission: String) = ContextCompat.checkSelfPermission(
        fragment.requireContext(), permission
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Launches on a new main-thread scope on every call and returns its Job, so the caller can
     * cancel the pending permission request.
     */
    fun launchImagePicker(): Job =
        CoroutineScope(Dispatchers.Main).launch {
            // From API 33 on only CAMERA is requested, matching createChooserIntent, which no
            // longer checks storage permission there.
            val permissions =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    arrayOf(android.Manifest.permission.CAMERA)
                else
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA
                    )
            val result = fragment.requestAppPermissions(
                permissions = permissions,
                dialogMessageResourceId = AddressStringRes.imagePickerPermissionRationale
            )
            // Only FinalResult and PartiallyGranted outcomes go on to the chooser;
            // createChooserIntent then filters the targets by what is actually granted.
            if (result is FinalResult || result is PartiallyGranted)
                launchChooser()
        }

    /**
     * Skips the permission request entirely; if no target resolves, no chooser is shown and
     * nothing is reported.
     */
    @SuppressLint("MissingPermission")
    fun launchChooser() {
        val intent = createChooserIntent() ?: return
        pickLauncher.launch(intent)
    }
}

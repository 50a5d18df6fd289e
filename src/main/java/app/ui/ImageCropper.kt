/*
 * Lets a fragment crop an image URI with the CanHub cropper, then checks the result and reports
 * it. pickImage first asks for storage read permission below Android 13. It then launches the
 * cropper with min/max dimensions, the toolbar color and an optional fixed aspect ratio.
 * onCropResult decodes the cropped image, checks its minimum size and its encoded size in KB, and
 * maps the outcome to a PickResult for resultHandler. resultHandler forwards a success to
 * successHandler and shows a snackbar for failures. The crop launcher is registered in the
 * constructor, so an instance must be built early in the fragment's lifecycle, as AndroidX
 * requires for result registration.
 */
package app.ui

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.obrevik.budapest13.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.FinalResult
import permissions.PartiallyGranted
import permissions.requestAppPermission

internal class ImageCropper(
    private val fragment: BaseFragment,
    private val parameters: ImagePickerParameters,
    private val successHandler: (PickResult.Picked) -> Unit,
) {
    private val cropLauncher: ActivityResultLauncher<CropImageContractOptions> =
        fragment.registerForActivityResult(CropImageContract(), ::onCropResult)

    private var resultHandler: (PickResult) -> Unit

    init {
        resultHandler = { pickResult ->
            when (pickResult) {
                is PickResult.Picked -> {
                    successHandler(pickResult)
                }
                // A cancelled crop is ignored silently, with no message.
                PickResult.Cancelled -> {
                }
                is PickResult.PickFailed -> {
                    when (val throwable = pickResult.cause) {
                        is ImageTooLargeException -> {
                            // maxSize is a KB limit, so dividing by 1024 shows megabytes to one
                            // decimal place. For example, 5120 becomes "5.0".
                            fragment.showSnackbar(fragment.getString(R.string.imagePickerTooLarge, "%.1f".format(throwable.maxSize / 1024)))
                        }
                        is SizeException -> {
                            fragment.showSnackbar(fragment.getString(R.string.imagePickerTooSmall, throwable.minWidth.toString(), throwable.minHeight.toString()))
                        }
                        else -> {
                            fragment.showSnackbar(fragment.getString(R.string.imagePickerFailureGeneral))
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun launchCropper(uri: Uri) {
        val options = CropImageOptions().apply {
            minCropResultWidth = parameters.minSize.width; minCropResultHeight = parameters.minSize.height
            maxCropResultWidth = parameters.maxSize.width; maxCropResultHeight = parameters.maxSize.height
            toolbarColor = fragment.requireContext().getColorCompat(R.color.toolbar)
            // The aspect ratio is locked only when the parameters give one; otherwise the user can
            // crop freely.
            parameters.aspectRatio?.let {
                fixAspectRatio = true; aspectRatioX = it.width; aspectRatioY = it.height
            }
        }
        cropLauncher.launch(CropImageContractOptions(uri, options))
    }

    /**
     * Returns null for a null URI. It uses ImageDecoder on API 28 and above and the deprecated
     * MediaStore call below that.
     */
    private fun loadBitmap(uri: Uri?) = uri?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.decodeBitmap(
                ImageDecoder.createSource(fragment.requireContext().contentResolver, it)
            )
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.getBitmap(fragment.requireContext().contentResolver, it)
        }
    }

    private fun onCropResult(result: CropImageView.CropResult) {
        // The order matters: success is checked first, then a reported error, and anything else
        // counts as a cancellation.
        resultHandler(when {
            result.isSuccessful -> {
                val bitmap = loadBitmap(result.uriContent)
                if (bitmap != null) {
                    // The minimum size is checked again on the decoded bitmap, not just through
                    // the cropper options.
                    if (bitmap.width >= parameters.minSize.width &&
                        bitmap.height >= parameters.minSize.height) {
                        // The byte count is turned into KB. For example, 3,145,728 bytes gives
                        // 3072 KB, which fails against a maxFileSize of 2048.
                        val fileSize = bitmap.toByteArray().size / 1024f
                        if (fileSize > parameters.maxFileSize) {
                            PickResult.PickFailed(ImageTooLargeException(parameters.maxFileSize))
                        } else {
                            PickResult.Picked(bitmap, null)
                        }
                    } else {
                        PickResult.PickFailed(SizeException(parameters.minSize.width, parameters.minSize.height))
                    }
                } else {
                    // If decoding yields nothing despite success, the crop error's cause or a bare
                    // Throwable is passed on, which ends in the general failure message.
                    PickResult.PickFailed(result.error?.cause ?: Throwable())
                }
            }
            result.error != null -> {
                PickResult.PickFailed(result.error?.cause ?: Throwable())
            }
            else -> {
                PickResult.Cancelled
            }
        })
    }

    fun pickImage(imageUri: Uri) = CoroutineScope(Dispatchers.Main).launch {
        // From API 33 on, the cropper is launched directly, with no storage permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launchCropper(imageUri)
        } else {
            val permissionState = fragment.requestAppPermission(READ_EXTERNAL_STORAGE, R.string.readStoragePermission)
            // The cropper opens only for a FinalResult or PartiallyGranted state; for any other
            // state, nothing happens.
            if (permissionState is FinalResult ||
                (permissionState is PartiallyGranted)) {
                launchCropper(imageUri)
            }
        }
    }
}

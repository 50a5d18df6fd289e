/*
 * Runs a camera barcode scanner that, on each scan, passes the current purchase id and the scanned
 * text to the navigator held in presenter. onCreate requests camera permission in a coroutine and
 * sends the user back if it is denied. onViewCreated reads the purchase id from the arguments and
 * makes the overlay image toggle the torch. presenter is lateinit, so it must be assigned before
 * the permission callbacks or a barcode use it. binding and previewView are only usable while the
 * view exists.
 */
package drasalio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.teldetec.TeldeTecModule
import productowner.contract.AppBarLayoutIds
import productowner.contract.DrawableIds
import productowner.contract.StringIds
import productowner.contract.ViewIds
import app.binding.CameraPreviewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.Denied as PermissionDenied
import permissions.requestAppPermission
import app.scan.BaseScannerFragment
import app.ui.getDrawableCompat
import purchase.navigation.PurchaseFlowNavigator

open class DrasaLioFragment : BaseScannerFragment() {
    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> CameraPreviewBinding =
        CameraPreviewBinding::inflate

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so it must be
     * set before onCreate's coroutine or handleBarcode reach it.
     */
    lateinit var presenter: PurchaseFlowNavigator
    /**
     * Tracked here rather than queried, so it starts false and the first tap enables the torch.
     */
    private var torchOn = false
    /**
     * Stays empty until onViewCreated fills it from the arguments.
     */
    private var purchaseId: String = ""


    private fun toggleTorch(view: View) {
        if (torchOn) {
            disableTorch()
        } else {
            enableTorch()
        }

        // The flag is flipped after the call, so from false, enableTorch runs and the flag becomes
        // true, and the next tap disables it.
        torchOn = !torchOn
    }

    override fun onInitialized() {
        TeldeTecModule.getInstance()
            .component
            .resultListener
            .onResult(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coroutine suspends on the permission request; goBack can be reached both through the
        // trailing lambda and through a Denied result.
        CoroutineScope(Dispatchers.Main).launch {
            val result = requestAppPermission(
                android.Manifest.permission.CAMERA,
                StringIds.REQUEST_CAMERA,
            ) {
                presenter.goBack()
            }

            if (result is PermissionDenied) {
                presenter.goBack()
            }
        }
    }

    val scanEnabled = true

    /**
     * Always returns true, sending the purchase id held at scan time together with the barcode.
     */
    override fun handleBarcode(barcode: String): Boolean {
        presenter.openSecretScreen(purchaseId, barcode)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.overlayImage.setOnClickListener(::toggleTorch)
        // requireArguments throws if the fragment has no arguments bundle.
        val widgetPurchaseId = requireArguments()
            .getString("widgetPayload").orEmpty()

        // ARGUMENT_PURCHASEID wins when present; with only widgetPayload "X" the id becomes "X",
        // and with neither it is empty.
        purchaseId = requireArguments().getString("ARGUMENT_PURCHASEID")
            ?: widgetPurchaseId
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(
            AppBarLayoutIds.TOOLBAR_LAYOUT,
            parent
        ) {
            val toolbar = it.findViewById<MaterialToolbar>(ViewIds.TOOLBAR_ID)
            toolbar.title = toolbar.context.getString(StringIds.TOOLBAR_TITLE)

            toolbar.navigationIcon = parent.context.getDrawableCompat(DrawableIds.BACK_ARROW)
        }

    override val previewView: PreviewView? get() {
        // Returning null once viewBinding is cleared avoids the throwing cast in binding below.
        return if (viewBinding!= null) binding.cameraPreview else null
    }


    /**
     * This cast throws when viewBinding is null, so it is valid only while the view exists.
     */
    override val binding: CameraPreviewBinding
        get() = viewBinding as CameraPreviewBinding
}

/*
 * Runs a camera scanning screen for one coupon. Each barcode from the base scanner is shown in a
 * result dialog, and the dialog's action button asks the presenter either to validate the code or
 * to report statistics. The presenter's state stream is then drawn back into that dialog. The
 * scanning and scannedCode fields are shared by the barcode handler, the show methods and the
 * click handler, so whichever show method ran last decides what the action button does. The coupon
 * id and title are read from the arguments in onCreate, before onViewCreated attaches the click
 * listeners that use them.
 */
package app.coupon.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import app.list.FragmentReaderBinding
import app.scan.BaseScannerFragment
import app.ui.bindDisposable
import app.ui.disableWithTint
import app.ui.enableAndClearTint
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.couponvalidator.CouponValidatorModule
import coupon.validator.presentation.CouponValidatorPresenter
import javax.inject.Inject
import res.DrawableIds
import res.ListLayoutIds
import res.ListViewIds
import res.MenuIds
import res.StringIds

class CodeReaderFragment : BaseScannerFragment() {

    @Inject
    lateinit var presenter: CouponValidatorPresenter

    private lateinit var couponId: String
    private lateinit var couponTitle: String

    // Whether the action button validates the scanned code instead of reporting the coupon.
    private var scanning: Boolean = true
    private var scannedCode: String = ""
    private var scannerEnabled = true

    override val binding: FragmentReaderBinding
        get() = viewBinding as FragmentReaderBinding

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReaderBinding =
        FragmentReaderBinding::inflate

    /**
     * Returns false after showing the dialog; analysisPaused = false in the cancel handler lets
     * scanning go on.
     */
    override fun handleBarcode(barcode: String): Boolean {
        // The code is stored before the dialog is built because showScannedBarcode and the later
        // result views read scannedCode into the code label.
        scannedCode = barcode
        showScannedBarcode()
        return false
    }

    override fun onInitialized() {
        CouponValidatorModule.instance.component.settings.onEvent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments must be present, or the non-null assertion throws while the fragment is
        // being created.
        couponId = arguments?.getString("couponId")!!
        couponTitle = arguments?.getString("couponTitle")!!

        // States are observed on the Android main thread because render changes views. A state
        // that arrives while viewBinding is null is dropped, since render would otherwise touch a
        // missing binding.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { state ->
                    if (viewBinding != null) render(state)
                }
        }
        // Without this call the fragment's onCreateOptionsMenu is not invoked, and the statistics
        // menu item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.reader, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ListViewIds.statisticsItem -> {
                // This reports the same statistics as the action button does once a code has been
                // shown as invalid.
                presenter.reportCouponStatistics(couponId, couponTitle)
                true
            }
            else -> false
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(ListLayoutIds.appBar, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(ListViewIds.toolbar)
            toolbar.title = arguments?.getString("couponTitle")!!
            toolbar.navigationIcon = parent.context.getDrawableCompat(DrawableIds.navigationIcon)
        }

    override val isFullscreen: Boolean get() = scannerEnabled

    /**
     * Returning null when no view exists means the base scanner gets no preview outside the view's
     * lifetime.
     */
    override val previewView: PreviewView? get() = when {
        viewBinding != null -> binding.cameraPreview
        else -> null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            postReadActionButton.setOnClickListener { onSubmitClick(it) }
            postReadCancelButton.setOnClickListener { onCancelClick(it) }
        }
    }

    /**
     * Cancel also acts as the scan-again and dismiss button of the result views, so the progress
     * bar, the dialog and the paused analysis are all reset here.
     */
    private fun onCancelClick(view: View) {
        binding.codeReaderProgressBar.hide()
        hideResultDialog()
        analysisPaused = false
    }

    private fun onSubmitClick(view: View) {
        // scanning is true after showScannedBarcode and false after showInvalidCoupon.
        // showValidCoupon leaves it unchanged but hides this button.
        if (scanning) {
            presenter.validateCoupon(couponId, scannedCode)
        } else {
            presenter.reportCouponStatistics(couponId, couponTitle)
        }
    }

    /**
     * Disabling both buttons during Loading stops a second validate or a cancel until the
     * presenter reports a result.
     */
    private fun showBusyState() {
        with(binding) {
            codeReaderProgressBar.show()
            postReadActionButton.disableWithTint()
            postReadCancelButton.disableWithTint()
        }
    }

    private fun showInvalidCoupon() {
        with(binding) {
            readResultIcon.show()
            readResultIcon.setImageDrawable(requireContext().getDrawableCompat(DrawableIds.invalidCoupon))
            readResultLabel.show()
            readResultLabel.text = requireContext().getString(StringIds.invalidCouponLabel)
            voucherFoundLabel.hide()
            readResultCouponCode.show()
            readResultCouponCode.text = scannedCode
            postReadActionButton.show()
            postReadActionButton.text = requireContext().getString(StringIds.statisticsAction)
            postReadCancelButton.show()
            postReadCancelButton.text = requireContext().getString(StringIds.scanAgainAction)
            // From here on, the action button reports statistics instead of validating the code
            // again.
            scanning = false
            readResultDialog.show()
        }
    }

    private fun showValidCoupon() {
        with(binding) {
            readResultIcon.show()
            readResultIcon.setImageDrawable(requireContext().getDrawableCompat(DrawableIds.validCoupon))
            readResultLabel.show()
            readResultLabel.text = requireContext().getString(StringIds.validCouponLabel)
            voucherFoundLabel.hide()
            readResultCouponCode.show()
            readResultCouponCode.text = scannedCode
            postReadActionButton.hide()
            postReadActionButton.text = requireContext().getString(StringIds.statisticsAction)
            postReadCancelButton.show()
            postReadCancelButton.text = requireContext().getString(StringIds.cancelAction)
            readResultDialog.show()
        }
    }

    private fun showScannedBarcode() {
        with(binding) {
            // INVISIBLE keeps the icon and label holding their layout space, so the dialog does
            // not change size when a result view shows them later.
            readResultIcon.visibility = View.INVISIBLE
            readResultLabel.visibility = View.INVISIBLE
            voucherFoundLabel.show()
            readResultCouponCode.show()
            readResultCouponCode.text = scannedCode
            postReadActionButton.show()
            postReadActionButton.text = requireContext().getString(StringIds.validateAction)
            postReadCancelButton.show()
            postReadCancelButton.text = requireContext().getString(StringIds.cancelAction)
            scanning = true
            readResultDialog.show()
        }
    }

    /**
     * This clears the busy state: it hides the spinner and re-enables the buttons. Every
     * non-Loading state calls it before changing the dialog.
     */
    private fun showScanningProgress() {
        with(binding) {
            codeReaderProgressBar.hide()
            postReadActionButton.enableAndClearTint()
            postReadCancelButton.enableAndClearTint()
        }
    }

    private fun hideResultDialog() {
        binding.readResultDialog.hide()
    }

    /**
     * Loading only locks the dialog and leaves its contents as they are. The other states first
     * unlock it and then choose a view.
     */
    private fun render(state: CouponValidatorPresenter.ValidationState): Unit = when (state) {
        CouponValidatorPresenter.ValidationState.Loading -> showBusyState()
        // A redeemed code shows the valid-coupon view; Valid (a code the server does not know) the invalid one.
        CouponValidatorPresenter.ValidationState.Success -> {
            showScanningProgress()
            showValidCoupon()
        }
        CouponValidatorPresenter.ValidationState.Valid -> {
            showScanningProgress()
            showInvalidCoupon()
        }
        is CouponValidatorPresenter.ValidationState.Error -> {
            // The dialog stays open with its buttons enabled, so the user can retry or cancel.
            // Only a snackbar with the message built from the throwable is added.
            showScanningProgress()
            requireContext().let { context ->
                showSnackbar(context.getAuthErrorMessage(state.throwable))
            }
        }
    }
}

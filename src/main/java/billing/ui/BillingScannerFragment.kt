/*
 * Scans billing QR codes from a camera preview and passes valid ones to the billing router,
 * together with any billing information taken from the fragment arguments. The billing info read
 * in onCreate decides the toolbar title, new or edit. It also decides where the continue action
 * goes: a new billing starts when there is none, otherwise the router goes back. Barcodes that
 * fail validation are reported as not handled.
 */
package billing.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import app.billing.model.BillingInformation
import app.billing3.IxmeNixParser
import app.billing3.R
import app.billing8.BillingFlowRouter
import app.scan.BaseScannerFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.billing.BillingModule
import com.obrevik.billing.databinding.FragmentBillingScannerBinding
import javax.inject.Inject

class BillingScannerFragment : BaseScannerFragment() {

    @Inject lateinit var presenter: BillingFlowRouter

    @Inject lateinit var billingListener: BillingModule.BillingConfiguration

    /**
     * Yields null once the view binding is gone, so callers can check first; binding itself would
     * throw then because it casts a null value to a non-null type.
     */
    override val previewView: PreviewView? get() = if (viewBinding != null) binding.previewView else null

    override val binding: FragmentBillingScannerBinding get() = viewBinding as FragmentBillingScannerBinding

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBillingScannerBinding =
        FragmentBillingScannerBinding::inflate

    override fun onInitialized() {
        BillingModule.getInstance().component.billingNavigation.onResult(this)
    }

    private var showsToolbar = true

    override fun isAppBarSupported() = showsToolbar

    /**
     * The raw barcode, not its split parts, goes to the router. True reports the code as consumed,
     * and false reports it as not handled.
     */
    override fun handleBarcode(barcode: String): Boolean {
        val data = IxmeNixParser.splitQrCode(barcode)
        return if (IxmeNixParser.isValidQrCode(data)) {
            presenter.editBillingWithQrCode(barcode, billingInfo)
            true
        } else {
            false
        }
    }

    /**
     * Stays null when there are no arguments, no billingInfo entry, or the read fails, and null
     * selects the new-billing path.
     */
    private var billingInfo: BillingInformation? = null

    private fun updateBillingState() {
        if (billingInfo == null) {
            presenter.addNewBilling()
        } else {
            presenter.back()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        billingInfo = arguments?.let {
            // Below API 33 the untyped getter is used, and a value of another type becomes null
            // through the safe cast. From API 33 the typed getter is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable<Parcelable>("billingInfo") as? BillingInformation
            } else {
                // A failed read leaves the fragment without billing info
                try {
                    it.getParcelable("billingInfo", BillingInformation::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(app.billing3.R.menu.toolbar, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The continue item is consumed here; other items return false so they stay available
            // to other handlers.
            R.id.menu_continue -> {
                updateBillingState()
                true
            }

            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the status text has the same effect as the continue menu item.
        binding.statusText.setOnClickListener { updateBillingState() }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(app.billing3.R.layout.toolbar, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(app.billing3.R.id.toolbar)
            // A null billingInfo and an empty billingId both give the new-billing title.
            toolbar.title = if (billingInfo?.billingId.isNullOrEmpty()) {
                toolbar.context.getString(app.billing3.R.string.new_billing)
            } else {
                toolbar.context.getString(app.billing3.R.string.edit_billing)
            }
        }
    }
}

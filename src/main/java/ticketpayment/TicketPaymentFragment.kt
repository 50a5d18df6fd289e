/*
 * Runs a ticket payment in a web view and reports the outcome through PaymentViewModel. onCreate
 * validates the purchase id, stores the optional owner and product ids, subscribes to states on
 * the main thread and requests the parking status. renderState swaps between a loading text and
 * the web view, loads the payment URL and turns success or failure into report calls carrying the
 * selected ids. When a page on the configured server starts, pageStartedAction shows the loading
 * text and reloads the status with afterPayment set.
 */
package ticketpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.transport.showGenericError
import app.ui.BaseAppBarFragment
import app.ui.PaymentWebViewClient
import app.ui.Toggleable as ToggleableBackPress
import app.ui.getStemXErrorMessage
import app.ui.bindDisposable as bindLifecycleDisposable
import app.ui.fadeIn
import app.ui.fadeOut
import app.ui.runWhenAuthenticated
import app.ui.showErrorDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.teldetec.TeldeTecModule
import com.obrevik.teldetec.R
import com.obrevik.teldetec.databinding.FragmentTicketPaymentBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import payment2.PaymentViewModel

class TicketPaymentFragment :
    BaseAppBarFragment(),
    ToggleableBackPress {

    @Inject
    lateinit var configuration: TeldeTecModule.Configuration

    @Inject
    lateinit var presenter: PaymentViewModel

    /**
     * Public and lateinit; set in onCreate only after the id argument passes the empty check.
     */
    lateinit var purchaseId: String
    /**
     * Optional; read from the arguments and passed unchanged to the success and failure reports,
     * null when absent.
     */
    private var selectedOwnerId: String? = null
    private var selectedProductId: String? = null

    override val isFullscreen: Boolean = true
    override fun shouldUseKeyboardObserver(): Boolean = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTicketPaymentBinding =
        FragmentTicketPaymentBinding::inflate

    override val binding: FragmentTicketPaymentBinding
        get() = viewBinding as FragmentTicketPaymentBinding

    private fun pageStartedAction(url: String?) {
        // A null URL counts as no match. Only the page URL is lowercased, so a match needs the
        // configured base URL to be in lower case.
        val allow = url?.lowercase()?.contains(configuration.getServerBaseUrl()) ?: false

        if (allow) {
            binding.webView.fadeOut()
            binding.loadingText.fadeIn()
            presenter.loadParkingStatus(purchaseId, afterPayment = true)
        }
    }

    private fun renderState(state: PaymentViewModel.PaymentState) {
        when (state) {
            PaymentViewModel.PaymentState.Loading -> {
                showLoading()
            }
            is PaymentViewModel.PaymentState.PaymentUrlLoaded -> {
                // Reverses the swap made in pageStartedAction, with the loading text out and the
                // web view in, before the URL loads.
                hideLoading()
                binding.loadingText.fadeOut()
                binding.webView.fadeIn()
                binding.webView.loadUrl(state.paymentUrl)
            }
            PaymentViewModel.PaymentState.NotAllowed -> {
                hideLoading()
            }
            PaymentViewModel.PaymentState.NotLoggedIn -> {
                hideLoading()
                this@TicketPaymentFragment.runWhenAuthenticated {
                    presenter.closeScreen()
                }
            }
            PaymentViewModel.PaymentState.NoChange -> {
                // Nothing to update
            }
            is PaymentViewModel.PaymentState.PaymentSuccess -> {
                // Each item is confirmed first; tokenId is asserted non-null, so an item without a
                // token throws before anything is reported.
                val purchasedProduct = state.response.items
                purchasedProduct.forEach { product ->
                    presenter.confirmPayment(product.tokenId!!, product.purchaseId)
                }
                // Name, purchase id and validity start type come from the last item, with the type
                // empty when validityInfo is null, and last() throws on an empty list. Count and
                // total cover all items: costs 2.5 and 4.0 give count 2 and total 6.5.
                val productName = state.response.items.last().productName
                val productCount = state.response.items.size
                val totalCost = state.response.items.sumByDouble { it.costInfo }
                val purchaseId = state.response.items.last().purchaseId
                val validityType = state.response.items.last().validityInfo?.validityStartType ?: ""
                presenter.reportSuccessfulPurchase(
                    productName,
                    productCount,
                    totalCost,
                    purchaseId,
                    validityType,
                    selectedOwnerId,
                    selectedProductId
                )
            }
            is PaymentViewModel.PaymentState.PaymentFailed -> {
                presenter.reportUnsuccessfulPurchase(
                    state.response.errorMessage,
                    state.response.externalPaymentId,
                    selectedOwnerId,
                    selectedProductId
                )
            }
            PaymentViewModel.PaymentState.Empty -> {
                // Empty only shows the generic error toast from app.transport, and loading is left
                // as it is.
                showGenericError(requireContext())
            }
            is PaymentViewModel.PaymentState.Error -> {
                hideLoading()
                // Errors hide loading and show a dialog whose text getStemXErrorMessage derives
                // from the throwable.
                showErrorDialog(requireContext().getStemXErrorMessage(state.throwable))
            }
        }
    }

    override fun onInitialized() {
        // Passes this fragment to the component's interactor callback; presenter and configuration
        // are lateinit, so they must be assigned by the time onCreate first reads presenter.
        TeldeTecModule.instance.component.interactorCallback.onInteractorEvent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.bindLifecycleDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> renderState(state) }
        }

        val bundle = requireArguments().getString("ARGUMENT_PURCHASEID")

        // A null or empty purchase id shows a toast, navigates back and returns before the other
        // ids are read or any load starts.
        if (bundle.isNullOrEmpty()) {
            showGenericError(requireContext())
            presenter.navigateBack()
            return
        }

        this.purchaseId = bundle
        this.selectedOwnerId = requireArguments().getString("ARGUMENT_SELECTED_OWNERID")
        this.selectedProductId = requireArguments().getString("ARGUMENT_SELECTED_PRODUCTID")
        // The first status load uses afterPayment false; pageStartedAction later repeats it with
        // true.
        presenter.loadParkingStatus(purchaseId, afterPayment = false)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(R.layout.appbar_layout, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar).apply {

                this.title = this.context.getString(R.string.ticket_payment_title)
            }
        }
    }

    /**
     * Each read calls presenter.navigateToSupport() and reports true.
     */
    override val isEnabled: Boolean get() {
        presenter.navigateToSupport()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // pageStartedAction is handed to PaymentWebViewClient as the page-start callback.
            webView.webViewClient = PaymentWebViewClient(requireContext(), webView, ::pageStartedAction)
        }
    }
}

/*
 * Shows the confirmation screen after a successful purchase, filling the product name, quantity,
 * total price and purchase id from the fragment arguments. Taps on the id or its tag show that id
 * through showTransactionId. onCreate subscribes render to presenter.state and reads the owner and
 * product ids, so the subscription exists before onViewCreated calls loadProductState with those
 * ids. Both the action button and the back handling in isEnabled call presenter.openLanlaTo with
 * the byValidation flag.
 */
package app.purchase.result2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.purchase.result.PurchaseResultPresenter
import app.transport.formatTotalDiscount
import app.transport.showTransactionId
import app.ui.BaseAppBarFragment
import app.ui.InAppReview
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage
import app.ui.showErrorDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.teldetec.TeldeTecModule
import com.obrevik.teldetec.databinding.FragmentSuccessfulPurchaseBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import productowner.contract.R

class SuccessfulPurchaseFragment :
    BaseAppBarFragment(),
    Toggleable {
    /**
     * Must be injected before onCreate runs, since onCreate reads presenter.state and a lateinit
     * property throws when read unset.
     */
    @Inject
    lateinit var presenter: PurchaseResultPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSuccessfulPurchaseBinding =
        FragmentSuccessfulPurchaseBinding::inflate

    private var selectedOwnerId: String? = null
    private var selectedProductId: String? = null
    /**
     * True only when the validity start type argument equals "BY_VALIDATION"; any other value or a
     * missing one gives false.
     */
    private var byValidation: Boolean = false
    /**
     * Never reassigned in this class, so isFullscreen always reports true.
     */
    private var backEnabled = true

    override fun onInitialized() {
        TeldeTecModule.instance.component.reportCallbacks.onReportAction(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is tied to the fragment lifecycle through bindDisposable, and it
        // observes on the main thread because render changes views and shows dialogs.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }

        // requireArguments throws when no bundle was set, but a missing key only yields null here,
        // and the null is turned into an empty string at loadProductState.
        selectedOwnerId = requireArguments().getString("ARGUMENT_SELECTED_OWNERID")
        selectedProductId = requireArguments().getString("ARGUMENT_SELECTED_PRODUCTID")
        byValidation = arguments?.getString("ARGUMENT_VALIDITY_START_TYPE") == "BY_VALIDATION"
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        populateViews()

        binding.actionButton.setOnClickListener(::onContinueClicked)

        // Any id that is null is sent as "", so the presenter always receives non-null strings.
        presenter.loadProductState(selectedOwnerId.orEmpty(), selectedProductId.orEmpty())

        // Runs on every view creation, so a recreated view asks again.
        InAppReview.maybeRequestReview(requireContext(), requireActivity())
    }

    private fun onContinueClicked(view: View) {
        presenter.openLanlaTo(byValidation)
    }

    private fun onCopyPurchaseIdClicked(purchaseId: String?, view: View) {
        showTransactionId(requireContext(), purchaseId)
    }

    private fun onCopyPurchaseIdLabelClicked(purchaseId: String?, view: View) {
        showTransactionId(requireContext(), purchaseId)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(
            R.layout.app_bar_page,
            parent,
        ) {
            it.findViewById<MaterialToolbar>(R.id.toolbar)
                .apply {
                    title = context.getString(R.string.title_ticket_purchase_finished)
                    navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_close_70)
                }
        }

    override val isFullscreen get() = backEnabled

    /**
     * Each read of this getter triggers navigation and always returns true, doing the same as the
     * continue button.
     */
    override val isEnabled: Boolean get() {
        presenter.openLanlaTo(byValidation)
        return true
    }

    override val binding: FragmentSuccessfulPurchaseBinding
        get() = viewBinding as FragmentSuccessfulPurchaseBinding

    private fun populateViews(): FragmentSuccessfulPurchaseBinding =
        binding.apply {
            bodyText.text =
                getString(
                    R.string.purchase_product_name,
                    requireArguments().getString("ARGUMENT_PRODUCTNAME"),
                )

            // Bundle.getInt falls back to 0 when the key is missing, so the text then shows a
            // quantity of 0.
            authorText.text =
                getString(
                    R.string.purchase_quantity,
                    requireArguments().getInt("ARGUMENT_QUANTITY"),
                )

            // Bundle.getDouble falls back to 0.0 when the key is missing.
            titleText.text =
                requireContext().formatTotalDiscount(
                    R.string.purchase_total_price,
                    requireArguments().getDouble(
                        "ARGUMENT_TOTALPRICE",
                    ),
                )

            // May be null; both click listeners capture this value when populateViews runs.
            val purchaseId = requireArguments().getString("ARGUMENT_PURCHASEID")
            sourceText.text = purchaseId

            tagText.setOnClickListener { onCopyPurchaseIdClicked(purchaseId, it) }
            sourceText.setOnClickListener { onCopyPurchaseIdLabelClicked(purchaseId, it) }
        }

    /**
     * Every state other than Loading hides the loader, and only Error also opens a dialog, with
     * its message built from state.throwable.
     */
    private fun render(state: PurchaseResultPresenter.UiModel) {
        when (state) {
            is PurchaseResultPresenter.UiModel.Loading -> {
                showLoading()
            }
            is PurchaseResultPresenter.UiModel.Error -> {
                hideLoading()
                showErrorDialog(requireContext().getStemXErrorMessage(state.throwable))
            }

            is PurchaseResultPresenter.UiModel.Completed -> {
                hideLoading()
            }
        }
    }
}

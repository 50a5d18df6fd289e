/*
 * Shows the failed-purchase screen: the transaction result text and the external payment id, both
 * taken from the fragment arguments. The id becomes tappable to show it through showTransactionId
 * only when it is non-empty. onCreate subscribes render to presenter.state before onViewCreated
 * calls loadProductState, the same order as on the success screen. The Done button calls
 * presenter.navigateBack, while the back handling in isEnabled calls openLanlaTo.
 */
package app.purchase.result2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.purchase.result.PurchaseResultPresenter
import app.transport.showTransactionId
import app.ui.BaseAppBarFragment
import app.ui.Toggleable
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage
import app.ui.showErrorDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.teldetec.TeldeTecModule
import com.obrevik.teldetec.databinding.FragmentUnsuccessfulPurchaseBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import productowner.contract.R

class UnsuccessfulPurchaseFragment :
    BaseAppBarFragment(),
    Toggleable {
    /**
     * Has to be injected before onCreate, since onCreate reads presenter.state.
     */
    @Inject
    lateinit var presenter: PurchaseResultPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUnsuccessfulPurchaseBinding =
        FragmentUnsuccessfulPurchaseBinding::inflate

    private var selectedOwnerId: String? = null
    private var selectedProductId: String? = null
    /**
     * Never reassigned in this class, so isFullscreen always returns true.
     */
    private var backEnabled = true

    override fun onInitialized() {
        TeldeTecModule.instance.component.reportCallbacks.onReportSelected(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Disposed together with the lifecycle, and observed on the main thread because render
        // updates views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }

        // A missing key gives null, which becomes "" when passed to loadProductState.
        selectedOwnerId = requireArguments().getString("ARGUMENT_SELECTED_OWNERID")
        selectedProductId = requireArguments().getString("ARGUMENT_SELECTED_PRODUCTID")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        populateViews()

        binding.actionButton.setOnClickListener(::onDoneClicked)

        // Runs each time the view is created, so a recreated view reloads the product state.
        presenter.loadProductState(selectedOwnerId.orEmpty(), selectedProductId.orEmpty())
    }

    /**
     * Leaves through navigateBack, unlike the system back press, which goes to openLanlaTo.
     */
    private fun onDoneClicked(view: View) {
        presenter.navigateBack()
    }

    private fun onCopyExternalIdClicked(purchaseId: String?, view: View) {
        showTransactionId(requireContext(), purchaseId)
    }

    private fun onCopyExternalIdLabelClicked(purchaseId: String?, view: View) {
        showTransactionId(requireContext(), purchaseId)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(R.layout.app_bar_page, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar)
                .apply {
                    title = context.getString(R.string.title_ticket_purchase_finished)
                    navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_close_70)
                }
        }

    override val isFullscreen get() = backEnabled

    /**
     * Always consumes back; openLanlaTo is called without the validity flag used on the
     * success screen.
     */
    override val isEnabled: Boolean get() {
        presenter.openLanlaTo()
        return true
    }

    override val binding: FragmentUnsuccessfulPurchaseBinding
        get() = viewBinding as FragmentUnsuccessfulPurchaseBinding

    private fun populateViews(): FragmentUnsuccessfulPurchaseBinding =
        binding.apply {
            // A missing result argument gives null, which a TextView shows as empty text.
            bodyText.text =
                requireArguments().getString("ARGUMENT_TRANSACTION_RESULT")

            // The "" default makes purchaseId a non-null String, so isNotEmpty needs no null
            // check.
            val purchaseId = requireArguments().getString("ARGUMENT_EXTERNALPAYMENTID", "")
            dateText.text = purchaseId

            // With a missing or empty id, for example "", the views get no click listeners and the
            // empty text cannot be tapped.
            if (purchaseId.isNotEmpty()) {
                authorText.setOnClickListener { onCopyExternalIdClicked(purchaseId, it) }
                dateText.setOnClickListener { onCopyExternalIdLabelClicked(purchaseId, it) }
            }
        }

    /**
     * Loading shows the loader, and both Error and Completed hide it; only Error adds a dialog
     * built from its throwable.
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

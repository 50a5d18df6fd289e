package purchasesummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.billing2.PurchaseProduct
import app.billing2.PurchaseSummary
import app.checkout.PurchaseViewModel
import app.checkout.PurchaseViewModel.PurchaseState
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getStemXErrorMessage
import com.obrevik.billing.BillingModule
import com.obrevik.teldetec.TeldeTecModule
import com.obrevik.teldetec.databinding.FragmentPurchaseSummaryBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import productowner.contract.StringIds
import app.transport.formatTotalDiscount

/**
 * Summary of a ticket purchase: the product and its price, the billing profile to use, and the
 * button that starts the purchase and goes on to the payment page.
 */
class PurchaseSummaryFragment : BaseAppBarFragment() {

    lateinit var presenter: PurchaseViewModel

    lateinit var configuration: BillingModule.BillingConfiguration

    private lateinit var summary: PurchaseSummary

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPurchaseSummaryBinding
        get() = FragmentPurchaseSummaryBinding::inflate

    override val binding: FragmentPurchaseSummaryBinding
        get() = viewBinding as FragmentPurchaseSummaryBinding

    override fun onInitialized() {
        TeldeTecModule.instance.component.ticketInteractorListener.onEvent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        summary = requireArguments().getParcelable("ARGUMENT_PURCHASE_DETAILS")!!

        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }
        presenter.availability(requireArguments().getBoolean("ARGUMENT_AVAILABLE_FOR_CORPORATION"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.productName.text = summary.productName
        binding.productPrice.text =
            formatTotalDiscount(requireContext(), StringIds.totalPriceFormat, summary.productPrice)
        binding.addBillingButton.setOnClickListener { presenter.openBilling() }
        binding.payButton.setOnClickListener { startPurchase() }
    }

    private fun startPurchase() {
        val checked = binding.billingGroup.checkedRadioButtonId
        if (checked == View.NO_ID) {
            showSnackbar(StringIds.billingRequired)
            return
        }
        summary.billingInfoId = binding.billingGroup.findViewById<View>(checked).tag as String
        presenter.startPurchase(
            PurchaseProduct(
                productId = summary.productId,
                quantity = summary.quantity,
                validStartDate = summary.validStartDate,
                identifier = summary.identifier,
                billingInfoId = summary.billingInfoId
            )
        )
    }

    private fun render(state: PurchaseState) {
        when (state) {
            PurchaseState.Loading -> showLoading()
            PurchaseState.Idle -> {
                hideLoading()
                showLoginMessageView({ presenter.openAccount() })
            }
            PurchaseState.Empty -> hideLoading()
            is PurchaseState.DataLoaded -> {
                hideLoading()
                binding.billingGroup.removeAllViews()
                for (billing in state.billingInfoList) {
                    val option = RadioButton(requireContext())
                    option.id = View.generateViewId()
                    option.text = billing.name
                    option.tag = billing.billingId
                    binding.billingGroup.addView(option)
                    if (billing.billingId == state.lastUsedBillingId) {
                        binding.billingGroup.check(option.id)
                    }
                }
            }
            is PurchaseState.PurchaseStarted -> {
                hideLoading()
                presenter.submitPayment(
                    state.response.purchaseId,
                    state.response.externalPaymentId.orEmpty(),
                    summary.ownerId,
                    summary.productId
                )
            }
            is PurchaseState.Error -> {
                hideLoading()
                showSnackbar(requireContext().getStemXErrorMessage(state.throwable))
            }
        }
    }
}

/*
 * Shows a summary of a motorway vignette purchase before payment: the vehicle, the vignette type,
 * when it is valid, the price and a choice of billing details. Arguments read in onCreate build a
 * price request for VignettePurchaseViewModel, and every state the presenter emits comes back
 * through renderState. The DataLoaded state fills the price fields and the billing dropdown, and
 * it preselects an entry. The Continue button sends the shared purchaseSummary object to
 * purchaseState. PurchaseInfoReceived then hands that object to startPayment. The view-creation
 * code builds purchaseSummary, and the selection handlers later write its billingInfoId.
 */
package billing.di

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.billing.model.BillingInformation
import app.resources2.LayoutIds
import app.resources2.Strings
import app.resources2.ViewIds
import app.transport.formatTotalDiscount
import app.ui.showErrorDialog
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.disableWithTint
import app.ui.enableAndClearTint
import app.ui.showEmptyStateWithAction as executeAction
import app.ui.formatDateIso8601
import app.ui.formatDateTime
import app.ui.getAuthErrorMessage
import app.ui.show
import app.vignette2.VignettePurchaseViewModel
import binding.FragmentNmfrVignettePurchaseSummaryBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.billing.BillingModule
import com.obrevik.nmfrvignette.NmfrVignetteModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import motorway.vignette.MotorwayVignettePriceRequest
import motorway.vignette.MotorwayVignettePriceResponse
import motorway.vignette.PurchaseVignette
import parking6.Vehicle
import permissions.FinalResult as Success
import permissions.requestAppPermissionIfNotDeniedBefore
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class VignettePurchaseSummaryFragment : BaseAppBarFragment() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNmfrVignettePurchaseSummaryBinding =
        FragmentNmfrVignettePurchaseSummaryBinding::inflate

    override val binding: FragmentNmfrVignettePurchaseSummaryBinding get() = viewBinding as FragmentNmfrVignettePurchaseSummaryBinding

    @Inject lateinit var presenter: VignettePurchaseViewModel
    @Inject lateinit var configuration: BillingModule.BillingConfiguration

    /**
     * The next three fields are read from the fragment arguments in onCreate and reused in
     * onViewCreated to build purchaseSummary.
     */
    private var selectedVehicle: Vehicle? = null
    private var vignetteType: String? = null
    private var validationDate: Long = 0
    /**
     * Holds the label of the synthetic "add new" billing entry; that entry is recognised by
     * comparing its billingId with this text.
     */
    private lateinit var addNewBillingInfoText: String

    private lateinit var purchaseSummary: PurchaseVignette
    private var canNavigateBack: Boolean = true
    private var billingAdapter: ArrayAdapter<String>? = null

    /**
     * Keeps the same order as the adapter's rows, so a dropdown position indexes straight into
     * this list, with the synthetic entry at index 0.
     */
    private val billingOptions = mutableListOf<BillingInformation>()

    override val isFullscreen: Boolean get() = canNavigateBack

    override fun onInitialized() {
        NmfrVignetteModule.instance.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is set up before priceState is called below, so the Loading and
        // DataLoaded states from that request are rendered on the main thread.
        lifecycle.bindDisposable { presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe { renderState(it) } }

        requireArguments().let {
            selectedVehicle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    // On Android 13 and later the typed lookup is used, and any exception is
                    // treated as if no vehicle had been passed.
                    it.getParcelable(
                        "ARGUMENT_SELECTED_VEHICLE",
                        Vehicle::class.java
                    )
                } catch (e: Exception) {
                    null
                }
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("ARGUMENT_SELECTED_VEHICLE") as? Vehicle
            }

            // A missing type becomes an empty string, so the check below takes the error path for
            // it just as it does for a missing vehicle.
            vignetteType = it.getString("ARGUMENT_SELECTED_VIGNETTE_TYPE") ?: ""
            // Defaults to 0 when the argument is absent; the value is used as epoch milliseconds.
            validationDate = it.getLong("ARGUMENT_VALIDATION_DATE")

            if (selectedVehicle != null && !vignetteType.isNullOrEmpty()) {
                val request = MotorwayVignettePriceRequest(
                    selectedVehicle!!,
                    vignetteType!!,
                    Date(validationDate).formatDateIso8601()
                    )
                presenter.priceState(request)
            } else {
                // Without a vehicle and type no price can be asked for, so the user sees an error
                // and the presenter navigates back.
                showErrorDialog(getString(Strings.errorGeneral))
                presenter.goBack()
            }
        }
    }

    override fun onDestroyView() {
        // The null check guards the case where no view binding exists. The adapter is detached
        // before super runs, so the dropdown no longer holds it after the view is gone.
        if (viewBinding != null) {
            binding.dropdownField.setAdapter(null)
        }
        billingAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addNewBillingInfoText = getString(Strings.addNewBillingInfo)
        val validStartDate = Date(validationDate)

        // The billing id starts empty; renderBillingOptions or onBillingOptionSelected fill it in
        // before payment can start.
        purchaseSummary = PurchaseVignette(
            vignetteType!!,
            "",
            validStartDate,
            selectedVehicle!!
        )

        with(binding) {
            continueToPayment.apply {
                setOnClickListener {
                    onPayClicked(it)
                }
                // Continue stays disabled until a billing option has been chosen or preselected.
                disableWithTint()
            }
            addNewBillingButton.setOnClickListener {
                onAddNewBillingClicked(it)
            }

            showPurchaseSummary(purchaseSummary)

            dropdownField.setOnItemClickListener { parent, itemView, position, id ->
                onBillingOptionSelected(parent, itemView, position, id)
            }
        }
    }

    private fun onAddNewBillingClicked(view: View) {
        startPaymentFlow()
    }

    private fun onPayClicked(view: View) {
        presenter.purchaseState(purchaseSummary)
    }

    private fun onBillingOptionSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // getOrNull turns an out-of-range position into an empty billing id instead of an
        // exception.
        val selectedBillingInfo = billingOptions.getOrNull(position)
        purchaseSummary.billingInfoId = selectedBillingInfo?.billingId ?: ""

        // Choosing the synthetic first entry starts the flow for new billing details, and Continue
        // is left as it was.
        if (selectedBillingInfo?.billingId == addNewBillingInfoText) {
            startPaymentFlow()
        } else {
            binding.continueToPayment.enableAndClearTint()
        }
    }

    private fun startPaymentFlow() {
        // In test mode a QR scan is offered, if camera permission is granted; otherwise the
        // presenter opens billing.
        if (configuration.isTestMode) {
            checkCameraPermissionAndScan()
        } else {
            presenter.openBilling()
        }
    }

    private fun renderState(state: VignettePurchaseViewModel.VignetteState) {
        when (state) {
            is VignettePurchaseViewModel.VignetteState.DataLoaded -> {
                hideLoading()
                showPriceBreakdown(state.vignettePrice)
                renderBillingOptions(state.billingInfoList, state.lastUsedBillingId)
            }
            is VignettePurchaseViewModel.VignetteState.Error -> {
                hideLoading()
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }
            // Initial is not expected once a request has been made, so it is shown as a general
            // error.
            VignettePurchaseViewModel.VignetteState.Initial -> {
                showErrorDialog(getString(Strings.errorGeneral))
            }
            VignettePurchaseViewModel.VignetteState.Loading -> {
                showLoading()
            }
            is VignettePurchaseViewModel.VignetteState.PurchaseInfoReceived -> {
                hideLoading()
                // The purchase id from the server and the current summary, including its chosen
                // billing id, go together to the payment step.
                presenter.startPayment(state.response.purchaseId, purchaseSummary)
            }
            VignettePurchaseViewModel.VignetteState.NotLoggedIn -> {
                hideLoading()
                // With no logged-in user an empty state is shown, whose action opens the user
                // module.
                executeAction(
                    action = {
                        presenter.openUserModule()
                    }
                )
            }
        }
    }

    @SuppressLint("DiscouragedApi")
    private fun showPurchaseSummary(model: PurchaseVignette) = with(binding) {
        // The vignette type is used as the name of a string resource, looked up at run time, to
        // get the displayed label.
        helperText.setText(
            requireContext().getString(
            requireContext().resources.getIdentifier(
                model.vignetteType,
                "string",
                requireContext().packageName,
            )
        ))
        messageText.text = getString(
            Strings.vehicleInfoFormat,
            model.vehicle.licensePlateNumber,
            model.vehicle.countryCode
        )
        bodyText.text = model.validStartDate.formatDateTime()
        detailText.text = calculateValidUntil(model.vignetteType, model.validStartDate)
    }

    /**
     * MONTH adds one calendar month and WEEK adds nine days. Every other type moves to 31 January
     * of the next year. The time is then set to 23:59:59. A start on day 10 of a month with WEEK
     * ends on day 19 at 23:59:59. An annual start in any month of year Y ends on 31 January of
     * Y+1.
     */
    private fun calculateValidUntil(vignetteType: String, startDate: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        if (vignetteType == "MONTH") {
            calendar.add(Calendar.MONTH, 1)
        } else if (vignetteType == "WEEK") {
            calendar.add(Calendar.DAY_OF_MONTH, 9)
        } else {
            calendar.add(Calendar.YEAR, 1)
            // DAY_OF_YEAR 31 is 31 January, so the end date does not depend on the start month.
            calendar.set(Calendar.DAY_OF_YEAR, 31)
        }

        calendar.set(Calendar.HOUR_OF_DAY,23)
        calendar.set(Calendar.MINUTE,59)
        calendar.set(Calendar.SECOND,59)
        val validUntil = calendar.time
        return validUntil.formatDateTime()
    }

    private fun showPriceBreakdown(data: MotorwayVignettePriceResponse) = with(binding) {
        errorText.text = requireContext().formatTotalDiscount(
            Strings.priceFormat,
            data.cost
        )

        stepText.text = requireContext().formatTotalDiscount(
            Strings.priceFormat,
            data.platformComfortCost
        )

        // The total is the sum of the two amounts above; a cost of 5000 with a comfort cost of 150
        // shows 5150.
        rightLabel.text = requireContext().formatTotalDiscount(
            Strings.priceFormat,
            data.cost + data.platformComfortCost
        )
    }

    private fun renderBillingOptions(
        billingList: List<BillingInformation>,
        lastUsedBillingId: String?
    ) = with(binding) {
        // With no saved billing details only the add button is shown. The wrapper and adapter are
        // skipped, and Continue stays disabled.
        if (billingList.isEmpty()) {
            addNewBillingButton.show()
            return@with
        }

        billingOptions.clear()
        // The synthetic entry stores the "add new" label as both its id and its name, so
        // formatBillingOption and onBillingOptionSelected can detect it by id.
        billingOptions.add(
            BillingInformation(
                addNewBillingInfoText,
                addNewBillingInfoText,
                "",
                "",
                "",
                "",
                "",
                ""
            )
        )
        billingOptions.addAll(billingList)

        // Recreate the adapter from scratch
        billingAdapter = null
        dropdownField.setAdapter(null)

        val adapter = ArrayAdapter(
            requireContext(),
            LayoutIds.dropdownItem,
            ViewIds.dropdownItemText,
            mutableListOf<String>(),
        )
        // Auto-notify is switched off so that clear and addAll raise a single notifyDataSetChanged
        // instead of one per change.
        adapter.setNotifyOnChange(false)
        billingAdapter = adapter
        adapter.clear()
        adapter.addAll(billingOptions.map(::formatBillingOption))
        adapter.notifyDataSetChanged()
        dropdownField.setAdapter(adapter)
        dropdownField.dismissDropDown()

        billingWrapper.show()

        // This searches billingList, not billingOptions, so the synthetic entry is never
        // preselected. With A, B and C and a last used id of B, B is chosen; with a null or
        // unknown id, C, the last entry, is chosen.
        val selectedBillingOption =
            billingList.firstOrNull { it.billingId == lastUsedBillingId }
                ?: billingList.lastOrNull()

        val selectedOptionText = selectedBillingOption?.let(::formatBillingOption).orEmpty()
        // Passing false sets the text without filtering the dropdown's entries.
        dropdownField.setText(selectedOptionText, false)
        // The preselected entry becomes the billing id for purchase, which is why Continue is
        // enabled right after.
        purchaseSummary.billingInfoId = (selectedBillingOption?.billingId ?: "")

        continueToPayment.enableAndClearTint()
    }

    /**
     * The synthetic entry shows its label unchanged; real entries are formatted from the name and
     * five address fields.
     */
    private fun formatBillingOption(billingInfo: BillingInformation): String =
        if (billingInfo.billingId == addNewBillingInfoText) {
            billingInfo.billingId ?: ""
        } else {
            getString(
                Strings.billingInfoFormat,
                billingInfo.name,
                billingInfo.postalCode,
                billingInfo.city,
                billingInfo.publicSpaceName,
                billingInfo.publicSpaceType,
                billingInfo.houseNumber
            )
        }

    /**
     * Waits for the camera permission result on the main thread; only a Success result starts the
     * QR scan, and any other result opens billing.
     */
    private fun checkCameraPermissionAndScan(): Job =
        CoroutineScope(Dispatchers.Main).launch {
            val cameraPermission = this@VignettePurchaseSummaryFragment.requestAppPermissionIfNotDeniedBefore(
                Manifest.permission.CAMERA
            )
            if (cameraPermission is Success) {
                presenter.scanQrCode()
            } else {
                presenter.openBilling()
            }
        }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        // The toolbar inside the inflated app bar gets the purchase summary title.
        return inflateAppBarLayout(LayoutIds.appBar, parent) { appBarLayout ->
            appBarLayout.findViewById<MaterialToolbar>(ViewIds.toolbar).apply {
                title = context.getString(Strings.purchaseSummaryTitle)
            }
        }
    }

}

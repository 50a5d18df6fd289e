/*
 * Shows a parking summary and the billing choice before parking starts, closing itself when the
 * prepared offer expires. onCreate reads the parking id and expiration time from the arguments,
 * then either leaves at once or asks the presenter to load the parking. Each ViewState from the
 * presenter is rendered on the main thread. onViewCreated starts a countdown that navigates back
 * when it finishes. The billing dropdown lists a made-up "add new" entry first, followed by the
 * user's billing entries, and the selection is reported to the presenter.
 */
package billing.wiring

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.billing.model.BillingInformation
import app.binding2.ContactFormBinding
import app.parking.model.ParkingResponse
import app.transport.formatTotalDiscount
import app.transport.showConfirmDialog
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.enableAndClearTint
import app.ui.formatTime
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage
import app.ui.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.billing.BillingModule
import com.obrevik.galbenix.GalbeNixModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import parking.notice.ExpirationTimer
import brinobex.ParkingViewModel
import permissions.FinalResult
import permissions.requestAppPermissionIfNotDeniedBefore
import app.parking.res.Ids
import app.parking.res.LayoutIds
import app.parking.res.OwnerTag
import app.parking.res.ParkingTab

class ParkingSummaryFragment : BaseAppBarFragment() {

    /**
     * Its state stream drives render, and its methods do all navigation and parking actions.
     */
    @Inject lateinit var presenter: ParkingViewModel
    @Inject lateinit var configuration: BillingModule.BillingConfiguration
    /**
     * Assigned in onViewCreated and cancelled in onDestroyView, ParkingStarted and LoggedOut, so a
     * finished screen does not navigate back later.
     */
    lateinit var countDownTimer: ExpirationTimer
    /**
     * Serves as both the label and the billingId of the made-up first entry, so comparing a
     * billingId with it finds that entry.
     */
    private lateinit var addNewBillingInfoText: String

    private var billingAdapter: ArrayAdapter<String>? = null
    private var parkingId: String = ""
    private var expirationMillis: Long = 0L
    /**
     * Kept in the same order as the adapter's labels, so a dropdown position indexes straight into
     * it; index 0 is the made-up entry.
     */
    private val billingItems = mutableListOf<BillingInformation>()

    override fun onInitialized() {
        GalbeNixModule.instance.component.fragmentComponent().inject(this)
    }

    override val bindingInflater: (
        inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean,
    ) -> ContactFormBinding =
        ContactFormBinding::inflate

    override val binding
        get() = viewBinding as ContactFormBinding

    override val isFullscreen: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Results are switched to the main thread because render changes views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }

        // A missing id reads as an empty string and a missing expiration as 0; the check below
        // treats either as unusable.
        parkingId = requireArguments().getString("ARGUMENT_PARKING_ID", "")
        expirationMillis = requireArguments().getLong("ARGUMENT_PREPARE_EXPIRATION")

        if (parkingId.isEmpty() || expirationMillis == 0L) {
            showConfirmDialog(requireContext())
            presenter.navigateBack()
        } else {
            presenter.loadParking(parkingId)
        }
    }

    override fun onDestroyView() {
        if (viewBinding != null) {
            // The adapter is detached only while a binding still exists.
            binding.dropdown.setAdapter(null)
        }
        billingAdapter = null
        countDownTimer.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addNewBillingInfoText = getString(ParkingTab.addNewBillingInfo)
        binding.actionButton.setOnClickListener(::onCancelClicked)
        binding.secondaryButton.setOnClickListener(::onAddBillingClicked)
        binding.dropdown.setOnItemClickListener { parent, view, position, id ->
            onBillingItemSelected(binding, parent, view, position, id)
        }

        // Milliseconds left until expiration; for example, an expiration of 10:05:00 checked at
        // 10:00:00 gives 300000.
        val timeLeft = expirationMillis - Calendar.getInstance().time.time
        countDownTimer = ExpirationTimer(timeLeft, binding.headerInfo.text1, requireContext()) {
            presenter.navigateBack()
        }
        countDownTimer.start()
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutIds.appBar, parent) {
            it.findViewById<MaterialToolbar>(Ids.toolbar).apply {
                title = context.getString(ParkingTab.parkingSummaryTitle)
                setNavigationIcon(parent.context.getDrawableCompat(OwnerTag.navigationIcon))
            }
        }
    }

    private fun render(state: ParkingViewModel.ViewState) {
        when (state) {
            ParkingViewModel.ViewState.Loading -> showLoading()
            is ParkingViewModel.ViewState.DataLoaded -> {
                hideLoading()
                binding.bindParkingDetails(state.parking)
                binding.renderBillingOptions(state.billingInfoList, state.lastUsedBillingId)
            }

            is ParkingViewModel.ViewState.ParkingStarted -> {
                hideLoading()
                // Cancelling first stops the countdown from navigating back after payment has
                // opened.
                countDownTimer.cancel()
                presenter.openPayment(expirationMillis)
            }

            ParkingViewModel.ViewState.LoggedOut -> {
                hideLoading()
                countDownTimer.cancel()
                showLoginMessageView({
                    presenter.openLogin()
                })
            }

            // Unlike the other branches, this one leaves the loading state as it is.
            ParkingViewModel.ViewState.MissingTransaction -> showConfirmDialog(requireContext())
            is ParkingViewModel.ViewState.Error -> {
                hideLoading()
                showSnackbar(
                    message = requireContext().getStemXErrorMessage(state.throwable)
                )
            }
        }
    }

    /**
     * The fee label shows the total minus platformComfortCost; for example, a total of 12.50 with
     * a cost of 0.50 shows 12.00. The subtitle shows the cost alone and the footer shows the
     * total.
     */
    private fun ContactFormBinding.bindParkingDetails(parking: ParkingResponse): ContactFormBinding {
        dateLabel.text = getString(ParkingTab.vehicleFormat, parking.vehicle.licensePlateNumber, parking.vehicle.name)
        tagLabel.text = parking.zoneDetails.name
        errorLabel.text = requireContext().formatTotalDiscount(
            stringResourceId = ParkingTab.zonePriceFormat, price = parking.zoneDetails.price
        )
        statusLabel.text = parking.startTime.formatTime()
        timeLabel.text = parking.endTime.formatTime()
        // A missing ARGUMENT_PREPARE_TOTAL reads as 0.0.
        val total = requireArguments().getDouble("ARGUMENT_PREPARE_TOTAL")
        feeLabel.text = requireContext().formatTotalDiscount(
            stringResourceId = ParkingTab.priceFormat, price = total - parking.platformComfortCost
        )
        subtitleView.text = requireContext().formatTotalDiscount(
            stringResourceId = ParkingTab.priceFormat, price = parking.platformComfortCost
        )
        footerLabel.text = requireContext().formatTotalDiscount(
            stringResourceId = ParkingTab.priceFormat, price = total
        )
        return this@bindParkingDetails
    }

    /**
     * Runs on the main dispatcher and opens the QR scanner only for a FinalResult; any other
     * result opens billing.
     */
    private fun checkCameraPermissionAndNavigateToScanner(): Job = CoroutineScope(Dispatchers.Main).launch {
        val result = requestAppPermissionIfNotDeniedBefore(Manifest.permission.CAMERA)
        when (result) {
            is FinalResult -> presenter.openQrScanner()
            else -> presenter.openBilling()
        }
    }

    private fun onPayClicked() {
        // Only test mode goes through the camera permission and scanner; otherwise billing opens
        // directly.
        if (configuration.isTestMode) {
            checkCameraPermissionAndNavigateToScanner()
        } else {
            presenter.openBilling()
        }
    }

    /**
     * The action button starts the parking.
     */
    private fun onCancelClicked(v: View) = presenter.startParking()

    private fun onAddBillingClicked(v: View) = onPayClicked()

    private fun onBillingItemSelected(binding: ContactFormBinding, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // getOrNull turns an out-of-range position into null, which clears the selected id and
        // still enables the action button.
        val billingItem = billingItems.getOrNull(position)
        presenter.setSelectedBillingId(billingItem?.billingId)
        // Picking the made-up entry stores its text as the selected id and then starts the pay
        // flow instead of enabling the action button.
        if (billingItem?.billingId == addNewBillingInfoText) {
            onPayClicked()
        } else {
            binding.actionButton.enableAndClearTint()
        }
    }

    private fun ContactFormBinding.renderBillingOptions(
        billingInfoList: List<BillingInformation>, initialId: String?
    ) {
        // With no billing entries, only the secondary button is shown; billingItems and the
        // dropdown keep what they had.
        if (billingInfoList.isEmpty()) {
            secondaryButton.show()
            return
        }

        // The list is rebuilt so that index 0 is always the "add new" entry.
        billingItems.clear()
        // The first entry lets the user add new billing information
        billingItems += listOf(
            BillingInformation(
                billingId = addNewBillingInfoText, name = addNewBillingInfoText, postalCode = "", city = "",
                publicSpaceName = "", publicSpaceType = "", houseNumber = "", country = ""
            )
        )
        billingItems += billingInfoList

        billingAdapter = null
        dropdown.setAdapter(null)
        // setNotifyOnChange(false) stops clear and addAll from each refreshing the list; the
        // single notifyDataSetChanged below does it once.
        billingAdapter = ArrayAdapter<String>(
            requireContext(), LayoutIds.dropdownItem,
            Ids.itemText, mutableListOf()
        ).apply {
            setNotifyOnChange(false)
        }
        billingAdapter?.clear()
        billingAdapter?.addAll(billingItems.map { formatBillingLabel(it) })
        billingAdapter?.notifyDataSetChanged()
        dropdown.setAdapter(billingAdapter)
        dropdown.dismissDropDown()

        inputLayout.show()

        // The search uses billingInfoList and not billingItems, so the made-up entry is never
        // preselected. For example, an initialId of "b2" that is not in the list falls back to the
        // first real entry.
        val initial = billingInfoList.find { it.billingId == initialId }
            ?: billingInfoList.firstOrNull()
        // Passing false to setText fills the field without filtering or opening the suggestion
        // list.
        dropdown.setText(initial?.let { formatBillingLabel(it) }.orEmpty(), false)
        presenter.setSelectedBillingId(initial?.billingId)
        binding.actionButton.enableAndClearTint()
    }

    /**
     * The made-up entry shows its raw text, while real entries are formatted from their name and
     * address fields.
     */
    private fun formatBillingLabel(it: BillingInformation): String = if (it.billingId == addNewBillingInfoText) {
        it.billingId
    } else {
        getString(
            ParkingTab.billingInfoFormat,
            it.name, it.postalCode, it.city, it.publicSpaceName, it.publicSpaceType, it.houseNumber,
        )
    }
}

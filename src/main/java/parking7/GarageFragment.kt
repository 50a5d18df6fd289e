/*
 * Shows a screen where the user picks a vehicle and a zone, can type an optional ticket number,
 * and asks the view model to prepare an off-site parking. States from presenter.state are observed
 * on the main thread from onCreate and drawn by render. A loaded vehicle list fills a spinner
 * backed by an ArrayAdapter of labels. A spinner pick is written to
 * SessionCache.cachedPaymentMethod. The prepare button is enabled only while SessionCache holds
 * both zone details and a vehicle. The adapter exists only between setupVehicleSelector in
 * onViewCreated and onDestroyView, so every use of it is null-tolerant.
 */
package parking7

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import app.binding2.ProgressPanel
import app.parking6.ParkingHomeViewModel
import app.parking6.ParkingHomeViewModel.ParkingHomeState
import app.parking6.ParkingHomeViewModel.ParkingHomeState.Error
import app.parking6.ParkingHomeViewModel.ParkingHomeState.Loading
import app.parking6.ParkingHomeViewModel.ParkingHomeState.LoadingVehicles
import app.parking6.ParkingHomeViewModel.ParkingHomeState.NotLoggedIn
import app.parking6.ParkingHomeViewModel.ParkingHomeState.ParkingPrepared
import app.parking6.ParkingHomeViewModel.ParkingHomeState.ParkingUnavailable
import app.parking6.ParkingHomeViewModel.ParkingHomeState.ErrorVehicle
import app.parking6.ParkingHomeViewModel.ParkingHomeState.VehicleListLoaded
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers
import app.transport.SessionCache
import app.transport.getVehicleDescriptionResId
import app.transport.getVehicleTitleResId
import app.ui.BaseFragment
import app.ui.Listener
import app.ui.getStemXErrorMessage
import app.ui.bindDisposable
import app.ui.disableWithTint
import app.ui.enableAndClearTint
import app.ui.getDrawableCompat
import app.ui.getTextString
import app.ui.hide
import app.ui.show
import com.obrevik.galbenix.GalbeNixModule
import com.obrevik.galbenix.R
import com.obrevik.galbenix.databinding.FragmentGalbeNixGarageBinding
import javax.inject.Inject
import option.None
import option.Option
import option.Some
import parking6.ParkingZone
import parking6.Vehicle
import parking6.ZoneType

class GarageFragment : BaseFragment() {

    /**
     * Set by the injection in onInitialized; onCreate and every click handler read it, so
     * injection has to happen before them.
     */
    @Inject
    lateinit var presenter: ParkingHomeViewModel

    override fun onInitialized() {
        GalbeNixModule.instance.component.fragmentComponent().inject(this)
    }

    /**
     * These three flags tell the base fragment to react to the soft keyboard by resizing.
     */
    override fun isKeyboardAdjusted() = true

    override val isAdjustResize = true

    override fun shouldUseKeyboardObserver() = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGalbeNixGarageBinding =
        FragmentGalbeNixGarageBinding::inflate

    /**
     * Casts the base class's viewBinding to this screen's generated binding type.
     */
    override val binding: FragmentGalbeNixGarageBinding
        get() = viewBinding as FragmentGalbeNixGarageBinding

    /**
     * Both actions reach the host activity only if it implements Listener; otherwise they do
     * nothing.
     */
    override val primaryAction: () -> Unit = {
        (activity as? Listener)?.onCancel()
    }

    override val secondaryAction: () -> Unit = {
        (activity as? Listener)?.onConfirm()
    }

    /**
     * Holds the vehicles from the last loaded list, in the same order as the adapter's labels, so
     * a spinner position indexes this list directly.
     */
    private var zones: List<Vehicle> = emptyList()
    /**
     * Null before the view is set up and after onDestroyView.
     */
    private var vehicleAdapter: ArrayAdapter<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is made once per fragment instance, not per view, so it can still
        // deliver states after the view is gone and before a new one exists.
        this.lifecycle.bindDisposable {
            presenter.state
                .observeOn(UiSchedulers.mainThread())
                .subscribe { state ->
                    // The binding getter throws while the view is destroyed, so states are only
                    // rendered while the view exists.
                    if (viewBinding != null) {
                        render(state)
                    }
                }
        }

        // Asked once per fragment creation; the result arrives later as LoadingVehicles, then
        // VehicleListLoaded or ErrorVehicle, through the stream above.
        presenter.refreshVehicleList()
    }

    override fun onDestroyView() {
        // The binding getter casts viewBinding to a non-null type and throws when it is null, so
        // the view may only be touched while it exists.
        if (viewBinding != null) {
            binding.run {
                ticketNumber.clearFocus()
                // Detaching the adapters lets the next view start with a fresh one from
                // setupVehicleSelector.
                vehicleSelector.spinner.adapter = null
                zoneSelector.spinner.adapter = null
            }
        }
        // With the adapter null, a list arriving before the next onViewCreated is stored in zones
        // but not put into any spinner.
        vehicleAdapter = null
        super.onDestroyView()
    }

    private fun render(state: ParkingHomeState) {
        // Vehicle-list states touch only the vehicle selector, while the other states end the
        // general loading indicator; any state not listed is ignored.
        when (state) {
            is Loading -> {
                showLoading()
            }
            is LoadingVehicles -> {
                // INVISIBLE keeps the selector's space in the layout while the progress bar is
                // shown in its place.
                binding.vehicleSelector.root.visibility = View.INVISIBLE
                binding.vehicleSelectorProgressBar.show()
            }
            is VehicleListLoaded -> {
                showZones(state.vehicleList)
                binding.vehicleSelector.root.show()
                binding.vehicleSelectorProgressBar.hide()
            }
            is ParkingUnavailable -> {
                hideLoading()
                // The dialog's only button runs a no-op handler; the dialog closes itself on the
                // click.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.nmfr_parking_failure_title)
                    .setMessage(R.string.nmfr_parking_failure_message)
                    .setPositiveButton(R.string.nmfr_cancel) { dialog, which -> ignoreDialogClick(dialog, which) }
                    .show()
            }
            is NotLoggedIn -> {
                hideLoading()
                showLoginMessageView({
                    presenter.openUserScreen()
                })
            }
            is Error -> {
                hideLoading()
                showSnackbar(
                    requireContext().getStemXErrorMessage(state.throwable),
                )
            }
            is ErrorVehicle -> {
                // A failed load falls back to the empty "add vehicle" panel and also shows the
                // error.
                binding.vehicleSelector.root.show()
                binding.vehicleSelectorProgressBar.hide()
                showEmptyVehicles()
                showSnackbar(
                    requireContext().getStemXErrorMessage(state.throwable),
                )
            }
            is ParkingPrepared -> {
                hideLoading()
                // The prepared transaction's id, total and expiry are handed back to the view
                // model to show a summary.
                presenter.showParkingSummary(
                    state.response.parkingTransactionId,
                    state.response.total,
                    state.response.prepareExpiry,
                )
            }
            else -> Unit
        }
    }

    /**
     * Each vehicle label uses the same format string as showSelectedVehicle, so the closed panel
     * and the dropdown read alike. An empty list shows the empty panel instead and does not clear
     * the adapter.
     */
    private fun showZones(vehicles: List<Vehicle>) {
        this.zones = vehicles

        if (zones.isNotEmpty()) {
            // Notification is turned off so clear and addAll do not each refresh the spinner; the
            // single notifyDataSetChanged below does it once.
            vehicleAdapter?.setNotifyOnChange(false)
            vehicleAdapter?.clear()
            vehicleAdapter?.addAll(
                vehicles
                    .map { vehicle ->
                        val licensePlateNumber: String = vehicle.licensePlateNumber
                        val countryCode: String = vehicle.countryCode
                        val name: String = vehicle.name
                        getString(R.string.nmfr_vehicle_detail_title, licensePlateNumber, countryCode, name)
                    }
            )
            vehicleAdapter?.notifyDataSetChanged()
            selectDefaultZone()
        } else {
            showEmptyVehicles()
        }
    }

    // Prefers the cached vehicle, then the default one, else the first entry.
    private fun selectDefaultZone() {
        // indexOfFirst gives -1 when nothing matches. With vehicles [A, B(default), C], a cached C
        // selects 2; with no cached match B is chosen at 1; with no default either, position 0 is
        // chosen.
        val selectedZone = zones.indexOfFirst { it.id == SessionCache.cachedPaymentMethod?.id }
        if (selectedZone > -1) {
            binding.vehicleSelector.spinner.setSelection(selectedZone, false)
            // A spinner reports a selection only when its position changes, so selectZoneAt is
            // called directly to update the cache and panel even when the position stays the same.
            selectZoneAt(selectedZone)
        } else {
            var atPosition = 0
            if (zones.any { it.isDefault }) {
                atPosition = zones.indexOfFirst { it.isDefault }
            }

            binding.vehicleSelector.spinner.setSelection(atPosition, false)
            selectZoneAt(atPosition)
        }
    }

    /**
     * The zone type is always OFFSITE. A blank ticket field becomes None; other text is passed
     * unchanged, so " 12 " is sent as Some(" 12 ").
     */
    private fun onPrepareParkingClicked(view: View) {
        val zoneType = ZoneType.OFFSITE

        val ticketNumber: Option<String> = if (binding.ticketNumber.getTextString().isBlank()) {
            None
        } else {
            Some(binding.ticketNumber.getTextString())
        }

        presenter.prepareParking(zoneType, ticketNumber)
    }

    /**
     * Swaps the panel's click listener so a tap starts adding a vehicle instead of opening the
     * spinner.
     */
    private fun showEmptyVehicles() {
        binding.vehicleSelector.run {
            title.text = getString(R.string.nmfr_vehicle_empty_title)
            subtitle.text = getString(R.string.nmfr_vehicle_empty_subtitle_body)
            container.background = requireContext().getDrawableCompat(R.drawable.nmfr_selector_background_unselected)
            icon.setImageResource(R.drawable.nmfr_ic_add_vehicle)
            root.setOnClickListener { view -> onVehicleClicked(view) }
        }
    }

    /**
     * Draws the chosen vehicle into the closed selector panel, with its icon and subtitle taken
     * from the vehicle type.
     */
    private fun showSelectedVehicle(method: Vehicle) {
        binding.vehicleSelector.run {
            container.background = requireContext().getDrawableCompat(R.drawable.nmfr_selector_background_selected)
            icon.setImageResource(method.vehicleType.getVehicleDescriptionResId())
            title.text =
                getString(R.string.nmfr_vehicle_detail_title, method.licensePlateNumber, method.countryCode, method.name)
            subtitle.text = getString(method.vehicleType.getVehicleTitleResId())
        }
    }

    private fun onVehicleClicked(view: View) {
        presenter.addNewVehicle()
    }

    private fun onVehicleSelectorClicked(selector: ProgressPanel, view: View) {
        // Opens the dropdown only when there is something to pick; on an empty or missing adapter
        // the tap is dropped.
        if (vehicleAdapter != null && !vehicleAdapter!!.isEmpty) {
            selector.spinner.performClick()
        }
    }

    private fun setupVehicleSelector() {
        binding.vehicleSelector.run {
            // Starts empty; showZones fills it when the list arrives.
            vehicleAdapter = ArrayAdapter<String>(
                requireContext(),
                R.layout.nmfr_custom_spinner_item,
                R.id.nmfr_spinner_text,
                ArrayList<String>()
            )
            spinner.adapter = vehicleAdapter
            root.setOnClickListener { view -> onVehicleSelectorClicked(this, view) }
            // Position 0 is set before the listener is attached below.
            spinner.setSelection(0, false)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    selectZoneAt(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun selectZoneAt(position: Int) {
        // getOrNull drops positions that have no matching vehicle in zones.
        zones.getOrNull(position)?.let { selectZone(it) }
    }

    private fun selectZone(zone: Vehicle) {
        // Storing the pick lets selectDefaultZone prefer it on the next list load and lets
        // updatePrepareButton see it.
        SessionCache.cachedPaymentMethod = zone
        SessionCache.cachedPaymentMethod?.let {
            showSelectedVehicle(it)
            updatePrepareButton()
        }
    }

    private fun setupZoneSelector() {
        binding.zoneSelector.run {
            // With cached zone details, bindZoneInfo shows the first zone code on a selected
            // background; without them the panel gets the unselected background and a prompt
            // title.
            if (SessionCache.cachedDetails == null || bindZoneInfo(SessionCache.cachedDetails!!) == null) {
                container.background = requireContext().getDrawableCompat(R.drawable.nmfr_selector_background_unselected)
                title.text = getString(R.string.nmfr_zone_prompt_select_title)
            }

            // The icon, subtitle and click handler are set the same way whether or not a zone is
            // cached.
            icon.setImageResource(R.drawable.nmfr_ic_zone)
            subtitle.text = getString(R.string.nmfr_zone_selected_subtitle)
            root.setOnClickListener { view -> onZoneClicked(view) }
        }
    }

    /**
     * Returns the zone panel itself, which lets the caller use it in an expression.
     */
    private fun bindZoneInfo(zoneInfo: ParkingZone): ProgressPanel {
        return binding.zoneSelector.apply {
            container.background = requireContext().getDrawableCompat(R.drawable.nmfr_selector_background_selected)
            title.text = zoneInfo.zoneParams.zoneCodes[0]
        }
    }

    private fun onZoneClicked(view: View) {
        presenter.selectZone(ZoneType.OFFSITE)
    }

    private fun updatePrepareButton() {
        // Both a zone and a vehicle have to be cached before preparing is allowed.
        if (SessionCache.cachedDetails != null && SessionCache.cachedPaymentMethod != null) {
            binding.prepareParkingButton.enableAndClearTint()
        } else {
            binding.prepareParkingButton.disableWithTint()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created before the zone panel is drawn and before the button state is
        // first computed.
        setupVehicleSelector()
        setupZoneSelector()
        updatePrepareButton()
        binding.run {
            prepareParkingButton.setOnClickListener { view -> onPrepareParkingClicked(view) }
        }
    }

    /**
     * Empty on purpose: the dialog's button only needs to close it.
     */
    private fun ignoreDialogClick(dialogInterface: DialogInterface, value: Int) {}
}

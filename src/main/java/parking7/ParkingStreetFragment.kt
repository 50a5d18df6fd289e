package parking7

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import app.parking6.ParkingHomeViewModel
import app.parking6.ParkingHomeViewModel.ParkingHomeState
import app.transport.SessionCache
import app.transport.getVehicleTitleResId
import app.ui.BaseFragment
import app.ui.bindDisposable
import app.ui.disableWithTint
import app.ui.enableAndClearTint
import app.ui.getStemXErrorMessage
import app.ui.getTextString
import app.ui.hide
import app.ui.show
import com.google.android.gms.maps.model.LatLng
import com.obrevik.galbenix.GalbeNixModule
import com.obrevik.galbenix.R
import com.obrevik.galbenix.databinding.FragmentGalbeNixStreetBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import option.None
import parking6.Vehicle
import parking6.ZoneType

/**
 * The street page of the parking start screen: the zones around the device's last known position,
 * the vehicle and the planned minutes; the garage page is [GarageFragment].
 */
class ParkingStreetFragment : BaseFragment() {

    lateinit var parkingCallback: ParkingHomeViewModel
    lateinit var parkingListener: GalbeNixModule.GalbeNixConfiguration

    private var vehicles: List<Vehicle> = emptyList()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGalbeNixStreetBinding =
        FragmentGalbeNixStreetBinding::inflate

    override val binding: FragmentGalbeNixStreetBinding
        get() = viewBinding as FragmentGalbeNixStreetBinding

    override fun onInitialized() {
        GalbeNixModule.instance.component.fragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.bindDisposable {
            parkingCallback.state.observeOn(AndroidSchedulers.mainThread()).subscribe(::render)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vehicleSelector.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                vehicles.getOrNull(position)?.let {
                    SessionCache.cachedPaymentMethod = it
                    binding.vehicleSelector.title.text = binding.vehicleSelector.spinner.getItemAtPosition(position) as String
                    binding.vehicleSelector.subtitle.text = getString(it.vehicleType.getVehicleTitleResId())
                }
                updatePrepareButton()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.vehicleSelector.root.setOnClickListener {
            if (vehicles.isEmpty()) parkingCallback.addNewVehicle() else binding.vehicleSelector.spinner.performClick()
        }
        binding.zoneSelector.icon.setImageResource(R.drawable.nmfr_ic_zone)
        binding.zoneSelector.subtitle.text = getString(R.string.nmfr_zone_selected_subtitle)
        binding.zoneSelector.root.setOnClickListener { parkingCallback.selectZone(ZoneType.ONSITE) }
        binding.prepareParkingButton.setOnClickListener { onPrepareClicked() }
        showZone()
        parkingCallback.refreshVehicleList()
        if (SessionCache.cachedSelection == null) locateZones()
    }

    // The zones come from the device's last known position, or from the configured city centre.
    private fun locateZones() {
        val context = requireContext()
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        val manager = context.getSystemService(LocationManager::class.java)
        val location = if (granted) {
            manager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: manager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } else null
        parkingCallback.zonesByGps(
            location?.let { LatLng(it.latitude, it.longitude) }
                ?: LatLng(parkingListener.centerLatitude, parkingListener.centerLongitude)
        )
    }

    private fun render(state: ParkingHomeState) {
        when (state) {
            ParkingHomeState.LoadingZonesByGps -> binding.zoneSelectorProgressBar.show()
            is ParkingHomeState.ZonesLoaded -> {
                binding.zoneSelectorProgressBar.hide()
                // The first street zone of the answer is the one the device stands in.
                SessionCache.cachedSelection = state.zones.list.firstOrNull { it.zoneType == ZoneType.ONSITE }
                showZone()
            }
            ParkingHomeState.LoadingVehicles -> binding.vehicleSelectorProgressBar.show()
            is ParkingHomeState.VehicleListLoaded -> {
                binding.vehicleSelectorProgressBar.hide()
                showVehicles(state.vehicleList)
            }
            is ParkingHomeState.ErrorVehicle -> {
                binding.vehicleSelectorProgressBar.hide()
                showSnackbar(requireContext().getStemXErrorMessage(state.throwable))
            }
            ParkingHomeState.Loading -> showLoading()
            ParkingHomeState.NotLoggedIn -> {
                hideLoading()
                showLoginMessageView({ parkingCallback.openUserScreen() })
            }
            ParkingHomeState.ParkingUnavailable -> {
                hideLoading()
                showSnackbar(R.string.nmfr_parking_failure_message)
            }
            is ParkingHomeState.Error -> {
                hideLoading()
                binding.zoneSelectorProgressBar.hide()
                showSnackbar(requireContext().getStemXErrorMessage(state.throwable))
            }
            is ParkingHomeState.ParkingPrepared -> {
                hideLoading()
                parkingCallback.showParkingSummary(
                    state.response.parkingTransactionId, state.response.total, state.response.prepareExpiry
                )
            }
        }
    }

    private fun showVehicles(list: List<Vehicle>) {
        vehicles = list
        val names = list.map { getString(R.string.nmfr_vehicle_detail_title, it.licensePlateNumber, it.countryCode, it.name) }
        binding.vehicleSelector.spinner.adapter =
            ArrayAdapter(requireContext(), R.layout.nmfr_custom_spinner_item, R.id.nmfr_spinner_text, names)
        if (list.isEmpty()) {
            binding.vehicleSelector.title.text = getString(R.string.nmfr_vehicle_empty_title)
            binding.vehicleSelector.subtitle.text = getString(R.string.nmfr_vehicle_empty_subtitle_body)
            SessionCache.cachedPaymentMethod = null
        } else {
            val index = list.indexOfFirst { it.id == SessionCache.cachedPaymentMethod?.id }
                .takeIf { it >= 0 } ?: list.indexOfFirst { it.isDefault }.coerceAtLeast(0)
            binding.vehicleSelector.spinner.setSelection(index, false)
            SessionCache.cachedPaymentMethod = list[index]
            binding.vehicleSelector.title.text = names[index]
            binding.vehicleSelector.subtitle.text = getString(list[index].vehicleType.getVehicleTitleResId())
        }
        updatePrepareButton()
    }

    private fun showZone() {
        val zone = SessionCache.cachedSelection
        binding.zoneSelector.title.text = zone?.zoneParams?.zoneCodes?.firstOrNull()
            ?: getString(R.string.nmfr_zone_prompt_select_title)
        updatePrepareButton()
    }

    private fun onPrepareClicked() {
        // The planned minutes travel through the session cache, as the zone and the vehicle do.
        SessionCache.cachedCount = binding.parkingDuration.getTextString().toIntOrNull()
        parkingCallback.prepareParking(ZoneType.ONSITE, None)
    }

    private fun updatePrepareButton() {
        if (SessionCache.cachedSelection != null && SessionCache.cachedPaymentMethod != null) {
            binding.prepareParkingButton.enableAndClearTint()
        } else {
            binding.prepareParkingButton.disableWithTint()
        }
    }
}

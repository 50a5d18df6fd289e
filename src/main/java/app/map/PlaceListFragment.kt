package app.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.ImageRepository
import app.places.list.PlacesListAdapter
import app.report2.Coordinates
import app.places.map.PlacesMapViewModel
import app.places.map.PlacesMapViewModel.PlacesMapState
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.chip.Chip
import com.obrevik.common.places.PlacesModule
import com.obrevik.places.DefaultPlacesModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import permissions.Granted
import permissions.PartiallyGranted
import permissions.requestPermissionsAndAwait
import place.model.SortOption
import place.model.sortOptionLabels
import places.databinding.FilterBinding
import places.databinding.MapListBinding

/**
 * The places of one type: a search field, sort options and service filters, the paged list and the
 * same places on the map.
 */
class PlaceListFragment : BaseAppBarFragment() {

    @Inject
    lateinit var configuration: PlacesModule.PlacesConfig

    @Inject
    lateinit var mediaService: ImageRepository

    @Inject
    lateinit var presenter: PlacesMapViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MapListBinding =
        MapListBinding::inflate

    override val binding: MapListBinding
        get() = viewBinding as MapListBinding

    private lateinit var adapter: PlacesListAdapter

    private lateinit var filter: FilterBinding

    private lateinit var locationClient: FusedLocationProviderClient

    companion object {
        fun newInstance(tag: String, typeId: String) =
            PlaceListFragment().apply {
                arguments = Bundle().apply {
                    putString("instance_key", tag)
                    putString("type_id", typeId)
                }
            }
    }

    override fun onInitialized() {
        val module = DefaultPlacesModule.getModule(requireArguments().getString("instance_key")!!) as DefaultPlacesModule
        module.component.featureDependencies.onPlace(this)
        presenter.selectedId = requireArguments().getString("type_id")!!
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = PlacesListAdapter(
            requireContext(),
            mediaService,
            { presenter.openPlaceItemDetail(it.guid) },
            { presenter.openPlaceInTabs(it.guid) },
        )
        binding.resultsList.layoutManager = LinearLayoutManager(requireContext())
        binding.resultsList.adapter = adapter
        presenter.placesLiveData.observe(viewLifecycleOwner) { data ->
            adapter.submitData(viewLifecycleOwner.lifecycle, data)
        }
        binding.searchInput.doAfterTextChanged { text ->
            presenter.query = text?.toString()?.takeIf { it.isNotBlank() }
            reload()
        }
        binding.refreshLayout.setOnRefreshListener { reload() }
        filter = FilterBinding.inflate(layoutInflater, binding.footerLayout, true)
        sortOptionLabels.forEach { (option, label) ->
            filter.sortGroup.addView(RadioButton(requireContext()).apply {
                text = getString(label)
                isChecked = option == SortOption.BY_NAME
                setOnClickListener {
                    presenter.setSortMode(option)
                    if (option == SortOption.BY_DISTANCE) sortFromDevicePosition() else reload()
                }
            })
        }
        locationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        binding.mapView.onCreate(savedInstanceState)
        // The map shows the places in its visible area: each camera stop reports the area and reloads them.
        binding.mapView.getMapAsync { map ->
            map.setOnCameraIdleListener {
                presenter.onMapCameraChanged(Coordinates(map.cameraPosition.target.latitude, map.cameraPosition.target.longitude), map.projection.visibleRegion.latLngBounds)
                presenter.reloadPlaces()
            }
        }
        viewLifecycleOwner.lifecycle.bindDisposable {
            presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe(::render)
                .also { presenter.getServicesState() }
        }
        presenter.reloadPlaces()
    }

    private fun reload() {
        adapter.refresh()
        presenter.reloadPlaces()
    }

    /** The list's distances are measured from the device's last known position, once location is allowed. */
    @SuppressLint("MissingPermission")
    private fun sortFromDevicePosition() {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = requestPermissionsAndAwait(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION))
            if (result !is Granted && result !is PartiallyGranted) return@launch reload()
            locationClient.lastLocation.addOnCompleteListener { task ->
                task.takeIf { it.isSuccessful }?.result?.let { presenter.setCoordinates(Coordinates(it.latitude, it.longitude)) }
                if (viewBinding != null) reload()
            }
        }
    }

    private fun applyServices() {
        presenter.setServices(
            filter.chipGroup.children.filterIsInstance<Chip>().filter { it.isChecked }.map { it.text.toString() }.toList().ifEmpty { null }
        )
        reload()
    }

    private fun render(state: PlacesMapState) {
        when (state) {
            is PlacesMapState.ServiceListLoaded -> {
                filter.chipGroup.removeAllViews()
                state.serviceList.forEach { service ->
                    filter.chipGroup.addView(Chip(requireContext()).apply {
                        text = service
                        isCheckable = true
                        setOnCheckedChangeListener { _, _ -> applyServices() }
                    })
                }
            }
            is PlacesMapState.PlacesListLoaded, is PlacesMapState.ErrorList -> binding.refreshLayout.isRefreshing = false
            is PlacesMapState.PlacesLoadedMap -> binding.mapView.getMapAsync { map ->
                map.clear()
                state.placeList.forEach { place ->
                    val address = place.address ?: return@forEach
                    if (address.lat != null && address.lng != null) {
                        map.addMarker(MarkerOptions().position(LatLng(address.lat, address.lng)).title(place.name))
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }
}

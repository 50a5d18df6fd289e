package app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.ImageRepository
import app.places.list.PlacesListAdapter
import app.places.map.PlacesMapViewModel
import app.places.map.PlacesMapViewModel.PlacesMapState
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.obrevik.common.places.PlacesModule
import com.obrevik.places.DefaultPlacesModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import places.databinding.MapListBinding

/**
 * The places of one type: a search field, the paged list and the same places on the map.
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
        presenter.placesLiveData.observe(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
        binding.searchInput.doAfterTextChanged { text ->
            presenter.query = text?.toString()?.takeIf { it.isNotBlank() }
            reload()
        }
        binding.refreshLayout.setOnRefreshListener { reload() }
        binding.mapView.onCreate(savedInstanceState)
        viewLifecycleOwner.lifecycle.bindDisposable {
            presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe(::render)
        }
        presenter.reloadPlaces()
    }

    private fun reload() {
        adapter.refresh()
        presenter.reloadPlaces()
    }

    private fun render(state: PlacesMapState) {
        when (state) {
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

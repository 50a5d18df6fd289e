/*
 * Shows a Google traffic map inside an app-bar fragment and forwards the fragment's lifecycle
 * calls to the embedded MapView. onViewCreated creates the MapView and waits asynchronously for
 * onMapReady. That callback stores the GoogleMap, applies a raw style, enables traffic and centres
 * the camera from the injected configuration. On the first resume, a coroutine requests location
 * permissions and toggles the my-location layer. googleMap stays null until the map is ready, so
 * location toggles before then do nothing.
 */
package app.traffic.map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseAppBarFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.obrevik.traffic.TrafficModule
import databinding.FragmentTrafficMapBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.FinalResult
import permissions.PartiallyGranted
import permissions.requestPermissionsAndAwait
import traffic.R

internal class TrafficMapFragment : BaseAppBarFragment() {

    @Inject
    lateinit var configuration: TrafficModule.TrafficModuleConfiguration

    private var permissionRequested = false
    private var googleMap: GoogleMap? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTrafficMapBinding =
        FragmentTrafficMapBinding::inflate

    override val binding: FragmentTrafficMapBinding
        get() = viewBinding as FragmentTrafficMapBinding

    override fun onInitialized() {
        // configuration is lateinit, so this injection has to run before onMapReady reads it.
        TrafficModule.instance.component.trafficMapComponent().inject(this)
    }

    @SuppressLint("MissingPermission")
    override fun onDestroyView() {
        // The layer is turned off while googleMap is still set, before the MapView is destroyed
        // and the reference cleared.
        disableMyLocation()
        binding.mapView.onDestroy()
        googleMap = null

        super.onDestroyView()
    }

    override fun onLowMemory() {
        binding.mapView.onLowMemory()

        super.onLowMemory()
    }

    override fun onPause() {
        binding.mapView.onPause()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.mapView.onResume()

        // The flag limits the request to the first resume; later resumes, such as one after a
        // permission dialog, skip it.
        if (!permissionRequested) {
            requestLocationPermission()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.mapView.apply { // initialize map container
            onCreate(savedInstanceState)
            getMapAsync(::onMapReady)
        }
    }

    private fun onMapReady(map: GoogleMap) {
        googleMap = map

        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
        )
        map.uiSettings.isMapToolbarEnabled = false
        map.isTrafficEnabled = true
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    configuration.getCenterLatitude(),
                    configuration.getCenterLongitude()
                ), configuration.getZoomLevel())
        )
    }

    @SuppressLint("MissingPermission")
    private fun disableMyLocation() {
        googleMap?.isMyLocationEnabled = false
    }

    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        googleMap?.isMyLocationEnabled = true
    }

    private fun requestLocationPermission() {
        // Dispatchers.Main keeps the permission await and the map updates on the main thread.
        CoroutineScope(Dispatchers.Main).launch {

            // Set before awaiting, so a resume during the pending request does not launch a second
            // one.
            permissionRequested = true

            // PartiallyGranted and FinalResult both count as granted; any other result disables
            // the my-location layer.
            val isGranted = when(requestPermissionsAndAwait(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION))) {
                is PartiallyGranted, is FinalResult -> true
                else -> false
            }

            if (isGranted) {
                enableMyLocation()
            } else {
                disableMyLocation()
            }
        }
    }
}

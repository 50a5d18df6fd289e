/*
 * Switches one screen between a grouped list of services and, once a service is picked, a map of
 * its places with clustered markers and a place list in a bottom sheet. State arrives from the
 * presenter's Rx stream into render, which calls showServiceList or showPlaceList, while taps go
 * back to the presenter through selectService and openPlaceDetails. selectedServiceId and
 * savedCameraState are shared by lifecycle callbacks, refresh handlers and camera code: onPause
 * saves the camera, onResume asks again for the current selection, and camera placement prefers
 * the saved position, then the device's last location, then a configured default. Bottom sheet and
 * scroll callbacks switch nested scrolling on the place list so the sheet and the list don't both
 * react to one drag. The embedded map view gets its lifecycle calls forwarded by hand from the
 * fragment's callbacks.
 */
package government.servicelist.ui

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import placedetails.PlaceDetails
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import com.obrevik.government.GovernmentModule
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.drawableToBitmap
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.show
import im.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.binding3.FragmentGovernmentListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import government.service.GovernmentServiceListItem
import government.service.ServiceGroupHeader
import government.service.GovernmentServiceItem
import permissions.requestAppPermissionsIfNotDeniedBefore
import permissions.hasPermission
import timber.log.Timber
import app.government2.GovernmentServicesViewModel
import app.image.ImageRepository
import app.ui.servicelist.MixedListAdapter
import app.ui.servicelist.ServiceAdapter

/**
 * Lists the government services; selecting a service shows its places on a
 * clustered map with a place list in a bottom sheet.
 */
class GovernmentServiceListFragment : BaseAppBarFragment() {

    /**
     * Source of the state stream drawn by render; it also receives service selection, list reloads
     * and requests to open a place.
     */
    @Inject lateinit var presenter: GovernmentServicesViewModel

    /**
     * Supplies the default latitude and longitude used when no device location is available.
     */
    @Inject lateinit var configuration: GovernmentModule.GovernmentConfiguration

    /** Passed to the place list adapter. */
    @Inject lateinit var mediaService: ImageRepository

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGovernmentListBinding =
        FragmentGovernmentListBinding::inflate

    /**
     * Casts the base class's viewBinding, so reading it after releaseResources has nulled that
     * field throws; callbacks that may run late check viewBinding first.
     */
    override val binding: FragmentGovernmentListBinding
        get() = viewBinding as FragmentGovernmentListBinding

    /**
     * Set in onCreate from the "open_as_subscreen" argument and stays false when there are no
     * arguments.
     */
    override var isFullscreen = false

    private var googleMap: GoogleMap? = null
    private var clusterManager: ClusterManager<PlaceClusterItem>? = null
    /**
     * Links each cluster item to the place it was built from, so an info window tap can find its
     * PlaceDetails; filled in fitCameraToPlaces and emptied in clearMarkers.
     */
    private val markerPlaces = HashMap<PlaceClusterItem, PlaceDetails>()

    /**
     * Lazy so resources are read only after the fragment is attached; the renderer gets this one
     * descriptor for its markers.
     */
    private val markerIcon: BitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromBitmap(drawableToBitmap(resources, R.drawable.ic_map_marker))
    }
    /**
     * Bottom padding for the map in whole pixels, applied in onMapReady; any fraction of the
     * dimension is dropped by toInt.
     */
    private val mapPadding by lazy {
        resources.getDimension(R.dimen.map_padding).toInt()
    }

    /**
     * A tap on a service item selects it by guid, which starts a details load.
     */
    private val serviceAdapter by lazy { MixedListAdapter { selectService(it.guid) } }
    /**
     * Uses requireContext, so it must not be touched before the fragment is attached; a tap opens
     * that place's details through the presenter.
     */
    private val placeAdapter by lazy {
        ServiceAdapter(requireContext(), mediaService) { presenter.openPlaceDetails(it) }
    }

    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var placeScrollListener: RecyclerView.OnScrollListener? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * True while a touch on the place list is under way (any action but ACTION_UP); while set, the
     * bottom sheet callback leaves nested scrolling alone.
     */
    private var userTouchingMap = false
    /**
     * Set by a cluster item click and used up by the next camera idle event, so clustering is
     * skipped once after that click.
     */
    private var skipNextCameraIdle = false
    /**
     * Peek height kept on the fragment, so a recreated view can reuse it without waiting for a
     * layout pass.
     */
    private var bottomSheetPeekHeight = 0

    /**
     * Null means the service list is shown; otherwise the place view of this service is shown or
     * loading.
     */
    private var selectedServiceId: String? = null
    /**
     * Camera position saved in onPause; while present it wins over fitting to places or locating
     * the user, and refreshes and the service list clear it.
     */
    private var savedCameraState: Bundle? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Clusters markers again each time the camera stops, except once right after a cluster item
     * click.
     */
    private val cameraIdleListener =
        GoogleMap.OnCameraIdleListener {
            googleMap?.let { map ->
                if (!skipNextCameraIdle) {
                    map.cameraPosition
                    clusterManager?.cluster()
                } else {
                    skipNextCameraIdle = false
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindDisposable ties the subscription to the lifecycle; states are observed on the main
        // thread because render touches views.
        lifecycle.bindDisposable {
            presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) }
        }
        arguments?.let { isFullscreen = it.getBoolean("open_as_subscreen") }
        // Created here, so requestLastLocation relies on onCreate having run.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
    }

    override fun onDestroyView() {
        // onDestroy calls releaseResources again, so a second call finds most fields already null.
        releaseResources()
        super.onDestroyView()
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    override fun onLowMemory() {
        // Guarded because the view may already be released when low memory is signalled.
        if (viewBinding != null) binding.placesMap.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        // Saved before the map pauses, so the position is there when the camera is placed again
        // after resume.
        saveCameraState()
        binding.placesMap.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.placesMap.onResume()
        // Runs on every resume; once permission handling has run, this only places the camera
        // again.
        askForLocationPermissionIfNeeded()
        // Reloads the selected service's details or the service list, so the screen shows fresh
        // data after returning.
        refreshSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        binding.serviceListHolder.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = true
            adapter = serviceAdapter
        }
        binding.placeListHolder.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = true
            adapter = placeAdapter
        }
        // Listeners go on the new view; releaseResources removes them when the view goes away.
        setupBottomSheet()
        setupPlaceList()
        binding.servicesSwipeContainer.setOnRefreshListener(this::onServicesRefresh)
        binding.placesSwipeContainer.setOnRefreshListener(this::onPlacesRefresh)
        // MapView must get onCreate with the saved state before getMapAsync; onMapReady runs once
        // the map is available.
        binding.placesMap.onCreate(savedInstanceState)
        binding.placesMap.getMapAsync(this::onMapReady)
        binding.iconBack.setOnClickListener(this::onBackClicked)
        // A peek height measured for an earlier view is reused; otherwise it waits until the map
        // has been laid out.
        if (bottomSheetPeekHeight > 0) {
            bottomSheetBehavior?.peekHeight = bottomSheetPeekHeight
        } else {
            with(binding) {
                // post together with doOnLayout delays measuring until the map has real sizes; the
                // viewBinding check drops the work if the view was destroyed meanwhile.
                placesMap.post {
                    placesMap.doOnLayout {
                        if (viewBinding != null && placesMap.measuredHeight > 0) {
                            updatePeekHeight()
                        }
                    }
                }
            }
        }
    }

    override fun onInitialized() {
        // Fills the @Inject fields from the module's navigation component.
        GovernmentModule.instance
            .getComponent()
            .getNavigationDependencies()
            .inject(this)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout? {
        // Returns null when the base class reports no app bar support, leaving the screen without
        // a toolbar.
        if (!isAppBarSupported()) return null
        return inflateAppBarLayout(R.layout.toolbar, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(R.id.toolbar)
            toolbar.setNavigationIcon(parent.context.getDrawableCompat(R.drawable.ic_back))
            toolbar.title = toolbar.context.getString(R.string.government_services)
        }
    }

    /**
     * Peek height is the part of the sheet container the map doesn't cover, plus the sheet
     * elevation: container 1600px, map 1200px and elevation 8px give 408px; passing true animates
     * the change.
     */
    private fun updatePeekHeight() {
        if (viewBinding == null) return
        binding.apply {
            val h = bottomSheetContainer.measuredHeight - placesMap.measuredHeight +
                resources.getDimensionPixelSize(R.dimen.bottom_sheet_elevation)
            bottomSheetPeekHeight = h
            bottomSheetBehavior?.setPeekHeight(h, true)
        }
    }

    /**
     * Clears the items, then clusters so their markers leave the map, then drops the item-to-place
     * map so old taps find nothing.
     */
    private fun clearMarkers() {
        clusterManager?.clearItems()
        clusterManager?.cluster()
        markerPlaces.clear()
    }

    /**
     * With the selection gone, refreshSelection asks for the service list.
     */
    private fun clearSelection() {
        selectedServiceId = null
        refreshSelection()
    }

    /**
     * Stops both pull-to-refresh spinners, whichever one is visible.
     */
    private fun updateRefreshing() {
        binding.servicesSwipeContainer.isRefreshing = false
        binding.placesSwipeContainer.isRefreshing = false
    }

    /**
     * Only the spinner of the visible mode turns on: the service list when nothing is selected,
     * the place list otherwise.
     */
    private fun updateRefreshingState() {
        val isList = selectedServiceId == null
        binding.servicesSwipeContainer.isRefreshing = isList
        binding.placesSwipeContainer.isRefreshing = !isList
    }

    /**
     * List mode forgets the camera and the selection, so the next selected service fits the camera
     * to its places.
     */
    private fun showServiceList(items: List<GovernmentServiceItem>) {
        savedCameraState = null
        selectedServiceId = null
        binding.apply {
            servicesSwipeContainer.show()
            bottomSheetContainer.hide()
            // INVISIBLE rather than GONE keeps the map taking its layout space.
            placesMap.isInvisible = true
            bottomSheet.elevation = 0f
            pull.hide()
            iconBack.hide()
            serviceNameLabel.hide()
            divider.hide()
            placeListHolder.hide()
            noPlacesLabel.hide()
            // An empty list shows only the empty label, as when ErrorServices is rendered with
            // emptyList.
            if (items.isEmpty()) {
                noServicesLabel.show()
                serviceListHolder.hide()
            } else {
                noServicesLabel.hide()
                serviceListHolder.show()
            }
        }
        serviceAdapter.setItems(items)
    }

    private fun showPlaceList(title: String, places: List<PlaceDetails>) {
        // Collapsing first makes each shown service start at the peek height.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.apply {
            servicesSwipeContainer.hide()
            bottomSheetContainer.show()
            placesMap.isVisible = true
            bottomSheet.elevation = resources.getDimensionPixelSize(R.dimen.bottom_sheet_elevation).toFloat()
            pull.show()
            iconBack.show()
            serviceNameLabel.show()
            divider.show()
            noServicesLabel.hide()
            serviceListHolder.hide()
            if (places.isEmpty()) {
                noPlacesLabel.show()
                placeListHolder.hide()
            } else {
                noPlacesLabel.isGone = true
                placeListHolder.show()
            }
        }
        binding.serviceNameLabel.text = title
        placeAdapter.setItems(places)
        // Rebuilds the markers and moves the camera for the new places.
        fitCameraToPlaces(places)
    }

    /**
     * Only records the id and asks the presenter; the screen changes when ServiceDetailsLoaded
     * reaches render.
     */
    private fun selectService(serviceId: String) {
        selectedServiceId = serviceId
        presenter.getServiceDetails(serviceId)
    }

    private fun refreshSelection() {
        val id = selectedServiceId
        // With no selection, or when getServiceDetails returns null, the service list is requested
        // instead.
        if (id == null || presenter.getServiceDetails(id) == null) {
            presenter.getServiceList()
        }
    }

    // ---------------------------------------------------------------------
    // Map wiring.
    // ---------------------------------------------------------------------

    private fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Styles the map from a raw resource before padding, clustering and camera setup.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
        googleMap?.setPadding(0, 0, 0, mapPadding)
        googleMap?.uiSettings?.isMapToolbarEnabled = false
        // The cluster manager needs the map, so it is built here before the camera is placed.
        setupClusterManager()
        restoreOrRequestLocation()
    }

    /**
     * Saves target, zoom and bearing but not tilt, so a restored camera uses the builder's default
     * tilt.
     */
    private fun saveCameraState() {
        googleMap?.let { gm ->
            savedCameraState =
                Bundle().apply {
                    putDouble("saved_lat", gm.cameraPosition.target.latitude)
                    putDouble("saved_lng", gm.cameraPosition.target.longitude)
                    putFloat("saved_zoom", gm.cameraPosition.zoom)
                    putFloat("saved_bearing", gm.cameraPosition.bearing)
                }
        }
    }

    /** Marks the next camera idle event as caused by a marker tap. */
    private fun onCameraMoveStarted(item: PlaceClusterItem): Boolean {
        skipNextCameraIdle = true
        // Returning false lets the default marker click handling go on after the flag is set.
        return false
    }

    private fun onBackClicked(view: View) {
        clearSelection()
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetCallback =
            object : BottomSheetBehavior.BottomSheetCallback() {
                // Turns nested scrolling off when the sheet is fully expanded and back on when it
                // is collapsed, only while no touch on the list is under way.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (viewBinding == null) return
                    val recyclerView = binding.placeListHolder
                    if (!userTouchingMap) {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            if (recyclerView.isNestedScrollingEnabled) {
                                recyclerView.isNestedScrollingEnabled = false
                            }
                        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED &&
                            !recyclerView.isNestedScrollingEnabled
                        ) {
                            recyclerView.isNestedScrollingEnabled = true
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            }
        // Kept in a field so releaseResources can remove exactly this callback.
        bottomSheetCallback?.let { bottomSheetBehavior?.addBottomSheetCallback(it) }
    }

    private fun restoreOrRequestLocation() {
        // A saved camera wins; otherwise the permission check picks the last location or the
        // default.
        if (savedCameraState != null) {
            restoreCameraPosition()
        } else {
            checkLocationPermission()
        }
    }

    private fun fitCameraToPlaces(places: List<PlaceDetails>) {
        clearMarkers()

        val boundsBuilder = LatLngBounds.Builder()
        var hasPlaces = false

        // Places lacking either coordinate get no marker and stay out of the bounds.
        places
            .filter { it.address?.lat != null && it.address!!.lng != null }
            .forEach { place ->
                place.address?.let { address ->
                    val lat = address.lat!!
                    val lng = address.lng!!
                    val position = LatLng(lat, lng)
                    val clusterItem =
                        PlaceClusterItem(
                            placePosition = position,
                            placeTitle = place.name,
                            placeSnippet = null
                        )
                    // Recorded before adding, so the item can be resolved as soon as its marker
                    // appears.
                    markerPlaces[clusterItem] = place
                    clusterManager?.addItem(clusterItem)
                    boundsBuilder.include(position)
                    hasPlaces = true
                }
            }

        clusterManager?.cluster()

        // Fits only when some place has coordinates and no camera is saved: three places, one
        // without lng, give bounds over two; else the saved camera or the user's location is used.
        if (hasPlaces && savedCameraState == null) {
            val bounds = boundsBuilder.build()
            try {
                // newLatLngBounds without a size can throw before the map has been laid out, which
                // the catch logs; 100 is the pixel padding around the bounds.
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100)

                // Caps zoom at 15 so one place or tightly grouped places don't zoom in to the
                // maximum; the cap stays for later camera moves too.
                googleMap?.setMaxZoomPreference(15f)
                googleMap?.moveCamera(cameraUpdate)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            restoreOrRequestLocation()
        }
    }

    private fun restoreCameraPosition() {
        // The location dot is shown only when either location permission is held.
        if (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
            hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            enableMyLocation()
        }
        savedCameraState?.let { state ->
            val lat = state.getDouble("saved_lat")
            val lng = state.getDouble("saved_lng")
            val zoom = state.getFloat("saved_zoom")
            val bearing = state.getFloat("saved_bearing")
            googleMap?.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().target(LatLng(lat, lng)).zoom(zoom).bearing(bearing).build()
                )
            )
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun setupClusterManager() {
        googleMap?.let { map ->
            val cm = ClusterManager<PlaceClusterItem>(context, map)
            clusterManager = cm
            val renderer = MarkerIconClusterRenderer(requireContext(), map, cm, markerIcon)
            cm.setRenderer(renderer)
            // Marker and info window clicks go through the cluster manager, which hands them to
            // the item listeners set below.
            map.setOnMarkerClickListener(clusterManager)
            map.setOnInfoWindowClickListener(clusterManager)
            map.setOnCameraIdleListener(cameraIdleListener)
            // An info window tap opens the place; a marker tap marks the next idle event to skip.
            clusterManager?.setOnClusterItemInfoWindowClickListener { item -> selectMarkerPlace(item) }
            clusterManager?.setOnClusterItemClickListener { item -> onCameraMoveStarted(item) }
        }
    }

    /** Opens the details of the place behind a tapped marker info window. */
    private fun selectMarkerPlace(item: PlaceClusterItem) {
        markerPlaces[item]?.let { presenter.openPlaceDetails(it) }
    }

    private fun onPlaceListTouch(view: View?, event: MotionEvent?): Boolean {
        // Every event is consumed after being passed to the list itself, so it still scrolls; the
        // flag is the only side effect.
        userTouchingMap = event?.action != MotionEvent.ACTION_UP
        view?.onTouchEvent(event)
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPlaceList() {
        val placeList = binding.placeListHolder
        // Clearing first keeps repeated setup from stacking scroll listeners.
        placeList.clearOnScrollListeners()
        placeList.setOnTouchListener(this::onPlaceListTouch)
        placeScrollListener =
            object : RecyclerView.OnScrollListener() {
                // Outside the expanded state, any scroll state change turns nested scrolling back
                // on.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (viewBinding == null) return
                    val isExpanded = bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
                    if (!isExpanded && !placeList.isNestedScrollingEnabled) {
                        placeList.isNestedScrollingEnabled = true
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (viewBinding == null) return
                    val isExpanded = bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
                    // When expanded, the list scrolls by itself without moving the sheet.
                    if (isExpanded) {
                        if (placeList.isNestedScrollingEnabled) {
                            placeList.isNestedScrollingEnabled = false
                        }
                        return
                    }

                    when {
                        // Collapsed or between states: scrolling up (dy < 0) turns nested
                        // scrolling off, scrolling down turns it on, and dy == 0 changes nothing.
                        dy < 0 -> if (placeList.isNestedScrollingEnabled) {
                            placeList.isNestedScrollingEnabled = false
                        }
                        dy > 0 -> if (!placeList.isNestedScrollingEnabled) {
                            placeList.isNestedScrollingEnabled = true
                        }
                    }
                }
            }
        placeScrollListener?.let { placeList.addOnScrollListener(it) }
    }

    /**
     * Markers are cleared before the cluster manager is dropped and the map view is destroyed
     * while the binding still exists; viewBinding is nulled last because the steps above read it.
     */
    private fun releaseResources() {
        hideLoading()
        clearMarkers()
        clusterManager = null
        if (viewBinding != null) {
            updateRefreshing()
            binding.let {
                it.placesMap.onDestroy()
                it.placeListHolder.adapter = null
                it.serviceListHolder.adapter = null
                it.placeListHolder.clearOnScrollListeners()
            }
        }
        bottomSheetCallback?.let { bottomSheetBehavior?.removeBottomSheetCallback(it) }
        placeScrollListener = null
        bottomSheetCallback = null
        bottomSheetBehavior = null
        googleMap = null
        viewBinding = null
    }

    private fun askForLocationPermissionIfNeeded() {
        // The flag lives in the companion object, so it is shared by all instances and outlives
        // recreation; once set, resumes only place the camera.
        if (locationPermissionGranted) {
            restoreOrRequestLocation()
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            // Set before asking, so the request runs at most once per process from this screen.
            locationPermissionGranted = true
            requestAppPermissionsIfNotDeniedBefore(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                true
            )
            // Runs after the request call returns and places the camera by whatever permission was
            // granted.
            checkLocationPermission()
        }
    }

    private fun moveToDefaultLocation() {
        moveCameraTo(configuration.defaultLatitude, configuration.defaultLongitude)
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        fusedLocationClient
            .lastLocation
            .addOnCompleteListener(this::onLastLocation)
    }

    private fun onLastLocation(task: Task<Location>) {
        // A failed task and a null result both lead to the default location.
        val location = if (task.isSuccessful) task.result else null
        if (location != null) {
            enableMyLocation()
            moveCameraTo(location.latitude, location.longitude)
        } else {
            moveToDefaultLocation()
        }
    }

    private fun checkLocationPermission() {
        // Either coarse or fine permission is enough to ask for the last location.
        if (!hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
            !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            moveToDefaultLocation()
        } else {
            requestLastLocation()
        }
    }

    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        // Reached only after a location permission check passed or the last location was read.
        googleMap?.isMyLocationEnabled = true
    }

    private fun onServicesRefresh() {
        // With the saved camera gone, the reloaded places fit the camera again.
        savedCameraState = null
        refreshSelection()
    }

    private fun onPlacesRefresh() {
        savedCameraState = null
        refreshSelection()
    }

    private fun moveCameraTo(lat: Double, lng: Double) {
        // Fixed zoom 15, the same as the maximum set when fitting bounds.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 15f))
    }

    private fun render(state: GovernmentServicesViewModel.GovernmentServicesState) {
        when (state) {
            GovernmentServicesViewModel.GovernmentServicesState.Loading -> {
                showLoading()
                // Both spinners end up on, whichever mode is visible.
                updateRefreshingState()
                binding.servicesSwipeContainer.isRefreshing = true
                binding.placesSwipeContainer.isRefreshing = true
            }
            is GovernmentServicesViewModel.GovernmentServicesState.ServicesLoaded -> {
                hideLoading()
                updateRefreshing()
                // Flattens the grouped services before showing them.
                showServiceList(buildServiceItems(state.governmentServices))
            }
            is GovernmentServicesViewModel.GovernmentServicesState.ServiceDetailsLoaded -> {
                hideLoading()
                updateRefreshing()
                // A service without a name is shown as "-".
                showPlaceList(state.governmentServiceDetailsItem.name ?: "-", state.governmentServiceDetailsItem.places)
            }
            is GovernmentServicesViewModel.GovernmentServicesState.ErrorServices -> {
                hideLoading()
                updateRefreshing()
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
                // An error shows the empty list label besides the snackbar.
                showServiceList(emptyList())
            }
            is GovernmentServicesViewModel.GovernmentServicesState.ErrorPlaces -> {
                hideLoading()
                updateRefreshing()
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
                // A failed place load still shows the place view, with a "-" title and the empty
                // label.
                showPlaceList("-", emptyList())
            }
        }
    }

    /**
     * Adds each group's header followed by its services, in the map's iteration order; key "-"
     * gets the localized other title, so {"A":[s1,s2],"-":[s3]} gives [header A, s1, s2, header
     * other, s3].
     */
    private fun buildServiceItems(services: Map<String, List<GovernmentServiceListItem>>): List<GovernmentServiceItem> {
        return mutableListOf<GovernmentServiceItem>().apply {
            services.forEach { group ->
                val title = if (group.key == "-") getString(R.string.other_group) else group.key
                add(ServiceGroupHeader(title))
                addAll(group.value)
            }
        }
    }

    companion object {
        /**
         * Process-wide, shared by every instance of this fragment.
         */
        private var locationPermissionGranted = false
    }
}

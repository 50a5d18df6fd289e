/*
 * Shows events as a list in a bottom sheet laid over a map with clustered markers, driven by an
 * injected view model whose state stream is rendered on the main thread. List states switch the
 * loading, list and error views. Map states add markers through a ClusterManager and show or hide
 * the my-location button. Camera idle events send the visible bounds back to the view model,
 * unless a marker click just moved the camera. The map view receives the fragment's lifecycle
 * calls, and the camera is saved to a Bundle on pause so the next map setup restores it instead of
 * locating the device.
 */
package app.map.cluster

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager

import com.obrevik.events.EventsModule
import com.obrevik.events.R
import com.obrevik.events.databinding.FragmentEventListBinding
import com.obrevik.events.domain.model.JegyHuResultPayloadNullException

import app.event.Event2
import app.ui.BaseAppBarFragment
import app.ui.WeakLocationCallback
import app.ui.bindDisposable
import app.ui.dpToPx
import app.ui.drawableToBitmap
import app.ui.getAuthErrorMessage
import app.ui.getTextString
import app.ui.hide
import app.ui.isVisible
import app.ui.setVisible
import app.ui.show
import app.ui.eventlist.EventListAdapter
import events.viewmodel.EventListViewModel
import events.viewmodel.EventListViewModel.UiModel
import permissions.hasPermission
import permissions.requestAppPermissionsIfNotDeniedBefore

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EventListFragment : BaseAppBarFragment() {

    /**
     * Built on first use, which needs an attached context. Tapping a row asks the view model to
     * open that event by its alnoLorId.
     */
    private val adapter by lazy {
        EventListAdapter(requireContext()) { event -> presenter.openEventDetail(event.alnoLorId) }
    }

    /**
     * Set by injectEvents in onInitialized, which must run before onCreate subscribes to its
     * state.
     */
    @Inject
    lateinit var presenter: EventListViewModel
    @Inject
    lateinit var configuration: EventsModule.Configuration

    private val eventListComponent by lazy { EventsModule.instance.component.getNotificationsComponent() }

    /**
     * Holds the pending debounced search. It is lateinit, so cancelSearchCountDown checks
     * isInitialized before the first search has been scheduled.
     */
    private lateinit var searchTextChangeCountDownJob: Job
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEventListBinding =
        FragmentEventListBinding::inflate
    /**
     * Set by a marker click and cleared by the next onCameraIdle, so exactly one idle event skips
     * the bounds update.
     */
    private var suppressCameraUpdate: Boolean = false
    /**
     * Camera target, zoom and bearing captured in onPause. When it is non-null, initMapLocation
     * restores it instead of asking for the device location.
     */
    private var savedMapState: Bundle? = null
    /**
     * Set in onMapReady and nulled in releaseResources. Every use goes through a null check, so
     * camera calls made before the map is ready or after release do nothing.
     */
    private var map: GoogleMap? = null
    /**
     * Pixel size of a dimension resource, used as the map's bottom padding.
     */
    private val markerSize by lazy { resources.getDimension(R.dimen.map_bottom_padding).toInt() }
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Last computed peek height in pixels. Zero means it has not been measured yet, which makes
     * applyPeekHeight wait for layout.
     */
    private var peekHeight: Int = 0
    private var searchTextWatcher: TextWatcher? = null
    /**
     * True from the first touch on the list until ACTION_UP. It is read by the bottom sheet
     * callback.
     */
    private var listTouched: Boolean = false


    /**
     * Moves the camera to each delivered fix. A result without a last location returns early and
     * is ignored.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)
            moveToLocation(result.lastLocation ?: return)
        }
    }
    /**
     * The same wrapper instance is passed to requestLocationUpdates and to every
     * removeLocationUpdates call, so removal matches the registration.
     */
    private val locationListener = WeakLocationCallback(locationCallback)
    private val cameraIdleListener = GoogleMap.OnCameraIdleListener { onCameraIdle() }

    override fun onInitialized() {
        val component = EventsModule.instance.component.getNotificationsComponent()
        component.injectEvents(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is tied to the fragment lifecycle and starts before any view exists.
        // That is why the render helpers check viewBinding before touching views.
        lifecycle.bindDisposable {
            presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe { state -> render(state) }
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
    }

    override val binding: FragmentEventListBinding
        get() = viewBinding as FragmentEventListBinding

    /**
     * setupRecyclerView creates bottomSheetBehavior, so it must run before applyPeekHeight, which
     * sets the peek height on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        initMapView(savedInstanceState)
        applyPeekHeight()
        setupSearchField()
    }

    private fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
        // Bottom padding of markerSize pixels shifts the camera centre and the map controls upward
        // by that amount.
        googleMap.setPadding(0, 0, 0, markerSize)
        googleMap.uiSettings.isZoomControlsEnabled = false
        // The clusterer and camera idle listener are installed before the first camera move, so
        // that move's idle event is handled.
        setupMapClusterer()
        initMapLocation()
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun setupMapClusterer() {
        val googleMap = map ?: return
        clusterManager = ClusterManager<MapClusterItem>(context, googleMap)
        clusterManager?.renderer = MarkerIconClusterRenderer(
            requireContext(),
            googleMap,
            clusterManager!!,
            markerIcon
        )
        // Marker and info-window clicks go to the cluster manager, which dispatches them to the
        // item listeners below. Camera idle goes to the fragment's own listener.
        with(googleMap) {
            setOnInfoWindowClickListener(clusterManager)
            setOnMarkerClickListener(clusterManager)
            setOnCameraIdleListener(cameraIdleListener)
        }

        clusterManager?.setOnClusterItemInfoWindowClickListener { selectEventOnMarker(it) }
        // onClusterClicked returns false, so the default marker behaviour still runs after the
        // flag is set.
        clusterManager?.setOnClusterItemClickListener { onClusterClicked(it) }
    }

    private fun selectEventOnMarker(mapClusterItem: MapClusterItem) {
        // Looks up the id stored by renderMarkers. Items without an entry are ignored.
        markerIds[mapClusterItem]?.let { alnoLorId ->
            presenter.openEventDetail(alnoLorId)
        }
    }

    // A marker click moves the camera; the next idle event must not reload the map data.
    private fun onClusterClicked(mapClusterItem: MapClusterItem): Boolean {
        suppressCameraUpdate = true
        return false
    }

    /**
     * Null until onMapReady and after releaseResources. The safe calls on it then do nothing.
     */
    private var clusterManager: ClusterManager<MapClusterItem>? = null
    /**
     * Filled in step with the cluster manager's items and cleared with them in clearMarkers.
     */
    private val markerIds = HashMap<MapClusterItem, Int>()

    /**
     * The drawable is converted to a bitmap descriptor once, on first use, which needs resources
     * from an attached fragment.
     */
    private val markerIcon by lazy {
        val markerBitmap = drawableToBitmap(resources, R.drawable.ic_map_marker)
        BitmapDescriptorFactory.fromBitmap(markerBitmap)
    }

    /**
     * Replaces all markers rather than merging. For example, 5 events clear the old items, add 5
     * items with their ids, then call cluster() once for the whole batch.
     */
    private fun renderMarkers(data: List<Event2>) {
        clearMarkers()
        data.forEach { event ->
            val mapClusterItem =
                MapClusterItem(LatLng(event.latitude, event.longitude), event.nameDisplay, null)
            markerIds[mapClusterItem] = event.alnoLorId
            clusterManager?.addItem(mapClusterItem)
        }
        clusterManager?.cluster()
    }

    /**
     * locationRequested lives in the companion object, so only the first resume in the process
     * asks for permissions. Later resumes go straight to initMapLocation, which may restore a
     * saved camera.
     */
    private fun requestLocationPermissionIfNeeded() {
        if (locationRequested) {
            initMapLocation()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                // The flag is set before the request, so a resume that happens while the request
                // is pending does not ask again.
                locationRequested = true
                requestAppPermissionsIfNotDeniedBefore(
                    arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
                    true
                )
                // Runs after the permission request call returns, inside the same main-thread
                // coroutine.
                checkLocationPermission()
            }
        }
    }

    private fun cancelSearchCountDown() {
        if (::searchTextChangeCountDownJob.isInitialized) {
            searchTextChangeCountDownJob.cancel()
        }
    }

    private fun checkLocationPermission() {
        // Either permission is enough. With neither, the camera goes to the configured default
        // position.
        if (!hasPermission(ACCESS_COARSE_LOCATION) && !hasPermission(ACCESS_FINE_LOCATION)) {
            useDefaultLocation()
        } else {
            requestLastLocation()
        }
    }

    override fun onDestroy() {
        // releaseResources also runs in onDestroyView. A second call finds viewBinding null and
        // skips the view cleanup.
        releaseResources()
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        // The cached last fix moves the camera at once. A single fresh high-accuracy update then
        // follows through locationCallback. It is only reached after checkLocationPermission found
        // a permission.
        fusedLocationClient.lastLocation.addOnCompleteListener(::onLastLocationResult)
        startLocationUpdates()
    }

    private fun onLastLocationResult(task: Task<Location>) {
        // A failed task and a successful one with no cached location both fall back to the default
        // position.
        val location = if (task.isSuccessful) task.result else null
        if (location != null) {
            moveToLocation(location)
            enableMyLocation()
        } else {
            useDefaultLocation()
        }
    }

    private fun useDefaultLocation() {
        moveCamera(configuration.latitude, configuration.longitude)
    }

    private fun clearMarkers() {
        clusterManager?.clearItems()
        clusterManager?.cluster()
        markerIds.clear()
    }

    /**
     * Does nothing once the view is gone, because states can still arrive after onDestroyView.
     */
    private fun showErrorMessage(errorMessageResourceId: Int, vararg formatArgs: Any) {
        if (viewBinding == null) return
        binding.errorMessageTextView.show()
        binding.errorMessageTextView.text = getString(errorMessageResourceId, *formatArgs)
    }

    private fun showEventList() {
        if (viewBinding == null) return
        binding.eventListHolder.show()
        binding.errorMessageTextView.hide()
    }

    /**
     * Clears both the base class loading state and the swipe-refresh spinner.
     */
    private fun hideLoading3() {
        hideLoading()
        if (viewBinding != null) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun moveCamera(latitude: Double, longitude: Double) {
        // Always jumps without animation to DEFAULT_ZOOM_LEVEL (11), dropping the current zoom.
        map?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(latitude, longitude),
                DEFAULT_ZOOM_LEVEL
            )
        )
    }

    private fun onCameraIdle() {
        val googleMap = map ?: return
        val target = googleMap.cameraPosition.target
        // A target with latitude or longitude exactly 0.0 is treated as not yet positioned. An
        // example is the map's initial 0,0 camera before the first moveCamera.
        if (target.latitude == 0.0 || target.longitude == 0.0) return

        if (!suppressCameraUpdate) {
            // Only camera moves that a marker click did not cause report the visible bounds to the
            // view model.
            presenter.setBounds(googleMap.projection.visibleRegion.latLngBounds)
            presenter.mapRequests
        } else {
            // Consumes the flag so the following idle event is handled normally.
            suppressCameraUpdate = false
        }
    }

    /**
     * The keys must match those written by saveCameraState. Tilt is not saved, so it resets to its
     * default.
     */
    private fun restoreCameraState() {
        if (hasPermission(ACCESS_COARSE_LOCATION) || hasPermission(ACCESS_FINE_LOCATION)) {
            enableMyLocation()
        }

        // Without a saved state, only the my-location layer is enabled and the camera stays where
        // it is.
        savedMapState?.let {
            val cameraPosition = CameraPosition.Builder()
                .target(LatLng(it.getDouble("saved_lat"), it.getDouble("saved_lng")))
                .zoom(it.getFloat("saved_zoom"))
                .bearing(it.getFloat("saved_bearing"))
                .build()
            map?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }

    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        // Callers only reach this after a permission check or a successful location lookup.
        map?.isMyLocationEnabled = true
    }

    private fun enableLocationIndicator() {
        map?.uiSettings?.isMyLocationButtonEnabled = true
    }

    private fun disableLocationIndicator() {
        map?.uiSettings?.isMyLocationButtonEnabled = false
    }

    private fun showLoading3() {
        showLoading()
        if (viewBinding != null) {
            binding.swipeRefresh.isRefreshing = true
        }
    }

    private fun moveToLocation(location: Location) {
        moveCamera(location.latitude, location.longitude)
    }

    private fun render(state: UiModel) {
        // List states (Loading, Success, Error) drive the list and error views. Map states
        // (LoadingMap, SuccessMap, ErrorMap) drive markers and the my-location button.
        when (state) {
            is UiModel.Loading -> showLoading3()
            is UiModel.LoadingMap -> disableLocationIndicator()
            is UiModel.Success -> {
                hideLoading3()
                adapter.setEvents(state.events)
                presenter.mapRequests
                if (state.events.isNotEmpty())
                    showEventList()
                else
                    showErrorMessage(R.string.error_no_events_found_come_back_later)
                // A visible search bar gets focus back after the list is replaced.
                if (viewBinding != null && binding.searchWrapper.isVisible) {
                    binding.search.requestFocus()
                }
            }

            is UiModel.Error -> {
                hideLoading3()
                // Compared by equality with JegyHuResultPayloadNullException. Any other throwable
                // gets the generic loading error.
                if (state.throwable == JegyHuResultPayloadNullException) {
                    showErrorMessage(R.string.account_page_failed_retrieve_jegyhu_customer_id_error_message)
                } else {
                    showErrorMessage(R.string.loading_event_list_failed_some_error_message)
                }
            }

            is UiModel.SuccessMap -> {
                enableLocationIndicator()
                renderMarkers(state.events)
            }

            is UiModel.ErrorMap -> {
                enableLocationIndicator()
                // Map errors appear as a snackbar, leaving the list or its error message in place.
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }
        }

    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // numUpdates = 1 makes this a single fix. The listener is also removed in onPause and
        // releaseResources.
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            numUpdates = 1
        }
        // Results are delivered on the main looper because the callback moves the camera.
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationListener,
            Looper.getMainLooper()
        )
    }

    /**
     * Debounces typing. Text of one or two characters returns without scheduling, while null or
     * empty text is let through so clearing resets the search. Typing "rock" ignores "r" and "ro",
     * schedules "roc", then cancels that and reschedules for "rock". submitSearch("rock") fires
     * 800 ms after the last keystroke.
     */
    private fun scheduleSearch(text: String?) {
        if (!text.isNullOrEmpty() && text.length < SEARCH_MIN_CHARACTERS) {
            return
        }
        cancelSearchCountDown()
        searchTextChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
            delay(SEARCH_DEBOUNCE_DELAY)
            submitSearch(text)
        }
    }

    /**
     * Worked example: coordinator 2000 px, search bar visible at 150 px plus 1 dp (3 px at density
     * 3) gives 153, so availableHeight is 1847. With a map height of 1500 and a default peek of
     * 200, peek = 1847 - 1500 + 200 = 547.
     */
    private fun updatePeekHeight() {
        if (viewBinding == null) return
        val searchBarMeasuredHeight =
            if (binding.searchWrapper.isVisible) binding.searchWrapper.measuredHeight + 1.dpToPx() else 0
        val availableHeight =
            binding.coordinator.measuredHeight - searchBarMeasuredHeight
        val peek =
            availableHeight - binding.eventsMap.measuredHeight + resources.getDimensionPixelSize(R.dimen.default_bottom_sheet_peek_height)
        peekHeight = peek
        // The true argument animates the sheet to the new peek height.
        bottomSheetBehavior?.setPeekHeight(peek, true)
        val maxH = availableHeight
        val contentContainer = binding.content
        // Animates the content's maxHeight property from its current value to availableHeight over
        // 500 ms.
        ObjectAnimator.ofInt(
            contentContainer,
            "maxHeight",
            *intArrayOf(contentContainer.maxHeight, maxH)
        ).apply { duration = 500 }.start()
    }

    private fun initMapLocation() {
        // A saved camera takes priority over looking up the device location.
        if (savedMapState != null) {
            restoreCameraState()
        } else {
            checkLocationPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        val binding = this.binding
        // Animates child layout changes inside container. setAnimateParentHierarchy(false) keeps
        // the animation from spreading to ancestors. onPause removes it again.
        val transition =
            LayoutTransition()
            .apply { setAnimateParentHierarchy(false) }
        binding.container.layoutTransition = transition

        // MapView must receive the fragment lifecycle calls itself.
        binding.eventsMap.onResume()
        // The search bar stays open only if the field still holds non-blank text, for example when
        // returning with a query.
        binding.searchWrapper.setVisible(binding.search.text.toString().isNotBlank())
        // Posted so the measurement runs after the current layout pass.
        binding.eventsMap.post { schedulePeekHeightUpdate(binding) }
        setHasOptionsMenu(true)
        requestLocationPermissionIfNeeded()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.activity_event_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the search item is handled. Other items return false so other handlers can take
        // them.
        if (item.itemId == R.id.menu_activity_list_search) {
            toggleSearchBar()
            return true
        }
        return false
    }

    override fun onPause() {
        // The camera is saved before the map is paused, while it still reports its position.
        saveCameraState()
        fusedLocationClient.removeLocationUpdates(locationListener)
        binding.container.layoutTransition = null
        binding.eventsMap.onPause()
        super.onPause()
    }

    /**
     * If the map is laid out with no layout pending, the peek height is updated now. Otherwise a
     * one-shot layout listener waits for the next pass. A zero height is skipped either way.
     */
    private fun schedulePeekHeightUpdate(binding: FragmentEventListBinding) {
        if (ViewCompat.isLaidOut(binding.eventsMap) && !binding.eventsMap.isLayoutRequested) {
            if (viewBinding == null) return
            if (binding.eventsMap.measuredHeight <= 0) return
            updatePeekHeight()
        } else {
            binding.eventsMap.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself first, so it runs only for the first layout change.
                    view.removeOnLayoutChangeListener(this)
                    if (viewBinding == null) return
                    if (binding.eventsMap.measuredHeight <= 0) return
                    updatePeekHeight()
                }
            })
        }
    }

    private fun submitSearch(query: String?) {
        presenter.setSearchText(query)
    }

    private fun onRefresh() {
        presenter.refresh()
    }

    private fun setupRecyclerView() {
        // The bottom sheet behaviour must exist before the scroll listener, which reads its state.
        binding.eventListHolder.setHasFixedSize(true)
        binding.eventListHolder.isNestedScrollingEnabled = true
        binding.eventListHolder.layoutManager = LinearLayoutManager(binding.eventListHolder.context)
        binding.eventListHolder.adapter = adapter
        setupBottomSheet()
        setupScrollListener()
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupScrollListener() {
        binding.eventListHolder.run {
            // Clears earlier listeners so repeated setup does not stack them.
            clearOnScrollListeners()

            // Remembers whether a finger is on the list so sheet state changes leave nested scrolling alone.
            setOnTouchListener { v, event ->
                listTouched = event?.action != MotionEvent.ACTION_UP
                // The touch is passed to the view's own handling by hand, and true is returned to
                // consume it. ACTION_CANCEL also leaves listTouched true, since only ACTION_UP
                // clears it.
                v?.onTouchEvent(event)
                return@setOnTouchListener true
            }

            // Nested scrolling lets the list's scroll drag the bottom sheet. It is turned off
            // while the sheet is expanded or when dy is negative, and turned on when dy is
            // positive.
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (viewBinding == null) return
                    val sheetState = bottomSheetBehavior?.state
                    when {
                        sheetState == BottomSheetBehavior.STATE_EXPANDED -> {
                            if (isNestedScrollingEnabled) {
                                isNestedScrollingEnabled = false
                            }
                        }

                        dy < 0 -> {
                            if (isNestedScrollingEnabled) {
                                isNestedScrollingEnabled = false
                            }
                        }

                        dy > 0 -> {
                            if (!isNestedScrollingEnabled) {
                                isNestedScrollingEnabled = true
                            }
                        }
                    }

                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (viewBinding == null) return
                    // When a scroll ends or starts with the sheet not expanded, nested scrolling
                    // is turned back on so the next gesture can move the sheet.
                    if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED && !isNestedScrollingEnabled) {
                        isNestedScrollingEnabled = true
                    }
                }
            }
            addOnScrollListener(scrollListener!!)
        }
    }

    private fun setupBottomSheet() {
        // from() requires content's layout params to carry a BottomSheetBehavior, and throws
        // otherwise.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.content)
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (viewBinding == null) return
                val recycler = binding.eventListHolder
                // State changes are applied to the list only while no finger is on it, leaving an
                // ongoing list gesture to the scroll listener.
                if (!listTouched) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            if (recycler.isNestedScrollingEnabled) {
                                recycler.isNestedScrollingEnabled = false
                            }
                        }

                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            if (!recycler.isNestedScrollingEnabled) {
                                recycler.isNestedScrollingEnabled = true
                            }
                        }

                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }
        bottomSheetBehavior?.apply {
            addBottomSheetCallback(bottomSheetCallback!!)
        }
    }

    private fun applyPeekHeight() {
        // A height measured for an earlier view is reused directly, without animation. Otherwise
        // it is measured after layout, the same way as in schedulePeekHeightUpdate.
        if (peekHeight > 0) {
            bottomSheetBehavior?.setPeekHeight(peekHeight)
        } else {
            val binding = this.binding
            binding.eventsMap.post {
                val mapView = binding.eventsMap
                if (ViewCompat.isLaidOut(mapView) && !mapView.isLayoutRequested) {
                    if (viewBinding == null || mapView.measuredHeight <= 0) return@post
                    updatePeekHeight()
                } else {
                    mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            if (viewBinding == null || mapView.measuredHeight <= 0) return
                            updatePeekHeight()
                        }
                    })
                }
            }
        }
    }

    private fun initMapView(savedInstanceState: Bundle?) {
        with(binding.eventsMap) {
            // MapView.onCreate must receive the saved state. getMapAsync later calls onMapReady
            // with the map.
            onCreate(savedInstanceState)
            getMapAsync(::onMapReady)
        }
    }

    private fun setupSearchField() {
        // The end icon clears the query at once, and the IME search action submits without waiting
        // for the debounce.
        binding.searchWrapper.setEndIconOnClickListener(::onClearSearchClicked)
        binding.search.setOnEditorActionListener(::onSearchEditorAction)

        searchTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val inputText = binding.search.text.toString()
                val currentText = presenter.searchText.orEmpty()

                // Only text that differs from the view model's current query schedules a search.
                // For example, setText(null) while the query is null compares "" with "" and
                // schedules nothing.
                if (inputText != currentText) {
                    scheduleSearch(s.toString())
                }
            }
        }.also {
            binding.search.addTextChangedListener(it)
        }
    }

    private fun onClearSearchClicked(view: View?) {
        // Clearing the field can schedule an empty search through the watcher, so that job is
        // cancelled and null is submitted directly.
        binding.search.setText(null)
        cancelSearchCountDown()
        submitSearch(null)
    }

    private fun onSearchEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other editor actions return false so their default handling continues.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        cancelSearchCountDown()
        submitSearch(view?.text?.toString())
        hideKeyboard()
        return true
    }

    private fun toggleSearchBar() {
        if (binding.searchWrapper.isVisible) {
            hideKeyboard()
            // The pending job is cancelled before the text is cleared. The only job left is then
            // the empty search the watcher schedules when the view model still holds a query.
            cancelSearchCountDown()
            binding.search.clearFocus()

            if (binding.search.getTextString().isBlank()) {
                if (!presenter.searchText.isNullOrBlank()) {
                    binding.search.setText(null)
                }
            } else {
                binding.search.setText(null)
            }
            binding.searchWrapper.setVisible(false)
        } else {
            binding.searchWrapper.setVisible(true)
            binding.search.requestFocus()
            showKeyboard(binding.search)
        }
        // Posted so the peek height is recomputed after the bar's visibility change has been laid
        // out.
        binding.searchWrapper.post { updatePeekHeight() }
    }

    override fun onLowMemory() {
        binding.eventsMap.onLowMemory()
        super.onLowMemory()
    }

    override fun onDestroyView() {
        releaseResources()
        super.onDestroyView()
    }

    private fun saveCameraState() {
        // Does nothing before the map is ready. The keys are read back by restoreCameraState.
        val googleMap = map ?: return
        savedMapState = Bundle().apply {
            putDouble("saved_lat", googleMap.cameraPosition.target.latitude)
            putDouble("saved_lng", googleMap.cameraPosition.target.longitude)
            putFloat("saved_zoom", googleMap.cameraPosition.zoom)
            putFloat("saved_bearing", googleMap.cameraPosition.bearing)
        }
    }

    /**
     * Called from both onDestroyView and onDestroy, so every step must tolerate a repeat. View
     * work is guarded by viewBinding, which is nulled at the end.
     */
    private fun releaseResources() {
        hideLoading()
        clearMarkers()
        fusedLocationClient.removeLocationUpdates(locationListener)
        clusterManager = null
        if (viewBinding != null) {
            binding.swipeRefresh.isRefreshing = false
            binding.eventsMap.onDestroy()
            binding.eventListHolder.adapter = null
            binding.eventListHolder.clearOnScrollListeners()
            // The watcher is removed before the text is cleared below, so the clearing schedules
            // no search.
            searchTextWatcher?.let { watcher ->
                binding.search.removeTextChangedListener(watcher)
            }
            binding.search.clearFocus()

            if (binding.search.getTextString().isBlank()) {
                if (!presenter.searchText.isNullOrBlank()) {
                    binding.search.setText(null)
                }
            } else {
                binding.search.setText(null)
            }

            binding.eventListHolder.setOnTouchListener(null)
            binding.eventListHolder.onFlingListener = null
        }
        cancelSearchCountDown()
        bottomSheetCallback?.let { bottomSheetBehavior?.removeBottomSheetCallback(it) }
        activity?.currentFocus?.apply { clearFocus() }
        searchTextWatcher = null
        scrollListener = null
        bottomSheetCallback = null
        bottomSheetBehavior = null
        map = null

        // Done last, so that the render helpers and listeners that check viewBinding become
        // no-ops.
        viewBinding = null
    }

    companion object {
        /**
         * The search delay is in milliseconds. locationRequested is shared by every instance for
         * the life of the process.
         */
        const val DEFAULT_ZOOM_LEVEL = 11f
        const val SEARCH_DEBOUNCE_DELAY = 800L
        const val SEARCH_MIN_CHARACTERS = 3
        private var locationRequested: Boolean = false
    }
}

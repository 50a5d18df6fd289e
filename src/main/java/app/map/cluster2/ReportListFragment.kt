/*
 * Shows reports both as clustered markers on a MapView and as a list in a bottom sheet, all driven
 * by the injected ReportListViewModel. onCreate subscribes to the presenter's state and view-mode
 * streams: render updates markers, list, loading and error UI, and applyViewMode keeps the chips
 * in step. Each camera idle sends the visible bounds to the presenter and reloads reports, except
 * for the idle that follows a marker click. The starting camera comes from the saved camera
 * bundle, else the last known location, else the configured default, after a permission request
 * made once per process. The sheet's peek height comes from measured layout heights, the list's
 * nested scrolling is toggled by sheet state and scroll direction, and releaseResources tears
 * everything down from both onDestroyView and onDestroy.
 */
package app.map.cluster2

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.chip.Chip
import com.google.maps.android.clustering.ClusterManager
import com.obrevik.report.ReportModule
import app.report.R
import app.ui.BaseAppBarFragment
import app.ui.WeakLocationCallback
import app.ui.bindDisposable
import app.ui.boundsAround
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.observeHasItems
import app.ui.show
import app.ui.showConfirmDialog
import app.ui.setVisible as showIf
import app.ui.binding2.FragmentReportListBinding
import app.ui.binding2.SearchFieldBinding
import app.report.viewmodel.ReportListViewModel
import app.report.viewmodel.ReportListViewModel.ReportsState
import app.report.viewmodel.ReportListViewModel.ViewMode
import app.report2.ReportCategory
import app.report2.ReportListItem
import app.report2.ReportStatus
import app.report.category.ReportCategoryDropdownAdapter
import app.filters.FilterChipAdapter
import permissions.hasPermission
import permissions.requestAppPermissionsIfNotDeniedBefore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ReportListFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: ReportListViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReportListBinding =
        FragmentReportListBinding::inflate

    @Inject
    lateinit var configuration: ReportModule.ReportModuleConfiguration

    override fun onInitialized() {
        // Passes this fragment to the report module component's result listener. presenter and
        // configuration are lateinit, so reading either before it is assigned throws
        // UninitializedPropertyAccessException.
        ReportModule.instance.component.resultListener().onResult(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // render touches views, so states are moved to the main thread. The viewMode stream below
        // has no observeOn, so its callback runs on whatever thread emits.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    render(state)
                }
        }

        lifecycle.bindDisposable {
            presenter.viewMode
                .subscribe { mode ->
                    applyViewMode(mode)
                    setViewModeText(mode)
                }
        }

        // fusedLocationClient is lateinit and is assigned only here. onPause and releaseResources
        // call removeLocationUpdates on it, so they depend on onCreate having run.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // Both subscriptions exist before this first refresh, so the states it produces reach
        // render.
        presenter.refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.report_list_menu, menu)
        // The item is kept so updateFilterIcon can swap its icon later. Until the menu exists,
        // updateFilterIcon does nothing.
        filterMenuItem = menu.findItem(R.id.filter_menu)
        updateFilterIcon()
    }

    /**
     * Lazy, so resources is read only on first use, inside the map-ready callback, when a context
     * is attached. The value is the static dimension, not the computed bottomSheetPeekHeight.
     */
    private val peekHeight: Int by lazy {
        resources.getDimension(R.dimen.bottom_sheet_peek).toInt()
    }
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * Set by a marker click and consumed by the next camera idle. That stops the click's camera
     * move from triggering a reload.
     */
    private var skipCameraIdle: Boolean = false
    private var googleMap: GoogleMap? = null
    private var clusterManager: ClusterManager<MapMarkerItem>? = null

    // Marker -> report id
    private val markerTitles = HashMap<MapMarkerItem, String?>()

    /**
     * Written in onPause and read by initializeCamera. It lives only on this instance and is never
     * put into the savedInstanceState bundle, so it survives pause and resume but not recreation
     * of the fragment.
     */
    private var savedCameraState: Bundle? = null

    /**
     * Each delivered result moves the camera to the newest fix. requestLocationUpdates asks for
     * exactly one update.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)
            val location = result.lastLocation
            moveToLocation(location!!)
        }
    }
    /**
     * The same wrapper instance is passed to requestLocationUpdates and removeLocationUpdates.
     * Removal matches by callback instance, so a new wrapper would leave the request active.
     */
    private val locationListener = WeakLocationCallback(locationCallback)
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    @SuppressLint("PotentialBehaviorOverride")
    private fun setupClustering() {
        // Needs a ready map, so it is called from the getMapAsync callback in initMap. Before
        // that, googleMap is null and nothing is set up.
        googleMap?.let { map ->
            clusterManager = ClusterManager<MapMarkerItem>(context, map).apply {
                setRenderer(MarkerRenderer(requireContext(), map, this, resources))
            }

            // Marker and info-window events are routed to the cluster manager so that its item
            // listeners fire. Camera idle goes to this fragment's listener instead.
            map.setOnMarkerClickListener(clusterManager)
            map.setOnInfoWindowClickListener(clusterManager)
            map.setOnCameraIdleListener(cameraIdleListener)

            // The report id is looked up from markerTitles. A marker with no entry, or a null id,
            // opens nothing. The flag tells the presenter whether the public list is showing.
            clusterManager?.setOnClusterItemInfoWindowClickListener { marker ->
                markerTitles[marker]?.let { id ->
                    presenter.openReportDetails(
                        viewMode == ViewMode.PUBLIC,
                        id
                    )
                }
            }
            // Returning false below leaves the click unconsumed, so the map's default behavior
            // still runs: it centers on the marker and shows the info window.
            clusterManager?.setOnClusterItemClickListener {
                // The camera move caused by the click must not reload the reports.
                skipCameraIdle = true
                false
            }
        }
    }

    private val cameraIdleListener = GoogleMap.OnCameraIdleListener {
        googleMap?.let { map ->
            val position = map.cameraPosition
            val center = position.target
            // Skips a center of exactly 0.0 on either axis. That covers the map's initial (0,0)
            // camera, and also any center exactly on the equator or the prime meridian.
            if (center.latitude == 0.0 || center.longitude == 0.0) return@let

            // Only the first idle after a marker click is swallowed. It resets the flag, so the
            // next idle sends bounds and reloads again.
            if (!skipCameraIdle) {
                with(map.getProjection()) {
                    presenter.setBounds(visibleRegion.latLngBounds)
                }
                presenter.reloadReports()
            } else {
                skipCameraIdle = false
            }
        }
    }

    /**
     * Rebuilds all markers from scratch on every loaded map state. Markers are not diffed.
     */
    private fun renderMarkers(reportItems: List<ReportListItem>) {
        // Clear existing
        clearMarkers()
        // Reports without both coordinates appear only in the list, never on the map.
        val items = reportItems.filter { it.latitude != null && it.longitude != null }
        items.forEach { markerInfo ->
            val markerId = markerInfo.id
            val latLng = LatLng(markerInfo.latitude!!, markerInfo.longitude!!)
            val mapMarker =
                MapMarkerItem(latLng, markerInfo.createdAt.toString(), null, markerInfo.status)
            // Keeps the marker-to-report-id mapping used by the info-window click listener.
            markerTitles[mapMarker] = markerId
            clusterManager?.addItem(mapMarker)
        }

        // cluster() is needed after adding items for the renderer to redraw the new set.
        clusterManager?.cluster()
    }

    /**
     * Also called from releaseResources. With clusterManager already null, only the id map is
     * cleared.
     */
    private fun clearMarkers() {
        clusterManager?.clearItems()
        clusterManager?.cluster()
        markerTitles.clear()
    }

    /**
     * Tries to fit a box that boundsAround computes from the point and
     * configuration.getMaxPhotos(). Does nothing until the map is ready.
     */
    private fun moveCameraTo(latitude: Double, longitude: Double) {
        googleMap?.let { map ->
            val markerPos = LatLng(latitude, longitude)
            val bounds = boundsAround(markerPos, configuration.getMaxPhotos())
            try {
                // newLatLngBounds with 0 padding throws if the map view has no size yet. In that
                // case the catch falls back to a plain zoom-15 move centered on the point.
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, 0)
                map.moveCamera(cu)
            } catch (e: Exception) {
                try {
                    val cu1 = CameraUpdateFactory.newLatLngZoom(markerPos, 15f)
                    map.moveCamera(cu1)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Turns on the my-location layer only when a location permission is held, then moves the
     * camera straight to the saved position without animation.
     */
    private fun restoreCameraState() {
        if (hasPermission(ACCESS_COARSE_LOCATION) ||
            hasPermission(ACCESS_FINE_LOCATION)
        ) {
            enableMyLocation()
        }
        savedCameraState?.let { bundle ->
            val lat = bundle.getDouble("saved_lat")
            val lng = bundle.getDouble("saved_lng")
            val zoom = bundle.getFloat("saved_zoom")
            val bearing = bundle.getFloat("saved_bearing")
            val cameraPosition = CameraPosition.Builder()
                .target(LatLng(lat, lng))
                .zoom(zoom)
                .bearing(bearing)
                .build()
            googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }

    /**
     * Called from onPause. If the map is not ready, the previous bundle, or null, is kept.
     */
    private fun saveCameraState() {
        googleMap?.let { map ->
            savedCameraState = Bundle().apply {
                putDouble("saved_lat", map.cameraPosition.target.latitude)
                putDouble("saved_lng", map.cameraPosition.target.longitude)
                putFloat("saved_zoom", map.cameraPosition.zoom)
                putFloat("saved_bearing", map.cameraPosition.bearing)
            }
        }
    }

    /**
     * Map states toggle the my-location button and draw markers. List states drive the spinner,
     * swipe refresh, adapter and filter icon. Error and not-logged-in states open dialogs or
     * messages.
     */
    private fun render(state: ReportsState) {
        when (state) {
            ReportsState.LoadingMap -> {
                hideMyLocationButton()
            }

            ReportsState.ErrorDialogState -> {
                // Passing true means the dialog's second callback does not switch to public mode.
                showErrorDialog(true)
            }

            is ReportsState.ErrorMap -> {
                showMyLocationButton()
                showSnackbar(
                    requireContext().getAuthErrorMessage(
                        state.throwable
                    )
                )
            }

            is ReportsState.ReportsLoadedMap -> {
                showMyLocationButton()
                renderMarkers(state.items)
            }

            ReportsState.LoadingList -> {
                showLoading()
                binding.swipeRefresh.isRefreshing = true
            }

            is ReportsState.ErrorList -> {
                hideLoading()
                binding.swipeRefresh.isRefreshing = false
                // When clear is set, the list is emptied, status filters are reset and reports are
                // reloaded before the error is shown.
                if (state.clear) {
                    reportAdapter?.setItems(emptyList())
                    presenter.statusFilters.clear()
                    presenter.reloadReports()
                }
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }

            ReportsState.NotLoggedIn -> {
                hideLoading()
                binding.swipeRefresh.isRefreshing = false

                // With logging enabled, a login message offering logout is shown. Otherwise the
                // error dialog is opened with ready=false, so its second callback switches to
                // public mode.
                configuration.isLoggingEnabled().let { isLoggingEnabled ->
                    if (isLoggingEnabled) {
                        showLoginMessageView({ presenter.logout() })
                    } else {
                        showErrorDialog(false)
                    }
                }
            }

            is ReportsState.ReportsLoadedList -> {
                hideLoading()
                binding.swipeRefresh.isRefreshing = false
                // After the list is filled, the filter icon is refreshed and reloadReports is
                // called. Each list load is therefore followed by another report load from the
                // presenter.
                reportAdapter?.setItems(state.items)
                updateFilterIcon()
                presenter.reloadReports()
            }
        }
    }

    /**
     * Only one error dialog is kept. showErrorDialog dismisses the previous one before opening
     * another, and releaseResources dismisses it.
     */
    private var dialog: AlertDialog? = null

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // Asks for one high-accuracy fix. It is delivered on the main looper to locationCallback,
        // which moves the camera. The permission lint is suppressed because this is reached only
        // through checkLocationPermission's granted branch.
        val request = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            numUpdates = 1
        }

        fusedLocationClient.requestLocationUpdates(
            request,
            locationListener,
            Looper.getMainLooper()
        )
    }

    /**
     * Casting a null viewBinding throws. That happens after releaseResources sets it to null, so
     * posted runnables and callbacks check viewBinding before touching binding.
     */
    override val binding: FragmentReportListBinding
        get() = super.viewBinding as FragmentReportListBinding

    /**
     * Mirrors the last mode applied from presenter.viewMode and is passed as the public flag when
     * opening report details.
     */
    private var viewMode: ViewMode = ViewMode.PUBLIC

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance and stays set for the
         * life of the process. The permission prompt runs at most once per process.
         */
        private var permissionRequested: Boolean = false
    }

    /**
     * setupRecyclerView creates bottomSheetBehavior through setupBottomSheet, and
     * setupBottomSheetPeek uses that behavior, so this order matters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        initMap(savedInstanceState)
        setupBottomSheetPeek()
    }

    private fun setupRecyclerView() = with(binding) {
        reportListContainer.setLayoutManager(LinearLayoutManager(this@ReportListFragment.context))

        // Rating is allowed when the configuration reports offline mode enabled. A tapped item
        // opens its details with the current public flag.
        reportAdapter = FilterChipAdapter(
        allowRating = configuration.isOfflineEnabled()

        ) { report ->
            presenter.openReportDetails(
                viewMode == ViewMode.PUBLIC,
                (report).id
            )
        }
        // The observer is stored so releaseResources can unregister it from the adapter.
        reportListContainer.setAdapter(reportAdapter)
        // Show the empty label or the list depending on whether the adapter has items
        adapterDataObserver = reportAdapter?.observeHasItems { hasItems ->
            noReportsLabel.showIf(!hasItems)
            reportListContainer.showIf(hasItems)
        }

        // Set up swipe refresh
        swipeRefresh.setOnRefreshListener { presenter.refresh() }

        // Set up FAB
        fab.setOnClickListener { presenter.onCreateReportClicked() }

        // With logging enabled the mode chips are hidden. Otherwise their checked-state listener
        // is wired.
        configuration.isLoggingEnabled().let { isLoggingEnabled ->
            if (isLoggingEnabled)
                reportListTypeChipGroup.hide()
            else
                setupChipGroup()
        }

        // The touch listener set in setupRecyclerScroll writes touchActive, which the sheet
        // callback created here reads.
        setupBottomSheet()
        setupRecyclerScroll()
    }

    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
    private var bottomSheetCallback: BottomSheetCallback? = null
    private var reportAdapter: FilterChipAdapter? = null
    /**
     * Cached peek height in pixels, with 0 meaning not yet computed. releaseResources does not
     * reset it, so a recreated view reuses it without measuring again.
     */
    private var bottomSheetPeekHeight = 0
    /**
     * True while a finger is on the list. Every touch event except ACTION_UP sets it to true, so
     * ACTION_CANCEL leaves it true.
     */
    private var touchActive = false

    private fun setupBottomSheet() {
        // containerTwo is the view that carries the BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.containerTwo)

        bottomSheetCallback = object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                (viewBinding as FragmentReportListBinding?)?.let { binding ->
                    val recycler = binding.reportListContainer
                    // State changes during an active touch are ignored, and the scroll listener
                    // handles nested scrolling then.
                    if (touchActive) return@let

                    // With nested scrolling off, list scrolls are not passed to the
                    // CoordinatorLayout, so the expanded sheet stays put while the list scrolls.
                    // When the sheet is collapsed, nested scrolling is turned back on so that
                    // dragging the list moves the sheet.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            if (recycler.isNestedScrollingEnabled) {
                                recycler.setNestedScrollingEnabled(false)
                            }
                        }

                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            if (recycler.isNestedScrollingEnabled.not()) {
                                recycler.setNestedScrollingEnabled(true)
                            }
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

        bottomSheetCallback?.let { cb -> bottomSheetBehavior?.addBottomSheetCallback(cb) }
    }

    private fun setupBottomSheetPeek() {
        // A cached value is applied at once, without waiting for layout.
        if (bottomSheetPeekHeight > 0) {
            bottomSheetBehavior?.setPeekHeight(bottomSheetPeekHeight)
            return
        }
        with(binding) {
            // Posting lets the current layout pass run first. If the map has already been laid out
            // with no layout pending, the peek is computed right away. Otherwise a one-shot layout
            // listener waits for the next layout.
            reportsMap.post(Runnable {
                val mapView = reportsMap
                if (ViewCompat.isLaidOut(mapView) && !mapView.isLayoutRequested()) {
                    // The posted runnable can run after releaseResources, so both the binding and
                    // a nonzero map height are checked first.
                    if (viewBinding != null && reportsMap.measuredHeight > 0) {
                        updateBottomSheetPeek()
                    }
                    return@Runnable
                }
                mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself first, so later layout changes do not
                        // recompute the peek.
                        v.removeOnLayoutChangeListener(this)
                        if (viewBinding != null && reportsMap.measuredHeight > 0) {
                            updateBottomSheetPeek()
                        }
                    }
                })
            })
        }
    }

    private fun updateBottomSheetPeek() {
        if (viewBinding == null) return

        val containerHeight = binding.coordinator.measuredHeight
        val mapViewHeight = binding.reportsMap.measuredHeight
        // The peek is the space below the map plus an offset. For example, a 1600 px coordinator,
        // a 1200 px map and a 48 px offset give a 448 px peek.
        val computedPeek = containerHeight - mapViewHeight +
                resources.getDimensionPixelSize(R.dimen.bottom_sheet_peek_offset)

        bottomSheetPeekHeight = computedPeek
        // The value is cached before being applied with animation, so setupBottomSheetPeek can
        // reuse it later.
        bottomSheetBehavior?.setPeekHeight(computedPeek, true)
    }

    override fun onResume() {
        super.onResume()
        val coordinator = binding.coordinatorAlt
        val layoutTransition = LayoutTransition()
        // The transition animates layout changes inside coordinatorAlt without animating its
        // parents. onPause removes it again.
        layoutTransition.setAnimateParentHierarchy(false)
        coordinator.setLayoutTransition(layoutTransition)
        // MapView needs the host's lifecycle calls forwarded to it. onPause, onLowMemory and
        // releaseResources do the same.
        binding.reportsMap.onResume()
        // After the first request in this process, each resume only re-runs initializeCamera.
        askForLocationPermissionIfNeeded()
        setHasOptionsMenu(true)
    }

    override fun onPause() {
        // The camera is saved before the map view pauses. Location updates stop so no fix arrives
        // while paused.
        saveCameraState()
        fusedLocationClient.removeLocationUpdates(locationListener)
        binding.coordinatorAlt.setLayoutTransition(null)
        binding.reportsMap.onPause()
        super.onPause()
    }

    override fun onLowMemory() {
        binding.reportsMap.onLowMemory()
        super.onLowMemory()
    }

    override fun onDestroy() {
        // The same teardown runs from onDestroyView and onDestroy. Each step is null-guarded, or
        // nulls what it uses, so the second run finds little left to do.
        releaseResources()
        super.onDestroy()
    }

    override fun onDestroyView() {
        releaseResources()
        super.onDestroyView()
    }

    private fun releaseResources() {
        // Markers are cleared while clusterManager still exists. Then the adapter observer is
        // unregistered before the adapter is dropped, and the sheet callback is removed before the
        // behavior is dropped. setViewBinding(null) comes last because the earlier steps read
        // binding.
        clearMarkers()
        categoryAdapter = null
        categoryDialog?.dismiss()
        categoryDialog = null
        clusterManager = null
        fusedLocationClient.removeLocationUpdates(locationListener)
        if (viewBinding != null) {
            with(binding) {
                reportsMap.onDestroy()
                swipeRefresh.isRefreshing = false
                reportListContainer.setAdapter(null)
                reportListContainer.removeAllViews()
                reportListContainer.clearOnScrollListeners()
            }
        }
        adapterDataObserver?.let { observer ->
            reportAdapter?.unregisterAdapterDataObserver(observer)
            adapterDataObserver = null
        }
        reportAdapter = null
        dialog?.dismiss()
        dialog = null
        bottomSheetCallback?.let { cb ->
            bottomSheetBehavior?.removeBottomSheetCallback(cb)
        }

        scrollListener = null
        bottomSheetCallback = null
        bottomSheetBehavior = null
        googleMap = null
        setViewBinding(null)
    }

    private fun initMap(savedInstanceState: Bundle?) {
        val mapView = binding.reportsMap
        // MapView.onCreate must come before getMapAsync. The saved instance state lets the map
        // restore its own internal state.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync { mapInstance ->
            googleMap = mapInstance
            mapInstance?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(),
                    R.raw.map_style
                )
            )

            // Bottom padding of the static peek height keeps the map's controls above the
            // collapsed sheet.
            googleMap?.setPadding(0, 0, 0, peekHeight)
            googleMap?.uiSettings?.isMapToolbarEnabled = false
            setupClustering()
            // Clustering is set up before the camera moves, so the first idle reaches
            // cameraIdleListener.
            initializeCamera()
        }
    }

    /**
     * Runs from the map-ready callback and from onResume. Before the map is ready, every camera
     * move it triggers does nothing, because googleMap is null.
     */
    private fun initializeCamera() {
        if (savedCameraState != null) {
            restoreCameraState()
        } else {
            checkLocationPermission()
        }
    }

    private fun checkLocationPermission() {
        // With neither permission the camera goes to the configured default. With either one, the
        // last known location is used.
        if (!hasPermission(ACCESS_COARSE_LOCATION) &&
            !hasPermission(ACCESS_FINE_LOCATION)
        ) {
            fallbackToDefaultLocation()
        } else {
            requestLastLocation()
        }
    }

    private fun askForLocationPermissionIfNeeded() {
        if (permissionRequested) {
            initializeCamera()
            return
        }
        // The flag is set before the request, so a resume during the prompt takes the early-return
        // path. checkLocationPermission runs after the request call returns, inside the same
        // main-thread coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            permissionRequested = true
            requestAppPermissionsIfNotDeniedBefore(
                arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
                true
            )
            checkLocationPermission()
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        // task.result is read only for a successful task; a failed task or a null location falls
        // back to the configured default position.
        fusedLocationClient.lastLocation.addOnCompleteListener { task ->
            run {
                val location = if (task.isSuccessful) task.result else null
                val hasLocation = location != null

                if (hasLocation) {
                    moveToLocation(location!!)
                    enableMyLocation()
                }

                if (!hasLocation) {
                    fallbackToDefaultLocation()
                }
            }
        }

        // A single fresh fix is requested every time, even when a last location was found. When it
        // arrives, locationCallback moves the camera again.
        requestLocationUpdates()
    }

    private fun fallbackToDefaultLocation() {
        // The configured default coordinates go through moveCameraTo, so they get the same
        // bounds-then-zoom fallback.
        moveCameraTo(
            configuration.getDefaultLatitude(),
            configuration.getDefaultLongitude()
        )
    }

    private fun moveToLocation(location: Location) {
        moveCameraTo(location.latitude, location.longitude)
    }

    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        // Shows the map's my-location layer. Both callers reach this only after a location
        // permission check.
        googleMap?.let {
            it.isMyLocationEnabled = true
        }
    }

    private fun showMyLocationButton() {
        // Enabled on error and on loaded map states, and disabled while the map is loading.
        googleMap?.let {
            it.uiSettings?.isMyLocationButtonEnabled = true
        }
    }

    private fun hideMyLocationButton() {
        googleMap?.let {
            it.uiSettings?.isMyLocationButtonEnabled = false
        }
    }

    /**
     * The adapter is stored so the dropdown's item click can read the tapped category, and
     * releaseResources drops it.
     */
    private var categoryAdapter: ReportCategoryDropdownAdapter? = null
    private var categoryDialog: AlertDialog? = null

    private fun showErrorDialog(ready: Boolean) {
        // showConfirmDialog's first callback logs out. The second switches to public mode only
        // when ready is false.
        dialog?.dismiss()
        dialog = showConfirmDialog(requireContext(), { presenter.logout() }, {
            if (!ready) {
                presenter.onViewModePublicClicked()
            }
        })
    }

    private fun setupChipGroup() {
        // A checked set that contains chip_all_statuses selects public mode. Any other set,
        // including an empty one, selects own mode. Either way a refresh follows.
        binding.reportListTypeChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->

            if (checkedIds.contains(R.id.chip_all_statuses)) {
                presenter.onViewModePublicClicked()
            } else {
                presenter.onViewModeOwnClicked()
            }
            presenter.refresh()
        }
    }

    private fun applyViewMode(mode: ViewMode) {
        viewMode = mode
        when (mode) {
            ViewMode.PUBLIC -> {
                // performClick checks the chip, which fires the chip-group listener and so calls
                // the presenter and refreshes. The isChecked guard avoids clicking a chip that is
                // already checked.
                if (binding.secondChip.isChecked().not()) {
                    binding.secondChip.performClick()
                }
            }

            ViewMode.OWN -> {
                if (binding.firstChip.isChecked().not()) {
                    binding.firstChip.performClick()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecyclerScroll() {
        val reportList = binding.reportListContainer
        // Clearing first stops repeated setup from stacking scroll listeners.
        reportList.clearOnScrollListeners()

        // Besides recording touchActive, the listener hands the event to the view's own
        // onTouchEvent and then returns true.
        reportList.setOnTouchListener { v, event ->
            touchActive = !(event != null && event.action == MotionEvent.ACTION_UP)
            v?.onTouchEvent(event)
            return@setOnTouchListener true
        }

        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (viewBinding != null) {
                    // While the sheet is expanded, nested scrolling stays off whatever the scroll
                    // direction.
                    val isExpanded =
                        bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
                    if (isExpanded) {
                        if (reportList.isNestedScrollingEnabled) {
                            reportList.setNestedScrollingEnabled(false)
                        }
                        return
                    }
                    // Scrolling up turns nested scrolling off and scrolling down turns it on. A dy
                    // of 0 changes nothing.
                    if (dy < 0) {
                        // Scrolling up
                        if (reportList.isNestedScrollingEnabled) {
                            reportList.setNestedScrollingEnabled(false)
                        }
                    } else if (dy > 0) {
                        // Scrolling down
                        if (reportList.isNestedScrollingEnabled.not()) {
                            reportList.setNestedScrollingEnabled(true)
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (viewBinding != null) {
                    // Any scroll-state change while the sheet is not expanded turns nested
                    // scrolling back on.
                    if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) return
                    if (reportList.isNestedScrollingEnabled.not()) {
                        reportList.setNestedScrollingEnabled(true)
                    }
                }
            }
        }

        scrollListener?.let { reportList.addOnScrollListener(it) }
    }

    private var filterMenuItem: MenuItem? = null

    // Shows the filter dialog with the category dropdown and the status chips
    private fun showCategoryFilterDialog() {
        val inflater = LayoutInflater.from(requireContext())
        val dialogBinding = SearchFieldBinding.inflate(inflater)
        dialogBinding.run {
            // A one-element array holds the pending choice so the lambdas below can change it. It
            // reaches the presenter only when Apply is pressed.
            val selectedCategory = arrayOfNulls<ReportCategory>(1)
            selectedCategory[0] = presenter.selectedCategory
            val cat = selectedCategory[0]
            if (cat == null) {
                // INVISIBLE keeps the clear button's layout space, so the field does not shift
                // when the button later appears.
                clearCategoryFilter.setVisibility(View.INVISIBLE)
            } else {
                setCategoryIcon(dialogBinding, cat.iconName)
                autoCompleteField.setText(cat.toString(), false)
            }

            val presenter = presenter
            val adapterReportCategory = ReportCategoryDropdownAdapter(
                requireContext(),
                ArrayList(presenter.categoryList)
            )

            this@ReportListFragment.categoryAdapter =
                adapterReportCategory
            autoCompleteField.setAdapter(adapterReportCategory)
            autoCompleteField.setOnItemClickListener { _, _, position, _ ->
                selectedCategory[0] = categoryAdapter?.getItem(position)
                selectedCategory[0]?.let { category ->
                    this@ReportListFragment.setCategoryIcon(dialogBinding, category.iconName)
                    clearCategoryFilter.show()
                }
            }

            // Clearing resets only the pending selection. The presenter keeps its category until
            // Apply.
            clearCategoryFilter.setOnClickListener {
                selectedCategory[0] = null
                autoCompleteField.setText(null, false)
                setCategoryIcon(dialogBinding, "")
                autoCompleteField.clearFocus()
                clearCategoryFilter.setVisibility(View.INVISIBLE)
            }

            // A chip is checked when its status is hidden, so checked means filtered out.
            val hiddenStatuses = presenter.hiddenStatuses

            // Populate chip group
            statusListChipGroup.removeAllViews()

            // Every status except UNKNOWN gets a chip. Each chip carries its status in its tag,
            // which Apply reads back.
            ReportStatus.values()
                .filter { it != ReportStatus.UNKNOWN }
                .forEach { status ->
                    val chip = Chip(ContextThemeWrapper(context, R.style.Widget_App_Chip))
                    chip.text = getString((status).text)
                    val checked = hiddenStatuses.contains(status)
                    chip.isChecked = checked
                    chip.tag = status
                    statusListChipGroup.addView(chip)
                }

            // Any earlier filter dialog is dismissed so that only one is open.
            categoryDialog?.dismiss()
            categoryDialog = AlertDialog.Builder(requireContext(), R.style.AppDialogTheme)
                .setView(root)
                .setPositiveButton(getString(R.string.apply)) { _, _ ->
                    presenter.setSelectedCategory(selectedCategory[0])
                    // Apply pushes every chip's state: checked chips hide their status and
                    // unchecked chips show it. The icon and a refresh follow. Cancel applies
                    // nothing.
                    statusListChipGroup.children.forEach { chip ->
                        val chipV = chip as Chip
                        if (chipV.isChecked) {
                            val status = (chip.tag as ReportStatus)
                            presenter.hideStatus(status)
                        } else {
                            val status = (chip.tag as ReportStatus)
                            presenter.showStatus(status)
                        }
                    }
                    updateFilterIcon()
                    presenter.refresh()
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.cancel()
                }
                .create()
            categoryDialog?.show()
        }
    }

    private fun setCategoryIcon(dialogBinding: SearchFieldBinding, iconName: String) {
        val context = requireContext()
        // Resolves a drawable by name at runtime. getIdentifier returns 0 when no such drawable
        // exists, and then the start icon is cleared.
        val iconId = context.getResources()
            .getIdentifier(iconName, "drawable", context.getPackageName())
        if (iconId != 0) {
            dialogBinding.inputLayout.setStartIconDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    iconId
                )
            )
        } else {
            dialogBinding.inputLayout.setStartIconDrawable(null)
        }
    }

    private fun updateFilterIcon() {
        filterMenuItem?.let { item ->
            val icon = if (presenter.hasActiveFilters()) {
                requireContext().getDrawableCompat(R.drawable.ic_filter_active)
            } else {
                requireContext().getDrawableCompat(R.drawable.ic_filter)
            }
            item.setIcon(icon)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.filter_menu) {
            showCategoryFilterDialog()
            return true
        }
        // Items other than the filter return false without calling super.
        return false
    }

    private fun setViewModeText(mode: ViewMode) {
        // The empty-list label names the current mode, so an empty result says which list is
        // empty.
        binding.noReportsLabel.text = when (mode) {
            ViewMode.PUBLIC -> getString(R.string.view_mode_public)
            ViewMode.OWN -> getString(R.string.view_mode_own)
        }
    }

}

/*
 * Shows one parking transaction as a map of its zone outline plus a bottom sheet with vehicle,
 * zone, times, prices and transaction ids, and offers a stop action for running parkings. onCreate
 * subscribes to the presenter's state stream on the main thread and asks the presenter to observe
 * the transaction id from the arguments; renderState then updates the UI for each state. The
 * MapView gets the fragment's lifecycle calls forwarded by hand. googleMap, dialog, the bottom
 * sheet behavior and detailsBinding are meant for the span between onViewCreated and onDestroyView
 * and are set to null there.
 */
package app.di.parking

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.parking.model.GeoZone
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatus
import app.parking4.ParkingStopViewModel
import app.parking4.ParkingStopViewModel.ParkingStopState
import app.parking4.ParkingStopViewModel.ParkingStopState.DetailsLoaded
import app.parking4.ParkingStopViewModel.ParkingStopState.Error
import app.parking4.ParkingStopViewModel.ParkingStopState.Loading
import app.parking4.ParkingStopViewModel.ParkingStopState.LoggedOut
import app.parking4.ParkingStopViewModel.ParkingStopState.ParkingStopFailed as StopFailed
import app.parking4.ParkingStopViewModel.ParkingStopState.StopSucceeded
import app.parking4.ParkingStopViewModel.ParkingStopState.Stopped
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.formatDateTime
import app.ui.getColorCompat
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage
import app.ui.hide
import app.ui.show
import parking.notice.copyParkingId
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon
import com.obrevik.galbenix.GalbeNixModule
import app.binding2.DetailsBinding
import com.obrevik.galbenix.databinding.FragmentParkingDetailsBinding
import app.parking.res.Strings
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import org.json.JSONObject
import app.parking.res.Colors
import app.parking.res.Dimens
import app.parking.res.Ids
import app.parking.res.LayoutIds
import app.parking.res.RawFiles
import app.parking.res.TabText
import app.parking.res.ToolbarIcons
import timber.log.Timber
import app.transport.formatTotalDiscount
import app.transport.showTransactionId
import parking6.ZoneType

/**
 * Displays the details of a parking transaction and the zone it belongs to on a map. A running
 * parking can be stopped from here after a confirmation dialog.
 */
class ParkingDetailsFragment : BaseAppBarFragment() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentParkingDetailsBinding =
        FragmentParkingDetailsBinding::inflate
    /**
     * The cast of the base class's viewBinding throws if it is read while viewBinding is null or
     * of another type.
     */
    override val binding: FragmentParkingDetailsBinding
        get() = viewBinding as FragmentParkingDetailsBinding

    @Inject
    lateinit var configuration: GalbeNixModule.GalbeNixConfiguration
    @Inject
    lateinit var presenter: ParkingStopViewModel
    override val isFullscreen: Boolean = true
    private val bottomPadding by lazy {
        resources.getDimension(Dimens.mapBottomPadding).toInt()
    }
    private val accentColor by lazy {
        requireContext().getColorCompat(Colors.accent)
    }
    private val overlayColor by lazy {
        // The accent color at alpha 192 of 255, about 75% opaque, used for both the fill and the
        // stroke of the zone polygon.
        Color.argb(
            192,
            Color.red(accentColor),
            Color.green(accentColor),
            Color.blue(accentColor)
        )
    }

    /**
     * Smallest bounds that contain every point of the list; LatLngBounds.Builder.build throws
     * IllegalStateException when the list is empty.
     */
    private fun List<LatLng>.boundsOf(): LatLngBounds =
        LatLngBounds.builder()
            .apply { forEach { include(it) } }
            .build()
    private var _detailsBinding: DetailsBinding? = null
    /**
     * The !! makes any read outside the onViewCreated to onDestroyView span throw
     * NullPointerException.
     */
    private val detailsBinding: DetailsBinding
        get() = _detailsBinding!!
    private var mapBounds: LatLngBounds? = null
    private var googleMap: GoogleMap? = null
    private var mapReady = false
    private var dialog: AlertDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    /**
     * Zero means not computed yet; the field outlives the view, so a positive value is reused by
     * setupBottomSheet when the view is created again.
     */
    private var peekHeight = 0

    override fun onInitialized() {
        // Fills the @Inject fields configuration and presenter; onCreate reads presenter, so this
        // must have run before it.
        GalbeNixModule.instance.component.fragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // renderState touches views, so states are delivered on the main thread.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { renderState(it) }
        }
        // Without a transaction id in the arguments nothing is requested, and the screen shows
        // only what the layout starts with.
        requireArguments().getString("ARGUMENT_PARKING_TRANSACTION_ID")?.let {
            presenter.observeParkingStatus(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be set before renderState binds details or toggles the stop button, since both go
        // through detailsBinding.
        _detailsBinding = binding.detailsBinding
        binding.mapView.onCreate(savedInstanceState)
        // The GoogleMap arrives later through the callback on the main thread; until then
        // googleMap stays null.
        binding.mapView.getMapAsync { onMapReady(it) }
        setupBottomSheet()
    }

    @SuppressLint("MissingPermission")
    override fun onDestroyView() {
        if (mapReady) {
            googleMap?.isMyLocationEnabled = false
        }
        // Destroys the map first, then drops the view-bound references and dismisses any open
        // confirmation dialog before the base class tears down the view.
        binding.mapView.onDestroy()
        bottomSheetBehavior = null
        googleMap = null
        dialog?.dismiss()
        dialog = null
        _detailsBinding = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        binding.mapView.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        // Pause is forwarded to the MapView before super and resume after super, so the map is
        // paused last and resumed first, matching the fragment's own order.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(LayoutIds.appBar, parent) {
            // Sets the title and the back navigation icon on the toolbar found in the inflated app
            // bar layout.
            it.findViewById<MaterialToolbar>(Ids.toolbar).run {
                val context = parent.context
                setTitle(this.context.getString(TabText.parkingDetailsTitle))
                setNavigationIcon(
                    context.getDrawableCompat(ToolbarIcons.back)
                )
            }
        }

    private fun onMapReady(googleMap: GoogleMap) {
        // Storing the map lets updateMapZone draw later; if a DetailsLoaded state arrives before
        // this, updateMapZone does nothing because googleMap is still null.
        this.googleMap = googleMap
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                RawFiles.mapStyle
            )
        )
        // Bottom padding keeps map content and camera fits clear of the area the bottom sheet
        // covers.
        googleMap.setPadding(0, 0, 0, bottomPadding)
        googleMap.uiSettings.apply {
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isCompassEnabled = false
        }
    }

    private fun bindParkingDetails(parkingDetails: ParkingResponse, zone: GeoZone) =
        detailsBinding.apply {
            // Only RUNNING and STOPPED change the status text and the button; other statuses leave
            // them as laid out. For a running parking, a fix ticket zone or isStoppable true shows
            // text23 in place of the button; with isFixTicketZone false and isStoppable false the
            // button shows and opens the stop confirmation.
            if (parkingDetails.status == ParkingStatus.RUNNING) {
                if (parkingDetails.zoneDetails.isFixTicketZone || presenter.isStoppable(parkingDetails.parkingTransactionId)) {
                    text23.show()
                    actionButton.hide()
                } else {
                    text23.hide()
                    actionButton.show()
                    actionButton.setOnClickListener {
                        showStopConfirmation(parkingDetails.parkingTransactionId)
                    }
                }
                text8.setText(TabText.statusRunning)
            } else if (parkingDetails.status == ParkingStatus.STOPPED) {
                actionButton.hide()
                text8.setText(TabText.statusStopped)
            }
            text5.text = parkingDetails.vehicle.licensePlateNumber
            text20.text = parkingDetails.zoneDetails.name
            // text22 shows the zone price in the tariff format, while text7 shows the zone's
            // tariff in the price format.
            text22.text = formatTotalDiscount(
                requireContext(),
                TabText.tariffFormat,
                parkingDetails.zoneDetails.price
            )
            text7.text = formatTotalDiscount(
                requireContext(),
                TabText.priceFormat,
                zone.tariff
            )
            text13.text = parkingDetails.startTime.formatDateTime()
            text16.text = parkingDetails.endTime.formatDateTime()

            // The amount without the platform comfort cost: a total of 5.50 with a cost of 0.50
            // shows 5.00 here, 0.50 in text2 and 5.50 in text17.
            text10.text = formatTotalDiscount(
                requireContext(),
                TabText.priceFormat,
                parkingDetails.total - parkingDetails.platformComfortCost
            )
            text2.text = formatTotalDiscount(
                requireContext(),
                TabText.priceFormat,
                parkingDetails.platformComfortCost
            )
            text17.text = formatTotalDiscount(
                requireContext(),
                TabText.priceFormat,
                parkingDetails.total
            )
            text11.text = parkingDetails.parkingTransactionId
            text19.text = parkingDetails.paymentTransactionId

            // text12 and text11 both copy the parking transaction id, and text18 and text19 both
            // show the payment transaction id, so either view of each pair responds to a tap.
            text12.setOnClickListener {
                copyParkingId(
                    requireContext(),
                    parkingDetails.parkingTransactionId
                )
            }
            text11.setOnClickListener {
                copyParkingId(
                    requireContext(),
                    parkingDetails.parkingTransactionId
                )
            }
            text18.setOnClickListener {
                showTransactionId(requireContext(), parkingDetails.paymentTransactionId)
            }
            text19.setOnClickListener {
                showTransactionId(requireContext(), parkingDetails.paymentTransactionId)
            }
        }

    private fun updateMapZone(zone: GeoZone) {
        // Needs a ready map; the zone's GeoJSON must parse as a JSONObject and its first feature
        // must be a GeoJsonMultiPolygon, otherwise JSONObject, first() or the cast throws.
        googleMap?.let { googleMap ->
            val geoJsonLayer = GeoJsonLayer(
                googleMap,
                JSONObject(zone.geojson)
            )
            with(geoJsonLayer.defaultPolygonStyle) {
                fillColor = overlayColor
                strokeColor = overlayColor
                isClickable = false
            }
            geoJsonLayer.addLayerToMap()
            val polygon = (geoJsonLayer.features.first().geometry as GeoJsonMultiPolygon)
            // Every ring of every polygon is flattened into one point list, so two polygons with 5
            // and 4 points give bounds over all 9 points.
            mapBounds = polygon.polygons.run {
                val list = mutableListOf<LatLng>()
                forEach { list.addAll(it.coordinates.flatten()) }
                list.boundsOf()
            }
            // newLatLngBounds with padding throws if the map has not been laid out yet; the
            // exception is logged and the camera stays where it was.
            try {
                if (mapBounds != null) {
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            mapBounds!!,
                            configuration.mapPadding
                        )
                    )
                } else {
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            listOf(LatLng(configuration.centerLatitude, configuration.centerLongitude)).boundsOf(),
                            configuration.mapPadding
                        )
                    )
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
            hideLoading()
        }
    }

    /**
     * Dismissing the earlier dialog keeps at most one confirmation open. The dialog cannot be
     * cancelled by tapping outside, and only the positive button asks the presenter to stop this
     * transaction.
     */
    private fun showStopConfirmation(parkingTransactionId: String) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(TabText.stopParkingTitle))
            .setMessage(getString(TabText.stopParkingMessage))
            .setPositiveButton(getString(TabText.stopParkingConfirm)) { _, _ ->
                presenter.observeStopParking(parkingTransactionId)
            }
            .setNegativeButton(getString(TabText.cancel)) { _, _ ->
            }
            .setCancelable(false)
            .show()
    }

    private fun renderState(state: ParkingStopState) {
        when (state) {
            is DetailsLoaded -> {
                // The map is drawn only for ONSITE zones with non-empty GeoJSON; for any other
                // zone the map view is hidden and only the details are shown.
                if (state.zone.zoneType == ZoneType.ONSITE && state.zone.geojson.isNotEmpty()) {
                    updateMapZone(state.zone)
                } else {
                    binding.mapView.hide()
                }
                bindParkingDetails(state.parkingDetails, state.zone)
                hideLoading()
            }

            is Stopped -> {
                hideLoading()
                // A stopped parking opens the stopped confirmation for the transaction this screen
                // was opened with.
                requireArguments().getString("ARGUMENT_PARKING_TRANSACTION_ID")?.let {
                    presenter.stopParking(it)
                }
            }

            StopSucceeded -> {
                // Swaps the stop button for text23 directly, without reloading the details.
                detailsBinding.run {
                    text23.show()
                    actionButton.hide()
                }
                hideLoading()
            }

            Loading -> showLoading()

            is Error -> {
                hideLoading()
                showSnackbar(requireContext().getStemXErrorMessage(state.throwable))
            }

            is StopFailed -> {
                hideLoading()
                // Shows the error message carried by the state in a plain dialog whose OK button
                // only closes it.
                AlertDialog.Builder(requireContext())
                    .setTitle(Strings.errorTitle)
                    .setMessage(state.errorMessage)
                    .setPositiveButton(Strings.ok) { _, _ ->

                    }
                    .show()
            }

            LoggedOut -> {
                hideLoading()
                // The login prompt's action hands navigation to the presenter.
                showLoginMessageView({
                    presenter.navigateToUserModule()
                })
            }

            else -> Unit
        }
    }

    private fun setupBottomSheet() {
        // A peek height from an earlier view is applied at once; otherwise measuring waits for a
        // post on the map view, so layout has run before heights are read.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.footer)

        if (peekHeight > 0) {
            bottomSheetBehavior?.peekHeight = peekHeight
        } else {
            with(binding) {
                mapView.post {
                    waitForMapLayout(this, this@ParkingDetailsFragment)
                }
            }
        }
    }

    private fun waitForMapLayout(binding: FragmentParkingDetailsBinding, fragment: ParkingDetailsFragment) {
        // The peek height is computed only while the fragment still has a view binding and the map
        // has a measured height. If the map view is not attached yet, a one-shot listener that
        // removes itself runs the same check on attach.
        if (ViewCompat.isAttachedToWindow(binding.mapView)) {
            if (fragment.viewBinding != null && binding.mapView.measuredHeight > 0) {
                fragment.updatePeekHeight()
            }
        } else {
            // The peek height is computed once the map view is attached
            binding.mapView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    binding.mapView.removeOnAttachStateChangeListener(this)
                    if (fragment.viewBinding != null && binding.mapView.measuredHeight > 0) {
                        fragment.updatePeekHeight()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    private fun updatePeekHeight() {
        if (viewBinding != null) {
            with(binding) {
                // Peek height is the frame height minus the map height plus an offset: a frame of
                // 2000 px, a map of 1400 px and an offset of 48 px give 648 px, which is then
                // applied with animation.
                peekHeight = frame.measuredHeight - mapView.measuredHeight +
                        resources.getDimensionPixelSize(Dimens.peekHeightOffset)
            }
            bottomSheetBehavior?.setPeekHeight(peekHeight, true)
        }
    }
}

/*
 * Shows the screen for filing a report, with a category dropdown, a description, photos and a
 * location. The location can come from a map tap, the device's last known location, a photo's EXIF
 * data or a typed address. The presenter's view model subjects hold the description, category,
 * photo bitmaps and location, so the screen can rebuild from them after its view is recreated.
 * Presenter state flows into `render`, and the photo subjects flow into `renderPhoto`. The view
 * model's location reaches the map only after `onMapReady` has pushed `true` into
 * `isMapAvailable`. On submit, the view fields are copied into the view model, the photos are
 * encoded, `reportForm` is validated, and a typed address may be geocoded before
 * `presenter.submitReport` runs.
 */
package report.finish

import app.report.category.ReportCategoryDropdownAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import option.None
import option.Option
import option.Some
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.common.domain.model.Media
import com.obrevik.report.R
import com.obrevik.report.ReportModule
import com.obrevik.report.databinding.FragmentReportingBinding
import app.ui.BaseAppBarFragment
import app.ui.ImagePicker
import app.ui.ImagePickerParameters
import app.ui.ImageSize
import app.ui.PickResult
import app.ui.bindDisposable
import app.ui.disable
import app.ui.drawableToBitmap
import app.ui.enable
import app.ui.toByteArray as encode
import app.ui.getColorCompat
import app.ui.getDrawableCompat
import app.ui.getStemXErrorMessage as getErrorMessage
import app.ui.reverseGeocode as getFromLocationAsync
import app.ui.forwardGeocode as getFromLocationNameAsync
import app.ui.getTextString
import app.ui.hide
import app.ui.show
import app.ui.toLatLng as toLatLngOrNull
import app.report2.Coordinates
import app.report2.ReportCategory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.Granted as PermissionsGranted
import permissions.PartiallyGranted as PermissionsPartiallyGranted
import permissions.requestPermissionsAndAwait
import reporting.ReportingPresenter
import timber.log.Timber
import validation2.FieldError
import validation2.ValidationResult
import validation2.createValidator as form
import validation2.joinMessages
import validation3.createAllowedMediaTypeRule as allowedMimeType
import validation3.createMaxFileSizeRule as maxFileSize
import validation3.maxLength
import validation3.createNotEmptyRule as notEmpty
import validation2.showErrors

/**
 * A fragment with an app bar. Photo slots 1 and 2 (request codes 1 and 2) get pickers, click
 * listeners and render subscriptions only when `configuration.isDebugMode()` is true. Otherwise
 * only slot 0 is active.
 */
class ReportingFragment : BaseAppBarFragment() {

    // region DI
    @Inject
    lateinit var presenter: ReportingPresenter

    @Inject
    lateinit var configuration: ReportModule.ReportModuleConfiguration
    // endregion

    // region Vars
    private var photo1: Media? = null
    /**
     * Encoded photos, filled only by `encodePhotos` just before validation. The value providers of
     * the three photo fields in `reportForm` read these fields, not the view model.
     */
    private var photo2: Media? = null
    private var photo3: Media? = null

    /**
     * A picker is created per active slot in `setupPhotoPickers`. A null picker makes
     * `openPhotoPicker` a no-op through the safe call.
     */
    private var photoPicker1: ImagePicker? = null
    private var photoPicker2: ImagePicker? = null
    private var photoPicker3: ImagePicker? = null

    /**
     * Kept so that `onDestroyView` can dismiss a dialog that is still open.
     */
    private var photoDialog: AlertDialog? = null
    /**
     * Set once the last-location lookup succeeds. `onDestroyView` turns the my-location layer off
     * only when this is set, because `onLocationReceived` is the only place that turns it on.
     */
    private var locationReceived = false
    private var map: GoogleMap? = null
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Created lazily by `geocodeAddress` or `reverseGeocode` with the configured language, and
     * dropped in `onDestroyView`.
     */
    private var geocoder: Geocoder? = null
    /**
     * Tracks whether the map preview is shown. `onLocationSubmitted` uses it together with
     * `lastAddress` to toggle the preview.
     */
    private var mapVisible = false
    private var categoryAdapter: ReportCategoryDropdownAdapter? = null
    // endregion

    // region UI
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReportingBinding =
        FragmentReportingBinding::inflate
    private val appBarVisible = true
    /**
     * Lazy because it needs `resources`. It is first built when `moveMapMarker` runs, by which
     * time the fragment is attached.
     */
    private val markerIcon by lazy {
        BitmapDescriptorFactory
            .fromBitmap(drawableToBitmap(resources, R.drawable.ic_map_marker))
    }
    // endregion

    // region Variables
    private val isMapAvailable = BehaviorSubject.create<Boolean>()
    /**
     * The last address that was geocoded, or the first address line of the last reverse-geocode
     * result. Typing the same address again while the map is visible hides the preview instead of
     * geocoding it again.
     */
    private var lastAddress = ""
    // endregion

    private val reportForm = form {
        // Each value provider reads its view or field only when the form is validated, so the
        // values are current at submit time, not at construction time.
        addField<String> {
            setValueProvider { binding.category.getTextString() }
            setViewProvider { binding.category }
            setErrorApplier { errors -> showErrors(binding.categoryWrapper, errors) }
            notEmpty().addRule()
        }

        addField<String> {
            setValueProvider { binding.description.getTextString() }
            setViewProvider { binding.description }
            setErrorApplier { errors -> showErrors(binding.descriptionWrapper, errors) }
            // A description is rejected if it is empty or longer than 1024 characters, and the
            // errors are shown on its wrapper.
            maxLength(1024).addRule()
            notEmpty().addRule()
        }

        // All three photo fields apply the same MIME-type and size rules and share
        // `displayPhotoError`, so errors from any of them show up as one snackbar each.
        addField<Media?> {
            setValueProvider { photo1 }
            setErrorApplier(::displayPhotoError)
            allowedMimeType().addRule()
            maxFileSize(10485760).addRule()
        }

        addField<Media?> {
            setValueProvider { photo2 }
            setErrorApplier(::displayPhotoError)
            allowedMimeType().addRule()
            maxFileSize(10485760).addRule()
        }

        addField<Media?> {
            setValueProvider { photo3 }
            setErrorApplier(::displayPhotoError)
            allowedMimeType().addRule()
            maxFileSize(10485760).addRule()
        }
    }

    var isRetainState: Boolean = true

    override val binding: FragmentReportingBinding
        get() = viewBinding as FragmentReportingBinding

    override fun onInitialized() {
        // Passes this fragment to the module's reporting callback once the base class reports that
        // it is initialized.
        ReportModule.instance.component.reportingCallback().onReportError(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each subscription is handed to `lifecycle.bindDisposable`. The presenter state is
        // observed on the main thread because `render` touches views.
        lifecycle.bindDisposable {
            presenter
                .state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }

        lifecycle.bindDisposable {
            presenter.viewModel.reportPhoto1.subscribe { renderPhoto(0, it) }
        }

        // Slots 1 and 2 are rendered only in debug mode, which matches the pickers and click
        // listeners set up for them.
        if (configuration.isDebugMode()) {
            lifecycle.bindDisposable {
                presenter.viewModel.reportPhoto2.subscribe { renderPhoto(1, it) }
            }

            lifecycle.bindDisposable {
                presenter.viewModel.reportPhoto3.subscribe { renderPhoto(2, it) }
            }
        }

        // Location updates are only drawn once the map is ready. `isMapAvailable` is a
        // `BehaviorSubject`, so every `true` it emits re-subscribes to
        // `presenter.viewModel.location` through `switchMap`, and a `false` ends that subscription.
        // That stream is then pushed onto the map as a marker and a camera move.
        lifecycle.bindDisposable {
            isMapAvailable
                .filter { it == true }
                .switchMap {
                    presenter.viewModel.location.takeUntil(isMapAvailable.filter { available -> !available })
                }
                .map { it.toLatLng() }
                .subscribe { latLng ->
                    showMapPreview()
                    moveMapMarker(latLng)
                    map?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(latLng, configuration.getZoomLevel())
                    )
                }
        }
        // The saved state is restored into the presenter before `inject` is called and before the
        // pickers are created.
        savedInstanceState?.let { presenter.restoreState(it) }
        presenter.inject()
        setupPhotoPickers()
        isMapAvailable.value
    }

    @SuppressLint("MissingPermission")
    override fun onDestroyView() {
        // Cleanup runs before `super.onDestroyView()`, while `binding` still resolves.
        presenter.viewModel.clear()

        photoPicker1 = null
        photoPicker2 = null
        photoPicker3 = null
        photo1 = null
        photo2 = null
        photo3 = null
        geocoder = null
        photoDialog?.dismiss()
        photoDialog = null

        // Disabled only when it was enabled earlier, so the map layer is never touched when
        // location permission may be missing.
        if (locationReceived) {
            map?.isMyLocationEnabled = false
        }
        binding.mapView.onDestroy()
        // Pushing `false` ends the location subscription through the `takeUntil` in `onCreate`, so
        // no marker or camera update can reach a map that is gone. The next `true` from a new
        // `onMapReady` starts it again.
        isMapAvailable.onNext(false)
        map = null
        locationClient = null

        // Detaching the adapter releases the old category adapter together with the view.
        binding.category.setAdapter(null)
        categoryAdapter = null

        reportForm.clearListeners()
        // Cleared after every use of `binding` above. `reverseGeocode` checks this field before
        // writing to the view.
        viewBinding = null

        super.onDestroyView()
    }

    override fun onLowMemory() {
        // `MapView` needs the host's lifecycle calls forwarded, so low memory, pause, resume and
        // destroy are each passed on here.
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
        // The submit button is bound to the form again on every resume, as well as in
        // `onViewCreated`.
        reportForm.bindButton(binding.submitReport)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its own state into the bundle, and `onCreate` reads it back through
        // `restoreState`.
        presenter.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportForm.bindButton(binding.submitReport)
        setupCategoryList()
        setupDescription()
        setupPhotoListeners()
        // The map setup receives the saved bundle because `MapView.onCreate` takes it.
        setupMap(savedInstanceState)
        binding.submitReport.setOnClickListener { onSubmitClicked() }
    }

    override fun isAppBarSupported(): Boolean = appBarVisible

    /**
     * Inflates the app bar layout and gives its toolbar the report title and a back icon.
     */
    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(R.layout.app_bar, parent) {
            val toolbar = it.findViewById<View>(R.id.toolbar) as MaterialToolbar
            toolbar.title = toolbar.context.getString(R.string.reportTitle)
            toolbar.navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_back)
        }

    /**
     * Converts the three bitmap slots into `Media`. A slot that is null or holds `None` leaves the
     * matching field null, and the form's photo fields then validate that null value.
     */
    private fun encodePhotos() {
        this.photo1 = toMedia(presenter.viewModel.reportPhoto1.value)
        this.photo2 = toMedia(presenter.viewModel.reportPhoto2.value)
        this.photo3 = toMedia(presenter.viewModel.reportPhoto3.value)
    }

    /**
     * A null `Option` gives null through the safe call. `Some(bitmap)` is encoded into
     * `Media.content`, `None` passes through unchanged, and `getOrNull` unwraps the result.
     */
    private fun toMedia(photo: Option<Bitmap>?) = photo?.run {
        when (this) {
            is None -> this
            is Some -> Some(Media(content = value.encode()))
        }.getOrNull()
    }

    /**
     * Request code 0 maps to slot 1, code 1 to slot 2, and any other code to slot 3. Passing null,
     * as `removePhoto` does, sends `Option.of(null)` to that slot.
     */
    private fun setPhotoBitmap(requestCode: Int, photo: Bitmap?) {
        when (requestCode) {
            0 -> presenter.viewModel.reportPhoto1
            1 -> presenter.viewModel.reportPhoto2
            else -> presenter.viewModel.reportPhoto3
        }.onNext(Option.of(photo))
    }

    /**
     * Uses the same mapping from request code to slot as `setPhotoBitmap`, so every code other
     * than 0 and 1 targets the third view.
     */
    private fun getPhotoView(requestCode: Int) = when (requestCode) {
        0 -> binding.uploadedPhoto1
        1 -> binding.uploadedPhoto2
        else -> binding.uploadedPhoto3
    }

    /**
     * The order matters. The description is saved and the photos are encoded before validation
     * reads them; a typed address is geocoded after it, and the report is sent once the geocoder
     * has answered. The button is disabled to block a second tap. It is re-enabled here only when
     * validation fails, and otherwise only by the `SubmitFailed` or `CategoryDeleted` states in
     * `render`.
     */
    private fun onSubmitClicked() {
        hideKeyboard()
        saveDescription()
        encodePhotos()
        binding.submitReport.disable()
        if (reportForm.collectErrors() is ValidationResult.Valid) {
            fillLocationFromField { presenter.submitReport(photo1, photo2, photo3) }
        } else {
            binding.submitReport.enable()
        }
    }

    private fun onPhotoButtonClicked() {
        // Opens a picker for the first empty slot. Outside debug mode only slot 0 is checked. When
        // every checked slot holds `Some`, nothing happens.
        when {
            presenter.viewModel.reportPhoto1.value !is Some -> openPhotoPicker(0)
            configuration.isDebugMode() && presenter.viewModel.reportPhoto2.value !is Some -> openPhotoPicker(1)
            configuration.isDebugMode() && presenter.viewModel.reportPhoto3.value !is Some -> openPhotoPicker(2)
        }
    }

    private fun askForLocationPermissionAndUpdateCurrentLocation() {
        // Permissions are requested in a main-thread coroutine. A full grant or a partial grant,
        // such as coarse location only, both go on to the location lookup. Any other result stops
        // here.
        CoroutineScope(Dispatchers.Main).launch {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            val result = requestPermissionsAndAwait(permissions)
            if (result is PermissionsGranted || result is PermissionsPartiallyGranted) {
                requestCurrentLocation()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation() {
        // Reads the cached last location once instead of asking for updates. If the client is null
        // or the task fails, nothing happens.
        locationClient?.lastLocation
            ?.addOnSuccessListener { location -> onLocationReceived(location) }
    }

    private fun onLocationReceived(location: Location?) {
        // A null location, or one that `toLatLngOrNull` cannot convert, is skipped. The flag and
        // the my-location layer are still switched on.
        location?.toLatLngOrNull()?.let(this::onLocationSelected)
        locationReceived = true
        map?.isMyLocationEnabled = true
    }

    private fun openPhotoPicker(requestCode: Int) {
        when (requestCode) {
            0 -> photoPicker1?.launchImagePicker()
            1 -> photoPicker2?.launchImagePicker()
            else -> photoPicker3?.launchImagePicker()
        }
    }

    private fun removePhoto(requestCode: Int) {
        // Clears the view first, then empties the slot. `renderPhoto` then sees a value that is
        // not `Some` and clears the view again.
        clearPhoto(requestCode)
        setPhotoBitmap(requestCode, null)
    }

    private fun onPhotoPicked(requestCode: Int, picked: PickResult.Picked) {
        setPhotoBitmap(requestCode, picked.bitmap)
        // When the picked image has an EXIF position, that position goes straight into the view
        // model's location subject and is reverse-geocoded to fill the address field. It does not
        // go through `presenter.updateLocation`.
        picked.exifLocation?.let { (lat, lng) ->
            presenter.viewModel.location.onNext(Coordinates(lat, lng))
            reverseGeocode(LatLng(lat, lng))
        }
    }

    private fun showPhotoSourceDialog(requestCode: Int) {
        photoDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.photoSource))
            .setAdapter(
                ArrayAdapter(
                    requireContext(),
                    R.layout.dialog_item,
                    R.id.label,
                    resources.getStringArray(R.array.photoSources)
                )
            ) { _, choice ->
                when (choice) {
                    0 -> openPhotoPicker(requestCode)
                    1 -> removePhoto(requestCode)
                }
            }
            .show()
    }

    private fun setupPhotoPickers() {
        // Every picker gets the same 1000 by 1000 `ImageSize`. Each callback carries its slot's
        // request code into `onPhotoPicked`.
        val parameters = ImagePickerParameters(ImageSize(width = 1000, height = 1000))
        photoPicker1 = ImagePicker(this, parameters) { onPhotoPicked(0, it) }

        if (configuration.isDebugMode()) {
            photoPicker2 = ImagePicker(this, parameters) { onPhotoPicked(1, it) }
            photoPicker3 = ImagePicker(this, parameters) { onPhotoPicked(2, it) }
        }
    }

    private fun setupDescription() {
        binding.description.setOnFocusChangeListener(this@ReportingFragment::onDescriptionFocusChanged)
        // Restores text saved earlier. Losing focus saves the text again, and `onSubmitClicked`
        // saves it too, so the view model keeps up with the field.
        presenter
            .viewModel
            .description
            .value
            ?.let { binding.description.setText(it) }
    }

    private fun onDescriptionFocusChanged(v: View, focused: Boolean) {
        if (!focused) {
            saveDescription()
        }
    }

    private fun setupMap(savedInstanceState: Bundle?) {
        locationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        binding.run {
            // `onCreate` has to be called on the `MapView` before `getMapAsync`. The map is not
            // used until `onMapReady` runs.
            mapView.onCreate(savedInstanceState)
            mapView.getMapAsync(this@ReportingFragment::onMapReady)

            mapWrapper.clipToOutline = true
            locationWrapper.setEndIconOnClickListener(this@ReportingFragment::onLocationIconClick)
            // The custom current-location button asks for permission each time it is tapped. The
            // map's built-in button is turned off in `onMapReady`.
            currentLocation.setOnClickListener { askForLocationPermissionAndUpdateCurrentLocation() }
            location.setOnEditorActionListener(this@ReportingFragment::onLocationEditorAction)
        }
    }

    private fun onLocationEditorAction(
        textView: TextView?,
        action: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the GO action is consumed. Returning false for any other action leaves it to the
        // default handling.
        return if (action == EditorInfo.IME_ACTION_GO) {
            hideKeyboard()
            onLocationSubmitted(binding.location.getTextString())
            true
        } else {
            false
        }
    }

    private fun onLocationIconClick(v: View) {
        hideKeyboard()
        onLocationSubmitted(binding.location.getTextString())
    }

    private fun onMapReady(map: GoogleMap) {
        this.map = map.apply {
            setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(),
                    R.raw.map_light_style
                )
            )
            // A tap on the map sets the location and fills the address field through
            // `onLocationSelected`.
            setOnMapClickListener(this@ReportingFragment::onLocationSelected)
            uiSettings.isMyLocationButtonEnabled = false
        }
        // Starts the `switchMap` in `onCreate`, so the current view model location, if any, is
        // drawn at once.
        isMapAvailable.onNext(true)
    }

    private fun setupPhotoListeners() {
        binding.run {
            uploadedPhoto1.setOnClickListener { showPhotoSourceDialog(0) }
            uploadedPhoto1.clipToOutline = true

            if (configuration.isDebugMode()) {
                uploadedPhoto2.setOnClickListener { showPhotoSourceDialog(1) }
                uploadedPhoto2.clipToOutline = true

                uploadedPhoto3.setOnClickListener { showPhotoSourceDialog(2) }
                uploadedPhoto3.clipToOutline = true
            }

            uploadPhoto.setOnClickListener { onPhotoButtonClicked() }
        }
    }

    private fun onLocationSubmitted(address: String) {
        // For example, submitting the same address twice while the map is visible hides the
        // preview the second time. Submitting a new address, or any address while the map is
        // hidden, geocodes it and shows the map, even before the geocoder answers.
        if (mapVisible && address == lastAddress) {
            hideMapPreview()
        } else {
            geocodeAddress(address)
            showMapPreview()
        }
    }

    // `onGeocoded` runs once the geocoder has answered, whether or not it found the address.
    private fun geocodeAddress(address: String, onGeocoded: () -> Unit = {}) {
        // A blank address does nothing, and `onGeocoded` is then never called.
        // `fillLocationFromField` only passes addresses that are not blank, so a submit is never
        // left waiting on it.
        if (address.isNotBlank()) {
            // Recorded before the lookup, so the toggle in `onLocationSubmitted` compares against
            // the address that was typed even if geocoding fails.
            lastAddress = address
            try {
                if (geocoder == null) {
                    geocoder = Geocoder(
                        requireContext(),
                        Locale(configuration.getLanguage())
                    )
                }
                geocoder?.apply {
                    getFromLocationNameAsync(
                        address,
                        maxResults = 1,
                        geocoderResultList = { geocoderResultList ->
                            if (geocoderResultList.size > 0) {
                                geocoderResultList[0].run {
                                    presenter.updateLocation(LatLng(latitude, longitude))
                                }
                            }
                            onGeocoded()
                        },
                        error = {
                            Timber.d(it)
                            onGeocoded()
                        }
                    )
                }
            } catch (e: Exception) {
                // If building or calling the geocoder throws, the error is logged and the callback
                // still runs, so a submit goes ahead without a location from the field.
                Timber.e(e)
                onGeocoded()
            }
        }
    }

    private fun reverseGeocode(location: LatLng) {
        try {
            if (geocoder == null) {
                geocoder = Geocoder(
                    requireContext(),
                    Locale(configuration.getLanguage())
                )
            }
            geocoder?.apply {
                getFromLocationAsync(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    maxResults = 1,
                    geocoderResultList = { geocoderResultList ->
                        if (geocoderResultList.size > 0) {
                            val geocoderResult = geocoderResultList[0]
                            // An `Address` with no address lines has `maxAddressLineIndex` of -1.
                            // In that case neither `lastAddress` nor the field changes.
                            if (geocoderResult.maxAddressLineIndex > -1) {
                                lastAddress = geocoderResult.getAddressLine(0)
                                // the view may already be gone when the result arrives
                                if (viewBinding != null) {
                                    binding.location.setText(lastAddress)
                                }
                            }
                        }
                    },
                    error = {
                        Timber.d(it)
                    }
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun onLocationSelected(location: LatLng) {
        // Reached from a map tap and from the device location. It updates the presenter and then
        // fills the address field with the reverse-geocoded text.
        presenter.updateLocation(location)
        reverseGeocode(location)
    }

    private fun saveDescription() {
        presenter
            .viewModel
            .description
            .onNext(binding.description.getTextString())
    }

    private fun fillLocationFromField(onFilled: () -> Unit) {
        val value = binding.location.getTextString()
        // The typed address is geocoded only when the view model has no location yet. An existing
        // location from a tap, the device or EXIF takes priority over the field text, and
        // `onFilled` runs at once.
        if (presenter.viewModel.location.value == null && value.isNotBlank()) {
            geocodeAddress(value, onFilled)
        } else {
            onFilled()
        }
    }

    private fun moveMapMarker(location: LatLng) {
        // Removes everything drawn on the map, so only the newest marker is left.
        map?.clear()
        map?.addMarker(
            MarkerOptions()
                .position(location)
                .icon(markerIcon)
        )
    }

    private fun setupCategoryList() {
        // A picked item updates the view model's category and the dropdown's start icon. A
        // position the adapter cannot resolve is ignored.
        binding.category.setOnItemClickListener { _, _, position, _ ->
            categoryAdapter?.getItem(position)?.let {
                presenter.viewModel.category.onNext(it)
                setCategoryIcon(it.iconName)
            }
        }
    }

    private fun render(state: ReportingPresenter.UiModel) {
        // Both loading states show the loader, and every other state hides it. Of the error
        // states, only the submit error and `ReportNotFound` re-enable the submit button that
        // `onSubmitClicked` disabled. The error from loading report types only shows a message.
        when (state) {
            ReportingPresenter.UiModel.ReportSubmitState.LoadingReportTypes,
            ReportingPresenter.UiModel.ReportSubmitState.LoadingReportSubmit -> showLoading()
            is ReportingPresenter.UiModel.SuccessReportTypes -> {
                hideLoading()
                showCategories(state.reportCategoryList)
            }
            ReportingPresenter.UiModel.ReportSubmitted -> {
                hideLoading()
                // After a successful submit, the presenter is told that the report was sent, and
                // this fragment does nothing more.
                presenter.onReportSent()
            }
            ReportingPresenter.UiModel.Idle -> {
                hideLoading()
            }
            is ReportingPresenter.UiModel.ErrorState.ErrorReportTypes -> {
                hideLoading()
                showSnackbar(requireContext().getErrorMessage(state.throwable))
            }
            is ReportingPresenter.UiModel.ErrorState.ErrorReportSubmit -> {
                hideLoading()
                binding.submitReport.enable()
                showSnackbar(requireContext().getErrorMessage(state.throwable))
            }
            ReportingPresenter.UiModel.ErrorState.ReportNotFound -> {
                hideLoading()
                binding.submitReport.enable()
                showSnackbar(getString(R.string.reportCategoryDeletedErrorMessage))
            }
        }
    }

    private fun renderPhoto(requestCode: Int, photo: Option<Bitmap>) {
        if (photo is Some) {
            showPhotoBitmap(requestCode, photo.value)
        } else {
            clearPhoto(requestCode)
        }
    }

    /**
     * Returns whether any active slot is still empty. For example, with debug mode off and slot 1
     * filled, it returns false. With debug mode on and only slots 1 and 2 filled, it returns true
     * because slot 3 is empty.
     */
    private fun hasPendingPhotos(): Boolean {
        val photo1 = presenter.viewModel.reportPhoto1.value is Some
        val photo2 = presenter.viewModel.reportPhoto2.value is Some
        val photo3 = presenter.viewModel.reportPhoto3.value is Some
        return (!configuration.isDebugMode() && !photo1) ||
            (configuration.isDebugMode() && (!photo1 || !photo2 || !photo3))
    }

    private fun showPhotoBitmap(requestCode: Int, photo: Bitmap) {
        // The upload button is hidden only when no active slot is left empty. `clearPhoto` always
        // shows it again.
        if (!hasPendingPhotos()) {
            binding.uploadPhoto.hide()
        }
        getPhotoView(requestCode).run {
            setImageBitmap(photo)
            show()
        }
    }

    private fun clearPhoto(requestCode: Int) {
        binding.uploadPhoto.show()
        getPhotoView(requestCode).run {
            setImageBitmap(null)
            hide()
        }
    }

    private fun showMapPreview() {
        binding.mapWrapper.show()
        // The tint of the location end icon follows the preview: the secondary color while the map
        // is shown, and the primary color when it is hidden.
        binding.locationWrapper.endIconDrawable
            ?.setTint(
                requireContext()
                    .getColorCompat(R.color.secondary)
            )
        mapVisible = true
    }

    private fun hideMapPreview() {
        binding.mapWrapper.hide()
        binding.locationWrapper.endIconDrawable
            ?.setTint(
                requireContext()
                    .getColorCompat(R.color.primary)
            )
        mapVisible = false
    }

    private fun showCategories(categories: List<ReportCategory>) {
        // The adapter is given its own `ArrayList` copy of the categories. A category already in
        // the view model, for example after a restore, gets its icon and text written back into
        // the dropdown.
        categoryAdapter = ReportCategoryDropdownAdapter(requireContext(), ArrayList(categories))

        binding.category.setAdapter(categoryAdapter)
        presenter
            .viewModel
            .category
            .value
            ?.run {
                setCategoryIcon(iconName)
                binding.category.setText(toString(), false)
            }
    }

    private fun setCategoryIcon(icon: String) {
        // `getIdentifier` returns 0 when no drawable has that name. In that case the current start
        // icon is left as it is.
        val iconRes = requireContext().resources.getIdentifier(icon, "drawable", requireContext().packageName)
        if (iconRes != 0) {
            binding.categoryWrapper.startIconDrawable = ContextCompat.getDrawable(requireContext(), iconRes)
        }
    }

    private fun displayPhotoError(errors: List<FieldError>) {
        // Shared by all three photo fields. An empty error list shows nothing, and otherwise the
        // messages are joined into one snackbar.
        if (errors.isNotEmpty()) {
            showSnackbar(errors.joinMessages())
        }
    }
}

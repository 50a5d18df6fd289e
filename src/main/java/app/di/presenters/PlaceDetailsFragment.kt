/*
 * Shows one place passed in the fragment arguments, with a photo pager in the main layout and a
 * bottom sheet holding contacts, a map, opening hours, a description and email, phone and share
 * chips. onCreate reads the place or navigates back, onCreateView attaches the sheet to the
 * coordinator with a BottomSheetBehavior, and onViewCreated starts the MapView, registers a
 * one-shot layout listener that later resizes the sheet's peek height, then calls
 * bindPlaceDetails. contactItems is filled from the place first, read by the email and phone chip
 * setups, extended with an address entry, and then handed to the list adapter. The fragment's
 * lifecycle callbacks forward to the MapView, and onDestroyView releases the sheet binding.
 */
package app.di.presenters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrevik.government.GovernmentModule
import com.obrevik.government.R
import app.binding3.GalleryBinding as FragmentGovernmentPlaceDetailsBinding
import app.binding3.ScrollMapBinding
import itembinding.OpeningHoursItemBinding
import app.contact.OpeningHours
import app.coupon.model.Address2
import app.coupon.model.formatAddress
import app.image.ImageRepository
import app.media.MediaItem
import app.media.MediaItemType
import app.media.MediaPagerAdapter
import app.navigation2.BackPresenter
import app.contactdetails.ui.ContactDetailsAdapter
import app.ui.AppBarStyle
import app.ui.BaseAppBarFragment
import app.ui.ImageSourceType
import app.ui.applyLocaleAndHyphenation
import app.ui.dialPhone
import app.ui.drawableToBitmap
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.mapsUriString
import app.ui.sendEmail
import app.ui.setMargins
import app.ui.show
import placedetails.ContactDetailListItem
import placedetails.PlaceDetails
import placedetails.toContactDetailListItems
import timber.log.Timber
import javax.inject.Inject

class PlaceDetailsFragment : BaseAppBarFragment() {

    @Inject lateinit var presenter: BackPresenter
    @Inject lateinit var mediaService: ImageRepository

    /**
     * Set in onCreateView and cleared in onDestroyView, so sheetBinding throws if read outside
     * that window.
     */
    private var sheetBindingOrNull: ScrollMapBinding? = null

    private val sheetBinding get() = sheetBindingOrNull!!

    /**
     * Assigned only when the arguments hold a PlaceDetails, which is why onViewCreated checks
     * isInitialized before binding.
     */
    private lateinit var placeDetails: PlaceDetails
    /**
     * Kept so onDestroyView can unregister it when the content never reached a positive height.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Number of gallery images, used by nextPage and previousPage to wrap around.
     */
    private var galleryCount = 0
    /**
     * Lives on the fragment rather than the view, so a recreated view restores the pager to the
     * last page reached with the arrows.
     */
    private var currentPage = 0
    /**
     * Lazy because resources need an attached context; it is first built inside the map callback.
     */
    private val markerIcon by lazy { BitmapDescriptorFactory.fromBitmap(drawableToBitmap(resources, R.drawable.ic_map_marker)) }
    /**
     * Its isOpenOn result decides which opening-hours rows are drawn in bold.
     */
    private val todayChecker = OpeningHours()
    /**
     * Shared list for the chips and the contact adapter; kept across view recreation, so
     * bindPlaceDetails clears it first.
     */
    private val contactItems = ArrayList<ContactDetailListItem>()

    override val appBarStyle = AppBarStyle.TRANSPARENT
    override val isFullscreen = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGovernmentPlaceDetailsBinding =
        FragmentGovernmentPlaceDetailsBinding::inflate

    override val binding: FragmentGovernmentPlaceDetailsBinding
        get() = viewBinding as FragmentGovernmentPlaceDetailsBinding

    override fun onInitialized() {
        GovernmentModule.instance
            .getComponent()
            .getServiceDependencies()
            .onItemSelected(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val place = arguments?.let {
            // API 33 and up uses the typed lookup, and any exception there is treated as a missing
            // place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    it.getParcelable("place_details", PlaceDetails::class.java)
                } catch (_: Exception) {
                    null
                }
            } else {
                // Older versions use the untyped lookup; the safe cast turns a value of another
                // type into null.
                @Suppress("DEPRECATION")
                it.getParcelable("place_details") as? PlaceDetails
            }
        }

        if (place != null) {
            placeDetails = place
        } else {
            // placeDetails stays uninitialized on this path, so binding is skipped later.
            presenter.back()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // The sheet is inflated separately and attached to coordinator, whose CoordinatorLayout
        // params carry the bottom sheet behavior.
        sheetBindingOrNull = ScrollMapBinding.inflate(inflater, container, false)

        // --- Bottom Sheet Logic ---
        binding.coordinator.addView(sheetBinding.root)
        // The cast relies on addView to the coordinator having given the sheet root
        // CoordinatorLayout params.
        val sheetLayoutParams = sheetBinding.root.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = BottomSheetBehavior<View>().apply {
            // Initial peek height from a dimension; setSheetPeekHeight replaces it once the
            // content is measured, and isHideable false keeps the sheet from being dismissed.
            peekHeight = requireContext().resources.getDimension(R.dimen.sheet_peek_height).toInt()
            isHideable = false
        }
        sheetLayoutParams.behavior = behavior

        return rootView
    }

    /**
     * The map is destroyed and the listener removed while the binding still exists, and only then
     * is the sheet binding dropped.
     */
    override fun onDestroyView() {
        sheetBinding.mapView.onDestroy()
        globalLayoutListener?.let {
            binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(it)
            globalLayoutListener = null
        }
        sheetBindingOrNull = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        sheetBinding.mapView.onLowMemory()
    }

    /**
     * Pause forwards to the map before super, while onResume forwards after super, mirroring the
     * order of the fragment lifecycle.
     */
    override fun onPause() {
        sheetBinding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        sheetBinding.mapView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupMap calls getMapAsync, which happens through bindPlaceDetails
        // below.
        sheetBinding.mapView.onCreate(savedInstanceState)

        sheetBinding.firstLayout.clipToOutline = true

        with(binding) {
            // The screen is fullscreen with a transparent app bar, so the coordinator is pushed
            // down by the action bar plus the status bar height.
            coordinator.setMargins(top = getActionBarHeight() + getStatusBarHeight())

            globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Layout passes can come before contentLayout is measured; the listener waits
                    // for a positive height, then removes itself so the peek is set once.
                    if (contentLayout.measuredHeight > 0) {
                        contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setSheetPeekHeight(contentLayout.measuredHeight)
                    }
                }
            }
            contentLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }

        if (::placeDetails.isInitialized) bindPlaceDetails()
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(R.layout.app_bar, parent) {
            it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
                navigationIcon = parent.context.getDrawableCompat(R.drawable.back_arrow)
                // Blank title, so the toolbar shows only the back arrow.
                title = ""
            }
        }
    }

    private fun bindPlaceDetails() {
        with(placeDetails) {

            // Clearing avoids duplicated entries when the view is recreated while the fragment
            // keeps this list.
            contactItems.clear()
            contactItems += toContactDetailListItems()

            setupGallery(gallery)

            sheetBinding.footerText.text = name
            // The email and phone chips run before the address entry is appended; they only look
            // for the "email" and "tel" types.
            setupEmailAction()
            setupPhoneAction()
            setupShareAction(address)

            bindDescription(description)

            address?.let { addressData ->
                val formattedAddress = addressData.formatAddress(requireContext())

                formattedAddress?.let {
                    // Map link and readable address, separated by '|'
                    val mapUri = mapsUriString(requireContext(), placeDetails.address)
                    // A map link X and the address "Main St 1" give "X|Main St 1"; with no map
                    // link the entry is just the address text.
                    val addressLabel = mapUri?.let { "$it|$formattedAddress" } ?: formattedAddress

                    contactItems += ContactDetailListItem(
                        value = addressLabel,
                        type = "address",
                        viewType = 6
                    )
                }
            }

            setupContacts()
            setupMap(address)
            setupOpeningHours(openingHours)
        }
    }

    private fun setupContacts() {
        sheetBinding.run {
            when {
                // Non-empty list: fixed-size vertical list backed by the shared contactItems.
                contactItems.isNotEmpty() -> {
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    recyclerView.adapter = ContactDetailsAdapter(contactItems)
                    recyclerView.show()
                }

                else -> {
                    // firstLayout hidden here can be shown again by setupMap, which runs
                    // afterwards when coordinates exist.
                    recyclerView.hide()
                    firstLayout.hide()
                    firstDivider.hide()
                }
            }
        }
    }

    private fun setupGallery(galleryUrls: List<String>) = binding.run {
        // With no URLs nothing is set up, the pager keeps its layout visibility, and galleryCount
        // keeps its old value.
        if (galleryUrls.isNotEmpty()) {
            galleryCount = galleryUrls.size
            pager.adapter = MediaPagerAdapter(
                context = requireContext(),
                lifecycle = viewLifecycleOwner.lifecycle,
                placeholderResourceId = R.drawable.placeholder,
                media = galleryUrls.map {
                    // Each gallery entry goes through mediaService.buildImageUrl before it is
                    // loaded.
                    MediaItem(MediaItemType(ImageSourceType.GALLERY.typeName), mediaService.buildImageUrl(it))
                },
                mediaService = mediaService
            )

            pager.show()
            // A single image gets no indicator or arrows and always shows page 0.
            if (galleryCount != 1) {
                pager.setCurrentItem(currentPage, false)

                indicator.setViewPager(pager)
                indicator.show()

                imageSecond.show()
                imageSecond.setOnClickListener {
                    pager.setCurrentItem(nextPage(), true)
                }

                imageFirst.show()
                imageFirst.setOnClickListener {
                    pager.setCurrentItem(previousPage(), true)
                }
            }
        }
    }

    private fun setupMap(address: Address2?) {
        val lat = address?.lat
        val lon = address?.lng

        sheetBinding.run {
            if (lat != null && lon != null) {
                firstLayout.show()
                val placeLatLng = LatLng(lat, lon)

                // Asynchronous: the marker, camera at zoom 15 and UI settings are applied once the
                // map is ready.
                mapView.getMapAsync { googleMap ->
                    googleMap.addMarker(
                        MarkerOptions()
                            .position(placeLatLng)
                    )?.apply {
                        // addMarker returns a nullable marker, so the icon is set only when one
                        // was added.
                        setIcon(markerIcon)
                    }
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(placeLatLng, 15F))
                    googleMap.uiSettings.apply {
                        isZoomControlsEnabled = false
                        isMapToolbarEnabled = false
                    }
                }
            } else {
                firstLayout.hide()
            }
        }
    }

    private fun setupOpeningHours(openingHours: List<String?>) = sheetBinding.run {
        // Hidden when the list is empty or every entry is null or blank.
        if (!openingHours.any { !it.isNullOrBlank() }) {
            secondLayout.hide()
            return@run
        }

        // Clearing old rows keeps a second bind from appending duplicate days.
        secondLayout.removeAllViews()
        val weekdays = resources.getStringArray(R.array.weekdays).toList()

        openingHours.forEachIndexed { index, timeRange ->
            val item = OpeningHoursItemBinding.inflate(
                LayoutInflater.from(context),
                secondLayout,
                false
            )
            // Entry i is labelled with weekdays[i], so openingHours must be no longer than the
            // weekdays array.
            item.dayText.text = weekdays[index]
            // A null entry shows "-", while a blank one is shown as it is.
            item.valueText.text = timeRange ?: "-"
            if (todayChecker.isOpenOn(index, timeRange)) {
                item.dayText.setTypeface(null, Typeface.BOLD)
                item.valueText.setTypeface(null, Typeface.BOLD)
            }
            secondLayout.addView(item.root)
        }
    }

    private fun bindDescription(description: String?) = sheetBinding.titleText.run {
        if (!description.isNullOrBlank()) {
            show()
            text = description
            applyLocaleAndHyphenation()
        } else {
            hide()
        }
    }

    private fun nextPage(): Int {
        val current = binding.pager.currentItem
        // With 3 images, page 2 wraps to 0 and page 0 goes to 1.
        val nextPage = if (current < galleryCount - 1) current + 1 else 0
        currentPage = nextPage
        return nextPage
    }

    private fun previousPage(): Int {
        val current = binding.pager.currentItem
        // With 3 images, page 0 wraps to 2.
        val previousPage = if (current > 0) current - 1 else galleryCount - 1
        currentPage = previousPage
        return previousPage
    }

    private fun setSheetPeekHeight(contentHeight: Int) {
        // Content 800px, imageThird 200px and offset 40px give a peek of 640px.
        val calculatedPeek = contentHeight -
                binding.imageThird.height +
                requireContext().resources.getDimension(R.dimen.sheet_bottom_offset).toInt()

        BottomSheetBehavior.from(sheetBinding.root).apply {
            // The second argument animates the change instead of jumping.
            setPeekHeight(calculatedPeek, true)
        }
    }

    private fun setupEmailAction() {
        // The first "email" item's value is used; with none, the chip is hidden.
        val emailAddress = contactItems.firstOrNull { it.type == "email" }
        sheetBinding.apply {
            if (emailAddress != null) {
                chipFirst.setOnClickListener {
                    sendEmail(requireContext(), emailAddress.value)
                }
            } else {
                chipFirst.hide()
            }
        }
    }

    private fun setupPhoneAction() {
        // The first "tel" item's value is dialled; with none, the chip is hidden.
        val phoneNumber = contactItems.firstOrNull { it.type == "tel" }
        sheetBinding.apply {
            if (phoneNumber != null) {
                chipSecond.setOnClickListener {
                    dialPhone(requireContext(), phoneNumber.value)
                }
            } else {
                chipSecond.hide()
            }
        }
    }

    private fun setupShareAction(address: Address2?) {
        // Shared only when both coordinates exist, for example 59.9 and 10.7 give "59.9,10.7".
        val sharedText = address?.lat?.let { lat ->
            address.lng?.let { lng ->
                "$lat,$lng"
            }
        }
        sheetBinding.apply {
            if (sharedText != null) {
                chipThird.setOnClickListener {
                    try {
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, sharedText)
                            type = "text/plain"
                        }
                        // The chooser has no title, and if no activity can handle it the error is
                        // logged instead of crashing.
                        startActivity(Intent.createChooser(sendIntent, null))
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e)
                    }
                }
            } else {
                chipThird.hide()
            }
        }
    }

}

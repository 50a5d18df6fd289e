/*
 * Shows one report's details: an image pager at the top, and a bottom sheet holding the map, the
 * description, contacts, status and rating chips, and rating controls. In onCreate the fragment
 * subscribes to the presenter's state stream on the main thread and asks it to load the report
 * named in the arguments. renderState sends each state to the bind and show helpers. Choosing a
 * rating in the chip group calls the presenter, and the result comes back as RatingSuccess or
 * RatingError. The sheet binding exists only between onCreateView and onDestroyView, so states
 * that arrive outside that window are dropped.
 */
package app.report.ui

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.EventDetailsBinding
import app.binding2.FragmentReportDetailsBinding
import app.contactdetails.ui.ContactDetailsAdapter
import app.image.ImageRepository
import app.media.MediaItem
import app.media.MediaItemType
import app.media.MediaPagerAdapter
import app.report.ReportPresenter
import app.report2.RatingValue
import app.report2.ReportDetails
import app.report2.ReportStatus
import app.report2.getLocalizedTitleFor
import app.resources.DimensionResources
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.StyleResources
import app.resources.ViewIds
import app.ui.AppBarStyle
import app.ui.BaseAppBarFragment
import app.ui.ImageSourceType
import app.ui.applyLocaleAndHyphenation
import app.ui.bindDisposable
import app.ui.capitalize
import app.ui.drawableToBitmap
import app.ui.formatDateTime
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.getSelectedLocale as getSelectedLocale2
import app.ui.hide
import app.ui.show
import app.ui.setMargins as updateMargins
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.obrevik.report.ReportModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import placedetails.ContactDetailListItem

class ReportDetailsFragment : BaseAppBarFragment() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReportDetailsBinding = FragmentReportDetailsBinding::inflate
    override val isFullscreen: Boolean = true
    override val appBarStyle: AppBarStyle = AppBarStyle.TRANSPARENT

    /**
     * The sheet is inflated apart from the main binding and added into sheetHolder by hand. It is
     * null while no view exists.
     */
    private var sheetBindingOrNull: EventDetailsBinding? = null
    private var galleryCount: Int = 0
    /**
     * This is a fragment field, so it outlives the view. bindGallery uses it to reopen the pager
     * on the page the arrows last chose.
     */
    private var galleryPosition: Int = 0
    /**
     * Kept so onDestroyView can remove the layout listener if the container never reported a
     * positive height.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var isPublic: Boolean? = null
    private var reportId: String? = null
    /**
     * Holds the current rating chip so it can be removed before a replacement is added.
     */
    private var ratingChip: Chip? = null

    @Inject
    lateinit var presenter: ReportPresenter

    @Inject
    lateinit var configuration: ReportModule.ReportModuleConfiguration

    @Inject
    lateinit var mediaService: ImageRepository

    override val binding: FragmentReportDetailsBinding get() = viewBinding as FragmentReportDetailsBinding

    /**
     * The bitmap is built once, on the first marker, and needs the fragment's resources to be
     * available.
     */
    private val mapMarkerIcon by lazy {
        BitmapDescriptorFactory.fromBitmap(drawableToBitmap(resources, DrawableResources.IC_MAP_MARKER))
    }

    override fun onInitialized() {
        ReportModule.instance
            .component
            .interactorListener()
            .onResult(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription follows the fragment lifecycle from onCreate, so states can arrive
        // before the view exists or after it is gone.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { renderState(it) }
        }
        // A reportId argument is required. Without it, the !! throws here.
        reportId = arguments?.getString("reportId")!!
        // The flag is stored as a string. toBoolean gives true only for "true" in any letter case,
        // and a missing or other value gives false.
        isPublic = (arguments?.getString("isPublic")?.toBoolean()) ?: false
        presenter.loadReport(isPublic!!, reportId!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching. The cast below works only because sheetHolder is a
        // CoordinatorLayout, which produces CoordinatorLayout.LayoutParams on addView.
        sheetBindingOrNull = EventDetailsBinding.inflate(inflater, container, false)
        binding.sheetHolder.addView(sheetBinding.root)
        val layoutParams = sheetBinding.root.layoutParams as CoordinatorLayout.LayoutParams
        val bottomSheetBehavior = BottomSheetBehavior<View>()
        // This is a starting peek height. expandSheetTo replaces it once the container has been
        // measured.
        bottomSheetBehavior.setPeekHeight(
            requireContext().resources.getDimension(DimensionResources.PEEK_HEIGHT).toInt()
        )
        // With hiding off, dragging down stops at the peek height instead of dismissing the sheet.
        bottomSheetBehavior.isHideable = false
        layoutParams.behavior = bottomSheetBehavior
        return view
    }

    override fun onDestroyView() {
        // The rating listener is detached first so teardown cannot send like or dislike calls to
        // the presenter.
        sheetBinding.categoryGroup.setOnCheckedStateChangeListener(null)
        layoutListener?.let {
            binding.container.viewTreeObserver.removeOnGlobalLayoutListener(it)
            layoutListener = null
        }
        // MapView must get onDestroy while the binding still exists. After the binding is cleared,
        // sheetBinding would throw and renderState returns early.
        sheetBinding.mapView.onDestroy()
        sheetBindingOrNull = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        // The lifecycle callbacks below are forwarded because MapView has to receive them from its
        // host. Pause comes before super and resume after it.
        sheetBinding.mapView.onLowMemory()
        super.onLowMemory()
    }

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
        val binding = this.binding
        // In fullscreen mode the sheet would otherwise start under the status bar.
        binding.sheetHolder.updateMargins(top = getStatusBarHeight())
        // MapView.onCreate must come before its other lifecycle calls, and it receives the saved
        // state.
        sheetBinding.mapView.onCreate(savedInstanceState)
        sheetBinding.reportMapWrapper.clipToOutline = true
        binding.container.run {
            // This is a one-shot listener. Layout passes that report a height of 0 are ignored. On
            // the first positive height the listener removes itself and sizes the sheet.
            val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (measuredHeight > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        expandSheetTo(measuredHeight)
                    }
                }
            }
            layoutListener = listener
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
        // Keeps the gallery caption below the transparent action bar.
        binding.reportGalleryImageTypeLabel.updateMargins(top = getActionBarHeight())
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutIds.DEFAULT_BAR, parent) {
            val toolbar = it.findViewById<MaterialToolbar>(ViewIds.TOOLBAR)
            toolbar.navigationIcon = parent.context.getDrawableCompat(DrawableResources.REPORT_BACK)
            // The title is cleared so only the custom back icon appears over the gallery.
            toolbar.title = ""
        }
    }

    /**
     * Throws if used outside the view lifetime, which is why renderState checks the nullable field
     * first.
     */
    private val sheetBinding get() = sheetBindingOrNull!!

    private fun renderState(state: ReportPresenter.ReportState) {
        if (sheetBindingOrNull == null) return
        when (state) {
            ReportPresenter.ReportState.Loading -> showLoading()
            ReportPresenter.ReportState.RatingLoading -> showRatingLoading()
            is ReportPresenter.ReportState.Success -> {
                hideLoading()
                bindReport(state.details)
            }

            is ReportPresenter.ReportState.RatingSuccess -> {
                // The chip group is checked without notifying the presenter, the rating chip is
                // rebuilt, and the description is hidden once a rating exists.
                setLikeState(state.rating)
                showRatingChip(state.rating)
                showRatingGroup()
                sheetBinding.reportRatingDescription.hide()
                showSnackbar(StringResources.RESPONSE_ADDED)
            }

            is ReportPresenter.ReportState.Error -> {
                hideLoading()
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }

            is ReportPresenter.ReportState.RatingError -> {
                showRatingGroup()
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }

    // Peek height follows the measured content height, minus the divider plus a fixed offset
    private fun expandSheetTo(value: Int) {
        val measuredHeight = value -
                binding.divider.height +
                requireContext().resources.getDimension(DimensionResources.SHEET_OFFSET).toInt()
        BottomSheetBehavior.from(sheetBinding.root).setPeekHeight(measuredHeight, true)
    }

    /**
     * Only the address becomes a contact row. When there is no address, the list is hidden.
     */
    private fun bindContacts(section: ReportDetails): EventDetailsBinding {
        val detailSheet = sheetBinding
        val list = mutableListOf<ContactDetailListItem>()
        section.address?.let {
            list += ContactDetailListItem(it, "address", 6)
        }
        if (list.isNotEmpty()) {
            detailSheet.contactsList.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = ContactDetailsAdapter(list)
                show()
            }
        } else {
            detailSheet.contactsList.hide()
        }
        return detailSheet
    }

    /**
     * Pages are added in a fixed order: the moderator response image, then the report image, then
     * the two additional images. Null or blank URLs are skipped.
     */
    private fun bindGallery(details: ReportDetails) {
        val mediaItems = mutableListOf<MediaItem>()
        if (!details.response.imageUrl.isNullOrBlank()) {
            mediaItems.add(
                MediaItem(
                    type = MediaItemType(ImageSourceType.GALLERY.typeName),
                    link = details.response.imageUrl,
                    title = getString(StringResources.MODERATOR_RESPONSE)
                )
            )
        }
        if (!details.imageUrl.isNullOrBlank()) {
            mediaItems.add(
                MediaItem(
                    type = MediaItemType(ImageSourceType.GALLERY.typeName),
                    link = details.imageUrl,
                    title = getString(StringResources.REPORT_IMAGE)
                )
            )
        }
        if (!details.additionalImageUrl1.isNullOrBlank()) {
            mediaItems.add(
                MediaItem(
                    type = MediaItemType(ImageSourceType.GALLERY.typeName),
                    link = details.additionalImageUrl1,
                    title = getString(StringResources.REPORT_IMAGE)
                )
            )
        }
        if (!details.additionalImageUrl2.isNullOrBlank()) {
            mediaItems.add(
                MediaItem(
                    type = MediaItemType(ImageSourceType.GALLERY.typeName),
                    link = details.additionalImageUrl2,
                    title = getString(StringResources.REPORT_IMAGE)
                )
            )
        }
        if (mediaItems.isNotEmpty()) {
            galleryCount = mediaItems.size
            binding.run {
                val adapter = MediaPagerAdapter(
                    requireContext(),
                    viewLifecycleOwner.lifecycle,
                    DrawableResources.MEDIA_PLACEHOLDER,
                    mediaItems,
                    mediaService
                )
                // The caption follows the page the pager reports, showing that item's title.
                reportGallery.bindAdapter(adapter) {
                    reportGalleryImageTypeLabel.text = it?.mediaItem?.title
                }
                reportGallery.show()
                // A single image gets no indicator or arrows. With several images, the saved
                // position is restored without animation.
                if (galleryCount != 1) {
                    reportGallery.setCurrentItem(galleryPosition, false)
                    reportGalleryIndicator.setViewPager(reportGallery)
                    reportGalleryIndicator.show()
                    pagingArrowForward.show()
                    pagingArrowForward.setOnClickListener {
                        reportGallery.setCurrentItem(nextGalleryPage(), true)
                    }
                    pagingArrowBack.show()
                    pagingArrowBack.setOnClickListener {
                        reportGallery.setCurrentItem(previousGalleryPage(), true)
                    }
                }
            }
        }
    }

    private fun showRatingLoading() {
        sheetBinding.reportRatingViewGroup.hide()
        sheetBinding.reportRatingProgressBar.show()
    }

    private fun bindMap(details: ReportDetails) {
        val latitude = details.latitude
        val longitude = details.longitude
        // The map is shown only when both coordinates are present. Otherwise its wrapper is
        // hidden.
        if (latitude != null && longitude != null) {
            sheetBinding.reportMapWrapper.show()
            val position = LatLng(latitude, longitude)
            sheetBinding.mapView.getMapAsync {
                // addMarker may return null, so the icon is set only when a marker exists. The
                // camera zooms to level 15 on the point.
                it.addMarker(MarkerOptions().position(position).draggable(false))
                    ?.setIcon(mapMarkerIcon)
                it.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
                it.uiSettings.isMapToolbarEnabled = false
                it.uiSettings.isMyLocationButtonEnabled = false
            }
        } else {
            sheetBinding.reportMapWrapper.hide()
        }
    }

    /**
     * ids lists the checked chips. If FIRST_RATING is among them the report is liked, and
     * otherwise it is disliked, which includes an empty selection. Nothing is sent while reportId
     * is null.
     */
    private val ratingListener = ChipGroup.OnCheckedStateChangeListener { _, ids ->
        reportId?.let {
            if (ViewIds.FIRST_RATING in ids) {
                presenter.likeReport(it)
            } else {
                presenter.dislikeReport(it)
            }
        }
    }

    private fun setLikeState(rating: RatingValue) {
        val binding = sheetBinding
        // The listener is removed around performClick so that showing a known rating does not send
        // it to the presenter again. It is then reattached.
        binding.categoryGroup.setOnCheckedStateChangeListener(null)
        if (rating == RatingValue.LIKE) {
            binding.secondChip.performClick()
        } else {
            binding.firstChip.performClick()
        }
        binding.categoryGroup.setOnCheckedStateChangeListener(ratingListener)
    }

    private fun restoreRating(details: ReportDetails) {
        // Ratings apply only to CLOSED reports. For other statuses the rating group keeps its
        // layout visibility and the listener stays unset.
        if (details.status != ReportStatus.CLOSED) return
        sheetBinding.categoryGroup.setOnCheckedStateChangeListener(ratingListener)
        showRatingGroup()
        // For a report that is already rated, the saved choice is checked and the description
        // inviting a rating is hidden.
        details.rating?.let {
            setLikeState(it)
            sheetBinding.reportRatingDescription.hide()
        }
    }

    private fun bindDetails(details: ReportDetails) {
        val locale = getSelectedLocale2()
        // The title is picked by the selected locale's language code. It stays null if no
        // localized title matches.
        val categoryTitle = details.categoryTitles.getLocalizedTitleFor(locale.language)
        val title =
            categoryTitle?.capitalize()
        sheetBinding.run {
            titleView.text = title
            reportDescription.text = details.description
            reportDescription.applyLocaleAndHyphenation()
            dateView.text = details.createdAt.formatDateTime()
        }
    }

    private fun bindResponse(value: String) {
        val binding = sheetBinding
        binding.reportResponse.text = value
        binding.reportResponse.applyLocaleAndHyphenation()
        binding.reportResponse.show()
        binding.reportResponseLabel.show()
    }

    private fun showRatingChip(rating: RatingValue?) {
        // A null rating leaves any existing chip in place. Otherwise the previous chip is removed,
        // so at most one rating chip added here stays in the tags group.
        rating?.let {
            if (ratingChip != null) {
                sheetBinding.tagsGroup.removeView(ratingChip)
            }
            val title: String
            val icon: Drawable?
            if (it == RatingValue.LIKE) {
                title = getString(StringResources.GOOD_ISSUE_SOLUTION)
                icon = requireContext().getDrawableCompat(DrawableResources.GOOD_REPORT)
            } else {
                title = getString(StringResources.BAD_ISSUE_SOLUTION)
                icon = requireContext().getDrawableCompat(DrawableResources.BAD_REPORT)
            }
            ratingChip = Chip(ContextThemeWrapper(context, StyleResources.CARD_FILTER_ITEM)).apply {
                setText(title)
                chipIcon = icon
                isChipIconVisible = true
            }
            sheetBinding.tagsGroup.addView(ratingChip)
        }
    }

    private fun addStatusChip(status: ReportStatus) {
        // The status supplies the label, text color and background color. The colors are applied
        // only while the fragment has a context.
        val statusChip = Chip(ContextThemeWrapper(context, StyleResources.CARD_FILTER_ITEM)).apply {
            text = getString(status.text)
            this@ReportDetailsFragment.context?.let {
                setTextColor(ContextCompat.getColor(it, status.textColor))
                chipBackgroundColor =
                    ColorStateList.valueOf(ContextCompat.getColor(it, status.statusColor))
            }
        }
        sheetBinding.tagsGroup.addView(statusChip)
    }

    private fun bindReport(details: ReportDetails) {
        bindGallery(details)
        bindDetails(details)
        bindContacts(details)
        details.response.message?.let { bindResponse(it) }
        // The tags are cleared before the status chip is added, so a repeated Success state does
        // not stack chips.
        sheetBinding.tagsGroup.removeAllViews()
        addStatusChip(details.status)
        // Rating chips and controls depend on the module configuration. Restoring the rating
        // controls is limited to reports that are not public.
        if (configuration.isOfflineEnabled()) {
            showRatingChip(details.rating)
            if (isPublic != true) {
                restoreRating(details)
            }
        }
        bindMap(details)
    }

    private fun nextGalleryPage(): Int {
        var currentPage = binding.reportGallery.currentItem
        // The pages wrap around. With 3 images, going forward from page 2 gives page 0. The result
        // is stored as galleryPosition.
        currentPage = if (currentPage < galleryCount - 1) currentPage + 1 else 0
        return currentPage.also { galleryPosition = it }
    }

    private fun previousGalleryPage(): Int {
        val currentPage = binding.reportGallery.currentItem
        // Going back from page 0 with 3 images gives 3 − 1 = 2, and from page 1 it gives 0.
        val previous = if (currentPage <= 0) galleryCount else currentPage
        return (previous - 1).also { galleryPosition = it }
    }

    /**
     * Swaps the progress bar back for the rating controls. Both the success and the error path end
     * here.
     */
    private fun showRatingGroup() {
        sheetBinding.reportRatingViewGroup.show()
        sheetBinding.reportRatingProgressBar.hide()
    }
}

/*
 * Shows one place as a full-screen media gallery with a draggable bottom sheet over it, and the
 * sheet holds the name, actions, description, rating, contacts, map and opening hours. The
 * injected view model's state stream is subscribed in onCreate for the fragment's whole lifecycle.
 * Loaded states are cached in lastLoadedState and are rendered only while the sheet binding
 * exists, so onViewCreated replays the cache onto a recreated view. bindPlace fills every section,
 * or refreshes only the rating when the details equal lastDetails. A YouTube gallery item can be
 * moved into videoHolder for fullscreen, and isLightStatusBar serves as the fullscreen flag.
 */
package app.rating

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.contact.OpeningHours
import app.contactdetails.ui.ContactDetailsAdapter
import app.coupon.model.Address2 as Address
import app.coupon.model.formatAddress
import app.icons.IconResolver
import app.image.ImageRepository
import app.media.MediaItem
import app.media.MediaItemType
import app.media.MediaPagerAdapter
import app.media.YouTubeMediaItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrevik.common.places.PlacesModule
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.places.DefaultPlacesModule
import com.obrevik.places.R
import com.obrevik.places.databinding.FragmentPlaceDetailsBinding
import places.databinding.PlaceDetailsBinding
import common.databinding.SubHeadlineBinding
import app.ui.AppBarStyle
import app.ui.BaseAppBarFragment
import app.ui.ImageSourceType
import app.ui.Toggleable
import app.ui.applyLocaleAndHyphenation
import app.ui.bindDisposable
import app.ui.dialPhone
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.mapsUriString
import app.ui.sendEmail
import app.ui.setMargins
import app.ui.setMargins as setTopMargin
import app.ui.show
import app.ui.showConfirmDialog
import app.ui.vectorToBitmap
import javax.inject.Inject
import session.LoginState
import place.details.PlaceDetailsViewModel
import place.details.PlaceDetailsViewModel.State as PlaceDetailsState
import placedetails.ContactDetailListItem
import placedetails.PlaceDetails
import placedetails.Ratings
import placedetails.toContactDetailListItems

class PlaceDetailsFragment :
    BaseAppBarFragment(),
    Toggleable {
    @Inject
    lateinit var presenter: PlaceDetailsViewModel

    @Inject
    lateinit var mediaService: ImageRepository

    @Inject
    lateinit var moduleFactory: PlacesModule.PlacesConfig

    /**
     * newInstance stores only "instance_key", so whoever creates the fragment must also put
     * "placeId" into its arguments; onCreate throws when that value is missing.
     */
    private lateinit var placeId: String
    private var toolbar: MaterialToolbar? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the state subscriber checks it to tell
     * whether a view exists.
     */
    private var _sheetBinding: PlaceDetailsBinding? = null
    /**
     * Hidden on every onPrepareOptionsMenu and shown again only by attachVideoPlayer once a player
     * is ready.
     */
    private var videoMenuItem: MenuItem? = null
    /**
     * Kept so onDestroyView can remove the listener if the content was never measured and it never
     * removed itself.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * mediaCount is the size of the last bound media list, and both arrow handlers wrap around
     * with it.
     */
    private var mediaCount = 0
    /**
     * The page last chosen with the arrows; bindMedia restores it when a gallery with more than
     * one item is rebound.
     */
    private var mediaPosition = 0
    /**
     * The confirm dialog shown to logged-out users; it is dismissed before being replaced and when
     * the view is destroyed.
     */
    private var ratingDialog: AlertDialog? = null
    /**
     * The details bound to the current view; onDestroyView clears it so that a new view gets a
     * full bind.
     */
    private var lastDetails: PlaceDetails? = null
    /**
     * Outlives the view, unlike lastDetails, so the latest loaded place can be replayed in
     * onViewCreated.
     */
    private var lastLoadedState: PlaceDetailsState.PlaceLoadedWithLoginState? = null
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlaceDetailsBinding =
        FragmentPlaceDetailsBinding::inflate
    override val appBarStyle: AppBarStyle = AppBarStyle.TRANSPARENT
    override val isFullscreen: Boolean = true

    companion object {
        /**
         * Only the module key is put into the arguments; see placeId for the other argument
         * onCreate needs.
         */
        fun newInstance(instanceKey: String) =
            PlaceDetailsFragment().apply {
                arguments = Bundle().apply { putString("instance_key", instanceKey) }
            }
    }

    override fun onInitialized() {
        // Both !! throw if the key argument is missing or no module is registered under it, and
        // the cast requires the DefaultPlacesModule type.
        val module = DefaultPlacesModule.getModule(arguments?.getString("instance_key")!!)!! as DefaultPlacesModule
        module.component.placesFeature.onResult(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The subscription is bound to the fragment lifecycle rather than the view's, so states
        // arriving while there is no view still update lastLoadedState.
        lifecycle.bindDisposable {
            presenter
                .state.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    if (it is PlaceDetailsState.PlaceLoadedWithLoginState) {
                        lastLoadedState = it
                    }
                    // renderState goes through sheetBinding, which throws when the sheet binding
                    // is null, so states without a view are dropped here apart from the cached
                    // loaded state.
                    if (_sheetBinding != null) {
                        renderState(it)
                    }
                }
        }

        placeId = arguments?.getString("placeId")!!
        // The subscription above is set up first, so the states this load produces reach the
        // subscriber.
        presenter.loadPlaceDetails(placeId)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.place_details, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The sheet is inflated separately, with attachToRoot false, and added to sheetHolder by
        // hand.
        _sheetBinding = PlaceDetailsBinding.inflate(inflater, container, false)
        binding.sheetHolder.addView(sheetBinding.root)
        // The cast needs the root's params to be CoordinatorLayout params after addView. The
        // behavior starts at the dimen peek height until peekSheet recomputes it, and isHideable
        // false keeps at least the peek visible.
        val params = sheetBinding.root.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = BottomSheetBehavior<View>()
        behavior.setPeekHeight(requireContext().resources.getDimension(R.dimen.sheet_peek_height).toInt())
        behavior.isHideable = false
        params.behavior = behavior
        return view
    }

    override fun onDestroyView() {
        // MapView needs its lifecycle forwarded by hand, and this must run before the sheet
        // binding is cleared below.
        sheetBinding.mapView.onDestroy()
        ratingDialog?.dismiss()
        ratingDialog = null
        // The listener is removed here only if it never fired, because on firing it removes
        // itself.
        layoutListener?.let {
            binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(it)
            layoutListener = null
        }
        lastDetails = null
        _sheetBinding = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        sheetBinding.mapView.onLowMemory()
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // isLightStatusBar is true only while restoreMediaLayout's fullscreen is active, so
            // the same item both enters and leaves fullscreen.
            R.id.action_fullscreen -> {
                if (isLightStatusBar) {
                    exitVideoFullscreen()
                } else {
                    restoreMediaLayout()
                }
                true
            }

            else -> {
                false
            }
        }

    override fun onPause() {
        sheetBinding.mapView.onPause()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        videoMenuItem = menu.findItem(R.id.action_fullscreen)
        videoMenuItem?.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        sheetBinding.mapView.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // MapView requires onCreate with the saved state before the onResume, onPause and
        // onDestroy calls forwarded elsewhere.
        sheetBinding.mapView.onCreate(savedInstanceState)
        sheetBinding.placeMapWrapper.clipToOutline = true
        val fragmentBinding = binding
        // The sheet sits below the status bar and action bar, and the media title sits below the
        // action bar only.
        fragmentBinding.sheetHolder.setTopMargin(top = getStatusBarHeight() + getActionBarHeight())
        fragmentBinding.placeMediaTitle.setTopMargin(top = getActionBarHeight())
        val contentView = fragmentBinding.contentLayout
        // peeks the bottom sheet once the content has been measured
        val listener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Global layout can fire before measuring with a height of 0, so the peek is
                    // computed once, on the first positive height.
                    if (contentView.measuredHeight > 0) {
                        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        peekSheet(contentView.measuredHeight)
                    }
                }
            }
        layoutListener = listener
        contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Replays the last loaded place when the view is recreated, because the stream may not
        // emit again.
        lastLoadedState?.let { renderState(it) }
    }

    /**
     * The gallery's current page when the adapter is a MediaPagerAdapter, or null without a view
     * or with another adapter.
     */
    private val selectedVideo: YouTubeMediaItem?
        get() =
            if (viewBinding != null) {
                (binding.placeGallery.adapter as? MediaPagerAdapter)?.getItem(binding.placeGallery.currentItem)
            } else {
                null
            }

    /**
     * The toolbar is kept because the fullscreen switches change its top margin.
     */
    override fun createAppBar(parent: ViewGroup): AppBarLayout =
        inflateAppBarLayout(R.layout.app_bar_place_details, parent) {
            val appBarToolbar = it.findViewById<MaterialToolbar>(R.id.toolbar)
            appBarToolbar.setNavigationIcon(parent.context.getDrawableCompat(R.drawable.ic_arrow_back))
            appBarToolbar.title = ""
            toolbar = appBarToolbar
        }

    /**
     * Reading this property has a side effect. In fullscreen it leaves fullscreen and returns
     * true, so the caller can treat the event as handled. Otherwise it returns false and changes
     * nothing.
     */
    override val isEnabled: Boolean get() {
        if (isLightStatusBar) {
            toggleVideoFullscreen()
            return true
        }
        return false
    }

    /**
     * Runs on every gallery page change. The menu item is hidden first and shown again only for
     * items with a non-empty video id and a player view, once that player is ready.
     */
    private fun attachVideoPlayer(mediaItem: YouTubeMediaItem?) {
        videoMenuItem?.isVisible = false
        mediaItem
            ?.takeIf { !it.mediaItem.youTubeVideoId.isNullOrEmpty() && it.youTubePlayerView != null }
            ?.let { mediaItem ->
                mediaItem.youTubePlayerView!!.getYouTubePlayerWhenReady(
                    object : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback {
                        override fun onYouTubePlayer(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
                            videoMenuItem?.isVisible = true
                        }
                    },
                )
            }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun exitVideoFullscreen() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        videoMenuItem?.setIcon(R.drawable.ic_fullscreen)
        restoreSystemBars()
        toolbar?.setTopMargin(top = getToolbarTopMargin())
        isLightStatusBar = false
        selectedVideo?.let { playerItem ->
            if (viewBinding == null) {
                return
            }
            binding.videoHolder.removeAllViews()
            playerItem.youTubePlayerView?.let { playerView ->
                playerItem.youTubePlayerViewParent?.addView(playerView)
                binding.videoHolder.hide()
            }
            binding.placeMediaTitle.setTopMargin(top = getActionBarHeight())
        }
    }

    /**
     * Used after a rating reload; the trailing this only gives the with block a value.
     */
    private fun bindRatings(ratings: Ratings) =
        with(sheetBinding) {
            ratingWidget.myScore = ratings.myScore
            ratingWidget.currentScore =
                ratings.allTime
            this
        }

    private fun renderState(state: PlaceDetailsState) {
        when (state) {
            PlaceDetailsState.Loading -> showLoading()
            is PlaceDetailsState.PlaceLoadedWithLoginState -> {
                hideLoading()
                bindPlace(state)
            }

            is PlaceDetailsState.Error -> {
                hideLoading()
                showEmptyState()
            }

            // The widget stays disabled while a rating request is pending and is enabled again on
            // both success and error.
            PlaceDetailsState.LoadingRatings -> sheetBinding.ratingWidget.disable()
            is PlaceDetailsState.RatingsLoaded -> {
                sheetBinding.ratingWidget.enable()
                bindRatings(state.ratings)
            }

            is PlaceDetailsState.RatingError -> sheetBinding.ratingWidget.enable()
        }
    }

    /**
     * Passed to RatingDialog as its positive-button callback.
     */
    private fun saveRating(score: Int) {
        presenter.postRating(placeId, score)
    }

    /**
     * A blank or null description hides the text view rather than showing it empty.
     */
    private fun bindDescription(description: String?) =
        with(sheetBinding.titleText) {
            if (description.isNullOrBlank()) {
                hide()
            } else {
                show()
                text = description
                applyLocaleAndHyphenation()
            }
        }

    /**
     * The sheet peeks just below the hero image plus an offset. For example, a content height of
     * 1600 px, a hero height of 900 px and an offset of 48 px give 748 px, applied with animation.
     * The offset is truncated by toInt.
     */
    private fun peekSheet(contentHeight: Int) {
        val peekHeight =
            contentHeight - binding.heroImage.height + requireContext().resources
                .getDimension(R.dimen.sheet_peek_offset)
                .toInt()
        BottomSheetBehavior.from(sheetBinding.root).setPeekHeight(peekHeight, true)
    }

    /**
     * Rebuilt in bindPlace. The email and phone actions read it before the address item is
     * appended, so an address never becomes one of those actions.
     */
    private val contacts = arrayListOf<ContactDetailListItem>()

    /**
     * An empty list also hides the map wrapper, but bindMap runs afterwards and sets the wrapper's
     * final visibility.
     */
    private fun bindContacts() =
        with(sheetBinding) {
            if (contacts.isNotEmpty()) {
                contactsList.setHasFixedSize(true)
                contactsList.layoutManager = LinearLayoutManager(context)
                contactsList.adapter = ContactDetailsAdapter(contacts)
                contactsList.show()
            } else {
                contactsList.hide()
                placeMapWrapper.hide()
                dividerContacts.hide()
            }
            this
        }

    /**
     * Uses the first contact whose type is "email". The let block returns Unit, which is non-null,
     * so the elvis hide runs only when no such contact exists.
     */
    private fun bindEmailAction() =
        contacts.find { it.type == "email" }?.let { item ->
            with(sheetBinding) {
                actionEmail.show()
                actionEmail.setOnClickListener {
                    sendEmail(requireContext(), item.value)
                }
            }
        } ?: sheetBinding.actionEmail.hide()

    /**
     * Same pattern as the email action, keyed on the type "tel".
     */
    private fun bindPhoneAction() =
        contacts.find { it.type == "tel" }?.let { item ->
            with(sheetBinding) {
                actionPhone.show()
                actionPhone.setOnClickListener {
                    dialPhone(requireContext(), item.value)
                }
            }
        } ?: sheetBinding.actionPhone.hide()

    /**
     * Null ratings leave the widget untouched rather than hiding it. Logged-in users get their own
     * score, avatar and the rating dialog. Everyone else sees 0, and the rate button opens a
     * confirm dialog that closes the module through the presenter.
     */
    private fun bindRating(
        ratings: Ratings?,
        loginState: LoginState,
    ) = with(sheetBinding) {
        ratings?.let {
            ratingWidget.show()
            ratingWidget.currentScore = it.allTime

            when (loginState) {
                is LoginState.LoggedIn -> {
                    ratingWidget.myScore = ratings.myScore
                    ratingWidget.avatarUrl = loginState.user.profile.avatarGuid?.let { guid -> mediaService.fetchImageByGuid(guid) }
                    ratingWidget.rateButtonOnClickListener = {
                        showRatingDialog(ratingWidget.myScore, loginState.user.profile)
                    }
                    ratingWidget.updateProfile(resources, loginState.user.profile)
                }
                else -> {
                    ratingWidget.myScore = 0
                    ratingWidget.rateButtonOnClickListener = {
                        ratingDialog?.dismiss()
                        ratingDialog = showConfirmDialog(requireContext(), { presenter.closeModule() })
                    }
                }
            }
        }
        this
    }

    /**
     * Decides, from a day index and its text, which opening-hours row is shown in bold.
     */
    private val openingHours = OpeningHours()

    /**
     * An empty list leaves the gallery untouched. A single item gets neither paging arrows nor an
     * indicator. The selection callback updates the title and attaches any video player.
     */
    private fun bindMedia(media: List<MediaItem>) =
        with(binding) {
            if (media.isNotEmpty()) {
                mediaCount = media.size
                val adapter =
                    MediaPagerAdapter(
                        context = requireContext(),
                        lifecycle = viewLifecycleOwner.lifecycle,
                        placeholderResourceId = R.drawable.media_placeholder,
                        media = media,
                        mediaService = mediaService,
                        topMargin = getActionBarHeight() + getStatusBarHeight(),
                        bottomMargin = resources.getDimensionPixelSize(R.dimen.media_caption_height),
                    )
                placeGallery.bindAdapter(adapter) { item ->
                    placeMediaTitle.text = item?.mediaItem?.title
                    attachVideoPlayer(item)
                }
                placeGallery.show()
                if (mediaCount != 1) {
                    // Restores the last position chosen with the arrows. That index counts any
                    // resolved icon item that bindPlace put first.
                    placeGallery.setCurrentItem(mediaPosition, false)
                    placeGalleryIndicator.setViewPager(placeGallery)
                    placeGalleryIndicator.show()
                    pagingArrowForward.show()
                    pagingArrowForward.setOnClickListener {
                        placeGallery.setCurrentItem(nextMediaPosition(), true)
                    }
                    pagingArrowBack.show()
                    pagingArrowBack.setOnClickListener {
                        placeGallery.setCurrentItem(previousMediaPosition(), true)
                    }
                }
            }
            this
        }

    /**
     * Built lazily once per fragment instance, on the first marker, because it needs resources.
     */
    private val mapIcon by lazy { BitmapDescriptorFactory.fromBitmap(vectorToBitmap(resources, R.drawable.ic_map_marker)) }

    private fun moveMapToPosition(
        position: LatLng,
        map: GoogleMap,
    ) {
        // addMarker can return null, so the icon is set only on a created marker.
        map.addMarker(
            MarkerOptions()
                .position(position)
                .draggable(
                    false,
                ),
        )?.setIcon(mapIcon)
        // Zoom level 15 is fixed; the map toolbar and my-location button are turned off.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 15f)
        map.moveCamera(cameraUpdate)
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
    }

    /**
     * A missing address, or a missing latitude or longitude, hides the wrapper. return@let yields
     * Unit, which is non-null, so the elvis does not run in that case.
     */
    private fun bindMap(address: Address?) =
        address?.let {
            val lat = address.lat
            val lng = address.lng
            if (lat == null || lng == null) {
                sheetBinding.placeMapWrapper.hide()
                return@let
            }
            sheetBinding.placeMapWrapper.show()
            val position = LatLng(lat, lng)
            // The map arrives asynchronously, and each bind adds another marker to it.
            sheetBinding.mapView.getMapAsync { moveMapToPosition(position, it) }
        } ?: sheetBinding.placeMapWrapper.hide()

    /**
     * Index i of openingTimes is the row for weekdays[i], so the list must not be longer than that
     * string array. An all-blank or empty list hides the section.
     */
    private fun bindOpeningHours(openingTimes: List<String?>) {
        if (openingTimes.all { it.isNullOrBlank() }) {
            sheetBinding.openingLayout.hide()
        } else {
            // Rows are cleared and rebuilt on every bind, and a null entry is shown as "-".
            sheetBinding.openingLayout.removeAllViews()
            val days = resources.getStringArray(R.array.weekdays).toList()
            for (i in openingTimes.indices) {
                SubHeadlineBinding.inflate(
                    LayoutInflater.from(context),
                    sheetBinding.openingLayout,
                    false,
                ).apply {
                    textViewTitle.text = days[i]
                    textViewValue.text = openingTimes[i] ?: "-"
                    // isOpenOn gets the day index and that day's text and decides whether the row
                    // is bold.
                    if (openingHours.isOpenOn(i, openingTimes[i])) {
                        textViewTitle.setTypeface(null, Typeface.BOLD)
                        textViewValue.setTypeface(null, Typeface.BOLD)
                    }
                    sheetBinding.openingLayout.addView(root)
                }
            }
        }
    }

    /**
     * Enters fullscreen by moving the current item's player view out of its gallery parent into
     * videoHolder. If there is no YouTube item with a player view, nothing changes, not even the
     * flag.
     */
    private fun restoreMediaLayout() {
        selectedVideo?.let { mediaItem ->
            if (viewBinding == null) {
                return
            }
            binding.videoHolder.removeAllViews()
            if (mediaItem.youTubePlayerView != null) {
                mediaItem.youTubePlayerViewParent?.removeAllViews()
                binding.videoHolder.addView(mediaItem.youTubePlayerView)
                binding.videoHolder.show()
                // only non-Shorts videos switch to landscape
                if (!mediaItem.mediaItem.isShorts) {
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
                isLightStatusBar = true
                videoMenuItem?.setIcon(R.drawable.ic_fullscreen_exit)
                enableEdgeToEdge()
                toolbar?.setMargins(0, 0, 0, 0)
                binding.placeMediaTitle.setMargins(0, 0, 0, 0)
                binding.videoHolder.setTopMargin(top = getStatusBarHeight())
            }
        }
    }

    /**
     * Shares its branching with the fullscreen menu item; isEnabled calls it only while fullscreen
     * is on.
     */
    private fun toggleVideoFullscreen() {
        if (isLightStatusBar) {
            exitVideoFullscreen()
        } else {
            restoreMediaLayout()
        }
    }

    /**
     * Wraps forward. With 4 items, page 1 goes to 2 and page 3 goes to 0. The result is also
     * stored for later rebinding.
     */
    private fun nextMediaPosition(): Int {
        mediaPosition = if (binding.placeGallery.currentItem < mediaCount - 1) binding.placeGallery.currentItem + 1 else 0
        return mediaPosition
    }

    /**
     * Wraps backward. With 4 items, page 0 goes to 3.
     */
    private fun previousMediaPosition(): Int {
        mediaPosition = if (binding.placeGallery.currentItem > 0) binding.placeGallery.currentItem - 1 else mediaCount - 1
        return mediaPosition
    }

    override val binding: FragmentPlaceDetailsBinding
        get() = viewBinding as FragmentPlaceDetailsBinding

    /**
     * Throws outside the onCreateView to onDestroyView window, so every caller depends on the view
     * existing.
     */
    private val sheetBinding: PlaceDetailsBinding
        get() = _sheetBinding!!

    /**
     * Reuses titleText, which normally holds the description, for the unavailable message.
     */
    private fun showEmptyState() =
        with(sheetBinding) {
            dividerDescription.hide()
            dividerRatingWidget.hide()
            dividerContacts.hide()
            placeName.hide()
            chipGroupScroller.hide()
            titleText.setText(getString(R.string.place_details_unavailable))
        }

    /**
     * A missing score opens the dialog at 0; confirming goes through saveRating to the presenter.
     */
    private fun showRatingDialog(
        score: Int?,
        profile: Profile,
    ) {
        RatingDialog(
            context = requireContext(),
            score = score ?: 0,
            avatarUrl = profile.avatarGuid?.let { mediaService.fetchImageByGuid(it) },
            profile = profile,
            positiveButtonFunction = this::saveRating,
        )
    }

    /**
     * The == check means equal details, such as a replay after view recreation with the same view,
     * refresh only the rating widget instead of rebuilding lists, the gallery and the map.
     */
    private fun bindPlace(state: PlaceDetailsState.PlaceLoadedWithLoginState) {
        if (state.placeDetails == lastDetails) {
            bindRating(state.placeDetails.ratings, state.loginState)
            return
        }
        contacts.clear()
        contacts += state.placeDetails.toContactDetailListItems()
        val placeDetails = state.placeDetails
        // a resolved service icon is shown in front of the place's own media
        val imageId = IconResolver.resolveIcon(placeDetails.services, true)
        // When a service icon resolves, it becomes item 0 as a drawable-resource MediaItem,
        // followed by the place's media. Otherwise the place's media is used unchanged.
        val media =
            imageId?.let { id ->
                arrayListOf<MediaItem>().apply {
                    add(
                        MediaItem(
                            type =
                                MediaItemType(
                                    name = ImageSourceType.DRAWABLE_RESOURCE.typeName,
                                ),
                            resourceId = id,
                        ),
                    )
                    addAll(placeDetails.media)
                }
            } ?: placeDetails.media
        bindMedia(media)
        sheetBinding.placeName.text = placeDetails.name
        bindEmailAction()
        bindPhoneAction()
        bindCouponAction(placeDetails)
        bindDescription(placeDetails.description)
        bindRating(placeDetails.ratings, state.loginState)

        // The address item is added only when formatting gives text. Its value is "uri|text" when
        // a maps URI exists, otherwise just the text.
        placeDetails.address?.let {
            val str = it.formatAddress(requireContext())
            str?.let {
                val addressUri = mapsUriString(requireContext(), placeDetails.address)
                val value = if (addressUri != null) "$addressUri|$str" else str
                contacts += ContactDetailListItem(value, "address", 6)
            }
        }
        bindContacts()
        bindMap(placeDetails.address)
        bindOpeningHours(placeDetails.openingHours)
        // Set last, so a failure part-way through leaves the next state to do a full bind.
        lastDetails = state.placeDetails
    }

    /**
     * The chip's click goes to presenter.openPlaceDetails with this fragment's placeId.
     */
    private fun bindCouponAction(placeDetails: PlaceDetails) {
        if (placeDetails.hasACoupon) {
            val chip = sheetBinding.actionCoupon
            chip.show()
            chip.setOnClickListener { presenter.openPlaceDetails(placeId) }
        } else {
            sheetBinding.actionCoupon.hide()
        }
    }
}

/*
 * Shows the detail screen for one program. onCreate subscribes to the presenter's state stream on
 * the main thread and asks the presenter to load the id from the "programId" argument. Each state
 * goes to render, which shows loading, binds the header, description, gallery and ticket sessions,
 * or leaves the screen on failure. onViewCreated attaches a bottom sheet whose peek height is
 * computed after layout from several measured heights. Fields such as sheetExpanded,
 * sheetPeekHeight and currentPage live on the fragment rather than the view, so a recreated view
 * gets back the sheet state, the measured peek height and the last gallery page.
 */
package app.eventdetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.event.program.EventProgramPresenter
import app.event.program.EventProgramPresenter.UiModel as ProgramState
import app.media.MediaItem
import app.media.MediaItemType
import app.media.MediaPagerAdapter
import app.ticketbuy.TicketBuyAdapter
import app.ui.AppBarStyle
import app.ui.BaseAppBarFragment
import app.ui.ImageSourceType
import app.ui.bindDisposable
import app.ui.formatDateTime
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.observeHasItems
import app.ui.setMargins
import app.ui.setVisible
import app.ui.show
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrevik.events.EventsModule
import com.obrevik.events.R
import com.obrevik.events.databinding.FragmentEventDetailBinding
import javax.inject.Inject
import program.model.Program
import program.model.ProgramImage

class EventDetailFragment : BaseAppBarFragment() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEventDetailBinding =
        FragmentEventDetailBinding::inflate
    /**
     * The cast throws while viewBinding is null, before inflation or after onDestroyView clears
     * it, which is why updatePeekHeight and waitForLayout test viewBinding before touching views.
     */
    override val binding: FragmentEventDetailBinding get() = viewBinding as FragmentEventDetailBinding

    override val appBarStyle: AppBarStyle = AppBarStyle.TRANSPARENT
    override val isFullscreen: Boolean = true

    /**
     * Set by injectMembers in onInitialized and must be in place before onCreate subscribes to
     * presenter.state.
     */
    @Inject lateinit var presenter: EventProgramPresenter
    @Inject lateinit var configuration: EventsModule.Configuration

    /**
     * Created once per fragment, so it outlives view recreation; each row's buy action calls
     * buyTicket with the event and session ids.
     */
    private val adapter = TicketBuyAdapter(this::buyTicket)
    /**
     * Kept so onDestroyView can unregister it from the adapter.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Holds the number of gallery images, not events; nextPage and previousPage use it as the
     * wrap-around bound.
     */
    private var eventCount = 0
    /**
     * Updated only by the arrow buttons and restored without animation when the gallery is bound
     * again.
     */
    private var currentPage = 0
    private var currentEvent: Program? = null
    /**
     * Written by the sheet callback; setupBottomSheet reads it to re-expand the sheet on a new
     * view.
     */
    private var sheetExpanded = false
    private var bottomSheet: BottomSheetBehavior<NestedScrollView>? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Zero means not yet measured; once positive, initBottomSheetHeight reuses it instead of
     * waiting for layout.
     */
    private var sheetPeekHeight = 0

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        // The navigation icon is replaced by the back drawable, and the title is blanked so the
        // transparent bar shows no text.
        return inflateAppBarLayout(R.layout.event_detail_app_bar, parent) { it.run {
            val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
            val icon = parent.context.getDrawableCompat(R.drawable.ic_back)
            toolbar.setNavigationIcon(icon)
            toolbar.title = ""
        } }
    }

    override fun onInitialized() {
        val component = EventsModule.instance.component.getVenuesComponent()
        component.injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // render touches views, so the state stream is observed on the Android main thread.
        lifecycle.bindDisposable {
            presenter.state.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe { render(it) }
        }

        // The argument must exist and hold an integer string; a missing value fails at !!, and a
        // non-numeric one makes toInt throw NumberFormatException.
        val programId = requireArguments().getString("programId")
        presenter.programState(programId!!.toInt())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.event_detail, menu)
    }

    /**
     * setupBottomSheet must run first, because initBottomSheetHeight sets the peek height through
     * the bottomSheet it creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupBottomSheet()
        initBottomSheetHeight()
        setupShowMoreButton()
    }

    /**
     * The observer and sheet callback are detached before their owners are dropped, and
     * viewBinding is nulled so layout callbacks that arrive late see the view is gone.
     */
    override fun onDestroyView() {
        adapterDataObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
            adapterDataObserver = null
        }

        binding.listEvents.adapter = null
        bottomSheetCallback?.let { bottomSheet?.removeBottomSheetCallback(it) }
        bottomSheet = null
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Returns true only for the share item; the share itself does nothing until render has stored
     * an event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_share -> {
            shareEvent(currentEvent)
            true
        }
        else -> false
    }

    private fun updatePeekHeight() {
        if (viewBinding == null) return
        val containerHeight = binding.bottomSheetContainer.measuredHeight
        val imageViewHeight = binding.placeholderImage.measuredHeight
        val toolbarShadowHeight = resources.getDimensionPixelSize(R.dimen.toolbar_shadow_height)

        // Example: container 1200, image 400, shadow 8, action bar 168 and status bar 72 give 1200
        // − 400 + 8 + 168 + 72 = 1048 px; the true flag animates the change.
        sheetPeekHeight = containerHeight - imageViewHeight + toolbarShadowHeight + getActionBarHeight() + getStatusBarHeight()
        bottomSheet?.setPeekHeight(sheetPeekHeight, true)
    }

    /**
     * An empty description hides both the text and its toggle; otherwise the HTML is parsed with
     * flag 0 (legacy mode), an overload that needs API 24.
     */
    private fun bindDescription(event: Program) = with(binding) {
        if (event.description.isNotEmpty()) {
            programDescription.text = Html.fromHtml(event.description, 0)
            showMoreOrLess.show()
        } else {
            programDescription.hide()
            showMoreOrLess.hide()
        }
    }

    /**
     * Attaches the shared adapter and loads the event. The observer's callback then switches
     * between the empty-state text and the label, count and list as the adapter gains or loses
     * items.
     */
    private fun bindSessions(event: Program) = with(binding) {
        listEvents.adapter = adapter
        adapter.setData(event)

        adapterDataObserver = adapter.observeHasItems { hasItems ->
            noEventsTextView.setVisible(!hasItems)
            eventsLabel.setVisible(hasItems)
            eventNumber.setVisible(hasItems)
            listEvents.setVisible(hasItems)
        }

        // The count shown is the event's number of sessions, taken from event.events.
        eventNumber.text = event.events.size.toString()
    }

    private fun bindGallery(images: List<ProgramImage>?) = with(binding) {
        // A null or empty list returns before the gallery is shown, leaving its visibility as it
        // was.
        if (images.isNullOrEmpty()) return@with

        eventCount = images.size

        // gallery
        with(programGallery) {
            // Each image becomes a gallery MediaItem built from its big image URL, all with the
            // same fixed aspect ratio.
            val items = images.map { image ->
                MediaItem(
                    MediaItemType(ImageSourceType.GALLERY.typeName),
                    image.imageUrlBig,
                    aspectRatio = "474:279"
                )
            }
            adapter = MediaPagerAdapter(
                requireContext(),
                viewLifecycleOwner.lifecycle,
                R.drawable.gallery_placeholder,
                items.toList()
            )
            show()

            // With a single image, no indicator or arrows are shown and the page is not restored.
            if (eventCount == 1) return@with

            // currentPage goes back to the last arrow-selected page, with no animation, when the
            // view is rebuilt.
            setCurrentItem(currentPage, false)

            eventGalleryIndicator.setViewPager(this)
            eventGalleryIndicator.show()

            // arrow forward
            pagingArrowForward.show()
            pagingArrowForward.setOnClickListener {
                programGallery.setCurrentItem(nextPage(), true)
            }

            // arrow back
            pagingArrowBack.show()
            pagingArrowBack.setOnClickListener {
                programGallery.setCurrentItem(previousPage(), true)
            }
        }
    }

    private fun bindHeader(event: Program) = with(binding) {
        programName.text = event.name

        // Shows both type names through a format string when both exist, or either one alone; with
        // neither, the label and its icon are hidden.
        when {
            event.programTypeName != null && event.programSubtypeName != null -> {
                programType.text = getString(R.string.program_type_format, event.programTypeName, event.programSubtypeName)
                showProgramType()
            }

            event.programTypeName != null -> {
                programType.text = event.programTypeName
                showProgramType()
            }

            event.programSubtypeName != null -> {
                programType.text = event.programSubtypeName
                showProgramType()
            }

            else -> {
                programType.hide()
                programTypeIcon.hide()
            }
        }

        // location
        event.auditAddresses?.let {
            // The address text is set only when auditAddresses is present, but both click
            // listeners are always attached, since openMap ignores missing or zero coordinates.
            locationText.text = getString(R.string.address_format, it.zipCode, it.city, it.street)
        }
        locationText.setOnClickListener {
            openMap(event)
        }
        locationIcon.setOnClickListener {
            openMap(event)
        }

        // event date
        val eventDate = event.events.firstOrNull()?.eventDate
        eventDateText.text = eventDate?.formatDateTime()
    }

    private fun setupBottomSheet() = with(binding) {
        bottomSheet = BottomSheetBehavior.from(bottomSheetView)

        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the settled collapsed and expanded states update the flag; dragging,
                // settling and hidden leave it unchanged.
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        sheetExpanded = false
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        sheetExpanded = true
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

        bottomSheetCallback = callback
        bottomSheet?.addBottomSheetCallback(callback)

        // Restores an expanded sheet after the view is recreated, since a new behavior starts in
        // its default state.
        if (sheetExpanded) {
            bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun initBottomSheetHeight() = with(binding) {
        // A height measured for an earlier view is applied directly, with no layout wait.
        if (sheetPeekHeight > 0) {
            bottomSheet?.setPeekHeight(sheetPeekHeight)
        } else {
            // Wait for child views to be measured:
            // the container is laid out again after its top margin changes,
            // and afterwards placeholderImage is laid out and measured
            bottomSheetContainer.setMargins(top = getActionBarHeight() + getStatusBarHeight())

            // Schedule height info request to be placed at the end of layout pass
            placeholderImage.post {
                waitForLayout(this@with)
            }
        }
    }

    // Wait for the view to be laid out in this hierarchy
    private fun waitForLayout(binding: FragmentEventDetailBinding) = with(binding.placeholderImage) {
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {

                    v.removeOnLayoutChangeListener(this)
                    if (viewBinding != null && binding.placeholderImage.measuredHeight > 0) {
                        // if viewBinding is not nulled out in meantime
                        updatePeekHeight()
                    }
                }
            })
        } else if (viewBinding != null && binding.placeholderImage.measuredHeight > 0) {
            updatePeekHeight()
        }
    }

    /**
     * The toggle starts in the "show more" state and flips the description between expanded and
     * collapsed, keeping the label and icon in step.
     */
    private fun setupShowMoreButton() = with(binding) {
        showMoreOrLess.setText(R.string.show_more)
        updateShowMoreButton(true)

        showMoreOrLess.setOnClickListener {
            with(binding.programDescription) {
                if (isExpanded) {
                    collapse()
                    updateShowMoreButton(true)
                } else {
                    expand()
                    updateShowMoreButton(false)
                }
            }
        }
    }

    /**
     * The icon goes on the start side only; each 0 clears the top, end and bottom drawables.
     */
    private fun updateShowMoreButton(showMore: Boolean) = with(binding) {
        if (showMore) {
            showMoreOrLess.setText(R.string.show_more)
            showMoreOrLess.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_more, 0, 0, 0)
        } else {
            showMoreOrLess.setText(R.string.show_less)
            showMoreOrLess.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_show_less, 0, 0, 0)
        }
    }

    private fun shareEvent(event: Program?) {
        event?.let {
            // The share link is baseUrl followed by "program/<nameUrl>-<alnoLorId>". Nothing is
            // shared until an event has loaded.
            val url = "${configuration.baseUrl}program/${it.nameUrl}-${it.alnoLorId}"
            // Opens the system chooser with the URL as plain text.
            ShareCompat.IntentBuilder(requireContext())
                .setType("text/plain")
                .setChooserTitle(getString(R.string.share_title))
                .setText(url)
                .startChooser()
        }
    }

    private fun showProgramType() = with(binding) {
        programType.show()
        programTypeIcon.show()
    }

    /**
     * Wraps forward: with 3 images, page 1 gives 2 and page 2 gives 0; the result is also stored
     * in currentPage.
     */
    private fun nextPage() = with(binding) {
        val page = programGallery.currentItem
        val nextPage = if (page < eventCount - 1) page + 1 else 0
        currentPage = nextPage
        nextPage
    }

    /**
     * Wraps backward: with 3 images, page 0 gives (3) − 1 = 2 and page 2 gives 1; the result is
     * stored in currentPage.
     */
    private fun previousPage() = with(binding) {
        val page = programGallery.currentItem
        val prevPage = (if (page <= 0) eventCount else page) - 1
        currentPage = prevPage
        prevPage
    }

    private fun openMap(event: Program) {
        val address = event.auditAddresses
        // A latitude or longitude of exactly 0.0 counts as missing, and nothing opens.
        if (address != null && address.latitude != 0.0 && address.longitude != 0.0) {
            // Example: latitude 1.5, longitude 2.5 and venue V give "geo:1.5,2.5?q=1.5,2.5(V)", a
            // pin labelled with the venue name.
            val uri = Uri.parse(
                "geo:" + address.latitude + "," + address.longitude + "?q=" + address.latitude + "," +
                        address.longitude + "(" + event.venueName + ")"
            )
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Loading clears the session list. EventLoaded stores the event for sharing and then binds
     * each section; bindSessions runs last and attaches the adapter.
     */
    private fun render(state: ProgramState) {
        when (state) {
            ProgramState.Loading -> {
                showLoading()
                adapter.setData(null)
            }

            is ProgramState.EventLoaded -> {
                hideLoading()

                currentEvent = state.event
                bindHeader(state.event)
                bindDescription(state.event)
                bindGallery(state.event.images)
                bindSessions(state.event)
            }

            is ProgramState.Failed -> {
                timber.log.Timber.d(state.message)
                // The error is passed to Timber.d, then the screen is left.
                presenter.goBack()
            }
        }
    }

    /**
     * Passes the row's event and session ids unchanged to the presenter.
     */
    private fun buyTicket(eventNetId: Int, sessionId: Int) {
        presenter.buyTicket(eventNetId, sessionId)
    }
}

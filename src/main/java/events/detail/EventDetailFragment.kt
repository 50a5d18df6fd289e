/*
 * Shows one program's detail screen from the presenter's state stream, which is subscribed in
 * onCreate and started with the "programId" argument. Each Loading, EventLoaded or Failed state is
 * rendered into the view binding, and the latest state is buffered in lastState so that one
 * arriving before the view exists is drawn in onViewCreated. The details sit in a bottom sheet
 * whose peek height is measured after layout and kept in peekHeight, along with the expanded flag
 * and gallery page, so a recreated view reuses them. onDestroyView detaches observers, the adapter
 * and the sheet callback, then clears viewBinding so deferred layout work is skipped.
 */
package events.detail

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
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.BrineRenModule.Configuration
import com.obrevik.brineren.R
import com.obrevik.brineren.databinding.FragmentEventsDetailBinding
import app.ui.AppBarStyle
import app.ui.BaseAppBarFragment
import app.ui.ImageSourceType as ImageType
import app.ui.bindDisposable
import app.ui.formatDateTime
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.observeHasItems
import app.ui.setMargins
import app.ui.setVisible
import app.ui.show
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.media.MediaItem
import app.media.MediaItemType
import app.media.MediaPagerAdapter
import app.program2.Program as Event
import app.program2.ProgramImage as GalleryImage
import app.alnolor.AlnoLorPresenter
import app.ticketlist.TicketListAdapter
import timber.log.Timber

class EventDetailFragment : BaseAppBarFragment() {

	/**
	 * Supplies baseUrl for the share link.
	 */
	lateinit var configuration: Configuration
		@Inject set
	/**
	 * Injected in onInitialized and read in onCreate, so it must be set before onCreate runs or
	 * the lateinit access throws.
	 */
	lateinit var presenter: AlnoLorPresenter
		@Inject set

	/**
	 * Created once per fragment and reused by every view; ticket clicks go through buyTicket to
	 * the presenter.
	 */
	private val adapter = TicketListAdapter(::buyTicket)
	private var adapterObserver: RecyclerView.AdapterDataObserver? = null
	/**
	 * Gallery page kept across view rebuilds so bindGallery can restore it.
	 */
	private var currentPage: Int = 0
	private var pageCount = 0
	private var currentEvent: Event? = null
	private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
	private var bottomSheetCallback: BottomSheetCallback? = null
	/**
	 * Survives view recreation, so setupBottomSheet can reopen the sheet expanded.
	 */
	private var bottomSheetExpanded = false
	/**
	 * Zero means not yet measured; showBottomSheet then defers measuring until the placeholder is
	 * laid out.
	 */
	private var peekHeight = 0
	private var lastState: AlnoLorPresenter.UiModel? = null
	override fun isAppBarSupported() = true
	override val appBarStyle = AppBarStyle.TRANSPARENT

	override fun onInitialized() {
		BrineRenModule.instance.component.inject(this)
	}

	/**
	 * Toolbar with a back arrow and an empty title, since the event name is shown in the sheet
	 * instead.
	 */
	override fun createAppBar(parent: ViewGroup): AppBarLayout =
		inflateAppBarLayout(R.layout.gallery_detail_toolbar, parent) {
			it.findViewById<MaterialToolbar>(R.id.toolbar).apply {
				navigationIcon = parent.context.getDrawableCompat(R.drawable.ic_arrow_back)
				title = ""
			}
		}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Needed for the share action inflated in onCreateOptionsMenu.
		setHasOptionsMenu(true)

		// State updates are delivered on the main thread and the subscription is tied to the
		// fragment lifecycle; the latest state is kept and rendered only while a view exists.
		lifecycle.bindDisposable {
			presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe {
				lastState = it
				if (viewBinding != null) render(it)
			}
		}

		// The !! throws if the argument is missing, and toInt throws if it is not numeric.
		presenter.programState(requireArguments().getString("programId")!!.toInt())
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The behavior must exist before showBottomSheet sets the peek height, otherwise the safe
		// calls make that step a no-op.
		setupBottomSheet()
		showBottomSheet()
		setupReadMore()
		lastState?.let { render(it) }
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.event_detail, menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Only the share action is handled; anything else returns false so other handlers can take
		// it.
		return when (item.itemId) {
			R.id.action_share -> {
				shareEvent(currentEvent)
				true
			}
			else -> {
				false
			}
		}
	}

	private fun render(state: AlnoLorPresenter.UiModel) {
		when (state) {
			// Clearing the adapter here empties the ticket list while the new program loads.
			AlnoLorPresenter.UiModel.Loading -> {
				showLoading()
				adapter.setData(null)
			}
			is AlnoLorPresenter.UiModel.EventLoaded -> {
				hideLoading()
				currentEvent = state.event
				bindEventInfo(state.event)
				bindDescription(state.event)
				bindGallery(state.event.images)
				bindDates(state.event)
			}
			is AlnoLorPresenter.UiModel.Failed -> {
				hideLoading()
				Timber.e(state.message)
				val message = requireContext().getAuthErrorMessage(state.message)
				showSnackbar(message)
				presenter.goBack()
			}
		}
	}

	private fun bindDates(event: Event) {
		binding.apply {
			listEvents.adapter = adapter
			adapter.setData(event)
			// The observer is stored so onDestroyView can unregister it from the longer-lived
			// adapter.
			adapterObserver = adapter.observeHasItems { hasItems ->
				noEventsTextView.setVisible(!hasItems)
				eventsLabel.setVisible(hasItems)
				eventNumber.setVisible(hasItems)
				listEvents.setVisible(hasItems)
			}
			eventNumber.text = event.events?.size.toString()
		}
	}

	private fun bindGallery(gallery: List<GalleryImage>?) {
		binding.apply {
			// A null or empty gallery leaves the pager and its controls untouched.
			if (!gallery.isNullOrEmpty()) {
				pageCount = gallery.size
				programGallery.adapter = MediaPagerAdapter(
					requireContext(),
					viewLifecycleOwner.lifecycle,
					R.drawable.gallery_placeholder,
					gallery.map {
						MediaItem(
							type = MediaItemType(ImageType.GALLERY.typeName),
							link = it.imageUrlBig,
							aspectRatio = "474:279"
						)
					}.toList()
				)

				programGallery.show()
				// With one image there is nothing to page, so this returns from bindGallery and
				// the indicator and arrows stay as they are.
				if (pageCount == 1) return
				// Restores the saved page without animation, e.g. after the view is recreated.
				programGallery.setCurrentItem(currentPage, false)
				eventGalleryIndicator.setViewPager(programGallery)
				eventGalleryIndicator.show()
				pagingArrowForward.show()
				pagingArrowForward.setOnClickListener { onNextClick(this, this@EventDetailFragment, it) }
				pagingArrowBack.show()
				pagingArrowBack.setOnClickListener { onPreviousClick(this, this@EventDetailFragment, it) }
			}
		}
	}

	private fun bindDescription(event: Event) {
		binding.apply {
			if (event.description.isNotEmpty()) {
				programDescription.text = Html.fromHtml(event.description, Html.FROM_HTML_MODE_LEGACY)
				showMoreOrLess.show()
			} else {
				programDescription.hide()
				showMoreOrLess.hide()
			}
		}
	}

	private fun bindEventInfo(event: Event) {
		binding.apply {
			titleText.text = event.name

			// Both names give the R.string.tag format with both, a single name is shown alone, and
			// with neither the type and its label are hidden.
			when {
				event.programTypeName != null && event.programSubtypeName != null -> {
					programType.text = getString(R.string.tag, event.programTypeName, event.programSubtypeName)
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
					programTypeLabel.hide()
				}
			}

			// The caption is only set when an address is present; otherwise it keeps its layout
			// text.
			event.auditAddresses?.let {
				captionText.text =
					getString(R.string.location, event.venueName, it.city, it.street)
			}
			// Both the caption and the back icon open the map for this event.
			captionText.setOnClickListener { onDirectionsClick(this@EventDetailFragment, event, it) }
			backIcon.setOnClickListener { onDirectionsClick(this@EventDetailFragment, event, it) }
			// Shows the date of the first entry in events; an empty or null list gives null text.
			summaryText.text = event.events?.getOrNull(0)?.eventDate?.formatDateTime()
		}
	}

	private fun setupBottomSheet() {
		bottomSheetBehavior = BottomSheetBehavior.from(binding.scrollView)
		bottomSheetCallback = object : BottomSheetCallback() {
			override fun onStateChanged(bottomSheet: View, newState: Int) {
				when (newState) {
					BottomSheetBehavior.STATE_EXPANDED -> bottomSheetExpanded = true
					BottomSheetBehavior.STATE_COLLAPSED -> bottomSheetExpanded = false
				}
			}

			override fun onSlide(bottomSheet: View, slideOffset: Float) {}

		}.also { callback ->
			bottomSheetBehavior?.addBottomSheetCallback(callback)
			// Restores the expanded state carried over from a previous view of this fragment.
			if (bottomSheetExpanded) {
				bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
			}
		}
	}

	private fun showBottomSheet() {
		// A positive peekHeight was measured for an earlier view and is reused at once; otherwise
		// measuring waits until after layout.
		if (peekHeight > 0) {
			binding.bottomSheetContainer.setMargins(top = getTopInset() + getStatusBarHeight())
			bottomSheetBehavior?.setPeekHeight(peekHeight)
		} else {
			binding.apply {
				bottomSheetContainer.setMargins(top = getTopInset() + getStatusBarHeight())
				placeholderImage.post {
					waitForLayoutThenPeek(this, this@EventDetailFragment)
				}
			}
		}
	}

	// The peek height depends on measured views, so it is computed once the placeholder is laid out.
	private fun waitForLayoutThenPeek(detailBinding: FragmentEventsDetailBinding, fragment: EventDetailFragment) {
		val v = detailBinding.placeholderImage
		// Ready means laid out with no pending layout request; if not, a one-shot listener that
		// removes itself on the first change does the work.
		val ready = ViewCompat.isLaidOut(v) && !v.isLayoutRequested
		if (ready) {
			// A zero measured height means the image has no size yet, so the peek height is not
			// computed.
			if (fragment.viewBinding != null && detailBinding.placeholderImage.measuredHeight > 0) {
				fragment.updatePeekHeight()
			}
		} else {
			v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
					if (fragment.viewBinding != null && detailBinding.placeholderImage.measuredHeight > 0) {
						fragment.updatePeekHeight()
					}
				}
			})
		}
	}

	private fun updatePeekHeight() {
		if (null == viewBinding) return
		binding.apply {
			// Peek equals container minus placeholder plus card offset and top insets; e.g. 1200 -
			// 800 + 24 + 56 + 24 = 504 px.
			peekHeight = bottomSheetContainer.measuredHeight - placeholderImage.measuredHeight +
					resources.getDimensionPixelSize(R.dimen.cardOffset) +
					getTopInset() + getStatusBarHeight()

			// The second argument animates the change when the sheet is already showing.
			bottomSheetBehavior?.setPeekHeight(peekHeight, true)
		}
	}

	private fun setupReadMore() {
		binding.apply {
			showMoreOrLess.setText(R.string.read_more)
			updateReadMoreLabel(true)
			showMoreOrLess.setOnClickListener { toggleDescription(this, this@EventDetailFragment, it) }
		}
	}


	/**
	 * Flips the description between collapsed and expanded and sets the label to match the new
	 * state.
	 */
	private fun toggleDescription(detailBinding: FragmentEventsDetailBinding, fragment: EventDetailFragment, view: View) = detailBinding.apply {
		if (programDescription.isExpanded) {
			programDescription.collapse()
			fragment.updateReadMoreLabel(true)
		} else {
			programDescription.expand()
			fragment.updateReadMoreLabel(false)
		}
	}

	private fun updateReadMoreLabel(collapsed: Boolean) {
		binding.apply {
			if (collapsed) {
				showMoreOrLess.setText(R.string.read_more)
				showMoreOrLess.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_read_more,
					0,
					0,
					0
				)
			} else {
				showMoreOrLess.setText(R.string.read_less)
				showMoreOrLess.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_read_less,
					0,
					0,
					0
				)
			}
		}
	}

	private fun shareEvent(event: Event?) {
		// Nothing is shared before an event has loaded.
		event?.let {
			// E.g. alnoLorId 42 and nameUrl "jazz" give baseUrl followed by "program/42-jazz".
			val link = "${configuration.baseUrl}program/${it.alnoLorId}-${it.nameUrl}"
			ShareCompat.IntentBuilder(requireContext())
				.setType("text/plain")
				.setChooserTitle(getString(R.string.share2))
				.setText(link)
				.startChooser()
		}
	}

	private fun showProgramType() {
		binding.apply {
			programType.show()
			programTypeLabel.show()
		}
	}

	/**
	 * Wraps to the first page: with pageCount 3, item 2 gives 0 and item 0 gives 1; the result is
	 * also saved in currentPage.
	 */
	private fun nextPage(): Int =
		if (binding.programGallery.currentItem < pageCount - 1) {
			currentPage = binding.programGallery.currentItem + 1
			currentPage
		} else {
			currentPage = 0
			currentPage
		}

	/**
	 * Wraps to the last page: with pageCount 3, item 0 gives 2 and item 2 gives 1.
	 */
	private fun previousPage(): Int =
		if (binding.programGallery.currentItem <= 0) {
			currentPage = pageCount - 1
			currentPage
		} else {
			currentPage = binding.programGallery.currentItem - 1
			currentPage
		}

	private fun openMap(event: Event) {
		event.auditAddresses?.let {
			// A coordinate of exactly zero on either axis is treated as missing and no map is
			// opened.
			if (it.latitude == .0 || it.longitude == .0) return

			// The geo URI centers on the point and labels it with the event name in parentheses.
			val coordinates = Uri.parse("geo:${it.latitude},${it.longitude}?q=${it.latitude},${it.longitude}(${event.name})")
			startActivity(Intent(Intent.ACTION_VIEW, coordinates))
		}
	}

	private fun buyTicket(eventId: Int, ticketId: Int) = presenter.buyTicket(eventId, ticketId)

	private fun onPreviousClick(detailBinding: FragmentEventsDetailBinding, fragment: EventDetailFragment, view: View) = detailBinding.apply {
		programGallery.setCurrentItem(fragment.previousPage(), true)
	}

	private fun onNextClick(detailBinding: FragmentEventsDetailBinding, fragment: EventDetailFragment, view: View) = detailBinding.apply {
		programGallery.setCurrentItem(fragment.nextPage(), true)
	}

	private fun onDirectionsClick(fragment: EventDetailFragment, event: Event, view: View) = fragment.openMap(event)

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEventsDetailBinding =
		FragmentEventsDetailBinding::inflate

	/**
	 * The cast throws when viewBinding is null, which is why deferred callbacks check viewBinding
	 * before touching binding.
	 */
	override val binding: FragmentEventsDetailBinding
		get() = viewBinding as FragmentEventsDetailBinding

	override fun onDestroyView() {
		// The adapter outlives the view, so its observer is removed before the list is detached.
		adapterObserver?.let { adapter.unregisterAdapterDataObserver(it); adapterObserver = null }
		// Detaching the adapter stops the reused adapter from holding on to this view's
		// RecyclerView.
		binding.listEvents.adapter = null
		// Removes the callback so the behavior from this view stops updating bottomSheetExpanded.
		bottomSheetCallback?.let { bottomSheetBehavior?.removeBottomSheetCallback(it) }
		bottomSheetBehavior = null
		// Clearing the binding is what makes the deferred layout callbacks see viewBinding as
		// null and skip their work.
		viewBinding = null
		super.onDestroyView()
	}
}

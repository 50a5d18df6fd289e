/*
 * Shows the featured events screen in three sections: a slider carousel, a horizontal capital list
 * and sectioned normal lists, each fed by its own presenter state. States from presenter.state
 * reach render on the main thread. Render keeps one loading flag per section and fills the
 * matching adapter; for the slider it also rebuilds the carousel and may start a 3-second
 * auto-scroll loop on a main-looper Handler. Touches on the carousel and its cards pause that loop
 * and resume it on release. Before a refresh, search, basket or see-all list, clearCarousel stops
 * the loop and drops the carousel, and onDestroyView also releases the adapters.
 */
package app.events.featured

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.adapter.CapitalFeaturedAdapter
import app.home.adapter.EventsCarouselAdapter
import app.home.adapter.NormalFeaturedAdapter
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getScreenRect
import app.ui.setVisible
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.R
import com.obrevik.brineren.databinding.FragmentEventsFeaturedListBinding
import com.obrevik.brineren.domain.model.JegyHuResultPayloadNullException
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import featured.FeaturedEventsPresenter
import featured.FeaturedEventsPresenter.FeaturedState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Calendar
import kotlin.math.abs

class FeaturedListFragment : BaseAppBarFragment() {

    lateinit var featuredComponent: BrineRenModule.Configuration

    lateinit var presenter: FeaturedEventsPresenter

    /**
     * Where and when the current gesture began, recorded on ACTION_DOWN and compared on ACTION_UP
     * by handleTouch.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var touchStartTime: Long = 0

    /**
     * Set by setupCarousel from the slider item count: infinite turns auto-scroll on, and reversed
     * makes it swing back and forth between two cards.
     */
    private var infinite = false
    private var reversed = false
    /**
     * One flag per section, true from its Loading state until its Loaded or Error state;
     * stopRefreshing reads all three.
     */
    private var eventsLoading = false
    private var capitalLoading = false
    private var normalLoading = false

    /**
     * Rebuilt on each slider load and nulled by clearCarousel; the Handler is created by
     * startAutoScroll and kept afterwards.
     */
    private var carouselRecyclerview: CarouselRecyclerview? = null
    private var autoScrollHandler: android.os.Handler? = null
    private var eventsAdapter: EventsCarouselAdapter? = null
    private var capitalFeaturedAdapter: CapitalFeaturedAdapter? = null
    private var normalFeaturedAdapter: NormalFeaturedAdapter? = null

    /**
     * auto scroll direction
     * 1: forward, -1 backward
     */
    private var scrollDirection = -1

    /**
     * Horizontal scroll distance for one card: screen width minus the carousel inset. It is
     * computed once on first use, so it needs an attached context then.
     */
    private val cardWidth: Int by lazy {
        getScreenRect().width() - requireContext().resources.getDimensionPixelSize(
                R.dimen.featured_carousel_inset)
    }

    /**
     * Scrolls one card, then reposts itself, so after startAutoScroll it repeats every 3000 ms
     * until its callbacks are removed.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            scrollToNextCard()
            autoScrollHandler?.postDelayed(this, 3000)
        }
    }

    private fun startAutoScroll() {
        // Pending runs from the previous handler are removed first, so a second slider load does
        // not start a second loop beside the first.
        autoScrollHandler?.removeCallbacks(autoScrollRunnable)
        autoScrollHandler = Handler(Looper.getMainLooper())
        autoScrollHandler?.postDelayed(autoScrollRunnable, 3000)
    }

    private fun scrollToNextCard() {
        // With exactly two cards the direction flips before each step: from -1 it becomes 1, so
        // the first step is +cardWidth, the next -cardWidth, and so on. Otherwise every step is
        // +cardWidth over the infinite carousel.
        val x = if (reversed) {
            scrollDirection *= -1
            scrollDirection * cardWidth
        } else {
            cardWidth
        }
        // The scroll animates over 1000 ms, well inside the 3000 ms period between steps.
        carouselRecyclerview?.smoothScrollBy(x, 0, null, 1000)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEventsFeaturedListBinding =
            FragmentEventsFeaturedListBinding::inflate

    override val binding: FragmentEventsFeaturedListBinding
        get() = viewBinding as FragmentEventsFeaturedListBinding

    private fun showError(throwable: Throwable) {

        stopRefreshing()

        // Compares with the exception object itself, so only that exact instance gets the
        // empty-list message; any other failure gets the generic one.
        if (throwable == JegyHuResultPayloadNullException) {
            showSnackbar(R.string.eventsListEmpty)
        } else {
            showSnackbar(R.string.episodesSomethingWentWrong)
        }
    }

    /**
     * Each section's Loading, Loaded and Error states touch only its own flag and views; an empty
     * capital or normal result hides that section.
     */
    private fun render(state: FeaturedState) {
        when (state) {
            FeaturedState.LoadingSliderFeatured -> {
                eventsLoading = true
                showLoading()
            }
            FeaturedState.LoadingCapitalFeatured -> {
                capitalLoading = true
                showLoading()
            }
            FeaturedState.LoadingNormalFeatured -> {
                normalLoading = true
                showLoading()
            }
            is FeaturedState.SliderFeaturedLoaded -> {
                eventsLoading = false
                stopRefreshing()
                eventsAdapter?.setItems(state.sliderFeatured)
                // setupCarousel runs after setItems because it picks the infinite and auto-scroll
                // mode from the adapter's new item count.
                setupCarousel()
            }
            is FeaturedState.CapitalFeaturedLoaded -> {
                capitalLoading = false
                stopRefreshing()
                capitalFeaturedAdapter?.setItems(state.capitalFeatured)
                binding.capitalFeaturedGroup.setVisible(state.capitalFeatured.isNotEmpty())
            }
            is FeaturedState.NormalFeaturedLoaded -> {
                normalLoading = false
                stopRefreshing()
                normalFeaturedAdapter?.setSections(state.normalFeatured)
                binding.normalFeaturedContainer.setVisible(state.normalFeatured.isNotEmpty())
            }
            is FeaturedState.ErrorSliderFeatured -> {
                eventsLoading = false
                showError(state.throwable)
            }
            is FeaturedState.ErrorCapitalFeatured -> {
                capitalLoading = false
                showError(state.throwable)
            }
            is FeaturedState.ErrorNormalFeatured -> {
                normalLoading = false
                showError(state.throwable)
            }
        }
    }

    /**
     * @return true if consumed
     */
    private fun handleTouch(event: MotionEvent, eventCard: Boolean): Boolean {

        // Any action other than down, up and cancel, such as a move, also cancels the pending
        // step, so dragging keeps auto-scroll paused.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                touchStartY = event.y
                touchStartTime = Calendar.getInstance().timeInMillis

                autoScrollHandler?.removeCallbacks(autoScrollRunnable)
            }
            MotionEvent.ACTION_UP -> {
                // Resumes auto-scroll 3000 ms after release, whether or not the touch is consumed
                // below.
                autoScrollHandler?.postDelayed(autoScrollRunnable, 3000)

                val endTime = Calendar.getInstance().timeInMillis
                val deltaX = abs(-1 * touchStartX + event.x)
                val deltaY = abs(-1 * touchStartY + event.y)
                // Only card touches can be consumed: a press held over 500 ms that moved under 10
                // px on both axes. Example: held 600 ms and moved 3 px by 4 px returns true; held
                // 300 ms returns false.
                if (eventCard && deltaX < 10f && deltaY < 10f && endTime - touchStartTime > 500) {
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                autoScrollHandler?.postDelayed(autoScrollRunnable, 3000)
            }
            else -> {
                autoScrollHandler?.removeCallbacks(autoScrollRunnable)
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupCarousel() {

        // A fresh CarouselRecyclerview replaces whatever contentFrame held, so repeated slider
        // loads never stack carousels.
        val binding = binding

        binding.contentFrame.removeAllViews()

        carouselRecyclerview = layoutInflater.inflate(R.layout.carousel_recyclerview,
                binding.root, false) as CarouselRecyclerview

        carouselRecyclerview?.also { carouselRecyclerview ->

            carouselRecyclerview.adapter = eventsAdapter
            carouselRecyclerview.setFlat(true)
            // Touches on the carousel itself pass eventCard false, so they pause and resume
            // auto-scroll but are never consumed.
            carouselRecyclerview.setOnTouchListener { _, event -> handleTouch(event, false) }

            binding.contentFrame.addView(carouselRecyclerview)
        }

        // With no card or one card there is no auto-scroll. Two cards get the back-and-forth mode
        // without infinite wrap. Three or more get an infinite carousel scrolling forward.
        when (eventsAdapter?.getItems()?.size) {
            0, 1 -> {
                infinite = false
                carouselRecyclerview?.setInfinite(false)
            }
            2 -> {
                infinite = true
                reversed = true
                carouselRecyclerview?.setInfinite(false)
            }
            else -> {
                infinite = true
                reversed = false
                carouselRecyclerview?.setInfinite(true)
            }
        }

        if (infinite) {
            startAutoScroll()
        }
    }

    private fun clearCarousel() {
        // Stops the loop before dropping the view, so no further smoothScrollBy runs; the Handler
        // itself is kept and reused by startAutoScroll.
        autoScrollHandler?.removeCallbacks(autoScrollRunnable)
        // The binding getter casts viewBinding, so it may be read only while the view exists.
        if (viewBinding != null) {
            binding.contentFrame.removeAllViews()
        }
        this.carouselRecyclerview = null
    }

    override fun onInitialized() {
        BrineRenModule.instance.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is tied to the fragment lifecycle, not the view, so states that arrive
        // when no view exists are not rendered.
        lifecycle.bindDisposable {

            // Observed on the main thread because render updates views and adapters.
            return@bindDisposable presenter.state
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { state -> if (viewBinding != null) render(state) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Card taps open the event detail only when the item has an id; card touches go to
        // handleTouch with eventCard true.
        val eventStartedItemAdapter = EventsCarouselAdapter(requireContext(),
                clickListener = { item ->
                    item.alnoLorId?.toInt()?.let { eventId ->
                        presenter.openEventDetail(eventId)
                    }
                },
                motionEventListener = { event -> handleTouch(event, true) })

        eventsAdapter = eventStartedItemAdapter

        binding.primaryList.layoutManager = LinearLayoutManager(requireContext(),
                LinearLayoutManager.HORIZONTAL, false)
        capitalFeaturedAdapter = CapitalFeaturedAdapter(requireContext(),
                listener = { item ->
                    item.alnoLorId?.toInt()?.let { eventId ->
                        presenter.openEventDetail(eventId)
                    }
                }).also {
            binding.primaryList.adapter = it
        }

        // See all first stops the carousel, then opens the list named by the pair's two values.
        normalFeaturedAdapter = NormalFeaturedAdapter(requireContext(),
                seeAllClick = { pair ->
                    clearCarousel()
                    presenter.openEventList(pair.first, pair.second)
                },
                itemClick = { item ->
                    item.alnoLorId?.toInt()?.let { eventId ->
                        presenter.openEventDetail(eventId)
                    }
                }).also {
            binding.normalFeaturedContainer.adapter = it
        }

        // The carousel is cleared on refresh and rebuilt when the new slider state arrives.
        binding.refreshLayout.setOnRefreshListener {
            clearCarousel()
            presenter.refresh()
        }
    }

    private fun stopRefreshing() {
        // Hides the spinner and ends pull-to-refresh unless all three sections are still loading.
        if (!eventsLoading || !capitalLoading || !normalLoading) {
            hideLoading()
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.brineren_featured_toolbar, menu)
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Both toolbar actions leave this screen, so auto-scroll is stopped first.
        return when {
            item.itemId == R.id.event_search -> {
                clearCarousel()
                presenter.openSearch()
                true
            }
            item.itemId == R.id.event_ticket -> {
                clearCarousel()
                presenter.openBasket()
                true
            }
            else -> false
        }
    }

    override fun onDestroyView() {
        // clearCarousel runs first so auto-scroll stops, then the adapters are detached from their
        // views only while viewBinding is set.
        clearCarousel()
        if (viewBinding != null) {
            val binding = binding
            carouselRecyclerview?.adapter = null
            binding.primaryList.adapter = null
            binding.normalFeaturedContainer.adapter = null
        }
        // With the adapters dropped, render's adapter calls do nothing until onViewCreated makes
        // new ones.
        eventsAdapter = null
        capitalFeaturedAdapter = null
        normalFeaturedAdapter = null
        super.onDestroyView()
    }
}

/*
 * Shows banners either as a self-scrolling carousel or as a plain horizontal list, chosen by
 * configuration.isEnabled, with one adapter shared by both. On attach it inflates the layout,
 * subscribes to the view model's state and asks for a reload. Each Loaded state refills the
 * adapter and, in carousel mode, picks the scroll mode from the item count. A main-looper Handler
 * reruns autoScrollTask every 3000 ms; touches pause it on press and resume it on release or
 * cancel. Detaching disposes the subscription, stops the loop and drops the views.
 */
package app.banner4

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.DashboardAdapter
import banner.BannerAction
import banner.BannerLinkType
import app.ui.binding.ConstraintCarouselBinding
import com.obrevik.banner.BannerModule
import ids.DimenIds
import app.image.ImageRepository
import banner3.BannerViewModel
import app.ui.hide
import app.ui.show
import java.util.Calendar
import kotlin.math.abs

/**
 * ViewConstructor is suppressed because the only constructor takes extra arguments, so the view
 * cannot be inflated from XML and is built in code.
 */
@SuppressLint("ViewConstructor")
internal class BannerView(
    context: Context,
    private val configuration: BannerModule.Configuration,
    private val presenter: BannerViewModel,
    private val mediaService: ImageRepository
) : ConstraintLayout(context) {
    /**
     * Null until onAttachedToWindow and again after detach; every use goes through ?.let or ?., so
     * calls while detached do nothing.
     */
    private var binding: ConstraintCarouselBinding? = null
    private var stateSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L
    /**
     * Both are set by updateCarousel. scrollEnabled gates all touch handling, and scrollReversed
     * makes each step swap direction instead of always moving forward.
     */
    private var scrollEnabled = false
    private var scrollReversed = false
    /**
     * Null until the first startAutoScroll, so removeCallbacks and postDelayed calls from touches
     * before then are no-ops.
     */
    private var handler: Handler? = null

    /**
     * Built on first access in setupViews; its touch callback passes openItem = true.
     */
    private val adapter by lazy {
        DashboardAdapter(
            context,
            configuration.isEnabled,
            mediaService,
            this@BannerView::openAction,
            { handleTouch(it, true) }
        )
    }
    /**
     * Flipped before every reversed step: starting at -1, the first step moves +scrollAmount, the
     * next -scrollAmount, and so on.
     */
    private var scrollDirection = -1
    private val scrollAmount by lazy {
        context.resources.getDimension(DimenIds.scrollAmount)
    }

    /**
     * Returns true only on ACTION_UP with openItem set, movement under 10 px on both axes and a
     * press held longer than 500 ms. Every other path returns false, leaving the event to the
     * view.
     */
    private fun handleTouch(motionEvent: MotionEvent, openItem: Boolean = false): Boolean {
        if (!scrollEnabled) {
            return false
        }

        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset moving timer
                downX = motionEvent.x
                downY = motionEvent.y
                downTime = Calendar.getInstance().timeInMillis

                // Pause banner
                handler?.removeCallbacks(autoScrollTask)
            }
            MotionEvent.ACTION_UP -> {
                // Wake up banner
                handler?.postDelayed(autoScrollTask, 3000)

                // Row scrolling or item tap
                val currentTime = Calendar.getInstance().timeInMillis
                // This is the distance from the press point; for example, down at x 100 and up at
                // x 106 gives 6, which is under the limit.
                val moveX = abs(-1 * downX + motionEvent.x)
                val moveY = abs(-1 * downY + motionEvent.y)
                if (openItem && moveX < 10 && moveY < 10 && currentTime - downTime > 500) {
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                handler?.postDelayed(autoScrollTask, 3000)
            }
            else -> {
                // Pause banner while the touch goes on
                handler?.removeCallbacks(autoScrollTask)
            }
        }


        return false
    }

    /**
     * Picks the carousel mode from the item count. One item turns scrolling off, two items scroll
     * back and forth without wrap-around, and three or more scroll one way on an infinite
     * carousel. Zero hides both views.
     */
    private fun updateCarousel() {
        binding?.let {
            when (adapter.items.size) {
                0 -> {
                    it.dashboardCards.hide()
                    it.dashboardCarousel.hide()
                }
                1 -> {
                    scrollEnabled = false
                    it.dashboardCarousel.setInfinite(false)
                }
                2 -> {
                    scrollEnabled = true
                    scrollReversed = true
                    it.dashboardCarousel.setInfinite(false)
                }
                else -> {
                    scrollEnabled = true
                    scrollReversed = false
                    it.dashboardCarousel.setInfinite(true)
                }
            }

            if (scrollEnabled) {
                startAutoScroll()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        binding?.let {
            if (configuration.isEnabled) {
                // Disable linear layout
                it.dashboardCards.hide()

                // Setup the Carousel
                it.dashboardCarousel.also { carousel ->
                    carousel.show()
                    carousel.adapter = adapter
                    carousel.setFlat(true)
                    // Passing openItem = false means this listener never consumes the event, so it
                    // only pauses and resumes the loop while the carousel handles the gesture
                    // itself.
                    carousel.setOnTouchListener { _, motionEvent ->
                        handleTouch(motionEvent, false)
                    }
                }

            } else {
                // Disable carousel layout
                it.dashboardCarousel.hide()

                // Setup the LinearLayout
                it.dashboardCards.also { recycler ->
                    recycler.show()
                    recycler.setHasFixedSize(true)
                    // The list branch gets no auto-scroll, because renderState calls
                    // updateCarousel only in carousel mode.
                    recycler.layoutManager = LinearLayoutManager(
                        recycler.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    recycler.adapter = adapter
                }
            }

        }
    }

    private fun openAction(action: BannerAction) {
        when (action.type) {
            BannerLinkType.URL -> {
                val newValue = when {
                    action.value.startsWith("http") ->
                        action.value.replace("http://", "https://")
                    else -> "https://${action.value}"
                }

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(newValue))
                ContextCompat.startActivity(context, intent, null)

            }
            else -> presenter.handleDeepLink(action.value)
        }
    }

    /**
     * Loading and Error hide both views. Loaded sets the items before showing and configuring, so
     * updateCarousel sees the new count.
     */
    private fun renderState(state: BannerViewModel.BannerState) {
        binding?.let {
            when (state) {
                BannerViewModel.BannerState.Loading -> {
                    // Hide
                    it.dashboardCards.hide()
                    it.dashboardCarousel.hide()
                }
                is BannerViewModel.BannerState.Loaded -> {
                    // Update
                    adapter.items = state.bannerList

                    // Show
                    if (configuration.isEnabled) {
                        it.dashboardCarousel.show()
                        updateCarousel()
                    } else {
                        it.dashboardCards.show()
                    }
                }
                is BannerViewModel.BannerState.Error -> {
                    // Hide
                    it.dashboardCards.hide()
                    it.dashboardCarousel.hide()
                }
            }
        }
    }

    /**
     * A new Handler replaces any previous one on each Loaded state; the task posted on the old
     * handler is removed first, so one scroll loop runs.
     */
    private fun startAutoScroll() {
        handler?.removeCallbacks(autoScrollTask)
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(autoScrollTask, 3000)
    }

    /**
     * scrollAmount is a pixel dimension truncated to Int, and each step is a horizontal smooth
     * scroll lasting 1000 ms.
     */
    private fun scrollStep() {
        val direction = if (scrollReversed) {
            scrollDirection *= -1
            scrollAmount.toInt() * scrollDirection
        } else {
            scrollAmount.toInt()
        }
        binding?.dashboardCarousel?.smoothScrollBy(direction, 0, null, 1000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inflated with attach set to true, so the layout is added as children of this view.
        binding = ConstraintCarouselBinding.inflate(LayoutInflater.from(context), this, true)

        binding?.let { setupViews() }

        // The subscription is in place before reload is called, and results arrive on the main
        // thread, where the views and the handler are used.
        stateSubscription = presenter.state
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                renderState(it)
            }

        presenter.reload()
    }

    override fun onDetachedFromWindow() {
        stateSubscription?.dispose()
        stateSubscription = null

        handler?.removeCallbacks(autoScrollTask)
        binding = null
        // Removing the inflated children lets the next attach inflate a fresh layout without
        // stacking a second copy.
        removeAllViews()

        super.onDetachedFromWindow()
    }

    /**
     * Each run scrolls once and reposts itself on the current handler 3000 ms later, so the loop
     * continues until its callbacks are removed.
     */
    private val autoScrollTask = object : Runnable {
        override fun run() {
            scrollStep()
            handler?.postDelayed(this, 3000)
        }
    }
}

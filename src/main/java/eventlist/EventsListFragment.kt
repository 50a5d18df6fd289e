/*
 * Shows a refreshable list of events for query parameters passed in the fragment arguments, drawn
 * from the view model's state stream. onCreate subscribes to that stream and then requests the
 * list. Each emitted state is saved in lastState and drawn only while a view exists, so
 * onViewCreated replays the last state when the view is recreated. Swipe-to-refresh requests the
 * list again with the same parameters, and tapping an item asks the view model to open its detail.
 */
package eventlist

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.brineren.BrineRenModule
import app.ui.binding5.RefreshableListBinding
import adapter.EventsAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.data.model.EventListQueryParams
import events.presentation.EventListViewModel
import res.DrawableRes
import res.IdRes
import res.LayoutResources
import res.StringRes
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.show

class EventsListFragment : BaseAppBarFragment() {

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it is null whenever no view
     * exists; renderState reaches it with a safe call.
     */
    private var adapter: EventsAdapter? = null
    /**
     * Read from the arguments once in onCreate and reused by reloadEvents on every swipe refresh.
     */
    private var listParams: EventListQueryParams? = null
    /**
     * Kept even while no view exists, so onViewCreated can redraw the newest state on a fresh
     * view.
     */
    private var lastState: EventListViewModel.EventListState? = null

    override val isFullscreen: Boolean = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RefreshableListBinding =
        RefreshableListBinding::inflate

    override val binding: RefreshableListBinding get() = viewBinding as RefreshableListBinding

    /**
     * lateinit: onCreate reads it, and reading it before it has been set throws.
     */
    lateinit var presenter: EventListViewModel

    override fun onInitialized() {
        BrineRenModule.instance.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is made in onCreate rather than onViewCreated, so states keep arriving
        // and updating lastState while no view exists; observeOn moves renderState onto the main
        // thread, where it touches views.
        lifecycle.bindDisposable {
            presenter
                .state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::renderState)
        }

        // On API 33 and above, the typed getParcelable is used and any exception turns into null;
        // older versions use the deprecated untyped call with a safe cast, which also gives null
        // on a type mismatch.
        @Suppress("DEPRECATION")
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                requireArguments().getParcelable(LIST_PARAMS_KEY, EventListQueryParams::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            requireArguments().getParcelable<Parcelable>(LIST_PARAMS_KEY) as? EventListQueryParams
        }
        listParams = params!!
        // The subscription above is made first, so the states this request produces reach
        // renderState.
        listParams?.let { presenter.requestEventList(it) }
    }

    override fun onDestroyView() {
        // The view may already be gone, and binding would fail its cast on a null viewBinding.
        // The check avoids that.
        if (viewBinding != null) {
            binding.itemList.adapter = null
        }
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyMessage.text = requireContext().getText(StringRes.no_events)
        // The click callback passes only the item's alnoLorId, so detail navigation depends on
        // that id alone.
        adapter = EventsAdapter(requireContext()) { item ->
            presenter.openEventDetail(item.alnoLorId)
        }
        val adapter = adapter
        binding.itemList.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { reloadEvents() }
        // Draws a state that arrived while there was no view; without this, a recreated view would
        // stay blank until the next emission.
        lastState?.let { renderState(it) }
    }

    private fun reloadEvents() {
        val params = listParams

        // Does nothing when no parameters were stored.
        if (params != null) {
            presenter.requestEventList(params)
        }
    }

    private fun renderState(state: EventListViewModel.EventListState) {
        // Saved before the view check, so a state that arrives without a view is not lost.
        lastState = state
        if (viewBinding == null) return
        return when (state) {
            // Loading shows both the progress indicator and the swipe spinner; the other two
            // states clear both.
            EventListViewModel.EventListState.Loading -> {
                showLoading()
                binding.swipeRefresh.isRefreshing = true
            }
            is EventListViewModel.EventListState.EventListLoaded -> {
                hideLoading()
                binding.swipeRefresh.isRefreshing = false
                adapter?.setItems(state.eventList)
                // An empty list hides the recycler and shows the no_events text set in
                // onViewCreated; a non-empty list does the reverse.
                if (state.eventList.isEmpty()) {
                    binding.itemList.hide()
                    binding.emptyMessage.show()
                } else {
                    binding.itemList.show()
                    binding.emptyMessage.hide()
                }
            }
            is EventListViewModel.EventListState.Error -> {
                hideLoading()
                binding.swipeRefresh.isRefreshing = false
                // setItems is not called here, so the list keeps whatever items it showed before
                // the error.
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }

    /**
     * Builds the simple back-arrow app bar with the events title.
     */
    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutResources.appbar_simple_back, parent) {
            val toolbar = (it.findViewById<MaterialToolbar>(IdRes.toolbar))
            toolbar.navigationIcon = parent.context.getDrawableCompat(DrawableRes.arrow_back)
            with(toolbar) {
                title = getString(StringRes.events_title)
            }
        }
    }

    companion object {
        private const val LIST_PARAMS_KEY = "event_list_query_params"
    }
}

/*
 * Shows a swipe-refreshable list of events, optionally narrowed to the category passed in the
 * fragment arguments. onCreate reads the category, subscribes to presenter.state on the main
 * thread and asks the presenter to filter by category. Swipe-to-refresh repeats that same filter
 * call. renderState maps the Loading, Error and Success states to the loading indicator, a
 * snackbar or new adapter items. Because states can arrive while no view exists, every binding
 * access in it is guarded by viewBinding. Menu actions and item taps only forward to presenter
 * navigation methods, so presenter must be set before onCreate reads it.
 */
package app.events.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import res.DrawableRes
import res.IdRes
import res.LayoutResources
import res.MenuResources
import res.StringRes
import app.search.di.EventsViewModel
import app.search.di.EventsViewModel.UiState
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.binding5.RefreshableListBinding
import app.ui.getDrawableCompat
import adapter.EventsAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.domain.model.JegyHuResultPayloadNullException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class EventsListFragment : BaseAppBarFragment() {

    private var toolbar: MaterialToolbar? = null

    /**
     * Stays null when the fragment has no arguments bundle. Bundle.getInt returns 0 for a missing
     * key, so a bundle without the id yields 0, not null.
     */
    private var categoryId: Int? = null
    private var categoryName: String? = null

    private var adapter: EventsAdapter? = null

    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> RefreshableListBinding =
        RefreshableListBinding::inflate

    override val bindingInflater get() = bindingFactory
    /**
     * Throws if read outside the view's lifetime; check viewBinding where that can happen.
     */
    override val binding: RefreshableListBinding get() = viewBinding as RefreshableListBinding
    /**
     * Follows refreshEnabled, which nothing in this class reassigns, so it stays true.
     */
    override val isFullscreen get() = refreshEnabled

    override fun onInitialized() {
        BrineRenModule.instance.component.inject(this)
    }

    lateinit var eventsComponent: BrineRenModule.Configuration

    // MVI
    lateinit var presenter: EventsViewModel

    private var refreshEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both category fields are left null when arguments is null, and filterByCategory then
        // receives null.
        arguments?.let {
            categoryId = it.getInt("event_category_id")
            categoryName = it.getString("event_category_name")
        }

        // Subscribes in onCreate, so states can arrive before the view exists; renderState then
        // checks viewBinding before going through binding.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::renderState)
        }

        // Starts the first load; its resulting states reach renderState through the subscription
        // made just above.
        presenter.filterByCategory(categoryId)
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        // The toolbar is kept in a field so that onViewCreated can later replace the default title
        // with the category name.
        return inflateAppBarLayout(LayoutResources.toolbarAppBar, parent) { appBar ->
            val toolbar = appBar.findViewById<MaterialToolbar>(IdRes.toolbar)
            toolbar.navigationIcon = parent.context.getDrawableCompat(DrawableRes.navigationIcon)
            toolbar.title = getString(StringRes.eventsTitle)
            this.toolbar = toolbar
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuResources.eventsListMenu, menu)
    }

    override fun onDestroyView() {
        // The guard is needed because binding throws once the view is gone. Detaching the adapter
        // and dropping the field stops the list from holding on to this view's objects after the
        // view is destroyed.
        if (viewBinding != null) {
            binding.itemList.adapter = null
        }
        adapter = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only search and basket are consumed (true); any other item returns false so other
        // handlers can still take it.
        when (item.itemId) {
            IdRes.actionSearch -> {
                presenter.openSearch()
                return true
            }

            IdRes.actionBasket -> {
                presenter.openBasket()
                return true
            }
        }
        return false
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // Runs on every resume through the deprecated API, so the menu is re-enabled each time the
        // fragment comes back.
        setHasOptionsMenu(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            // A tapped row opens the detail screen by its alnoLorId.
            adapter = EventsAdapter(requireContext()) {
                presenter.openEventDetail(it.alnoLorId)
            }
            itemList.adapter = adapter
            swipeRefresh.setOnRefreshListener { refreshEvents() }
        }
        // Replaces the title set in createAppBar; if no toolbar was stored yet, nothing changes.
        categoryName?.let {
            toolbar?.title = it
        }
    }

    //================================== MVI =======================================================

    private fun refreshEvents() {
        presenter.filterByCategory(categoryId)
    }

    /**
     * Error and Success both stop the spinner and the swipe indicator; Loading only shows the
     * loader.
     */
    private fun renderState(state: UiState) {
        if (state is UiState.Loading) {
            showLoading()
        } else if (state is UiState.Error) {
            hideLoading()
            if (viewBinding != null) binding.swipeRefresh.isRefreshing = false
            // The throwable is compared by equality with the JegyHuResultPayloadNullException
            // value, which selects the no-results message; every other throwable gets the general
            // error.
            if (state.throwable == JegyHuResultPayloadNullException) {
                showSnackbar(
                    StringRes.noResultsError
                )
            } else {
                showSnackbar(
                    StringRes.generalError
                )
            }
        } else if (state is UiState.Success) {
            hideLoading()
            if (viewBinding != null) binding.swipeRefresh.isRefreshing = false
            // adapter is null outside the view's lifetime, so at those times the events are not
            // applied here.
            adapter?.setItems(state.events)
        }
    }
    //==============================================================================================
}

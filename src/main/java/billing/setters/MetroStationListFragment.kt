/*
 * Shows a searchable list of metro stations for one purchase id taken from the fragment arguments,
 * and passes that id to the adapter as its selected station. The view model's state stream drives
 * render, which switches the loading indicator, refresh spinner, adapter items, retry and error
 * UI. Loads start when the view is created, on pull-to-refresh, on query submit and after
 * debounced typing, which flows through searchWithCountDown into applySearchQuery. Tapping a
 * station passes purchaseId and the tapped id to showSecretScreen. The data observer added in
 * onViewCreated is removed in onDestroyView.
 */
package billing.setters

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getStemXErrorMessage as getErrorMessage
import app.ui.observeHasItems
import app.ui.setVisible
import app.ui.showError
import app.ui.showRetry
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.teldetec.TeldeTecModule
import com.obrevik.teldetec.R
import com.obrevik.teldetec.databinding.FragmentMetroStationListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import metrostation.selector.MetroStationAdapter
import ticketsearch.MetroStationSearchViewModel

class MetroStationListFragment : BaseAppBarFragment() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMetroStationListBinding =
        FragmentMetroStationListBinding::inflate

    /**
     * Passes this fragment to the component's productCallback; listPresenter is lateinit and is
     * read from onViewCreated on, so it must be assigned by then or the read throws.
     */
    override fun onInitialized() {
        TeldeTecModule
            .instance
            .component
            .productCallback
            .accept(this)
    }

    @Inject
    lateinit var listPresenter: MetroStationSearchViewModel

    /**
     * Pending debounced search; it is cancelled before each new one is scheduled and on submit.
     */
    private var searchTextChangeCountDownJob: Job? = null

    /**
     * Lazy, so requireContext is first called in onCreate, after the fragment is attached; the
     * click callback reads purchaseId at click time.
     */
    private val adapter by lazy {
        MetroStationAdapter(requireContext()) { validationId ->
            listPresenter.showSecretScreen(purchaseId, validationId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // there are multiple ways to start this screen
        purchaseId = arguments?.getString("ARGUMENT_PURCHASEID")
            ?: requireArguments().getString("widgetPayload")!!
        // This first read creates the adapter; the getString with !! above throws if neither
        // argument key is present.
        adapter.selectedStation = purchaseId
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout = inflateAppBarLayout(R.layout.app_bar_metro_station_list, parent) {
        val toolbar = it.findViewById<MaterialToolbar>(R.id.toolbar)
        setHasOptionsMenu(true)
        toolbar.setTitle(R.string.metro_station_list_title)
        val searchView = it.findViewById<SearchView>(R.id.searchView)
        searchView.layoutParams = Toolbar.LayoutParams(Gravity.END)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Cancelling the countdown first keeps the same query from being applied a second time
            // when the delay ends.
            override fun onQueryTextSubmit(query: String): Boolean {
                cancelSearchCountDown()
                applySearchQuery(query)
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                searchWithCountDown(query)
                return true
            }
        })
    }

    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * The adapter is a fragment field that outlives the view, so the observer, whose callback
     * touches binding, is removed and the recycler view is detached before the view goes.
     */
    override fun onDestroyView() {
        adapterDataObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        adapterDataObserver = null

        binding.metroStationListRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscribed for the lifetime of the view, so render only runs while binding is available.
        viewLifecycleOwner.lifecycle.bindDisposable {
            listPresenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::render)
        }

        binding.metroStationListRecyclerView.setHasFixedSize(true)
        binding.metroStationListRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.metroStationListRecyclerView.adapter = adapter

        // Shows the empty view instead of the list whenever the adapter has no items, for example
        // right after Loading clears them.
        adapterDataObserver = adapter.observeHasItems { hasItems ->
            binding.noMetroStationView.setVisible(!hasItems)
            binding.metroStationListRecyclerView.setVisible(hasItems)
        }
        binding.root.setOnRefreshListener { listPresenter.loadMetroStations() }
        listPresenter.loadMetroStations()
    }

    /**
     * showAppBar starts true and nothing here changes it.
     */
    override val isFullscreen get() = showAppBar

    private fun cancelSearchCountDown() {
        searchTextChangeCountDownJob?.cancel()
    }

    /**
     * Loading and LoggedOut empty the list, while Error keeps the items already shown.
     */
    private fun render(state: MetroStationSearchViewModel.State) {
        when (state) {
            MetroStationSearchViewModel.State.Loading -> {
                showLoading()
                binding.root.isRefreshing = true
                adapter.items = emptyList()
            }
            is MetroStationSearchViewModel.State.MetroStationListLoaded -> {
                hideLoading()
                binding.root.isRefreshing = false
                adapter.items = state.metroStationList
            }
            MetroStationSearchViewModel.State.LoggedOut -> {
                hideLoading()
                binding.root.isRefreshing = false
                adapter.items = emptyList()
                // For a logged-out state, the retry action goes to login instead of reloading.
                showRetry {
                    listPresenter.navigateToLogin()
                }
            }
            is MetroStationSearchViewModel.State.Error -> {
                hideLoading()
                binding.root.isRefreshing = false
                showError(requireContext().getErrorMessage(state.throwable))
            }
        }
    }

    private fun applySearchQuery(query: String) {
        listPresenter.setSearchQuery(query)
        listPresenter.loadMetroStations()
    }

    /**
     * With "a" or "ab" it returns without cancelling, so an earlier pending search still runs; ""
     * passes the check and searches with an empty query, and "abc" schedules a search in 800 ms.
     */
    private fun searchWithCountDown(query: String) {
        // queries of one or two characters do not trigger a search
        if (query.isNotEmpty() && query.length < 3) {
            return
        }

        cancelSearchCountDown()
        // delay can be cancelled, so any keystroke or submit within 800 ms drops this search.
        searchTextChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
            delay(800)
            applySearchQuery(query)
        }
    }

    override val binding: FragmentMetroStationListBinding
        get() = viewBinding as FragmentMetroStationListBinding

    private var showAppBar = true

    /**
     * Set in onCreate; reading it earlier throws.
     */
    private lateinit var purchaseId: String
}

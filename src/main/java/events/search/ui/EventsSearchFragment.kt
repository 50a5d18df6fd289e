/*
 * Runs the event search screen: a search field in the app bar feeds queries to the
 * SearchViewModel, and its state stream drives the results list, empty label, refresh spinner and
 * errors. Typing starts a delayed search in a coroutine job, while the keyboard search action
 * sends the query at once. Both paths end in setQuery, which records queryText. Pull-to-refresh
 * repeats that value, onResume restores it, and the text watcher compares against it to skip
 * searches.
 */
package events.search.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import res.DrawableRes
import res.IdRes
import res.LayoutResources
import res.StringRes
import app.search2.SearchViewModel
import app.ui.getAuthErrorMessage
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getDrawableCompat
import app.ui.hide
import app.ui.show
import app.ui.showError
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.databinding.FragmentEventsListBinding
import adapter.EventsAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class EventsSearchFragment : BaseAppBarFragment() {

    companion object {
        /**
         * Delay after a keystroke before a typed query is sent. Each accepted keystroke cancels
         * and restarts it.
         */
        private const val SEARCH_COUNT_DOWN_MILLIS = 800L
        /**
         * Non-empty queries shorter than this are not searched while typing. The keyboard search
         * action still sends them, since it calls setQuery directly.
         */
        private const val MIN_QUERY_LENGTH = 3
    }

    /**
     * Last query sent to the view model, with null stored as empty.
     */
    private var queryText: String = ""
    private var searchJob: Job? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEventsListBinding =
        FragmentEventsListBinding::inflate
    override val binding: FragmentEventsListBinding
        get() = viewBinding as FragmentEventsListBinding

    private var adapter: EventsAdapter? = null
    private var searchInput: TextInputEditText? = null

    lateinit var presenter: SearchViewModel

    override fun onInitialized() {
        BrineRenModule.instance.component.inject(this)
    }

    override fun shouldUseKeyboardObserver() = true

    override val isFullscreen: Boolean = true

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        // searchInput is only assigned inside this block, so the search listeners are attached
        // when the app bar layout is built.
        val appBarLayout = inflateAppBarLayout(LayoutResources.b, parent) {
            val toolbar: MaterialToolbar = it.findViewById(IdRes.g2)
            toolbar.navigationIcon =
                parent.context.getDrawableCompat(DrawableRes.b)
            toolbar.title = ""
            searchInput = it.findViewById(IdRes.l0)
            attachSearchListeners()

            val myEventsChip = it.findViewById<Chip>(IdRes.c)
            myEventsChip?.setOnClickListener {
                hideKeyboard(this@EventsSearchFragment)
                presenter.openEventBrowser()
            }
        }
        return appBarLayout
    }

    override fun onDestroyView() {
        // Cancels a pending countdown so a delayed query is not sent after the view is gone.
        cancelSearchCountDown()
        if (viewBinding != null) {
            binding.eventsList.adapter = null
        }
        adapter = null
        textWatcher = null
        super.onDestroyView()
    }

    override fun onPause() {
        hideKeyboard(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate, so state arriving while the view is destroyed is skipped, as
        // there is no binding to render it into.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (viewBinding != null) {
                        renderState(it)
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // With no query yet, the field gets focus, the keyboard and the cursor at its end.
        // Otherwise the last query is put back, and the text watcher skips it because it equals
        // queryText.
        if (queryText.isEmpty()) {
            searchInput?.apply {
                requestFocus()
                showKeyboard(this)
                setSelection(text.toString().length)
            }
        } else {
            searchInput?.apply {
                setText(queryText)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.noEventsLabel.text = requireContext().getText(StringRes.p)
        // Tapping an event row asks the view model to open that event's detail by its id.
        adapter = EventsAdapter(requireContext()) {
            presenter.openEventDetail(it.alnoLorId)
        }
        binding.eventsList.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { refreshEvents() }
    }

    private fun renderState(state: SearchViewModel.SearchState) {
        when (state) {
            SearchViewModel.SearchState.Loading -> {
                showLoading()
                binding.swipeRefresh.isRefreshing = true
            }

            is SearchViewModel.SearchState.SearchResultLoaded -> {
                // Results replace the adapter's items. An empty list hides the list and shows the
                // no-events label instead.
                hideLoading()
                binding.swipeRefresh.isRefreshing = false
                adapter?.setItems(state.eventList)
                if (state.eventList.isEmpty()) {
                    binding.eventsList.hide()
                    binding.noEventsLabel.show()
                } else {
                    binding.eventsList.show()
                    binding.noEventsLabel.hide()
                }
            }

            is SearchViewModel.SearchState.Error -> {
                hideLoading()
                binding.swipeRefresh.isRefreshing = false
                showError(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }

    private fun setQuery(query: String?) {
        // Null becomes an empty queryText, while the view model still receives null.
        queryText = query ?: ""
        presenter.search(query)
    }

    private var textWatcher: TextWatcher? = null

    // Queries shorter than the minimum are ignored unless empty; others run after a delay.
    private fun startSearchCountDown(query: String?) {
        // For example, "ab" (2 < 3) returns without searching and leaves any earlier countdown
        // running. "abc" and "" both start a countdown, so clearing the field still sends an empty
        // query.
        if (query != null && query.isNotEmpty() && query.length < MIN_QUERY_LENGTH) return

        cancelSearchCountDown()
        // Runs on the main dispatcher, so setQuery runs on the UI thread after the delay.
        // Cancelling the job during the delay stops it before setQuery.
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            delay(SEARCH_COUNT_DOWN_MILLIS)
            setQuery(query)
        }
    }

    private fun cancelSearchCountDown() {
        searchJob?.cancel()
    }

    private inner class SearchTextWatcher(
        private val searchInput: TextInputEditText,
        private val searchFragment: EventsSearchFragment
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Compares the field with the last sent query, so restoring queryText in onResume or
            // retyping the same text starts no new search.
            if (searchInput.text.toString() != searchFragment.queryText) {
                searchFragment.startSearchCountDown(s.toString())
            }
        }
    }

    private fun attachSearchListeners() {
        searchInput?.apply {
            setOnEditorActionListener { view, actionId, _ ->
                var result = false
                // Only the search action is consumed. Returning false leaves other editor actions
                // to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Cancelled first, so the typed query is not sent a second time when the delay
                    // ends.
                    cancelSearchCountDown()
                    setQuery(view?.text?.toString())
                    hideKeyboard(this@EventsSearchFragment)
                    result = true
                }
                result
            }
        }?.also {
            // Kept in a field so onDestroyView can drop it along with the view.
            textWatcher = SearchTextWatcher(it, this@EventsSearchFragment)
            it.addTextChangedListener(textWatcher)
        }
    }

    private fun refreshEvents() {
        presenter.search(queryText)
    }
}

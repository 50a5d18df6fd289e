/*
 * Shows the vignettes the presenter loads with INVALID validity, rendering each presenter state as
 * a loading indicator, a login prompt, the list or an error snackbar. Injection happens in
 * onInitialized, and onCreate subscribes to presenter.state on the main thread, so the
 * subscription spans view recreation while the lazily built adapter keeps its data across views.
 * onViewCreated wires the RecyclerView, an empty-state observer and pull-to-refresh, and
 * onDestroyView undoes that wiring. Both onResume and a refresh gesture ask the presenter for the
 * list again.
 */
package app.lannebex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.Strings
import app.resources2.ViewIds
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.observeHasItems
import app.ui.setVisible
import app.vignette.invalid.InvalidVignettesPresenter
import binding.ListScreenBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obrevik.nmfrvignette.NmfrVignetteModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import motorway.vignette.VignetteValidity
import app.vignette.list2.VignetteListAdapter as TicketListAdapter

class ValidVignetteListFragment : BaseAppBarFragment() {

    @Inject
    lateinit var presenter: InvalidVignettesPresenter

    @Inject
    lateinit var injector: NmfrVignetteModule.Configuration2

    /**
     * Held only while a view exists, so onDestroyView can unregister it from the adapter, which
     * outlives the view.
     */
    private var adapterObserver: RecyclerView.AdapterDataObserver? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean)
    -> ListScreenBinding
            = ListScreenBinding ::inflate
    /**
     * Nothing in this class reassigns it, so isFullscreen stays true.
     */
    private var toolbarVisible = true
    override val isFullscreen: Boolean
        get() = toolbarVisible
    /**
     * The cast throws when viewBinding is null, which is why code that may run without a view
     * checks viewBinding first.
     */
    override val binding: ListScreenBinding
        get() = viewBinding as ListScreenBinding

    private val adapter by lazy {
        // Lazy, so it is created once per fragment and reused by each new view; a tapped item goes
        // to presenter.openVignetteDetails.
        TicketListAdapter(requireContext()) { presenter.openVignetteDetails(it) }
    }



    override fun onInitialized() {
        NmfrVignetteModule.instance.component.inject(this)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate rather than per view, so one subscription serves every view this
        // fragment creates.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::render)
        }
    }

    override fun onDestroyView() {
        adapterObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
            // Clearing the field keeps a second pass from unregistering the same observer again.
            adapterObserver = null
        }
        if (viewBinding != null) {
            // Detaching the adapter lets the RecyclerView drop its own observer from the
            // longer-lived adapter.
            binding.recyclerView.adapter = null
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
            presenter.withVignetteStatus(VignetteValidity.INVALID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.messageText.text = getString(Strings.vignetteListEmpty)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        adapterObserver = adapter.observeHasItems {
            // The flag tells whether the adapter holds items: when it is empty the message shows,
            // otherwise the list does.
            binding.messageText.setVisible(!it)
            binding.recyclerView.setVisible(it)
        }

        // The spinner started here is stopped by render on any state other than Loading.
        binding.refreshLayout.setOnRefreshListener {
            presenter.withVignetteStatus(VignetteValidity.INVALID)
        }
    }


    /**
     * render may run while no view exists, as the subscription outlives the view; binding access
     * here is therefore skipped when there is no view.
     */
    private fun render(state: InvalidVignettesPresenter.ViewState) {
        when (state) {
            InvalidVignettesPresenter.ViewState.Loading -> {
                showLoading()
            }
            InvalidVignettesPresenter.ViewState.LoggedOut -> {
                hideLoading()
                if (viewBinding != null) binding.refreshLayout.isRefreshing = false
                showLoginMessageView({ presenter.openLogin() })
            }
            is InvalidVignettesPresenter.ViewState.InvalidVignetteListLoaded -> {
                hideLoading()
                // Every finished load, successful or not, stops the refresh spinner.
                if (viewBinding != null) binding.refreshLayout.isRefreshing = false
                adapter.setVignettes(state.invalidVignetteList)
            }
            is InvalidVignettesPresenter.ViewState.Error -> {
                hideLoading()
                if (viewBinding != null) binding.refreshLayout.isRefreshing = false
                showSnackbar(requireContext().getAuthErrorMessage(state.throwable))
            }
        }
    }

    override fun createAppBar(parent: ViewGroup): AppBarLayout {
        return inflateAppBarLayout(LayoutIds.appBar, parent) {
            val toolbar: MaterialToolbar = it.findViewById(ViewIds.toolbar)
            setHasOptionsMenu(true)
            toolbar.title = toolbar.context.getString(Strings.vignetteListTitle)
        }
    }
}

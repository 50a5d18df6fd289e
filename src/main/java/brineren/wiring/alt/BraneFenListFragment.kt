/*
 * Shows a list of tickets from an injected presenter, with pull-to-refresh, an empty-state group,
 * a login prompt and an action button that opens the server's base address. Injection happens in
 * onInitialized. onCreate subscribes to presenter.state on the main thread, and renderState draws
 * each state. The view is built later in onViewCreated and torn down in onDestroyView, so the
 * subscription outlives each view and renderState must handle a missing binding. The adapter and
 * its data observer are created with each view and released with it.
 */
package brineren.wiring.alt

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.databinding.FragmentBraneFenListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ralrovan.RenteZaViewModel
import ralrovan.RenteZaViewModel.ViewState
import app.events.data.TiltSensorFragment
import app.wallet.tickets.TicketsAdapter
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.observeHasItems
import app.ui.setVisible

class BraneFenListFragment : TiltSensorFragment() {
    @Inject
    lateinit var presenter: RenteZaViewModel

    @Inject
    lateinit var configuration: BrineRenModule.Configuration

    /**
     * Recreated in each onViewCreated and not cleared in onDestroyView.
     */
    private var adapter: TicketsAdapter? = null
    /**
     * Kept so that onDestroyView can unregister it from the adapter.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBraneFenListBinding =
        FragmentBraneFenListBinding::inflate

    override val binding: FragmentBraneFenListBinding
        get() = viewBinding as FragmentBraneFenListBinding

    override fun onInitialized() {
        BrineRenModule.instance.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription starts here, before any view exists, and is handed to
        // lifecycle.bindDisposable rather than kept in a field.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    renderState(state)
                }
        }
    }

    override fun onDestroyView() {
        adapterDataObserver?.run {
            adapter?.unregisterAdapterDataObserver(this)
            adapterDataObserver = null
        }
        // The adapter must be detached before setViewBinding(null), because after that the binding
        // getter casts a null viewBinding to a non-null type and throws.
        binding.run {
            ticketListHolder.adapter = null
        }
        setViewBinding(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // A null adapter yields null here, so the comparison is false and no retry runs; only a
        // present but empty ticket list triggers a reload.
        if (adapter?.tickets?.isEmpty() == true) {
            presenter.retry()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.setOnRefreshListener { presenter.retry() }

        // The first two arguments pass the fragment's sensor-view hooks to the adapter, and
        // selecting a ticket forwards its id to the presenter.
        adapter = TicketsAdapter(
            ::addSensorInteractiveView,
            ::removeSensorViewsByTag,
            ticketSelectedListener =
            { nftTickedId -> presenter.openNftDetails(nftTickedId) }
        )

        binding.ticketListHolder.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@BraneFenListFragment.adapter
        }

        // The callback shows the empty-state group when the adapter has no items and shows the
        // list otherwise; the returned observer is stored so it can be unregistered.
        adapterDataObserver =
            adapter?.observeHasItems { hasItems ->
                binding.run {
                    noNftsGroup.setVisible(!hasItems)
                    binding.ticketListHolder.setVisible(hasItems)
                }
            }

        binding.actionButton.setOnClickListener { openServerBaseUrl() }
    }

    private fun renderState(state: RenteZaViewModel.ViewState) {
        // States keep arriving between onDestroyView and the next onViewCreated, because the
        // subscription lives from onCreate; with no view they are dropped.
        if (viewBinding == null) return
        when (state) {
            ViewState.Loading -> {
                showLoading()
                binding.refreshLayout.isRefreshing = true
            }

            is ViewState.RenteZaLoaded -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                adapter?.tickets = state.tickets
            }

            ViewState.LoggedOut -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                // Hides the empty-state group so it does not show beneath the login message.
                binding.noNftsGroup.setVisible(false)
                showLoginMessageView({
                    presenter.openLogin()
                })
            }

            is ViewState.Error -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                showSnackbar(
                    requireContext().getAuthErrorMessage(state.throwable)
                )
            }
        }
    }

    private fun openServerBaseUrl() {
        // The first slash after the scheme ends the host part
        val endIndex = configuration.stemXServerBaseUrl.indexOf("/", 8)
        val baseUrl = configuration.stemXServerBaseUrl.substring(0, endIndex)

        val openWebPageIntent = Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl))
        ContextCompat.startActivity(requireContext(), openWebPageIntent, null)
    }
}

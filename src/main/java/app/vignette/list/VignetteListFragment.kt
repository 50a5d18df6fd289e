/*
 * Shows the user's valid vignettes by rendering VignetteListPresenter states into a swipe-refresh
 * layout and a RecyclerView. The presenter is injected in onInitialized. The fragment subscribes
 * to its states in onCreate and asks for events on every onResume and on each pull-to-refresh.
 * onViewCreated attaches the adapter and an item observer, and onDestroyView detaches both. The
 * "empty" info text and the list swap visibility depending on whether the adapter holds items.
 */
package app.vignette.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.getAuthErrorMessage
import app.ui.BaseFragment
import app.ui.bindDisposable
import app.ui.observeHasItems
import app.ui.setVisible
import app.vignette.list2.VignetteListAdapter
import com.obrevik.nmfrvignette.NmfrVignetteModule
import com.obrevik.nmfrvignette.R
import com.obrevik.nmfrvignette.databinding.FragmentNmfrValidVignetteListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import vignette.list.VignetteListPresenter
import vignette.list.VignetteListPresenter.VignetteListState

class VignetteListFragment : BaseFragment() {

    lateinit var component: NmfrVignetteModule.Configuration2

    /**
     * Must be set by the injection before onCreate subscribes to its state, or the lateinit access
     * throws.
     */
    lateinit var presenter: VignetteListPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNmfrValidVignetteListBinding =
        FragmentNmfrValidVignetteListBinding::inflate

    override val binding: FragmentNmfrValidVignetteListBinding
        get() = viewBinding as FragmentNmfrValidVignetteListBinding

    /**
     * It is created on first use, when requireContext is available. It lives as long as the
     * fragment, so it outlives recreated views. A tapped item's id goes to the presenter's details
     * navigation.
     */
    private val adapter: VignetteListAdapter by lazy {
        VignetteListAdapter(requireContext()) { id ->
            presenter.showVignetteDetails(id)
        }
    }

    /**
     * Kept so that onDestroyView can unregister it. Otherwise the long-lived adapter would keep
     * toggling views of a destroyed layout.
     */
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    private fun render(state: VignetteListState) {
        when (state) {
            VignetteListState.Loading -> {
                showLoading()
                binding.refreshLayout.isRefreshing = true
                // Clearing the list while loading keeps stale vignettes from showing under the
                // spinner.
                adapter.setVignettes(emptyList())
            }
            VignetteListState.LoggedOut -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                adapter.setVignettes(emptyList())
                // The login prompt's action hands navigation to the presenter's user module.
                showLoginMessageView({
                    presenter.openUserModule()
                })
            }
            is VignetteListState.ValidVignetteListLoaded -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                adapter.setVignettes(state.vignetteList)
            }
            is VignetteListState.Error -> {
                hideLoading()
                showSnackbar(
                    requireContext().getAuthErrorMessage(state.throwable
                    )
                )
            }
        }
    }

    override fun onInitialized() {
        NmfrVignetteModule.instance.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed in onCreate rather than onViewCreated, so states can arrive while no view
        // exists; those are skipped, and onResume reloads the list once the view is back.
        // The subscription is tied to the fragment lifecycle, not the view's.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (viewBinding != null) render(it) }
        }
    }

    override fun onDestroyView() {
        // The observer must be unregistered before the view goes, because it holds references to
        // this view's widgets.
        dataObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        dataObserver = null
        if (viewBinding != null) {
            // Detaching the adapter stops the RecyclerView and its old view tree from being held
            // through the fragment-scoped adapter.
            binding.recyclerView.adapter = null
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen always refetches the list.
        presenter.getEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            info.text = getString(R.string.valid_vignettes_empty)
            // The RecyclerView's own size does not depend on its contents, so adapter changes need
            // no re-layout of it.
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // The returned observer is stored for onDestroyView. Its callback shows the empty text
            // only when the adapter has no items.
            dataObserver = adapter.observeHasItems { hasItem ->
                info.setVisible(!hasItem)
                recyclerView.setVisible(hasItem)
            }
            // Pull-to-refresh takes the same load path as onResume.
            refreshLayout.setOnRefreshListener { presenter.getEvents() }
        }
    }
}

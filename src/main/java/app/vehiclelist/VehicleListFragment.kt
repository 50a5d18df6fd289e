/*
 * Shows a vehicle list driven by the view model's state stream. The fragment subscribes in
 * onCreate and renders each state into the loading indicator, the refresh spinner, the adapter,
 * and the error or empty views. onViewCreated wires the adapter, a has-items observer that swaps
 * the list and the no-vehicle view, and the add and refresh actions. onDestroyView undoes the
 * observer and adapter links, and onResume asks for a reload when the list shows no rows.
 */
package app.vehiclelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getStemXErrorMessage as getErrorMessage
import app.ui.observeHasItems
import app.ui.setVisible
import app.ui.showEmptyStateWithAction
import app.ui.showError
import com.obrevik.nmfrvehicle.NmfrVehicleModule
import com.obrevik.nmfrvehicle.databinding.FragmentNmfrVehicleListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import vehicle.list.VehicleListViewModel
import vehicles.VehicleListAdapter

class VehicleListFragment : BaseAppBarFragment() {
    @Inject
    lateinit var presenter: VehicleListViewModel
    /**
     * Lives as long as the fragment, not the view, so each new view reattaches the same instance.
     */
    private val adapter: VehicleListAdapter by lazy {
        VehicleListAdapter { presenter.onVehicleClick(it) }
    }
    /**
     * Held so onDestroyView can unregister it; it is null while no view exists.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNmfrVehicleListBinding =
        FragmentNmfrVehicleListBinding::inflate

    /**
     * Casts the base class's viewBinding to this screen's binding type.
     */
    override val binding: FragmentNmfrVehicleListBinding
        get() = viewBinding as FragmentNmfrVehicleListBinding

    override fun onInitialized() {
        NmfrVehicleModule.instance.component.getModuleDependencies().onChanged(this)
    }

    /**
     * Every branch sets the refresh spinner, so a pull-to-refresh spinner stops on each state
     * other than Loading.
     */
    private fun render(it: VehicleListViewModel.State) {
        when (it) {
            is VehicleListViewModel.State.VehicleListLoaded -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                adapter.setItems(it.vehicleList)
            }
            VehicleListViewModel.State.Loading -> {
                showLoading()
                binding.refreshLayout.isRefreshing = true
                // Clearing the rows keeps old vehicles from showing during a reload.
                adapter.setItems(emptyList())
            }
            is VehicleListViewModel.State.Error -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                // The rows already in the adapter stay; only a message is added.
                showError(requireContext().getErrorMessage(it.throwable))
            }
            VehicleListViewModel.State.Empty -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                adapter.setItems(emptyList())
                showEmptyStateWithAction({
                    presenter.openUserModule()
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so a single subscription spans view
        // recreations.
        lifecycle.bindDisposable {
            // Rendering touches views, so it is moved to the main thread.
            presenter.state.observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // Shows the no-vehicle view when the adapter has no items and the list otherwise, for
            // example after Loading or Empty clears the rows.
            adapterDataObserver =
                adapter.observeHasItems { hasItems ->
                    noVehicleView.setVisible(hasItems.not())
                    recyclerView.setVisible(hasItems)
                }
            fab.setOnClickListener { presenter.onAddVehicle() }
            refreshLayout.setOnRefreshListener { presenter.reload() }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the observer is removed to stop it from touching
        // destroyed views.
        adapterDataObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
            adapterDataObserver = null
        }
        // Drops the RecyclerView's link to the long-lived adapter before the view goes away.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // childCount counts laid-out rows. The screen therefore reloads after an empty or failed
        // load but not when vehicles are already shown.
        if (binding.recyclerView.childCount == 0) presenter.reload()
    }
}

/*
 * Shows one list of purchased products for a single validity state, driven by the states
 * PurchaseViewModel emits. The state data given to newInstance is stored in the arguments and read
 * back in onCreate. It is then used for every load request, for building the adapter and for move
 * actions. onCreate subscribes to the view model for the fragment's lifecycle, while onResume and
 * pull-to-refresh ask for a reload, and render maps each state to refresh indicators, adapter
 * contents, a dialog or a snackbar. When a valid-product list arrives, a payload held by the
 * parent TicketStartFragment can open the matching purchase once.
 */
package ticket.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrevik.teldetec.databinding.FragmentTeldeTecListBinding
import app.billing2.PurchasedProduct
import app.billing2.ValidityState
import app.decoration.SpacingDecoration
import app.presentation.PurchaseViewModel
import app.presentation.PurchaseViewModel.PurchaseState
import app.ticket.ui.TicketListAdapter
import app.ui.BaseFragment
import app.ui.bindDisposable
import app.ui.getStemXErrorMessage
import app.ui.observeHasItems
import app.ui.setVisible
import com.obrevik.teldetec.TeldeTecModule
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import productowner.contract.DimensionIds
import productowner.contract.StringIds
import ticket.status.TicketListFragmentData as ProductStatusData

class TicketListFragment : BaseFragment() {

    companion object {
        /**
         * Stores the data under the same key that readFragmentArguments reads; a fragment created
         * without it never gets fragmentData set, and the lateinit access later throws.
         */
        fun newInstance(data: ProductStatusData): TicketListFragment {
            val ticketListsFragment = TicketListFragment()

            val arguments = Bundle()
            arguments.putParcelable("ticketListsFragmentDataKey", data)
            ticketListsFragment.arguments = arguments

            return ticketListsFragment
        }
    }

    /**
     * Created in onViewCreated and cleared in onDestroyView; the safe calls make adapter actions
     * do nothing while no view exists.
     */
    private var adapter: TicketListAdapter? = null

    /**
     * Kept only so onDestroyView can unregister the has-items observer from the adapter.
     */
    private var adapterObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Holds the no-data dialog so onDestroyView can dismiss it with the view.
     */
    private var dialog: AlertDialog? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTeldeTecListBinding
        get() = FragmentTeldeTecListBinding::inflate

    // region Dependencies
    // --------------------------------------------------------------------------------------------------

    @Inject
    internal lateinit var presenter: PurchaseViewModel

    /**
     * Assigned only by readFragmentArguments; it stays uninitialized if the arguments carry no
     * usable data.
     */
    lateinit var fragmentData: ProductStatusData

    override val binding: FragmentTeldeTecListBinding
        get() = viewBinding as FragmentTeldeTecListBinding

    // endregion

    // region Initialization
    // --------------------------------------------------------------------------------------------------

    override fun onInitialized() {
        // Passes this fragment to the module-wide purchase callbacks through onNavigate.
        TeldeTecModule.instance.component.purchaseCallbacks.onNavigate(this)
    }

    // endregion

    // region Convenience
    // --------------------------------------------------------------------------------------------------

    private fun forceRefreshTicketList() {
        // The refreshing check runs before the delay and the indicator is set only after it, so
        // several calls within the 2500 ms window each schedule their own reload.
        if (viewBinding != null && !binding.refreshLayout.isRefreshing) {

            // This scope is not tied to the view lifecycle, so the view is checked again after the
            // 2500 ms delay before the binding is accessed.
            CoroutineScope(Dispatchers.Main).launch {
                delay(2500)
                if (viewBinding == null) return@launch
                binding.refreshLayout.isRefreshing = true
                // Adapter timers are cancelled before each reload, as in the pull-to-refresh
                // listener.
                adapter?.cancelTimers()
                // The result comes back through the presenter.state subscription and is drawn by
                // render.
                presenter.getProductStateStore(fragmentData.productStatus)
            }
        }
    }

    private fun readFragmentArguments() {
        // From API 33 the typed getParcelable is used and any exception counts as missing data;
        // older versions use the untyped call with a safe cast, so a wrong type also yields null.
        val tmpData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                @Suppress("DEPRECATION")
                arguments?.getParcelable("ticketListsFragmentDataKey", ProductStatusData::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable<Parcelable>("ticketListsFragmentDataKey") as? ProductStatusData
        }

        // A null result leaves fragmentData unchanged instead of overwriting it.
        if (tmpData != null) {
            fragmentData = tmpData
        }
    }

    private fun autoSelectTicket(tickets: List<PurchasedProduct>) {
        // The unchecked cast throws if this fragment is not hosted by a TicketStartFragment.
        val payload = (parentFragment as TicketStartFragment).widgetPayload

        // Only the VALID list auto-opens a purchase, and only while the parent still holds a
        // payload.
        if (fragmentData.productStatus == ValidityState.VALID && payload != null) {
            val ticket = tickets.find { it.purchaseId == payload }

            // The payload is cleared only on a match. For example, payload A against list [B] is
            // kept, and a later list [A, B] opens A and clears the payload, so reloads from
            // onResume do not reopen it.
            if (ticket != null) {
                (parentFragment as TicketStartFragment).widgetPayload = null
                presenter.openPurchasedProduct(ticket)
            }
        }
    }

    // endregion

    // region Lifecycle
    // --------------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read before anything else here touches fragmentData.
        readFragmentArguments()

        // The subscription is disposed with the fragment lifecycle, and states are moved to the
        // main thread because render touches views.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        }
    }

    override fun onDestroyView() {
        // The local copy lets the mutable property be used as a non-null value.
        val localAdapterObserver = adapterObserver
        if (localAdapterObserver != null) {
            adapter?.unregisterAdapterDataObserver(localAdapterObserver)
            adapterObserver = null
        }

        // Teardown order: unregister the observer, stop timers, detach and drop the adapter, then
        // dismiss the dialog.
        adapter?.cancelTimers()
        binding.ticketListRecyclerView.adapter = null
        adapter = null

        dialog?.dismiss()
        dialog = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Requests a fresh list each time the fragment resumes, including its first display.
        presenter.getProductStateStore(fragmentData.productStatus)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ticketListRecyclerView.setHasFixedSize(true)
        binding.ticketListRecyclerView.layoutManager = LinearLayoutManager(context)

        val dimensionSize = resources.getDimensionPixelSize(DimensionIds.ticketListItemSpacing)
        binding.ticketListRecyclerView.addItemDecoration(SpacingDecoration(dimensionSize))

        // Each callback forwards a list action to the presenter. The fifth one schedules the
        // delayed forced refresh, and the move callback also passes this list's validity state.
        adapter = TicketListAdapter(requireContext(),
            fragmentData.productStatus,
            { presenter.openPurchasedProduct(it) },
            { presenter.openMetroStationList(it) },
            { presenter.openDrasaLio(it.purchaseId) },
            { presenter.startPurchasePrepare(it.ownerId, it.productId) },
            { forceRefreshTicketList() },
            { presenter.getPurchaseIdentifier(it) },
            { presenter.refreshPurchase(it) },
            { presenter.movePurchase(it, fragmentData.productStatus) })

        binding.ticketListRecyclerView.adapter = adapter

        // The returned observer toggles between the empty view and the list as the item count
        // changes, and it is stored for unregistering.
        adapterObserver = adapter?.observeHasItems {
            binding.noTicketView.setVisible(!it)
            binding.ticketListRecyclerView.setVisible(it)
        }

        // The spinner shown by the gesture is turned off by render once a non-Loading state
        // arrives.
        binding.refreshLayout.setOnRefreshListener {
            adapter?.cancelTimers()
            presenter.getProductStateStore(fragmentData.productStatus)
        }
    }

    // endregion

    // region State Machine
    // --------------------------------------------------------------------------------------------------

    private fun render(state: PurchaseState) {
        // Every state except Loading hides the loading view and stops the refresh indicator.
        when (state) {
            PurchaseState.Loading -> {
                showLoading()
                binding.refreshLayout.isRefreshing = true
            }

            PurchaseState.EmptyState -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                // An empty state replaces the adapter's list with a new empty one.
                adapter?.ticketsList = mutableListOf()
            }

            is PurchaseState.TicketListLoaded -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                // A mutable copy is given to the adapter, and then the same list is searched for
                // the widget payload.
                adapter?.ticketsList = state.validProductList.toMutableList()

                autoSelectTicket(state.validProductList)
            }

            PurchaseState.NoDataState -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false

                // The button only closes the dialog; the reference is kept so onDestroyView can
                // dismiss it.
                dialog = AlertDialog.Builder(requireContext())
                    .setTitle(StringIds.noDataTitle)
                    .setMessage(StringIds.noDataMessage)
                    .setPositiveButton(StringIds.noDataConfirm) { _, _ -> }
                    .show()
            }

            is PurchaseState.Error -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                // Only a snackbar is shown, so the adapter keeps its previous list.
                showSnackbar(requireContext().getStemXErrorMessage(state.throwable))
            }
        }
    }

    // endregion
}

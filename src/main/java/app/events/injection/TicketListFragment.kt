/*
 * Shows the user's tickets in a list that is driven by states from the injected view model.
 * onCreate subscribes to the state stream for the whole fragment lifetime, and render maps each
 * state onto the binding, the adapter and the empty and error views. onViewCreated builds the
 * adapter and wires the refresh, the button and a data observer that switches between the empty
 * group and the list. onDestroyView undoes that wiring. presenter and configuration are lateinit
 * and are filled through onInitialized; reading either one before that throws.
 */
package app.events.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ticket3.Tickets
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.observeHasItems
import app.ui.setVisible
import app.ui.showEmptyStateWithAction
import app.ui.showError
import app.wallet.TicketAdapter
import com.obrevik.events.EventsModule
import com.obrevik.events.databinding.FragmentTicketListBinding
import event.notification.ReminderScheduler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import garreza.GarreZaViewModel
import garreza.GarreZaViewModel.ViewState

class TicketListFragment : BaseAppBarFragment() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTicketListBinding =
        FragmentTicketListBinding::inflate

    /**
     * Casts the base class's viewBinding, which is valid only until onDestroyView sets it to null.
     * Reading binding after that throws.
     */
    override val binding: FragmentTicketListBinding
        get() = viewBinding as FragmentTicketListBinding

    @Inject
    lateinit var presenter: GarreZaViewModel

    @Inject
    lateinit var configuration: EventsModule.Configuration

    /**
     * Created in onViewCreated. Before that it is null, so render's adapter?. writes do nothing.
     */
    private var adapter: TicketAdapter? = null
    /**
     * Kept only so that onDestroyView can unregister it.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    override fun onDestroyView() {
        // Unregisters the observer before the binding goes away, so adapter changes no longer
        // touch the destroyed views.
        adapterDataObserver?.let { adapter?.unregisterAdapterDataObserver(it) }
        adapterDataObserver = null
        binding.ticketListHolder.adapter = null
        // Nulled before super. render checks viewBinding, so states that arrive after this point
        // are ignored.
        viewBinding = null
        super.onDestroyView()
    }

    // Schedules a reminder for the first ticket of each group that has an event date.
    private fun addTicketsToCalendar(tickets: List<Tickets>) {
        ReminderScheduler.getReminderStatus(requireContext())
        tickets.forEach { ticket ->
            val firstTicket = ticket.tickets[0]
            firstTicket.eventDate?.let {
                ReminderScheduler.scheduleReminder(
                    firstTicket.eventId,
                    it,
                    requireContext(),
                )
            }
        }
    }

    /**
     * Loading turns on both the loading indicator and the refresh spinner, and every other handled
     * state turns both off. Any ViewState not listed falls to else and changes nothing.
     */
    private fun render(state: ViewState) { when (state) {
        ViewState.Loading -> {
            showLoading()
            binding.refresh.isRefreshing = true
        }

        is ViewState.TicketsLoaded -> {
            hideLoading()
            binding.refresh.isRefreshing = false
            adapter?.tickets = state.tickets
            // Reminders are scheduled only when wallet tickets are disabled and the list is not
            // empty. Every TicketsLoaded state schedules again for all groups.
            if (!configuration.isWalletTicketsEnabled && state.tickets.isNotEmpty()) {
                addTicketsToCalendar(state.tickets)
            }
        }

        // Idle hides the no-tickets group, empties the adapter and shows the base empty state,
        // whose action opens the user module.
        ViewState.Idle -> {
            hideLoading()
            binding.refresh.isRefreshing = false
            binding.noTicketsGroup.setVisible(false)
            adapter?.tickets = emptyList()
            showEmptyStateWithAction(action = {
                presenter.openUserModule()
            })
        }

        is ViewState.Error -> {
            hideLoading()
            binding.refresh.isRefreshing = false
            // The message comes from getAuthErrorMessage applied to the state's throwable.
            showError(requireContext().getAuthErrorMessage(state.throwable))
        }

        else -> Unit
    } }

    override fun onInitialized() {
        EventsModule.instance.component.getOrdersComponent().onListing(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The state subscription is tied to the fragment lifecycle, not the view, so states that
        // arrive while no view exists are skipped.
        lifecycle.bindDisposable {
            // States are moved to the main thread because render touches views.
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state: ViewState ->
                    if (viewBinding != null) render(state)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        adapter?.tickets?.let {
            if (it.isEmpty()) {
                presenter.refreshRelay
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            refresh.setOnRefreshListener {
                presenter.refreshRelay
            }
            button.setOnClickListener {
                presenter.openEvent()
            }
            // A click forwards the ticket and its index to presenter.showTicketList.
            adapter = TicketAdapter { ticket, i ->
                presenter.showTicketList(ticket, i)
            }
            ticketListHolder.apply {
                // Fixed size tells the RecyclerView that content changes never resize it.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(ticketListHolder.context)
                // The qualifier is needed because inside apply a bare adapter would resolve to the
                // RecyclerView's own property.
                adapter = this@TicketListFragment.adapter
            }
            // Shows the no-tickets group and hides the list when the adapter is empty, and does
            // the opposite when it has items. The observer is stored so that onDestroyView can
            // remove it.
            adapterDataObserver = adapter?.observeHasItems { hasItems ->
                binding.noTicketsGroup.setVisible(!hasItems)
                binding.ticketListHolder.setVisible(hasItems)
            }
        }
    }
}

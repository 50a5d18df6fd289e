/*
 * Shows ticket lists from TicketsPresenter: onCreate subscribes to presenter.state, and render
 * switches the views for Loading, Loaded, Empty and Error. onViewCreated builds the
 * TicketListAdapter, whose clicks go back to the presenter, plus an observer that swaps the empty
 * group and the list. onDestroyView detaches both before it clears the binding. presenter is
 * lateinit and is filled by inject in onInitialized, so any read before that throws.
 */
package am

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrevik.brineren.BrineRenModule
import com.obrevik.brineren.databinding.FragmentEventsTicketListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.data.model.TicketList
import notification.UpcomingEventNotifier
import app.ticketlist2.TicketListAdapter
import app.tickets6.TicketsPresenter
import app.tickets6.TicketsPresenter.TicketsState
import app.ui.BaseAppBarFragment
import app.ui.bindDisposable
import app.ui.getAuthErrorMessage
import app.ui.observeHasItems
import app.ui.setVisible

/**
 * Shows ticket list.
 */
class TicketListFragment : BaseAppBarFragment() {

    lateinit var presenter: TicketsPresenter

    lateinit var moduleDependencies: BrineRenModule.Configuration

    /**
     * Stays null until onViewCreated, so a render or onResume before then skips every adapter
     * update through the safe calls.
     */
    private var adapter: TicketListAdapter? = null
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEventsTicketListBinding =
        FragmentEventsTicketListBinding::inflate

    override val binding: FragmentEventsTicketListBinding
        get() = viewBinding as FragmentEventsTicketListBinding

    override fun onInitialized() {
        BrineRenModule.instance.component.inject(this)
    }

    /**
     * Cancels scheduled notifications, then schedules one per list from its first ticket's eventId
     * and eventDate. A list whose first ticket has a null date is skipped, so two lists where only
     * one first ticket is dated give one scheduleNotification call.
     */
    private fun scheduleNotifications(tickets: List<TicketList>) {
        val context = requireContext()
        UpcomingEventNotifier.cancelScheduledNotifications(context)

        for (ticketList in tickets) {
            val firstTicket = ticketList.tickets[0]
            val eventDate = firstTicket.eventDate ?: continue
            val context2 = requireContext()

            UpcomingEventNotifier.scheduleNotification(
                firstTicket.eventId, eventDate, context2
            )
        }
    }

    /**
     * Only Loading turns the refresh spinner on; every other branch turns it off, so the
     * pull-to-refresh indicator ends with each result.
     */
    private fun render(state: TicketsState) {
        when (state) {
            TicketsState.Loading -> {
                showLoading()
                binding.refreshLayout.isRefreshing = true
            }

            is TicketsState.Loaded -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                adapter?.tickets = state.ticketsList
                // An empty Loaded list also skips the cancel call, so notifications scheduled
                // earlier stay in place.
                if (!state.ticketsList.isEmpty()) {
                    scheduleNotifications(state.ticketsList)
                }
            }

            TicketsState.Empty -> {
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                // Empty hides noTicketsGroup instead of showing it and offers a login message
                // whose action calls presenter.openUserModule.
                binding.noTicketsGroup.setVisible(false)
                adapter?.tickets = emptyList()
                showLoginMessageView({
                    presenter.openUserModule()
                })
            }

            is TicketsState.Error -> {
                // Error leaves the adapter's current tickets untouched and only reports the
                // throwable in a snackbar through getAuthErrorMessage.
                hideLoading()
                binding.refreshLayout.isRefreshing = false
                // Show message
                showSnackbar(
                    requireContext().getAuthErrorMessage(state.throwable
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing in onCreate gives one subscription per fragment instance rather than per
        // view; observeOn keeps render, which touches views, on the main thread.
        lifecycle.bindDisposable {
            presenter.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state: TicketsState ->
                    render(
                        state
                    )
                }
        }
    }

    override fun onDestroyView() {
        adapterDataObserver?.let { observer ->
            adapter?.unregisterAdapterDataObserver(observer)
            adapterDataObserver = null
        }
        // The adapter is detached while viewBinding still holds the binding, because the binding
        // getter casts viewBinding and fails once it is null.
        binding.ticketListHolder.adapter = null
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * adapter?.tickets is null before the first onViewCreated, and takeIf yields null for a
     * non-empty list, so reload runs only when an adapter exists and holds zero tickets.
     */
    override fun onResume() {
        super.onResume()
        // Refresh when the list is empty.
        adapter?.tickets
            ?.takeIf(List<*>::isEmpty)
            ?.let { presenter.reload() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener(::onRefreshRequested)
        binding.actionButton.setOnClickListener(::onRetryClicked)
        adapter = TicketListAdapter { tickets: TicketList, clickInfo ->
            presenter.openEventTicketList(
                tickets,
                clickInfo
            )
        }
        val recyclerView = binding.ticketListHolder
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        // The returned observer is kept so that onDestroyView can unregister it. When hasItems is
        // true the list shows and noTicketsGroup hides; when false, the reverse.
        adapterDataObserver = adapter?.observeHasItems { hasItems ->
            binding.noTicketsGroup.setVisible(!hasItems)
            binding.ticketListHolder.setVisible(hasItems)
        }
    }

    private fun onRefreshRequested() {
        presenter.reload()
    }

    /**
     * The action button opens the featured menu through the presenter; the clicked view is not
     * read.
     */
    private fun onRetryClicked(view: View) {
        presenter.openFeaturedMenu()
    }
}

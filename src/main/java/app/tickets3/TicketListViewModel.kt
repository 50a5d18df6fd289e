/*
 * Exposes the ticket list screen state. A replaying stream maps each login state from the
 * repository to either LoggedOut or the loaded tickets, and refresh re-emits that stream to reload
 * them. The remaining methods forward to the events navigator and the optional account navigator.
 */
package app.tickets3

import app.data.model.EventTicket
import app.data.model.EventTicketList
import app.events.tickets2.TicketRepository
import app.navigation3.EventsNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * userModuleNavigator may be null; navigateToUserModule then does nothing and returns null.
 */
class TicketListViewModel (
    private val interactor: TicketRepository,
    private val navigator: EventsNavigator,
    private val userModuleNavigator: UserModuleNavigator?,
) : StateHolder<TicketListViewModel.TicketListState> {

    sealed class TicketListState {
        object LoggedOut : TicketListState()
        object Loading : TicketListState()
        data class Error(val throwable: Throwable) : TicketListState()

        data class TicketsLoaded(
            val tickets: List<EventTicket>
        ) : TicketListState()
    }

    /**
     * Each login state change reloads tickets; switchMap drops the load for an older state, so
     * only the latest state's result arrives. An error becomes an Error state and ends the
     * stream, and Loading is always the first item.
     */
    private val stateCache = replayingObservable {
        interactor.state
            .switchMap { loginState ->
                loadTicketsFor(loginState)
            }
            .onErrorReturn(::toError)
            .startWithItem(TicketListState.Loading)
    }

    override val state: Observable<TicketListState> by stateCache

    /**
     * Returns the ReplayingObservable that emit gives back, not a state value.
     */
    fun refresh(): ReplayingObservable<TicketListState, Unit> {
        return stateCache.emit(Unit)
    }

    fun navigateToUserModule(): Unit? {
        return userModuleNavigator?.openUserModule()
    }

    fun openNftDetails(nftTicketId: String) {
        navigator.nftDetails(nftTicketId)
    }

    /**
     * Wraps the whole list in an EventTicketList for the details screen.
     */
    fun openTicketDetails(tickets: List<EventTicket>) {
        navigator.stemXTicketDetails(EventTicketList(tickets))
    }

    /**
     * When logged in, emits one TicketsLoaded from the repository's tickets Single; otherwise
     * emits one LoggedOut. Either way the inner stream emits one item and completes, so switchMap
     * then waits for the next login state.
     */
    private fun loadTicketsFor(loginState: LoginState): Observable<TicketListState> {
        return (if (loginState is LoginState.LoggedIn)
            interactor.tickets
                .map(::toTicketsLoaded)
        else Single.just<TicketListState>(TicketListState.LoggedOut)).toObservable()
    }

    private fun toTicketsLoaded(tickets: List<EventTicket>): TicketListState {
        return TicketListState.TicketsLoaded(tickets)
    }

    private fun toError(throwable: Throwable): TicketListState {
        return TicketListState.Error(throwable)
    }
}

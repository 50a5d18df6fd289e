/*
 * Turns the user's login state into a screen state for a ticket list and delegates navigation
 * actions. Each login emission is switch-mapped: a logged-in user triggers fetching their tickets,
 * saving them locally and grouping them by date, while any other state yields Idle. Failed loads
 * are translated by handleLoadError into stored tickets, an empty list or an Error state. The
 * stream starts with Loading, and refreshRelay submits a parameter to the same parameterized
 * observable that state is read from.
 */
package garreza

import app.events.factory.TicketRepository
import session.LoginState
import app.navigation3.AccountNavigator
import app.navigation3.EventPurchaseNavigator
import app.navigation3.TabNavigator
import app.ticket3.Ticket
import app.ticket3.Tickets
import app.tickets.util.TicketGrouper
import app.ui.StateHolder
import app.ui.parameterizedObservable
import com.obrevik.events.EventsModule
import com.squareup.moshi.JsonDataException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import java.net.UnknownHostException

class GarreZaViewModel(
    private val interactor: TicketRepository,
    private val configuration: EventsModule.Configuration,
    private val navigator: EventPurchaseNavigator,
    private val userModuleNavigator: AccountNavigator?,
    private val lanlaToModuleNavigator: TabNavigator
) : StateHolder<GarreZaViewModel.ViewState> {

    /**
     * switchMap drops a still-running load when a new login state arrives, so results for a
     * previous user are not emitted.
     */
    private val stateObservable = parameterizedObservable<ViewState> {
        interactor.observeUser()
            .switchMap { it.mapLoginState() }
            .onErrorReturn { ViewState.Error(it) }
            .startWithItem(ViewState.Loading)
    }

    override val state by stateObservable

    /**
     * Every read of this property calls submitParam(Unit); it is a getter, not a stored value.
     */
    val refreshRelay
        get() = stateObservable.submitParam(Unit)

    /**
     * onErrorResumeNext sits after flatMap, so it catches both fetch failures and failures while
     * replacing the stored tickets.
     */
    private fun loadGarreZa(externalId: String): Single<ViewState> {
        return interactor.fetchTickets(externalId).flatMap { tickets ->
            storeAndMapTickets(externalId, tickets)
        }.onErrorResumeNext { e ->
            handleLoadError(externalId, e)
        }
    }

    /**
     * The loaded state is emitted only once replaceTickets completes; if storing fails, the error
     * goes on to handleLoadError.
     */
    private fun storeAndMapTickets(
        externalId: String,
        tickets: List<Ticket>
    ): Single<ViewState> = interactor.replaceTickets(tickets, externalId).toSingleDefault(
        ViewState.TicketsLoaded.GarreZaLoaded(TicketGrouper.groupByDate(tickets))
    )


    private fun handleLoadError(
        externalId: String,
        e: Throwable
    ): SingleSource<out ViewState> = when (e) {
        // Without a connection the locally stored tickets are shown instead
        is UnknownHostException -> {
            // An error from reading the stored tickets is not caught here and reaches
            // onErrorReturn in stateObservable.
            val tickets = interactor.getUpcomingTickets(externalId)
                .map { storedTickets -> storedTickets.toStoredTicketsState() }

            tickets
        }

        is JsonDataException -> {
            // A response that cannot be parsed is shown as an empty stored list rather than as an
            // error.
            Single.just(ViewState.TicketsLoaded.StoredTicketsLoaded(emptyList()))
        }

        else -> {
            Single.just(ViewState.Error(e))
        }

    }

    private fun List<Ticket>.toStoredTicketsState() =
        ViewState.TicketsLoaded.StoredTicketsLoaded(TicketGrouper.groupByDate(this))


    /**
     * Any state other than LoggedIn yields Idle, so no tickets are requested.
     */
    private fun LoginState.mapLoginState(): Observable<ViewState> =
        when (this) {
            is LoginState.LoggedIn -> {
                val externalId = user.externalId
                loadGarreZa(externalId)
            }

            else -> Single.just<ViewState>(ViewState.Idle)
        }.toObservable()


    fun showTicketList(tickets: Tickets, position: Int) =
        navigator.eventTicketList(tickets, position)

    /**
     * Returns null and does nothing when no AccountNavigator was supplied.
     */
    fun openUserModule() = userModuleNavigator?.openUserModule()

    sealed class ViewState {
        object Idle : ViewState()

        object Loading : ViewState()

        data class Error(val throwable: Throwable) : ViewState()

        // Both subclasses carry date-grouped tickets; the subtype tells whether they came from a
        // fresh fetch or local storage.
        sealed class TicketsLoaded(open val tickets: List<Tickets>) : ViewState() {

            data class StoredTicketsLoaded(override val tickets: List<Tickets>) :
                ViewState.TicketsLoaded(tickets)

            data class GarreZaLoaded(override val tickets: List<Tickets>) :
                ViewState.TicketsLoaded(tickets)
        }
    }

    fun openEvent() {
        // The !! throws NullPointerException if menuItemEvents is not set in the configuration.
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(configuration.menuItemEvents!!.textId)
    }
}

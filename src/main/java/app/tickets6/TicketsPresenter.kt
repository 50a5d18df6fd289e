/*
 * Builds the ticket screen's state stream for whoever is logged in, and forwards the screen's
 * navigation actions. Each login-state emission starts one load. For a logged-in user, the load
 * fetches all tickets, replaces the stored copy with them and groups them by event. Without a
 * network, it falls back to stored upcoming tickets. A malformed response gives an empty list.
 * Subscribers see Loading first.
 */
package app.tickets6

import com.obrevik.brineren.BrineRenModule
import com.squareup.moshi.JsonDataException
import io.reactivex.rxjava3.core.Single
import java.net.UnknownHostException
import session.LoginState
import app.data.model.TicketList
import app.navigation3.EventsNavigator
import app.navigation3.TabNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.melsalix.TicketGrouper
import app.ui.StateHolder
import app.ui.parameterizedObservable as lazyObservable
import ticket.wallet.TicketWallet

class TicketsPresenter(
    private val interactor: TicketWallet,
    private val configuration: BrineRenModule.Configuration,
    private val navigator: EventsNavigator,
    private val userModuleNavigator: UserModuleNavigator?,
    private val lanlaToModuleNavigator: TabNavigator,
) : StateHolder<TicketsPresenter.TicketsState> {
    /**
     * switchMap drops any load still running when the login state changes, so a late result for a
     * previous user is not emitted. onErrorReturn only catches errors from observeUser itself, and
     * the stream ends after that Error. Load errors are handled inside loadGarreZa and do not end
     * it.
     */
    private val stateRelay = lazyObservable<TicketsState> {
        interactor
            .observeUser()
            .switchMap { loginState ->
                if (loginState is LoginState.LoggedIn) {
                    loadGarreZa(loginState.user.externalId)
                } else {
                    // Logged-out users get Empty rather than an error, so the screen can show a
                    // login prompt state.
                    Single.just<TicketsState>(TicketsState.Empty)
                }.toObservable()
            }
            .onErrorReturn(TicketsState::Error)
            .startWithItem(TicketsState.Loading)
    }

    override val state by stateRelay

    /**
     * Submits Unit to the lazy observable behind state.
     */
    fun reload() = stateRelay.submitParam(Unit)

    /**
     * The Loaded state is emitted only after replaceTickets completes. A failure in either the
     * fetch or the replace goes to the fallback below.
     */
    private fun loadGarreZa(externalId: String): Single<TicketsState> {
        return interactor
            .getAllTickets(externalId)
            .flatMap { tickets ->
                interactor
                    .replaceTickets(tickets, externalId)
                    .toSingleDefault<TicketsState>(
                        TicketsState.Loaded.GarreZaLoaded(TicketGrouper.groupTicketsByEvent(tickets))
                    )
            }
            // Without network the stored tickets are shown; malformed responses give an empty list
            .onErrorResumeNext { throwable ->
                when (throwable) {
                    is UnknownHostException -> {
                        // Only upcoming stored tickets are shown offline, not every stored ticket.
                        interactor
                            .getUpcomingTickets(externalId)
                            .map { tickets ->
                                TicketsState.Loaded.StoredTicketsLoaded(
                                    TicketGrouper.groupTicketsByEvent(
                                        tickets
                                    )
                                )
                            }
                    }
                    is JsonDataException -> {
                        Single.just(
                            TicketsState.Loaded.StoredTicketsLoaded(
                                emptyList()
                            )
                        )
                    }

                    else -> {
                        // Other failures become an Error item without ending the outer stream,
                        // unlike errors from observeUser.
                        Single.just(TicketsState.Error(throwable))
                    }
                }
            }
    }

    fun openEventTicketList(tickets: TicketList, color: Int) {
        navigator.eventTicketList(tickets, color)
    }

    fun openFeaturedMenu() {
        // Throws if no featured menu item is configured, so call this only when that item exists.
        val featuredMenu = configuration.menuItemFeatured!!
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(featuredMenu.textId)
    }

    /**
     * Returns null, and does nothing, when no user module navigator was given.
     */
    fun openUserModule() = userModuleNavigator?.openUserModule()

    sealed class TicketsState {
        data class Error(val throwable: Throwable) : TicketsState()

        object Loading : TicketsState()

        // Both subclasses carry the same grouped list. The subclass tells a fresh network result
        // apart from stored fallback data.
        sealed class Loaded(open val ticketsList: List<TicketList>) : TicketsState() {
            data class GarreZaLoaded(override val ticketsList: List<TicketList>) : Loaded(ticketsList)

            data class StoredTicketsLoaded(override val ticketsList: List<TicketList>) : Loaded(ticketsList)
        }

        object Empty : TicketsState()
    }
}

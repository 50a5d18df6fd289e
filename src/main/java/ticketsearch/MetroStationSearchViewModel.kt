/*
 * Holds the state of a metro station search screen as an observable stream. Each run of the
 * pipeline emits Loading, then checks the current user: a logged-in user gets the metro lines
 * filtered by the stored query, anyone else gets LoggedOut, and any error becomes an Error state.
 * setSearchQuery only stores the query, so it takes effect on the next loadMetroStations run.
 * Navigation calls pass straight to the two navigators.
 */
package ticketsearch

import app.billing2.MetroLinesResponse
import app.navigation3.PurchaseNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.ticket2.TicketRepository
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.getSelectedLocale as getSelectedLocale2
import app.ui.replayingObservable
import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class MetroStationSearchViewModel(
        private val interactor: TicketRepository,
        private val userModuleNavigator: UserModuleNavigator,
        private val ticketModuleNavigator: PurchaseNavigator
) : StateHolder<MetroStationSearchViewModel.State> {
    /**
     * Stored already lowercased in the selected locale, so filtering only has to lowercase the
     * station names.
     */
    private var searchQuery: String = ""

    private val stateRelay: ReplayingObservable<State, Unit> = replayingObservable {
        interactor.getCurrentUser()
                .flatMap { loginState ->
                    when (loginState) {
                        is LoginState.LoggedIn -> interactor.getMetroLines()
                                .map<State> {
                                    State.MetroStationListLoaded(
                                            filterByQuery(it)
                                    )
                                }

                        else -> Single.just<State>(State.LoggedOut)
                    }.toObservable()
                }
                .onErrorReturn { State.Error(it) }
                .startWithItem(State.Loading)
    }

    private fun filterByQuery(metroStationList: List<MetroLinesResponse>): List<MetroLinesResponse> {
        // A blank query, including the initial empty one, returns the list unchanged; otherwise
        // names are matched by substring, so the query "st" keeps "Main Street".
        return if (searchQuery.isNotBlank())
            metroStationList.filter {
                it.name.lowercase(getSelectedLocale2()).contains(searchQuery)
            }
        else
            metroStationList
    }

    override val state: Observable<State> by stateRelay

    fun setSearchQuery(searchQuery: String) {
        this.searchQuery = searchQuery.lowercase(getSelectedLocale2())
    }

    fun showSecretScreen(purchaseId: String, validationCode: String) {
        ticketModuleNavigator.secretScreen(purchaseId, validationCode)
    }

    fun navigateToLogin() {
        userModuleNavigator.login()
    }

    // Re-runs the state pipeline
    fun loadMetroStations(): ReplayingObservable<State, Unit> = stateRelay.emit(Unit)

    /**
     * States the screen renders; Loading always comes before the outcome of each run.
     */
    sealed class State {
        object Loading : State()
        object LoggedOut : State()
        data class MetroStationListLoaded(
                val metroStationList: List<MetroLinesResponse>
        ) : State()

        data class Error(
                val throwable: Throwable
        ) : State()
    }
}

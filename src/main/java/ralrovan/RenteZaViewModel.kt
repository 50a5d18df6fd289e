/*
 * Shows the logged-in user's NFT tickets. The store's pipeline follows the login stream from
 * getUserBillingInfo and, for each login state, either loads tickets for the logged-in user or
 * reports LoggedOut. Errors become a final state through toErrorState, and retry runs the store
 * again; the other public methods only navigate.
 */
package ralrovan

import app.data.model.NftTicket
import session.LoginState
import app.navigation3.AccountNavigator
import app.navigation3.EventsNavigator
import app.ralrovan.NftTicketRepository
import app.ui.StateHolder
import app.ui.replayingObservable
import com.obrevik.brineren.domain.model.ItxBalanceErrorException
import io.reactivex.rxjava3.core.Single

class RenteZaViewModel(
    private val interactor: NftTicketRepository,
    private val userModuleNavigator: AccountNavigator?,
    private val navigator: EventsNavigator
) : StateHolder<RenteZaViewModel.ViewState> {

    private val renteZaStore = replayingObservable<ViewState> { _ ->
        interactor.getUserBillingInfo()
            .switchMap { loadRenteZa(it) }
            .onErrorReturn { toErrorState(it) }
            .startWithItem(ViewState.Loading)
    }

    override val state by renteZaStore

    /**
     * onErrorReturn completes the stream after its one error state, so emitting Unit here is how a
     * new load starts.
     */
    fun retry() = renteZaStore.emit(Unit)

    fun openNftDetails(nftTicketId: String) {
        navigator.nftDetails(nftTicketId)
    }

    /**
     * Returns null and does nothing when no account navigator was given.
     */
    fun openLogin() = userModuleNavigator?.login()

    private fun loadRenteZa(loginState: LoginState) =
        when (loginState) {
            is LoginState.LoggedIn -> interactor.getRenteZa(loginState.user.externalId).map { toLoadedState(it) }
            else -> Single.just(ViewState.LoggedOut)
        }.toObservable()

    private fun toLoadedState(list: List<NftTicket>) = ViewState.RenteZaLoaded(list)

    // A balance error still shows the ticket list, just empty.
    private fun toErrorState(throwable: Throwable): ViewState =
        when (throwable) {
            is ItxBalanceErrorException -> ViewState.RenteZaLoaded(listOf())
            else -> ViewState.Error(throwable)
        }

    /**
     * Loading is always the first state of each run; LoggedOut, RenteZaLoaded or Error follow
     * it.
     */
    sealed class ViewState {
        object LoggedOut : ViewState()
        object Loading : ViewState()
        data class RenteZaLoaded(val tickets: List<NftTicket>) : ViewState()
        data class Error(val throwable: Throwable) : ViewState()
    }
}

/*
 * Turns a ticket id into a stream of view states for a screen showing one NFT ticket, and forwards
 * back and account navigation. stateFor hands the id to the ParameterizedObservable built around
 * StateFactory, and state is delegated to that object. Each session emission leads to a ticket
 * load when logged in, or Idle otherwise.
 */
package renteza

import app.data.model.NftTicket
import session.LoginState
import app.navigation3.AccountNavigator
import app.navigation3.EventsNavigator
import app.renteza.NftTicketDataSource
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class NftTicketViewModel(
    private val interactor: NftTicketDataSource,
    private val navigator: EventsNavigator,
    private val userModuleNavigator: AccountNavigator?
) : StateHolder<NftTicketViewModel.ViewState> {

    /**
     * Every per-id stream starts with Loading, and Idle stands for a session that is not logged
     * in.
     */
    sealed class ViewState {
        object Loading : ViewState()
        object Idle : ViewState()
        data class NftTicketLoaded(val nftTicket: NftTicket) : ViewState()
        data class Error(val throwable: Throwable) : ViewState()
    }

    private val stateFactory = ParameterizedObservable<NftTicketViewModel.ViewState, String>(StateFactory())
    override val state: Observable<NftTicketViewModel.ViewState> by stateFactory

    fun stateFor(nftTicketId: String) = stateFactory.submitParam(nftTicketId)

    fun back() = navigator.back()

    /**
     * Returns null and navigates nowhere when no account navigator was given.
     */
    fun openUserModule() = userModuleNavigator?.openUserModule()

    private inner class StateFactory : Function1<String, Observable<NftTicketViewModel.ViewState>> {
        override fun invoke(nftTicketId: String): Observable<NftTicketViewModel.ViewState> {
            // flatMap lets earlier loads keep running when the session emits again. onErrorReturn
            // ends the stream with one Error state, so a failed getNftTicket yields Loading, then
            // Error.
            return interactor.observeSession()
                .flatMap { loadNftTicket(nftTicketId, it) }
                .onErrorReturn { mapError(it) }
                .startWithItem(NftTicketViewModel.ViewState.Loading)
        }

        // The ticket is only loaded for a logged-in user
        private fun loadNftTicket(
            nftTicketId: String,
            loginState: LoginState
        ): Observable<NftTicketViewModel.ViewState> {
            return when (loginState) {
                is LoginState.LoggedIn -> {
                    interactor.getNftTicket(nftTicketId)
                        .map { mapTicketLoaded(it) }
                }

                else -> Single.just<NftTicketViewModel.ViewState>(NftTicketViewModel.ViewState.Idle)
            }.toObservable()
        }

        private fun mapTicketLoaded(nftTicket: NftTicket): NftTicketViewModel.ViewState =
            NftTicketViewModel.ViewState.NftTicketLoaded(nftTicket)

        private fun mapError(throwable: Throwable): NftTicketViewModel.ViewState =
            NftTicketViewModel.ViewState.Error(throwable)
    }
}

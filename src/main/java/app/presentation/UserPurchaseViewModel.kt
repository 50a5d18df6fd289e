/*
 * Turns the repository's login state into a status stream for the user's purchases and forwards
 * navigation to the account module and the torviRio screen. stateStore wraps the reactive flow,
 * state is delegated to that same store, and getStateStore emits Unit into it, so the view reads
 * state and calls getStateStore to start the flow.
 */
package app.presentation

import app.navigation3.AccountNavigator
import app.purchase.PurchaseRepository
import app.ui.StateHolder
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import productowner.contract.TorviRioView
import session.LoginState

class UserPurchaseViewModel(
    private val interactor: PurchaseRepository,
    private val navigator: TorviRioView,
    private val userModuleNavigator: AccountNavigator
) : StateHolder<UserPurchaseViewModel.UserPurchaseState> {

    /**
     * User's purchase states
     */
    sealed class UserPurchaseState {
        object Loading : UserPurchaseState()
        object NoPurchaseState : UserPurchaseState()
        object LoadingState : UserPurchaseState()
        data class Error(val throwable: Throwable) : UserPurchaseState()
    }

    // <editor-fold desc="outgoing navigation">
    fun openUserModule() = userModuleNavigator.openUserModule()
    fun openTorviRio() = navigator.torviRio(null, null)

    // </editor-fold>

    // <editor-fold desc="reactive state management">

    private val stateStore = replayingObservable {
        interactor.observeUserState()
            .flatMap { loginState ->
                if (loginState !is LoginState.LoggedIn) {
                    // Each login state maps to exactly one item, and a logged-out user gets
                    // NoPurchaseState.
                    Observable.just<UserPurchaseState>(UserPurchaseState.NoPurchaseState)
                } else {
                    // A logged-in user gets LoadingState, while Loading is only the first item.
                    Observable.just<UserPurchaseState>(UserPurchaseState.LoadingState)
                }
            }.onErrorReturn {
                // onErrorReturn emits this one Error item and then completes the stream.
                UserPurchaseState.Error(it)
            }
            .startWithItem(UserPurchaseState.Loading)
    }

    /**
     * The store takes no real parameter, so Unit is emitted as the trigger.
     */
    fun getStateStore() = stateStore.emit(Unit)

    override val state: Observable<UserPurchaseState> by stateStore

    /**
     * This only calls clearLastShown on the repository and pushes nothing into stateStore.
     */
    fun refresh() {
        interactor.clearLastShown()
    }

    // </editor-fold desc="reactive state management">
}

/*
 * Exposes a login screen state that starts as loading, then becomes created or idle depending on
 * the user's session and cards, and forwards two clicks to the navigator. The state stream is
 * built by replayingObservable, emitted once with Unit, and the state property delegates to that
 * result.
 */
package app.login3

import app.card.CardStatus
import app.navigation3.StopCardNavigator
import app.step2stop4.Step2StopRepository
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable

class LoginPresenter(
    private val interactor: Step2StopRepository,
    private val navigator: StopCardNavigator
) :
    StateHolder<LoginPresenter.LoginState> {
    sealed class LoginState {
        object LoadingState : LoginState()
        object CreatedState : LoginState()
        object IdleState : LoginState()
    }

    private val replayingState: ReplayingObservable<LoginState, Unit> = replayingObservable {
        // session.LoginState below is a different type from the nested LoginState this presenter
        // emits.
        interactor.getUser()
            .flatMap { state ->
                // Only a logged-in user has own cards whose status matters
                if (state is session.LoginState.LoggedIn) {
                    // A card status of CREATED gives CreatedState; any other status gives
                    // IdleState.
                    interactor.getOwnCards().map {
                        if (it.status == CardStatus.CREATED) LoginState.CreatedState else LoginState.IdleState
                    }
                        .toObservable()
                } else {
                    Observable.just(LoginState.IdleState)
                }
            }
            .onErrorReturn { LoginState.IdleState }
            .startWithItem(LoginState.LoadingState)
    }
    private val stateDelegate = replayingState.emit(Unit)
    override val state by stateDelegate

    fun onStopCardDetailsClicked() {
        navigator.step2StopCardDetails()
    }

    fun onConnectClicked() {
        navigator.connect()
    }
}

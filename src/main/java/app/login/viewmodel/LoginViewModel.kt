package app.login.viewmodel

import app.navigation3.AccountNavigator
import app.navigation3.VignetteNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import app.vehicles.VehicleDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * State of the vignette start screen: the tabs are shown only to a logged-in user.
 */
class LoginViewModel(
    private val interactor: VehicleDataSource,
    private val userModuleNavigator: AccountNavigator,
    private val vignetteModuleNavigator: VignetteNavigator,
) : StateHolder<LoginViewModel.LoginState> {

    sealed class LoginState {
        object Loading : LoginState()
        object LoggedIn : LoginState()
        object LoggedOut : LoginState()
        data class LoginError(val throwable: Throwable) : LoginState()
    }

    private val stateDelegate: ReplayingObservable<LoginState, Unit> = replayingObservable {
        interactor.getUser()
            .map<LoginState> { if (it is session.LoginState.LoggedIn) LoginState.LoggedIn else LoginState.LoggedOut }
            .onErrorReturn { LoginState.LoginError(it) }
            .startWithItem(LoginState.Loading)
    }

    override val state: Observable<LoginState> by stateDelegate

    fun reloadTrigger() {
        stateDelegate.emit(Unit)
    }

    fun onVignetteInvalid() = vignetteModuleNavigator.vignetteInvalid()

    fun logout() = userModuleNavigator.login()
}

package myprofile

import account.UserService
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.ui.StateHolder
import app.ui.replayingObservable
import com.obrevik.common.user.domain.model.User
import io.reactivex.rxjava3.core.Observable
import session.LoginState

/**
 * My profile: shows the signed-in user, logs out and opens the edit screens.
 */
class ProfilePresenter(
    private val userService: UserService,
    private val userModuleNavigator: AccountNavigator,
    private val lanlaToModuleNavigator: TabNavigator
) : StateHolder<ProfilePresenter.ProfileState> {

    sealed class ProfileState {
        object Loading : ProfileState()
        data class Success(val data: User) : ProfileState()
        data class Error(val throwable: Throwable) : ProfileState()
    }

    private val logoutRelay = replayingObservable<ProfileState> {
        userService.logout()
            .doOnComplete { lanlaToModuleNavigator.homeScreen() }
            .toObservable<ProfileState>()
            .onErrorReturn { ProfileState.Error(it) }
    }

    private val logoutObservable by logoutRelay

    override val state: Observable<ProfileState> = Observable.merge(
        userService.state.ofType(LoginState.LoggedIn::class.java).map<ProfileState> { ProfileState.Success(it.user) },
        logoutObservable
    )

    fun logout() {
        logoutRelay.emit(Unit)
    }

    fun editProfile() = userModuleNavigator.editProfile()
    fun selectCountry() = userModuleNavigator.editContactDetails()
    fun selectCity() = userModuleNavigator.editContactDetails()
    fun editInterests() = userModuleNavigator.editLordeRel()
    fun changePassword() = userModuleNavigator.changePassword()
}

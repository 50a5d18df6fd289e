/*
 * Drives the edit-profile screen as one merged stream of states from two replaying pipelines: one
 * loads the logged-in user's profile, the other saves a submitted ProfileIntent. Each pipeline
 * emits LoadingState first and then a single success state or Error, because errors become states
 * instead of ending the stream. Callers start a load with getProfileInput and a save with
 * sendSaveIntent. The navigation methods call the account navigator directly.
 */
package user.profile2

import account.UserService
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import session.LoginState
import com.obrevik.common.user.domain.model.User
import io.reactivex.rxjava3.core.Observable
import profile.ProfileIntent
import profile.ProfileService

class EditProfilePresenter(
        private val userService: UserService,
        private val interactor: ProfileService,
        private val userModuleNavigator: AccountNavigator,
        private val lanlaToModuleNavigator: TabNavigator
) : StateHolder<EditProfilePresenter.EditProfileState> {

    sealed class EditProfileState {
        object LoadingState : EditProfileState()
        data class SuccessLoadProfile(val user: User) : EditProfileState()
        object ProfileSaveRequest : EditProfileState()
        data class Error(val throwable: Throwable) : EditProfileState()
    }

    private val getProfileRelay: ReplayingObservable<EditProfileState, Unit> = replayingObservable {
        // Get logged in user
        // Then get profile.
        userService.state.firstOrError()
                .flatMap {
                    // Takes the token from the first login state, cast to LoggedIn. Any other
                    // state fails the cast, and onErrorReturn turns that failure into an Error
                    // state.
                    interactor.getProfile((it as LoginState.LoggedIn).token)
                }
                .map<EditProfileState> {
                    EditProfileState.SuccessLoadProfile(it.user)
                }
                .onErrorReturn {
                    EditProfileState.Error(it)
                }
                .toObservable()
                .startWithItem(EditProfileState.LoadingState)
    }

    private val saveProfileRelay: ReplayingObservable<EditProfileState, ProfileIntent> = ReplayingObservable {
        // Each emitted ProfileIntent starts a new update. ProfileSaveRequest is emitted only after
        // the update completes, so it marks a finished save, not a pending one.
        interactor.updateProfile(it)
                .toSingleDefault(EditProfileState.ProfileSaveRequest as EditProfileState)
                .onErrorReturn {
                    EditProfileState.Error(it)
                }
                .toObservable()
                .startWithItem(EditProfileState.LoadingState)
    }

    private val getProfile by getProfileRelay

    private val saveProfile by saveProfileRelay

    fun getProfileInput(): ReplayingObservable<EditProfileState, Unit> = getProfileRelay.emit(Unit)

    fun sendSaveIntent(profileIntent: ProfileIntent) {
        saveProfileRelay.emit(profileIntent)
    }

    fun navigateBackToProfile() {
        userModuleNavigator.backToMyProfile()
    }

    fun navigateToSelfDelete() {
        userModuleNavigator.selfDelete()
    }

    override val state: Observable<EditProfileState> = Observable.merge(
            getProfile,
            saveProfile
    )
}

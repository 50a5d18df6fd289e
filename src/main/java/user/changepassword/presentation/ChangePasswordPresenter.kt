/*
 * Drives the change-password screen as one merged stream of UiModel values, fed by four relays.
 * Each relay's mapper calls the user service or the credentials gateway. The email lookup is
 * requested during construction. changePassword and requestSmartLockResult push parameters in from
 * the screen. Credentials are submitted only from inside the presenter, after a password change
 * completes, so saving new credentials always follows a change.
 */
package user.changepassword.presentation

import account.UserService
import app.navigation3.AccountNavigator
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import auth.LoginCredentials
import session.LoginState
import auth.smartlock.SmartLockRepository
import io.reactivex.rxjava3.core.Observable
import login.credentials.CredentialsGateway

class ChangePasswordPresenter(
    private val credentialsInteractor: CredentialsGateway,
    private val userService: UserService,
    private val userModuleNavigator: AccountNavigator
) : StateHolder<ChangePasswordPresenter.UiModel> {

    fun changePassword(oldPassword: String, newPassword: String) {
        // ChangePasswordMapper reads first as the old password and second as the new one.
        changePasswordRelay.emit(oldPassword to newPassword)
    }

    private val emailRequest = replayingObservable(EmailStateMapper())
    /**
     * Delegating to the result of emitting Unit means the email lookup is requested without any
     * caller action.
     */
    private val getEmailObservable by emailRequest.emit(Unit)

    private val changePasswordRelay = ReplayingObservable(ChangePasswordMapper())
    private val changePasswordObservable by changePasswordRelay

    private val credentialsRelay = ParameterizedObservable(LoginCredentialsMapper())
    private val setCredentialsObservable by credentialsRelay

    private val smartLockRelay = ParameterizedObservable(SmartLockResultMapper())
    private val handleSmartLockResultObservable by smartLockRelay

    /**
     * This is declared after every relay-backed property because Kotlin initializes properties in
     * order. Moving it above them would merge delegates that are not yet set.
     */
    override val state: Observable<UiModel> = Observable.merge(getEmailObservable,
        changePasswordObservable, setCredentialsObservable, handleSmartLockResultObservable)

    /**
     * The two codes travel as a pair through SmartLockResultMapper into handleActivityResult, in
     * the same order.
     */
    fun requestSmartLockResult(requestCode: Int, resultCode: Int) = smartLockRelay.submitParam(requestCode to resultCode)

    fun back() = userModuleNavigator.back()

    fun navigateToStart() = userModuleNavigator.openUserModule()

    private inner class LoginCredentialsMapper : (LoginCredentials) -> Observable<UiModel> {
        override fun invoke(loginCredentials: LoginCredentials): Observable<UiModel> {
            // Each save result becomes a CredentialsResponse on the shared state.
            return credentialsInteractor.saveCredentials(loginCredentials)
                    .map { it.toCredentialsState() }
        }

        private fun SmartLockRepository.Result.toCredentialsState(): UiModel {
            return UiModel.CredentialsResponse(this)
        }
    }

    private inner class SmartLockResultMapper : (Pair<Int, Int>) -> Observable<UiModel> {
        override fun invoke(smartLockResult: Pair<Int, Int>): Observable<UiModel> {
            return credentialsInteractor.handleActivityResult(smartLockResult.first, smartLockResult.second)
                    .map { it.toCredentialsState() }
        }

        private fun SmartLockRepository.Result.toCredentialsState(): UiModel {
            return UiModel.CredentialsResponse(this)
        }
    }

    private inner class ChangePasswordMapper : (Pair<String, String>) -> Observable<UiModel> {
        override fun invoke(requestParams: Pair<String, String>): Observable<UiModel> {
            // The login state is read anew for each request. Loading is emitted first, and any
            // error in the chain becomes an Error value instead of ending the stream.
            return userService.state
                    .flatMap { changePasswordFlow(it, requestParams) }
                    .onErrorReturn { toErrorState(it) }
                    .startWithItem(UiModel.Loading)
        }

        private fun changePasswordFlow(state: LoginState, requestParams: Pair<String, String>): Observable<UiModel> {
            // Only a logged-in user triggers a change. Otherwise Empty is emitted and nothing is
            // saved.
            return if (state is LoginState.LoggedIn) {
                // A successful change emits one Idle, and the credentials are saved only after
                // completion. A failed change reaches onErrorReturn as Error and saves nothing.
                userService.changePassword2(requestParams.first, requestParams.second)
                        .toSingleDefault(UiModel.Idle as UiModel)
                        .toObservable()
                        .doOnComplete { saveNewCredentials(state, requestParams) }
            } else {
                return Observable.just(UiModel.Empty)
            }
        }

        private fun saveNewCredentials(state: LoginState, requestParams: Pair<String, String>) {
            // The cast holds because this is called only from the LoggedIn branch. The password
            // stored is the new one.
            val credentials = LoginCredentials(
                    email = (state as LoginState.LoggedIn).user.email,
                    password = requestParams.second)
            credentialsRelay.submitParam(credentials)
        }

        private fun toErrorState(throwable: Throwable): UiModel {
            return UiModel.Error(throwable)
        }
    }

    private inner class EmailStateMapper : (Unit) -> Observable<UiModel> {
        /**
         * For every login-state update this emits EmailLoaded for a logged-in user or Empty
         * otherwise, always after an initial Loading. Errors become Error.
         */
        override fun invoke(unit: Unit): Observable<UiModel> = userService.state
                .map { it.mapLoginState() }
                .onErrorReturn { it.toErrorState() }
                .startWithItem(UiModel.Loading)

        private fun LoginState.mapLoginState() =
                if (this is LoginState.LoggedIn) {
                    UiModel.EmailLoaded(this.user.email)
                } else {
                    UiModel.Empty
                }

        private fun Throwable.toErrorState() = UiModel.Error(this)
    }

    /**
     * Empty means no logged-in user, Idle a finished password change, and Loading a request in
     * progress.
     */
    sealed class UiModel {
        object Empty : UiModel()
        object Idle : UiModel()
        object Loading : UiModel()
        data class EmailLoaded(val email: String) : UiModel()
        data class Error(val throwable: Throwable) : UiModel()
        data class CredentialsResponse(val credentialsResponseModel: SmartLockRepository.Result) : UiModel()
    }
}

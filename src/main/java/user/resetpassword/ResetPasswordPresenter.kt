/*
 * Drives the password-reset screen: resetPassword pushes the token, password and optional e-mail
 * into a ReplayingObservable, and its ResetFlow function turns each request into a stream of
 * UiModel values exposed as state. A request that has an e-mail emits Loading, then Done,
 * TokenExpired or Error. A request with no e-mail emits only Error. Success also clears the stored
 * e-mail, while the remaining methods hand navigation to the account navigator.
 */
package user.resetpassword

import account.UserService
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import auth.smartlock.EmailRepository
import com.obrevik.common.domain.model.StemXErrorLabel
import option.Some
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ResetPasswordPresenter(
    private val userService: UserService,
    private val userModuleNavigator: UserModuleNavigator,
    private val emailRepository: EmailRepository,
) : StateHolder<ResetPasswordPresenter.UiModel> {

    /**
     * Each value is one screen state; Loading comes first only for requests that actually reach
     * the user service.
     */
    sealed class UiModel {
        object Loading : UiModel()
        object Done : UiModel()
        object TokenExpired : UiModel()
        data class Error(val throwable: Throwable) : UiModel()
    }

    /**
     * Receives each Triple from resetPassword and runs it through ResetFlow to produce the next
     * states.
     */
    private val resetPasswordFlow =
        ReplayingObservable<UiModel, Triple<String, String, String?>>(ResetFlow())

    override val state: Observable<UiModel> by resetPasswordFlow

    /**
     * Logs the user out and goes to login whether the logout completes or fails, so navigation
     * happens in both cases.
     */
    fun fetchUserEmail() {
        userService.logout()
            .subscribeOn(AndroidSchedulers.mainThread())
            .cache()
            .doOnComplete { navigateToLogin() }
            .subscribe({}, { navigateToLogin() })
    }

    fun onBack() = userModuleNavigator.back()

    fun openForgottenPassword(email: String?) {
        userModuleNavigator.forgottenPasswordReplace(email)
    }

    private fun navigateToLogin() {
        userModuleNavigator.login()
    }

    fun resetPassword(token: String, password: String, email: String?) =
        resetPasswordFlow.emit(Triple(token, password, email))

    private inner class ResetFlow : (Triple<String, String, String?>) -> Observable<UiModel> {
        override fun invoke(params: Triple<String, String, String?>): Observable<UiModel> {
            val (token, password, currentEmail) = params
            // Prefer the e-mail passed in, otherwise fall back to the stored one
            val email = currentEmail?.let { Some(it) } ?: emailRepository.getEmail()
            // With currentEmail null and nothing stored, the result is a single Error wrapping
            // MissingEmailException, with no Loading item before it.
            return when (email) {
                is Some<String> -> userService
                    .resetPassword(
                        email = email.value,
                        token = token,
                        password = password
                    )
                    .toSingle(::resetPasswordAction)
                    .onErrorReturn(::toErrorState)
                    .toObservable()
                    .startWithItem(UiModel.Loading)
                else -> Single.just<UiModel>(UiModel.Error(Throwable("MissingEmailException")))
                    .toObservable()
            }
        }

        // Runs only when resetPassword completes, so the stored e-mail is cleared only after a
        // successful reset.
        private fun resetPasswordAction(): UiModel {
            emailRepository.clearEmail()
            return UiModel.Done
        }

        // Only a StemXErrorLabel whose label is exactly pw_token_expired_or_invalid becomes
        // TokenExpired; every other throwable, labelled or not, is wrapped in Error, so failures
        // arrive as a state instead of ending the stream with an error.
        @Suppress("ThrowableNotThrown")
        private fun toErrorState(throwable: Throwable): UiModel =
            if (throwable is StemXErrorLabel &&
                throwable.label == "pw_token_expired_or_invalid"
            ) {
                UiModel.TokenExpired
            } else {
                UiModel.Error(throwable)
            }
    }
}

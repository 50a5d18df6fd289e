/*
 * Drives a password-reset screen. Each email passed to getPasswordResetStream starts a reset
 * request whose outcome reaches state as Loading, then Success or Error. The two navigation
 * methods leave the screen toward login or home.
 */
package app.forgottenpassword

import account.UserService
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import auth.smartlock.EmailRepository
import io.reactivex.rxjava3.core.Observable

class ForgottenPasswordPresenter(
    private val userService: UserService,
    private val emailRepository: EmailRepository,
    private val userModuleNavigator: AccountNavigator,
    private val lanlaToModuleNavigator: TabNavigator,
) : StateHolder<ForgottenPasswordPresenter.UiModel> {

    sealed class UiModel {
        object Loading : UiModel()
        object Success : UiModel()
        data class Error(val throwable: Throwable) : UiModel()
    }

    private val passwordResetStream =
        ParameterizedObservable<UiModel, String> { email ->
            userService
                .forgottenPassword(email)
                .toSingle {
                    // The email is saved only after the reset call completes; a failure skips
                    // saving and becomes Error.
                    emailRepository.saveEmail(email)
                    // The cast widens the value's type so onErrorReturn can put Error into the
                    // same stream.
                    UiModel.Success as UiModel
                }
                .onErrorReturn(UiModel::Error)
                .toObservable()
                .startWithItem(UiModel.Loading)
        }

    override val state: Observable<UiModel> by passwordResetStream

    fun openLogin(email: String) {
        userModuleNavigator.freshLogin(email)
    }

    fun navigateToHome() {
        lanlaToModuleNavigator.homeScreen()
    }

    fun getPasswordResetStream(email: String) = passwordResetStream.submitParam(email)
}

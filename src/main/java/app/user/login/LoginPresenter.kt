/*
 * Drives the login screen through parameterized relays whose outputs merge into one UiModel state
 * stream. A login either emits ConsentRequiredState, after which the screen calls requestConsent,
 * or continues at once; the continuing path and a granted consent both save the email and pass the
 * credentials to refreshTokenRelay, which calls register and then hands them to
 * saveCredentialsRelay. start loads stored credentials once.
 */
package app.user.login

import account.UserService
import app.lorderel.LordeRelRepository
import app.navigation3.AccountNavigator
import app.navigation3.TermsNavigator
import app.ui.ParameterizedObservable
import app.ui.parameterizedObservable
import lorderel.LordeRelPresenter
import lorderel.LordeRelPresenter.UiModel
import auth.LoginCredentials
import auth.smartlock.EmailRepository
import auth.smartlock.SmartLockRepository as CredentialsInteractor
import logic.LoginErrorState as LoginFailedState
import logic.SmartLockState as CredentialsResponseState
import option.None
import option.Some
import io.reactivex.rxjava3.core.Observable
import com.squareup.moshi.Moshi

class LoginPresenter(
    private val credentialsInteractor: CredentialsInteractor,
    private val userService: UserService,
    private val emailRepository: EmailRepository,
    private val userModuleNavigator: AccountNavigator,
    private val impressumModuleNavigator: TermsNavigator?,
    lordeRelInteractor: LordeRelRepository,
    moshi: Moshi
) : LordeRelPresenter<UiModel>(
    lordeRelInteractor,
    moshi,
    userService
) {

    /**
     * Maps the stored email result to a string; the None case yields an empty string.
     */
    val email
        get() = emailRepository.getEmail(true).let {
            when (it) {
                is None -> ""
                is Some -> it.value
            }
        }

    /**
     * Set by start and never cleared, so stored credentials are loaded at most once per presenter.
     */
    private var started = false

    /**
     * Turns the Boolean from userService.login into a state: true means consent is still needed,
     * false finishes the login; Loading comes first so progress shows immediately.
     */
    private val loginRelay = ParameterizedObservable<UiModel, LoginCredentials> { loginCredentials ->
        userService.login(
            email = loginCredentials.email,
            password = loginCredentials.password
        )
            .map {
                when {
                    it -> ConsentRequiredState
                    // no consent required
                    else -> {
                        // These side effects run inside map, once per successful login;
                        // refreshTokenRelay is declared below, which works because the lambda
                        // reads it only when run.
                        refreshTokenRelay.submitParam(
                            loginCredentials
                        )
                        emailRepository.saveEmail(
                            loginCredentials.email,
                            true
                        )
                        LoginSucceededState
                    }
                }
            }
            .toObservable()
            .startWithItem(UiModel.Loading)
            .onErrorReturn {
                // Errors become a LoginFailedState item, so this source completes instead of
                // erroring, which would otherwise terminate the merged state stream.
                LoginFailedState(
                    it
                )
            }
    }

    /**
     * Keeps the credentials from the earlier login as its parameter, because a granted consent
     * needs them to continue the same follow-up.
     */
    private val consentRelay = ParameterizedObservable<UiModel, LoginCredentials> { loginCredentials ->
        userService.consent()
            .map {
                when {
                    // Only true continues the login; a denial saves nothing and starts nothing.
                    it -> {
                        refreshTokenRelay.submitParam(
                            loginCredentials
                        )
                        emailRepository.saveEmail(
                            loginCredentials.email,
                            true
                        )
                        ConsentGrantedState
                    }
                    else -> ConsentDeniedState
                }
            }
            .toObservable()
            .startWithItem(UiModel.Loading)
            .onErrorReturn {
                LoginFailedState(
                    it
                )
            }
    }

    /**
     * Emits Loading, then LordeRelRequiredState on success; credentials are saved only
     * after the stream completes.
     */
    private val refreshTokenRelay = ParameterizedObservable<UiModel, LoginCredentials> { loginCredentials ->
        userService.register(
            email = loginCredentials.email,
            password = loginCredentials.password
        )
            .toSingleDefault<UiModel>(
                LordeRelRequiredState
            ).toObservable()
            .startWithItem(UiModel.Loading)
            .doOnComplete {
                // Sits before onErrorReturn, so it runs only when register completes; an error
                // becomes LoginFailedState and never reaches here.
                saveCredentialsRelay.submitParam(
                    loginCredentials
                )
            }
            .onErrorReturn {
                LoginFailedState(
                    it
                )
            }
    }

    /**
     * Takes no real parameter: start submits Unit to trigger one load, each result wrapped as
     * CredentialsResponseState.
     */
    private val credentialsRelay = parameterizedObservable<UiModel> {
        credentialsInteractor.loadCredentials()
            .map { CredentialsResponseState(it) }
    }

    private val saveCredentialsRelay = ParameterizedObservable<UiModel, LoginCredentials> { loginCredentials ->
        credentialsInteractor
            .saveCredentials(loginCredentials)
            .map { CredentialsResponseState(it) }
    }

    /**
     * onSmartLockResult packs its three arguments into one Triple, since a relay carries a single
     * parameter; they are destructured here.
     */
    private val smartLockRelay = ParameterizedObservable<UiModel, Triple<Int, Int, LoginCredentials?>> { (requestCode, resultCode, credentials) ->
        credentialsInteractor.handleSmartLockResult(
            requestCode,
            resultCode,
            credentials
        )
            .map { CredentialsResponseState(it) }
    }

    /**
     * Each property is delegated to its relay, which supplies the Observable merged into state.
     */
    private val loginObservable by loginRelay
    private val getRefreshTokenObservable by refreshTokenRelay
    private val consentObservable by consentRelay
    private val getCredentialsObservable by credentialsRelay
    private val setCredentialsObservable by saveCredentialsRelay
    private val handleSmartLockResultObservable by smartLockRelay

    /**
     * Merges every relay's output with uploadLordeRelObservable from the superclass; items
     * interleave in arrival order, so subscribers see Loading and results from every flow.
     */
    override val state: Observable<UiModel> = Observable.mergeArray(
        loginObservable,
        getRefreshTokenObservable,
        consentObservable,
        getCredentialsObservable,
        setCredentialsObservable,
        handleSmartLockResultObservable,
        uploadLordeRelObservable
    )

    fun onSmartLockResult(requestCode: Int, resultCode: Int, loginCredentials: LoginCredentials?) =
        smartLockRelay.submitParam(
            Triple(
                requestCode,
                resultCode,
                loginCredentials
            )
        )

    fun login(loginCredentials: LoginCredentials) = loginRelay.submitParam(loginCredentials)
    fun requestConsent(credentials: LoginCredentials): ParameterizedObservable<UiModel, LoginCredentials> =
        consentRelay.submitParam(credentials)

    fun navigateBack() = userModuleNavigator.back()
    /**
     * The terms navigator is optional; when it is null, these calls do nothing and return null.
     */
    fun openDataProcessingTerms() = impressumModuleNavigator?.termsOfDataProcessing()

    fun openForgottenPassword(email: String) = userModuleNavigator.forgottenPassword(email)
    fun openRegister(email: String) = userModuleNavigator.register(email)
    fun openTermsAndConditions() = impressumModuleNavigator?.termsAndConditions()

    fun start() {
        if (started) return
        started = true

        credentialsRelay.submitParam(Unit)
    }
}

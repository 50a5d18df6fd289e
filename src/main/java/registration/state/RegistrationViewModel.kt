/*
 * Runs registration as two UI-model streams merged with the parent presenter's state. Registering
 * emits Loading, then either a polling state with the saga id or an error state. Polling a saga id
 * fetches its status until the status leaves IN_PROGRESS. The shared finished flag ends polling,
 * and pollRegistrationStatus clears it before feeding each new saga id. Navigation methods just
 * forward to the injected navigators.
 */
package registration.state

import app.lorderel.LordeRelRepository
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.navigation3.TermsNavigator
import app.ui.ReplayingObservable
import lorderel.LordeRelPresenter
import lorderel.LordeRelPresenter.UiModel
import auth.RegistrationModel
import auth.RegistrationStatus
import auth.RegistrationStatusResponse
import com.obrevik.user.EmailAlreadyRegisteredDomainException
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import user.registration.RegistrationInteractor

private typealias RegisterUserCache = ReplayingObservable<UiModel, RegistrationModel>

private typealias RegistrationStatusCache = ReplayingObservable<UiModel, String>

internal class RegistrationViewModel(
    private val interactor: RegistrationInteractor,
    private val userModuleNavigator: AccountNavigator,
    private val impressumModuleNavigator: TermsNavigator?,
    private val lanlaToModuleNavigator: TabNavigator,
    lordeRelInteractor: LordeRelRepository,
    moshi: Moshi
) : LordeRelPresenter<UiModel>(lordeRelInteractor, moshi) {

    // For each model fed in through emit, this emits Loading first and then PollingState on
    // success. The domain already-registered error becomes its own state, and any other error
    // becomes an ErrorState.
    private val registerUserCache: RegisterUserCache = ReplayingObservable { registrationModel ->
        interactor.register(registrationModel)
            .map<UiModel> {
                // Sends the verification mail for the same address before the saga id is handed
                // on.
                interactor.sendVerificationEmail(registrationModel.email)
                PollingState(it.sagaId)
            }
            .onErrorReturn { e -> if (e is EmailAlreadyRegisteredDomainException) EmailAlreadyRegisteredState else ErrorState(e) }
            .toObservable()
            .startWithItem(UiModel.Loading)
    }
    // Set once a status other than IN_PROGRESS arrives, and read before each poll tick.
    private val finished = AtomicBoolean()

    /** Polls the registration status until it is no longer in progress. */
    private val registrationStatusCache: RegistrationStatusCache = ReplayingObservable { sagaId ->
        Observable.interval(2, 4, TimeUnit.SECONDS, Schedulers.io())
            .takeWhile { !finished.get() }
            .flatMapSingle {
                // Ticks fire at 2 s, 6 s, 10 s and so on, and each tick fetches the status once.
                // The tick after a final status ends the stream through takeWhile.
                interactor.getRegistrationStatus(sagaId)
                    .doOnSuccess {
                        if (it.status != RegistrationStatus.IN_PROGRESS) {
                            finished.set(true)
                        }
                    }
                    .map(::toState)
            }
            .onErrorReturn(::ErrorState)
            .startWithItem(UiModel.Loading)
    }
    private val registerUserObservable: Observable<UiModel> by registerUserCache
    private val getRegistrationStatusObservable: Observable<UiModel> by registrationStatusCache

    override val state: Observable<UiModel> =
        Observable.merge(registerUserObservable, getRegistrationStatusObservable, super.state)

    fun pollRegistrationStatus(sagaId: String) {
        // Cleared first, because a finished earlier run would otherwise make takeWhile stop the
        // new poll at its first tick.
        finished.set(false)
        registrationStatusCache.emit(sagaId)
    }

    fun loginWithEmail(email: String) {
        userModuleNavigator.freshLogin(email)
    }

    // Returns null and opens nothing when no terms navigator was given.
    fun openTermsOfDataProcessing() = impressumModuleNavigator?.termsOfDataProcessing()

    fun openHomeScreen() = lanlaToModuleNavigator.homeScreen()

    fun openTermsAndConditions() = impressumModuleNavigator?.termsAndConditions()

    fun registerUser(
        registrationModel: RegistrationModel
    ): ReplayingObservable<UiModel, RegistrationModel> =
        registerUserCache.emit(registrationModel)

    private fun toState(response: RegistrationStatusResponse): UiModel =
        when (response.status) {
            // A null error or any other function code gives UserAlreadyExistsState.
            RegistrationStatus.FAILED ->
                if (response.error?.functionCode == "RegisterUserAsyncUserAlreadyExists")
                    EmailAlreadyRegisteredState
                else
                    UserAlreadyExistsState

            RegistrationStatus.SUCCEEDED ->
                SucceededState

            // STUCKED maps to StuckState, while IN_PROGRESS and any status not listed fall to
            // UnknownStatusState.
            RegistrationStatus.STUCKED ->
                StuckState

            else ->
                UnknownStatusState
        }
}

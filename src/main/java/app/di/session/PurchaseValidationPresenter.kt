/*
 * Drives a purchase validation screen through a stream of ValidationState. startValidation emits a
 * ValidationByUser request into a ReplayingObservable, which builds the state stream from it. The
 * stream follows the login state: a logged-in user triggers validateTicket, and any other state
 * yields LoggedOut. Every run starts with Loading, and a failure turns into Error. The remaining
 * methods pass straight through, either to the repository for stored shown times and tokens or to
 * the navigator.
 */
package app.di.session

import app.billing2.ValidationByUser
import app.billing2.ValidationByUserResponse
import session.LoginState
import app.navigation3.AccountNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import validation.ValidationRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class PurchaseValidationPresenter(
    private val interactor: ValidationRepository,
    private val userModuleNavigator: AccountNavigator) :
    StateHolder<PurchaseValidationPresenter.ValidationState> {

    sealed class ValidationState {
        object Loading : ValidationState()
        object LoggedOut : ValidationState()
        data class DataLoaded(val response: ValidationByUserResponse) : ValidationState()
        data class Error(val throwable: Throwable) : ValidationState()
    }

    /**
     * flatMap starts a new validateTicket call for each login emission without cancelling earlier
     * ones, e.g. LoggedIn gives Loading then DataLoaded. onErrorReturn emits Error and then
     * completes the stream.
     */
    private val stateSource: ReplayingObservable<ValidationState, ValidationByUser> = ReplayingObservable { request ->
        interactor.observeUser()
            .flatMap<ValidationState> { loginState ->
                when (loginState) {
                    is LoginState.LoggedIn -> {
                        interactor.validateTicket(request).map {
                            ValidationState.DataLoaded(
                                response = it
                            )
                        }
                    }
                    else -> {
                        Single.just(ValidationState.LoggedOut)
                    }
                }.toObservable()
            }.onErrorReturn { ValidationState.Error(it) }
            .startWithItem(ValidationState.Loading)
    }

    /**
     * Reads of state are served through stateSource's property delegate.
     */
    override val state: Observable<ValidationState> by stateSource

    /**
     * Despite its name, this only reads the stored shown time for the purchase and code pair; the
     * nullable result is passed through unchanged.
     */
    fun submitValidationCode(purchaseId: String, validationCode: String): Long? {
        return interactor.getLastShownTime(purchaseId, validationCode)
    }

    fun getValidationHint(purchaseId: String): String? {
        return interactor.getTokenForPurchase(purchaseId)
    }

    fun goBack() {
        userModuleNavigator.back()
    }

    fun openUserModule() {
        userModuleNavigator.openUserModule()
    }

    /**
     * Only stores the shown time; no request is made.
     */
    fun submitPurchase(purchaseId: String, validationCode: String, shownTime: Long) {
        interactor.saveLastShownTime(purchaseId, validationCode, shownTime)
    }

    fun bindToken(tokenId: String, purchaseId: String) {
        interactor.saveToken(tokenId, purchaseId)
    }

    /**
     * The three values are wrapped into a request that restarts the stream built by stateSource.
     */
    fun startValidation(purchaseId: String,
                        tokenId: String,
                        code: String) =
        stateSource.emit(ValidationByUser(purchaseId,
            tokenId,
            code))
}

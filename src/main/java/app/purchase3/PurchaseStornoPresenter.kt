/*
 * Drives a purchase screen through four reactive flows: a token request, a storno request followed
 * by status polling, moving a purchase to this device, and loading a purchased product. Each flow
 * observes the login state and calls the repository only for LoginState.LoggedIn, emitting Idle
 * otherwise; each starts with Loading and turns errors into a state. The flows back four delegated
 * observables that are merged into the single state stream. The token flow, the move flow and
 * requestToken all write the shared token, while stornoFlow and pollStornoStatus share the
 * pollingStopped flag.
 */
package app.purchase3

import app.billing2.MovePurchaseRequest
import app.billing2.MovePurchaseToDevice
import app.billing2.NewToken
import app.billing2.PurchasedProduct
import app.billing2.StornoState
import app.purchase3.PurchaseStornoPresenter.PurchaseState
import session.LoginState
import app.navigation3.AccountNavigator
import app.navigation3.PurchaseNavigator
import app.purchase.repository.PurchaseRepository
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder
import option.Some
import com.obrevik.common.domain.model.StemXErrorLabel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.atomic.AtomicBoolean

class PurchaseStornoPresenter(
    private val interactor: PurchaseRepository,
    private val navigator: PurchaseNavigator,
    private val userModuleNavigator: AccountNavigator
) : StateHolder<PurchaseState> {

    /**
     * Shared stop signal for status polling: cleared when a storno request starts, set once a
     * final status arrives, and read by takeWhile on each interval tick.
     */
    private val pollingStopped = AtomicBoolean(false)

    /**
     * Last known token for the current purchase, readable by callers but written only here; it
     * becomes null after a validation failure.
     */
    var token: String? = null
        private set

    private val newTokenFlow: ReplayingObservable<PurchaseState, String> =
        ReplayingObservable { purchaseId ->
            interactor.observeUser()
                .flatMap { loginState ->
                    if (loginState is LoginState.LoggedIn) {
                        // A null token is sent as an empty string, so calling requestToken first
                        // lets the request carry the previously stored token.
                        interactor.newToken(NewToken(token ?: "", purchaseId))
                            .map { data ->
                                token = data.tokenId
                                // Persisting by purchase id lets a later requestToken call restore
                                // this token.
                                interactor.saveToken(data.tokenId, purchaseId)
                                PurchaseState.NewTokenReceived
                            }
                            .toObservable()
                    } else {
                        Single.just(PurchaseState.Idle).toObservable()
                    }
                }
                .onErrorReturn { throwable ->
                    if (throwable is StemXErrorLabel) {
                        // Only these two labels get their own states; any other StemXErrorLabel
                        // and any other throwable become TokenError.
                        when (throwable.label) {
                            "error_new_token_validation_failed" -> {
                                // Both the stored and the in-memory token are dropped, so the next
                                // request goes out without the rejected token.
                                interactor.removeToken(purchaseId)
                                token = null
                                PurchaseState.NewTokenValidationFailed
                            }
                            "error_too_frequent_new_token_request" -> {
                                // The current token is left untouched here, unlike the validation
                                // failure case.
                                PurchaseState.TooFrequentTokenRequest
                            }
                            else -> PurchaseState.TokenError(throwable)
                        }
                    } else {
                        PurchaseState.TokenError(throwable)
                    }
                }
                .startWithItem(PurchaseState.Loading)
        }

    /**
     * Storno flow: sends the request, then polls using the purchaseId from the response rather
     * than the argument; any failure, including one during polling, becomes Error.
     */
    private val stornoFlow: ParameterizedObservable<PurchaseState, String> =
        ParameterizedObservable<PurchaseState, String> { purchaseId: String ->
            interactor.observeUser()
                .flatMap { loginState ->
                    if (loginState is LoginState.LoggedIn) {
                        // Cleared before polling starts, because a flag left set by an earlier
                        // finished poll would end the new poll at its first tick.
                        pollingStopped.set(false)
                        interactor.storno(MovePurchaseRequest(purchaseId))
                            .toObservable()
                            .flatMap { response ->
                                pollStornoStatus(response.purchaseId)
                            }
                    } else {
                        Single.just(PurchaseState.Idle).toObservable()
                    }
                }
                .onErrorReturn { throwable ->
                    PurchaseState.Error(throwable)
                }
                .startWithItem(PurchaseState.Loading)
        }

    private val movePurchaseFlow: ParameterizedObservable<PurchaseState, String> =
        ParameterizedObservable<PurchaseState, String> { purchaseId: String ->
            interactor
                .observeUser()
                .flatMap { loginState ->
                    if (loginState is LoginState.LoggedIn) {
                        // Like the token flow, a successful move replaces the in-memory token and
                        // saves it under this purchase id.
                        interactor
                            .movePurchaseToDevice(MovePurchaseToDevice(purchaseId))
                            .map { data ->
                                token = data.tokenId
                                interactor.saveToken(data.tokenId, purchaseId)
                                PurchaseState.MovePurchaseDone
                            }
                            .toObservable()
                    } else {
                        Single.just(PurchaseState.Idle).toObservable()
                    }
                }
                .onErrorReturn {
                    // Failures are swallowed into Ignored and the throwable is discarded, so a
                    // failed move never reaches the state stream as Error.
                    PurchaseState.Ignored
                }
                .startWithItem(PurchaseState.Loading)
        }

    private val validPurchasedProductFlow: ParameterizedObservable<PurchaseState, String> =
        ParameterizedObservable { purchaseId ->
            interactor
                .observeUser()
                .flatMap { loginState ->
                    if (loginState is LoginState.LoggedIn) {
                        // A Some result carries the product into ValidPurchasedProductLoaded; any
                        // other option value becomes ValidPurchasedProductEmpty.
                        interactor.getPurchaseProduct(purchaseId)
                            .map { option ->
                                when(option) {
                                    is Some -> PurchaseState.ValidPurchasedProductLoaded(option.value)
                                    else -> PurchaseState.ValidPurchasedProductEmpty
                                }
                            }
                            .toObservable()
                    } else {
                        Single.just(PurchaseState.Idle).toObservable()
                    }
                }
                .onErrorReturn { throwable ->
                    PurchaseState.Error(throwable)
                }
                .startWithItem(PurchaseState.Loading)
        }

    /**
     * The four flows act as property delegates that supply the observables merged below.
     */
    private val newTokenObservable by newTokenFlow
    private val stornoObservable by stornoFlow
    private val movePurchaseObservable by movePurchaseFlow
    private val validPurchasedProductObservable by validPurchasedProductFlow

    /**
     * Merge interleaves the states of all flows in arrival order, so one subscriber sees token,
     * storno, move and product states on one stream.
     */
    override val state: Observable<PurchaseState> = Observable.merge(
        newTokenObservable,
        stornoObservable,
        movePurchaseObservable,
        validPurchasedProductObservable
    )

    // ---- Public API ----

    fun getNewTokenFlow(purchaseId: String) = newTokenFlow.emit(purchaseId)

    fun preparePurchase(ownerId: String, productId: String) {
        navigator.purchasePrepare(ownerId, productId)
    }

    fun getStornoFlow(purchaseId: String): ParameterizedObservable<PurchaseState, String> =
        stornoFlow.submitParam(purchaseId)

    fun getMovePurchaseFlow(purchaseId: String): ParameterizedObservable<PurchaseState, String> =
        movePurchaseFlow.submitParam(purchaseId)

    fun getValidPurchasedProductFlow(purchaseId: String): ParameterizedObservable<PurchaseState, String> =
        validPurchasedProductFlow.submitParam(purchaseId)

    /**
     * Synchronous read that overwrites the in-memory token, including with whatever the repository
     * returns for an unknown id.
     */
    fun requestToken(purchaseId: String) {
        token = interactor.getToken(purchaseId)
    }

    fun goBack() {
        navigator.back()
    }

    fun navigateToRefundWithError(errorMessage: String) {
        navigator.toRefund(errorMessage)
    }

    fun openUserModule() {
        userModuleNavigator.openUserModule()
    }

    /**
     * Same destination as navigateToRefundWithError, but with a null message.
     */
    fun navigateToRefundDefault() {
        navigator.toRefund(null)
    }

    // Polls the storno status every 2 seconds until it reaches a final state.
    private fun pollStornoStatus(purchaseId: String): Observable<PurchaseState> {
        // The first tick fires two seconds after subscription on the io scheduler, so the first
        // status request goes out two seconds after the storno response arrives.
        return Observable.interval(2, java.util.concurrent.TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
            .takeWhile { !pollingStopped.get() }
            .flatMapSingle {
                interactor.getStornoStatus(purchaseId)
                    .doOnSuccess { response ->
                        if (response.status == StornoState.STORNO_FINISHED ||
                            response.status == StornoState.FAILED ||
                            response.status == StornoState.STUCKED
                        ) {
                            // Example: statuses IN_PROGRESS, IN_PROGRESS, FINISHED emit
                            // StornoInProgress twice and then StornoFinished; the flag is set on
                            // the third response, and the next tick fails takeWhile, which
                            // completes the stream.
                            pollingStopped.set(true)
                        }
                    }
                    .map { response ->
                        when (response.status) {
                            // An in-progress status leaves the flag clear, so polling goes on.
                            StornoState.STORNO_IN_PROGRESS -> PurchaseState.StornoInProgress
                            StornoState.STORNO_FINISHED -> PurchaseState.StornoFinished
                            // FAILED and STUCKED both end polling and map to the same state,
                            // carrying the server's error message.
                            StornoState.FAILED,
                            StornoState.STUCKED -> PurchaseState.StornoFailed(response.errorMessage)
                        }
                    }
            }
    }

    /**
     * States from all four flows share one type; the objects carry no data and the data classes
     * carry a payload.
     */
    sealed class PurchaseState {
        object Idle : PurchaseState()
        object Loading : PurchaseState()
        object StornoInProgress : PurchaseState()
        object StornoFinished : PurchaseState()
        object MovePurchaseDone : PurchaseState()
        object Ignored : PurchaseState()
        object NewTokenReceived : PurchaseState()
        object TooFrequentTokenRequest : PurchaseState()
        object NewTokenValidationFailed : PurchaseState()
        object ValidPurchasedProductEmpty : PurchaseState()
        data class StornoFailed(val errorMessage: String) : PurchaseState()
        data class ValidPurchasedProductLoaded(val purchasedProduct: PurchasedProduct) : PurchaseState()
        /**
         * Emitted only by the token flow, while Error comes from the storno and product flows.
         */
        data class TokenError(val throwable: Throwable) : PurchaseState()
        data class Error(val throwable: Throwable) : PurchaseState()
    }
}

/*
 * Drives a payment screen from the purchase status. Each loadParkingStatus call emits an id and an
 * after-payment flag into stateRelay. For every login state it then either answers directly or
 * polls the purchase status through Poller, with a predicate covering awaiting payment, PURCHASED,
 * STUCKED and FAILED. Polled responses become PaymentState values. Emitting the payment URL sets
 * paymentHandled, which changes how later requests are answered. Navigation and token binding are
 * forwarded to the injected navigators and the repository.
 */
package payment2

import app.billing2.ProductPurchaseStatusResponse
import app.billing2.PurchaseSagaStep
import app.billing2.PurchaseStatus
import app.navigation3.AccountNavigator
import app.navigation3.PurchaseNavigator
import app.navigation3.TabNavigator
import app.purchase.repository2.ProductPurchaseRepository
import app.transport.containsState
import app.ui.Poller
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import productowner.contract.StringIds
import session.LoginState

class PaymentViewModel(
        private val interactor: ProductPurchaseRepository,
        private val userModuleNavigator: AccountNavigator,
        private val navigator: PurchaseNavigator,
        private val lanlaToModuleNavigator: TabNavigator
) : StateHolder<PaymentViewModel.PaymentState> {

    // Set once the payment URL has been emitted; later requests without a completed payment are refused
    private var paymentHandled: Boolean = false

    /**
     * A single instance is shared by every status request.
     */
    private val throttler = Poller(period = 5)

    /**
     * Loading comes first for each request. flatMap merges, so a new login-state emission starts
     * another inner stream next to any running one. Any error in the chain ends it with one Error
     * state.
     */
    private val stateRelay = ReplayingObservable<PaymentState, Pair<String, Boolean>> { statusRequest ->
        interactor.observeUser().flatMap { loginState -> fetchPaymentState(statusRequest, loginState) }
                .onErrorReturn { mapError(it) }.startWithItem(PaymentState.Loading)
    }

    /**
     * Subscribers see whatever stateRelay builds from the emitted requests.
     */
    override val state: Observable<PaymentState> by stateRelay


    private fun fetchPaymentState(statusRequest: Pair<String, Boolean>, loginState: LoginState): Observable<PaymentState> {
        return if (loginState is LoginState.LoggedIn) {
            // Example: once a URL has been emitted, loadParkingStatus(id, false) gives NotAllowed,
            // while loadParkingStatus(id, true) polls again.
            if (paymentHandled && !statusRequest.second)
                Single.just<PaymentState>(PaymentState.NotAllowed).toObservable()
            else
                throttler.poll(statusRequest.first, interactor::fetchPurchaseStatus, { isAwaitingPayment(it, statusRequest.second) || it.status == PurchaseStatus.PURCHASED || it.status == PurchaseStatus.STUCKED || it.status == PurchaseStatus.FAILED } ).map { mapPurchaseStatus(statusRequest, it) }
        } else {
            Single.just<PaymentState>(PaymentState.NotLoggedIn).toObservable()
        }
    }

    /**
     * The order of checks matters, because awaiting payment is tested before the final statuses.
     * NEW without the waiting step, or NEW with afterPayment true, falls through to NoChange.
     */
    private fun mapPurchaseStatus(statusRequest: Pair<String, Boolean>, it: ProductPurchaseStatusResponse): PaymentState = if (isAwaitingPayment(it, statusRequest.second)) {
        paymentHandled = true
        // A null paymentRedirectUrl throws here, and onErrorReturn turns that into Error.
        // paymentHandled has already been set by then.
        PaymentState.PaymentUrlLoaded(it.paymentRedirectUrl!!)
    } else {
        if (it.status == PurchaseStatus.PURCHASED) {
            PaymentState.PaymentSuccess(it)
        } else {
            if (it.status == PurchaseStatus.FAILED || it.status == PurchaseStatus.STUCKED) {
                PaymentState.PaymentFailed(it)
            } else {
                PaymentState.NoChange
            }
        }
    }

    private fun mapError(it: Throwable) = PaymentState.Error(it)

    /**
     * afterPayment true always makes this false, whatever the status or steps.
     */
    private fun isAwaitingPayment(it: ProductPurchaseStatusResponse, afterPayment: Boolean) = !afterPayment && it.status == PurchaseStatus.NEW && it.states.containsState(PurchaseSagaStep.WAITING_FOR_PAYMENT_TRANSACTION)

    fun navigateToSupport() {
    lanlaToModuleNavigator.lanlaToByMenuItemTextId(StringIds.SUPPORT)
}

    fun navigateBack() {
    userModuleNavigator.back()
}

    /**
     * Forwards all values to the purchase navigator unchanged.
     */
    fun reportUnsuccessfulPurchase(
        transactionResult: String,
        errorCode: String?,
        errorMessage: String?,
        details: String?
    ) {
        navigator.unsuccessfulPurchase(transactionResult, errorCode, errorMessage, details)
    }

    fun closeScreen() {
        // Makes the same back() call as navigateBack.
        userModuleNavigator.back()
    }

    fun reportSuccessfulPurchase(
        productName: String,
        quantity: Int,
        price: Double,
        purchaseId: String,
        validityStartType: String,
        validityEndType: String?,
        validityEnd: String?
    ) {
        // The arguments are passed in the order they are received.
        navigator.successPurchase(
            productName,
            quantity,
            price,
            purchaseId,
            validityStartType,
            validityEndType,
            validityEnd
        )
    }

    fun confirmPayment(
            tokenId: String,
            purchaseId: String,

            ) {
        // Nothing here emits to stateRelay, so the screen state changes only through a later
        // loadParkingStatus call.
        interactor.bindToken(tokenId, purchaseId)
    }

    fun loadParkingStatus(parkingTransactionId: String, afterPayment: Boolean) {
        // The pair's first item is the id passed to fetchPurchaseStatus; the second is the
        // after-payment flag.
        stateRelay.emit(parkingTransactionId to afterPayment)
    }


    sealed class PaymentState {
        object Loading : PaymentState()
        data class PaymentUrlLoaded(val paymentUrl: String) : PaymentState()
        object NotAllowed : PaymentState()
        object NoChange : PaymentState()
        data class PaymentSuccess(val response: ProductPurchaseStatusResponse) : PaymentState()
        data class PaymentFailed(val response: ProductPurchaseStatusResponse) : PaymentState()
        object NotLoggedIn : PaymentState()
        object Empty : PaymentState()
        data class Error(val throwable: Throwable) : PaymentState()

    }

}

/*
 * Drives a payment screen for one parking transaction. Each load pushes a transaction id and an
 * after-payment flag into a replaying stream, which checks the user, polls the parking status and
 * maps it to a PaymentState read through state. The afterPayment field, set once a payment URL has
 * been emitted, carries over between loads. The remaining methods forward navigation requests to
 * three navigators.
 */
package norvizo

import session.LoginState
import app.navigation3.AccountNavigator
import app.navigation3.ParkingNavigator
import app.navigation3.TabNavigator
import app.parking.data.ParkingDataSource
import app.parking.model.ParkingSagaState
import app.parking.model.ParkingStatus
import app.parking.model.ParkingStatusResponse
import yn.Tab as ParkingTab
import app.transport.containsState
import app.ui.Poller
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Single

class NorviZoViewModel(
    private val interactor: ParkingDataSource,
    private val navigator: ParkingNavigator,
    private val lanlaToModuleNavigator: TabNavigator,
    private val userModuleNavigator: AccountNavigator
) : StateHolder<NorviZoViewModel.PaymentState> {

    /**
     * Shared by every load on this instance; the only write here sets it to true, so once a
     * payment URL has been shown it stays set.
     */
    private var afterPayment: Boolean = false

    sealed class PaymentState {
        object Loading : PaymentState()
        data class PaymentUrlLoaded(val paymentUrl: String) : PaymentState()
        object LoginRequired : PaymentState()
        object Unknown : PaymentState()
        object Running : PaymentState()
        object Stopped : PaymentState()
        object Failed : PaymentState()
        object NotReady : PaymentState()
        object Done : PaymentState()
        data class Error(val throwable: Throwable) : PaymentState()
    }

    private val stateCache = Poller(5)

    fun navigateBack() = userModuleNavigator.back()

    fun openHome() = lanlaToModuleNavigator.homeScreen()

    fun onPaymentFailed(parkingId: String, billingInfoId: String, time: Long) {
        navigator.paymentFailed(parkingId, billingInfoId, time)
    }

    fun openUserProfile() = userModuleNavigator.myProfile()

    fun openParkingDetails(parkingId: String) {
        navigator.parkingDetails(parkingId)
    }

    fun onParkingStarted(parkingId: String) {
        navigator.successfulStart(parkingId)
    }

    /**
     * Runs for each emitted pair of transaction id (first) and after-payment flag (second). Trace:
     * load(id, false) with a PREPARED status waiting for payment gives Loading, then
     * PaymentUrlLoaded, and sets afterPayment; a second load(id, false) then gives LoginRequired
     * without polling; load(id, true) polls again, and RUNNING maps to Running.
     */
    private val stateSource = ReplayingObservable<PaymentState, Pair<String, Boolean>> { param ->
        interactor.getCurrentUser()
            .flatMap { loginState ->
                when (loginState) {
                    is LoginState.LoggedIn -> {
                        // A true param.second skips this check, so the return from payment can
                        // still poll after afterPayment is set.
                        if (afterPayment && !param.second)
                            Single.just<PaymentState>(
                                PaymentState.LoginRequired
                            ).toObservable()
                        else {
                            stateCache.poll(
                                param.first,
                                interactor::getParkingStatus
                            ) {
                                // Predicate handed to poll: awaiting-payment, RUNNING and FAILED
                                // statuses satisfy it; STOPPED and other statuses do not.
                                isAwaitingPayment(it, param.second) || it.status == ParkingStatus.RUNNING || it.status == ParkingStatus.FAILED
                            }.map { parkingStatus ->
                                when {
                                    isAwaitingPayment(parkingStatus, param.second) -> {
                                        // Remember we have waited for payment so if we return we need
                                        // to login again
                                        afterPayment = true
                                        // The URL is asserted non-null; a null throws inside map
                                        // and reaches onErrorReturn, which turns it into
                                        // PaymentState.Error.
                                        PaymentState.PaymentUrlLoaded(parkingStatus.paymentRedirectUrl!!)
                                    }
                                    parkingStatus.status == ParkingStatus.RUNNING -> PaymentState.Running
                                    parkingStatus.status == ParkingStatus.STOPPED -> PaymentState.Stopped
                                    parkingStatus.status == ParkingStatus.FAILED -> PaymentState.Failed
                                    else -> PaymentState.Unknown
                                }
                            }
                        }
                    }
                    else -> {
                        // Any login state other than LoggedIn gives NotReady and skips polling.
                        Single.just<PaymentState>(PaymentState.NotReady).toObservable()
                    }
                }
            }
            .onErrorReturn { PaymentState.Error(it) }
            .startWithItem(PaymentState.Loading)
    }

    override val state by stateSource

    fun loadPaymentState(parkingTransactionId: String, isAfterPayment: Boolean) {
        stateSource.emit(Pair(parkingTransactionId, isAfterPayment))
    }

    /**
     * The afterPayment parameter is the caller's flag, not the field of the same name. The result
     * is true only when that flag is false, the status is PREPARED and the saga states include
     * WAITING_FOR_PAYMENT_TRANSACTION.
     */
    private fun isAwaitingPayment(
        parkingStatus: ParkingStatusResponse,
        afterPayment: Boolean
    ): Boolean {
        return !afterPayment
                && parkingStatus.status == ParkingStatus.PREPARED
                && parkingStatus.states.containsState(ParkingSagaState.WAITING_FOR_PAYMENT_TRANSACTION)
    }
}

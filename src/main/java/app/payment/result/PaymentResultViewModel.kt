/*
 * Turns a purchase ID into a stream of payment screen states, and forwards navigation requests to
 * two navigators. loadPurchaseState pushes an (ID, afterPayment) pair into stateRelay. For each
 * pair, the relay's factory checks the login state, polls the vignette status through stateCache
 * and maps each response to a PaymentState, which the screen reads through state. The
 * paymentHandled flag is shared between loads: the mapping sets it when a payment URL is produced,
 * and later loads check it before polling. Each load's stream starts with Loading and turns any
 * error into PaymentError.
 */
package app.payment.result

import app.navigation3.AccountNavigator
import app.resources2.VignetteNavigator
import app.transport.containsState
import app.payment.result.PaymentResultViewModel.PaymentState
import app.ui.Poller
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.vignette.repository.VignetteStatusRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState
import motorway.vignette.MotorwayPurchaseVignetteStatusResponse
import motorway.vignette.PurchaseStatus
import motorway.vignette.PurchaseVignette
import motorway.vignette.PurchaseVignetteSagaState

public class PaymentResultViewModel public constructor(private val interactor: VignetteStatusRepository, private val userModuleNavigator: AccountNavigator, private val navigator: VignetteNavigator) : StateHolder<PaymentState> {
    // Set once the payment URL was emitted; later loads then report Pending unless they come after payment.
    private var paymentHandled: Boolean

    /**
     * One poller, built with the fixed argument 5, serves every load and is only reached through
     * poll inside the relay factory.
     */
    private val stateCache: Poller

    /**
     * Input pairs carry the purchase ID first and the afterPayment flag second; the factory lambda
     * below turns each pair given to emit into a new state stream.
     */
    private val stateRelay: ReplayingObservable<PaymentState, Pair<String, Boolean>>

    init {
        var handled: Boolean = false
        this.paymentHandled = handled
        var poller: Poller = Poller(5)
        this.stateCache = poller
        // Because this is a flatMap over the login stream, the branch below is evaluated again for
        // each login state emitted, not only once per load.
        var relay: ReplayingObservable<PaymentState, Pair<String, Boolean>> = ReplayingObservable({ input -> interactor.observeUser().flatMap({ loginState -> when {
            loginState is LoginState.LoggedIn -> {
                when {
                    // Example: loadPurchaseState("p1", false) first polls and may emit
                    // PaymentUrlLoaded, setting paymentHandled. A second loadPurchaseState("p1",
                    // false) then yields Pending without any fetch, while loadPurchaseState("p1",
                    // true) polls again.
                    !(paymentHandled) || input.second -> {
                        // The third lambda is the condition handed to the poller. It accepts a
                        // response that still awaits payment when the screen was not opened after
                        // payment, or whose status is PURCHASED, STUCKED or FAILED.
                        var tmp: Observable<PaymentState> = stateCache.poll(input.first, { it -> interactor.fetchVignetteStatus(it) }, { response -> response.isPendingPayment(input.second) || response.status == PurchaseStatus.PURCHASED || response.status == PurchaseStatus.STUCKED || response.status == PurchaseStatus.FAILED }).map({ response -> when {
                            response.isPendingPayment(input.second) -> {
                                // The flag is written inside map, so it flips only when a payment
                                // URL is actually emitted; nothing in this class resets it.
                                paymentHandled = true
                                PaymentState.PaymentUrlLoaded(response.paymentRedirectUrl)
                            }
                            response.status == PurchaseStatus.PURCHASED -> PaymentState.PaymentSuccess(response)
                            response.status == PurchaseStatus.FAILED || response.status == PurchaseStatus.STUCKED -> PaymentState.PaymentFailed(response)
                            else -> PaymentState.Ready
                        } })
                        tmp
                    }
                    else -> {
                        var pending: Observable<PaymentState> = Single.just<PaymentState>(PaymentState.Pending).toObservable()
                        pending
                    }
                }
            }
            else -> {
                // A user who is not logged in gets Empty, and no status request is made.
                var empty: Observable<PaymentState> = Single.just<PaymentState>(PaymentState.Empty).toObservable()
                empty
            }
        } }).onErrorReturn({ e -> PaymentState.PaymentError(e) }).startWithItem(PaymentState.Loading) })
        this.stateRelay = relay
    }

    /**
     * Consumers only read states here; loads are started separately through loadPurchaseState.
     */
    public override val state: Observable<PaymentState> by stateRelay

    // True while the purchase still waits for its payment transaction and the screen was not opened after payment.
    private fun MotorwayPurchaseVignetteStatusResponse.isPendingPayment(afterPayment: Boolean): Boolean {
        // Example: status NEW with WAITING_FOR_PAYMENT_TRANSACTION among states gives true when
        // afterPayment is false and false when it is true; any other status gives false.
        var tmp: Boolean = !afterPayment && status == PurchaseStatus.NEW && states.containsState(PurchaseVignetteSagaState.WAITING_FOR_PAYMENT_TRANSACTION)
        return tmp
    }

    public fun goBack() {
        navigator.back()
    }

    public fun navigateToFailed(transactionResult: String, purchaseId: String, purchaseSummary: PurchaseVignette) {
        navigator.navigateToFailed(transactionResult, purchaseId, purchaseSummary)
    }

    public fun navigateToUserModule() {
        userModuleNavigator.openUserModule()
    }

    public fun navigateToSuccess(vignetteType: String, amount: Double, purchaseId: String, transactionId: String) {
        navigator.navigateToSuccess(vignetteType, amount, purchaseId, transactionId)
    }

    /**
     * Each call starts a fresh load for the given purchase. A true afterPayment both bypasses the
     * paymentHandled shortcut and turns off the pending-payment check.
     */
    public fun loadPurchaseState(purchaseId: String, afterPayment: Boolean) {
        var tmp: Pair<String, Boolean> = Pair(purchaseId, afterPayment)
        stateRelay.emit(tmp)
    }

    /**
     * These are the states emitted through state. The object states carry no data, while the class
     * states hold the payment URL, status response or error and compare by that value through
     * their equals and hashCode.
     */
    public sealed class PaymentState {
        public object Loading : PaymentState()

        public class PaymentUrlLoaded public constructor(public open val paymentUrl: String) : PaymentState() {
            public override fun equals(other: Any?): Boolean {
                when {
                    this === other -> return true
                    other !is PaymentUrlLoaded -> return false
                    else -> {
                        var otherCast: PaymentUrlLoaded = other as PaymentUrlLoaded
                        when {
                            !(paymentUrl == otherCast.paymentUrl) -> return false
                        }
                        return true
                    }
                }
                return false
            }

            public override fun hashCode(): Int {
                var tmp: Int = paymentUrl.hashCode()
                return tmp
            }

            public override fun toString(): String {
                var tmp: String = "PaymentUrlLoaded(paymentUrl=" + paymentUrl + ")"
                return tmp
            }
        }

        public object Pending : PaymentState()

        public object Ready : PaymentState()

        public class PaymentSuccess public constructor(public open val response: MotorwayPurchaseVignetteStatusResponse) : PaymentState() {
            public override fun equals(other: Any?): Boolean {
                when {
                    this === other -> return true
                    other !is PaymentSuccess -> return false
                    else -> {
                        var otherCast: PaymentSuccess = other as PaymentSuccess
                        when {
                            !(response == otherCast.response) -> return false
                        }
                        return true
                    }
                }
                return false
            }

            public override fun hashCode(): Int {
                var tmp: Int = response.hashCode()
                return tmp
            }

            public override fun toString(): String {
                var tmp: String = "PaymentSuccess(response=" + response + ")"
                return tmp
            }
        }

        public class PaymentFailed public constructor(public open val response: MotorwayPurchaseVignetteStatusResponse) : PaymentState() {
            public override fun equals(other: Any?): Boolean {
                when {
                    this === other -> return true
                    other !is PaymentFailed -> return false
                    else -> {
                        var otherCast: PaymentFailed = other as PaymentFailed
                        when {
                            !(response == otherCast.response) -> return false
                        }
                        return true
                    }
                }
                return false
            }

            public override fun hashCode(): Int {
                var tmp: Int = response.hashCode()
                return tmp
            }

            public override fun toString(): String {
                var tmp: String = "PaymentFailed(response=" + response + ")"
                return tmp
            }
        }

        public object Empty : PaymentState()

        public object Dismissed : PaymentState()

        /**
         * Equality delegates to the throwable's equals, which for Throwable is identity unless a
         * subclass overrides it.
         */
        public class PaymentError public constructor(public open val throwable: Throwable) : PaymentState() {
            public override fun equals(other: Any?): Boolean {
                when {
                    this === other -> return true
                    other !is PaymentError -> return false
                    else -> {
                        var otherCast: PaymentError = other as PaymentError
                        when {
                            !(throwable == otherCast.throwable) -> return false
                        }
                        return true
                    }
                }
                return false
            }

            public override fun hashCode(): Int {
                var tmp: Int = throwable.hashCode()
                return tmp
            }

            public override fun toString(): String {
                var tmp: String = "Error(throwable=" + throwable + ")"
                return tmp
            }
        }
    }
}

/*
 * Holds the vignette purchase screen's state as one stream built from two loaders: priceState
 * feeds a price request to PriceLoader, and purchaseState feeds a purchase to PurchaseLoader. Each
 * loader checks the user's login state, calls the payment repository and emits Loading followed by
 * a result, NotLoggedIn or Error. The remaining methods only forward to the navigators.
 */
package app.vignette2

import app.billing.model.BillingInformation
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.payment.data.PaymentRepository
import app.resources2.VignetteNavigator
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState
import motorway.vignette.MotorwayPurchaseVignetteStatusResponse
import motorway.vignette.MotorwayVignettePriceRequest
import motorway.vignette.MotorwayVignettePriceResponse
import motorway.vignette.PurchaseVignette
import option.None

class VignettePurchaseViewModel(
    private val interactor: PaymentRepository,
    private val userModuleNavigator: AccountNavigator,
    private val billingModuleNavigator: BillingNavigator,
    private val nmfrVignetteModuleNavigator: VignetteNavigator
) : StateHolder<VignettePurchaseViewModel.VignetteState> {
    private val vignettePriceStore =
        ReplayingObservable(PriceLoader())

    private val purchaseStore =
        ParameterizedObservable(PurchaseLoader())

    /**
     * The delegate expression is evaluated during construction, so vignettePriceStore must be
     * initialized above this line.
     */
    private val loadDataObservable by vignettePriceStore

    private val startPurchaseObservable by purchaseStore

    /**
     * Both flows share one stream, so the screen shows whichever emitted last; for example, a
     * purchase's Loading replaces an earlier DataLoaded.
     */
    override val state: Observable<VignetteState> = Observable.merge(startPurchaseObservable, loadDataObservable)

    fun priceState(vignettePriceRequest: MotorwayVignettePriceRequest) =
        vignettePriceStore.emit(vignettePriceRequest)

    fun goBack() = billingModuleNavigator.back()

    fun openUserModule() = userModuleNavigator.openUserModule()

    fun openBilling() = billingModuleNavigator.billingList(true)

    fun startPayment(purchaseId: String, purchaseSummary: PurchaseVignette) {
        return nmfrVignetteModuleNavigator.payment(purchaseId, purchaseSummary)
    }

    fun scanQrCode() {
        billingModuleNavigator.scanQrCode(null, false)
    }

    fun purchaseState(purchaseRequest: PurchaseVignette) =
        purchaseStore.submitParam(purchaseRequest)

    private inner class PriceLoader : (MotorwayVignettePriceRequest) -> Observable<VignetteState> {
        override fun invoke(vignettePriceRequest: MotorwayVignettePriceRequest): Observable<VignetteState> {
            return interactor
                .observeUser()
                .flatMap {
                    // Logged-out users get NotLoggedIn without any repository call for billing or
                    // price.
                    val stateObservable = if (it is LoginState.LoggedIn) {
                        interactor
                            .getLastUsedBilling(it.user.externalId)
                            // A failed lookup is treated as "no billing used before"
                            .onErrorReturn { None }
                            .flatMap { lastUsedBilling ->
                                val billings = interactor.getBillingInformation()
                                // Billings and price are requested separately; zip waits for both,
                                // and if either fails, the whole result becomes Error.
                                val price = interactor.getVignettePrice(vignettePriceRequest)

                                Single.zip(
                                    billings,
                                    price
                                ) { billingInfo, vignettePrice ->
                                    VignetteState.DataLoaded(billingInfo, vignettePrice, lastUsedBilling.getOrNull())
                                }
                            }
                    } else {
                        Single.just(VignetteState.NotLoggedIn)
                    }

                    stateObservable.toObservable()
                }
                .onErrorReturn(::toErrorState)
                .startWithItem(VignetteState.Loading)
        }

        private fun toErrorState(throwable: Throwable): VignetteState {
            return VignetteState.Error(throwable)
        }
    }

    private inner class PurchaseLoader : (PurchaseVignette) -> Observable<VignetteState> {
        override fun invoke(purchaseRequest: PurchaseVignette): Observable<VignetteState> {
            return interactor
                .observeUser()
                .flatMap { loginState ->
                    val stateObservable = if (loginState is LoginState.LoggedIn) {
                        // The purchase starts first, and the billing used for it is then saved as
                        // the last used one for this user.
                        interactor
                            .startVignettePurchase(purchaseRequest)
                            .flatMap { response ->
                                interactor
                                    .setLastUsedBilling(
                                        loginState.user.externalId,
                                        purchaseRequest.billingInfoId
                                    )
                                    .toSingleDefault(Unit)
                                    .map { VignetteState.PurchaseInfoReceived(response) }
                            }
                    } else {
                        Single.just(VignetteState.NotLoggedIn)
                    }

                    stateObservable.toObservable()
                }
                .onErrorReturn(::toErrorState)
                .startWithItem(VignetteState.Loading)
        }

        private fun toErrorState(throwable: Throwable): VignetteState {
            return VignetteState.Error(throwable)
        }
    }

    sealed class VignetteState {
        object Initial : VignetteState()
        object Loading : VignetteState()
        data class Error(val throwable: Throwable) : VignetteState()
        object NotLoggedIn : VignetteState()
        /**
         * lastUsedBillingId is null when no billing was stored or the lookup failed.
         */
        data class DataLoaded(
            val billingInfoList: List<BillingInformation>,
            val vignettePrice: MotorwayVignettePriceResponse,
            val lastUsedBillingId: String?
        ) : VignetteState()

        data class PurchaseInfoReceived(
            val response: MotorwayPurchaseVignetteStatusResponse,
        ) : VignetteState()
    }
}

/*
 * Turns login state and user actions into one stream of PurchaseState values for a checkout
 * screen, and forwards navigation calls to three navigators. Two stores build the stream. One
 * loads billing information, filtered by whether corporate billing is allowed. The other starts a
 * purchase for a submitted product. Both wait on the repository's login state, yield Idle when no
 * user is logged in, start with Loading and turn any error into Error; their outputs are merged
 * into state in arrival order.
 */
package app.checkout

import app.billing.model.BillingInformation
import app.billing2.ProductPurchaseStatusResponse
import app.billing2.PurchaseProduct
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.navigation3.PurchaseNavigator
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.nullIfEmpty
import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import option.None
import purchase.data.PurchaseRepository

class PurchaseViewModel(
    private val interactor: PurchaseRepository,
    private val userModuleNavigator: AccountNavigator,
    private val billingModuleNavigator: BillingNavigator,
    private val teldeTecModuleNavigator: PurchaseNavigator
) : StateHolder<PurchaseViewModel.PurchaseState> {

    /**
     * Builds the billing list from the login state for the corporate-availability flag that
     * availability() supplies. For a logged-in user the last used billing id is read first, and
     * then the billing list is mapped into DataLoaded with that id.
     */
    private val availabilityStore = ReplayingObservable<PurchaseState, Boolean> { availableForCorporation ->
        interactor.state.flatMap { loginStatus ->
            when (loginStatus) {
                is LoginState.LoggedIn -> {
                    // A failing lookup becomes None, so the list still loads, only without a
                    // last-used id. Filter example: with the flag false, entries with taxId "123"
                    // and null leave only the null one; with the flag true, both stay.
                    interactor.getLastUsedBilling(loginStatus.user.externalId)
                        .onErrorReturn { None }
                        .flatMap { billingInfoId ->
                            interactor.billingInformation
                                .map { billingInfos ->
                                    PurchaseState.DataLoaded(
                                        // Entries with a tax id are only kept when corporate billing is available
                                        billingInfoList = billingInfos.filter { corporate ->
                                            availableForCorporation || corporate.taxId?.nullIfEmpty() == null
                                        },
                                        lastUsedBillingId = billingInfoId.getOrNull()
                                    )
                                }
                        }
                }
                else -> Single.just(PurchaseState.Idle)
            }.toObservable()
        }
            .onErrorReturn { PurchaseState.Error(it) }
            .startWithItem(PurchaseState.Loading)
    }

    /**
     * Runs one purchase per product submitted through startPurchase. The last used billing is
     * recorded only after purchaseProduct succeeds. If recording it fails, the stream emits Error
     * instead of PurchaseStarted, even though the purchase call already returned a response.
     */
    private val purchaseStore = ParameterizedObservable<PurchaseState, PurchaseProduct> { product ->
        interactor.state.flatMap { loginStatus ->
            when (loginStatus) {
                is LoginState.LoggedIn -> {
                    interactor.purchaseProduct(product).flatMap { productPurchaseStatusResponse ->
                        interactor.setLastUsedBilling(loginStatus.user.externalId, product.billingInfoId)
                            .toSingleDefault(Unit)
                            .map {
                                PurchaseState.PurchaseStarted(productPurchaseStatusResponse)
                            }
                    }
                }
                else -> Single.just(PurchaseState.Idle)
            }.toObservable()
        }
            .onErrorReturn { PurchaseState.Error(it) }
            .startWithItem(PurchaseState.Loading)
    }

    /**
     * States shared by both stores. Idle means no user is logged in, and each store's stream
     * begins with Loading before its login check resolves.
     */
    sealed class PurchaseState {
        object Loading : PurchaseState()
        object Idle : PurchaseState()
        data class DataLoaded(
            val billingInfoList: List<BillingInformation>,
            val lastUsedBillingId: String?
        ) : PurchaseState()

        data class PurchaseStarted(val response: ProductPurchaseStatusResponse) : PurchaseState()
        object Empty : PurchaseState()
        data class Error(val throwable: Throwable) : PurchaseState()
    }

    private val loadDataObservable by availabilityStore

    private val startPurchaseObservable by purchaseStore

    /**
     * Because the two streams are merged, a Loading or Error item does not tell which store
     * produced it.
     */
    override val state: Observable<PurchaseState> = Observable.merge(startPurchaseObservable, loadDataObservable)

    fun availability(availableForCorporation: Boolean) = availabilityStore.emit(availableForCorporation)

    fun navigateBack() = billingModuleNavigator.back()

    fun openAccount() = userModuleNavigator.openUserModule()

    fun openBilling() = billingModuleNavigator.addNewBilling(true)

    fun submitPayment(
        purchaseId: String,
        transactionId: String,
        externalPaymentId: String?,
        paymentRedirectUrl: String?
    ) = teldeTecModuleNavigator.payment(purchaseId, transactionId, externalPaymentId, paymentRedirectUrl)

    fun startQrScan() = billingModuleNavigator.scanQrCode(null, false)

    fun startPurchase(purchaseProduct: PurchaseProduct) = purchaseStore.submitParam(purchaseProduct)
}

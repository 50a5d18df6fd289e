package app.presentation

import app.billing2.MovePurchaseToDevice
import app.billing2.MovePurchaseToDeviceResponse
import app.billing2.PurchasedProduct
import app.billing2.ValidityState
import app.purchase.PurchaseRepository
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import productowner.contract.TorviRioView
import session.LoginState

/**
 * View model for showing user's valid tickets.
 * It acts as navigating trampoline for its outgoing navigation.
 */
class PurchaseViewModel(
    private val interactor: PurchaseRepository,
    private val navigator: TorviRioView
) : StateHolder<PurchaseViewModel.PurchaseState> {

    /**
     * Individual purchase state
     */
    sealed class PurchaseState {
        object Loading : PurchaseState()
        object EmptyState : PurchaseState()
        data class TicketListLoaded(val validProductList: List<PurchasedProduct>) : PurchaseState()
        object NoDataState : PurchaseState()
        data class Error(val throwable: Throwable) : PurchaseState()
    }

    fun getPurchaseIdentifier(purchaseId: String): String = interactor.getToken(purchaseId).orEmpty()

    // <editor-fold desc="outgoing navigation">
    fun openMetroStationList(ticket: PurchasedProduct) = navigator.metroStationList(ticket.purchaseId)
    fun openPurchasedProduct(product: PurchasedProduct) = navigator.elnoTor(product)
    fun openDrasaLio(purchaseId: String) = navigator.drasaLio(purchaseId)
    fun startPurchasePrepare(ownerId: String, productId: String) =
        navigator.purchasePrepare(ownerId, productId)

    // </editor-fold>

    // <editor-fold desc="reactive state management">

    /**
     * Loads the user's tickets for the given product status while the user is logged in,
     * otherwise emits [PurchaseState.EmptyState].
     */
    private val ticketStore = ReplayingObservable<PurchaseState, ValidityState> { productStatus ->
        interactor.observeUserState()
            .flatMap { loginState ->
                (if (loginState is LoginState.LoggedIn) {
                    // The product status from emit decides which tickets are fetched, so each emit
                    // can load a different list.
                    interactor.getPurchases(productStatus)
                        .map { products: List<PurchasedProduct> ->
                            PurchaseState.TicketListLoaded(
                                products
                            ) as PurchaseState
                        }
                } else {
                    // A logged-out user gets EmptyState, not Error, so the screen can tell "not
                    // signed in" from a failed load.
                    Single.just<PurchaseState>(PurchaseState.EmptyState)
                }).toObservable()
            }
            .onErrorReturn {
                // Errors from the login check or the purchase fetch become a final Error state
                // instead of terminating the merged state stream.
                PurchaseState.Error(it)
            }
            .startWithItem(PurchaseState.Loading)
    }

    /**
     * Moves a purchase to this device, stores the received token and reloads the ticket list.
     * Any failure is reported as [PurchaseState.NoDataState].
     */
    private val movePurchaseStore =
        ParameterizedObservable<PurchaseState, Pair<String, ValidityState>> { (purchaseId, productStatus) ->
            interactor.observeUserState()
                .flatMap { loginState ->
                    (if (loginState is LoginState.LoggedIn) {
                        // Runs only for a logged-in user; a logged-out user gets EmptyState
                        // without any move request.
                        val movePurchaseToDevice = MovePurchaseToDevice(purchaseId)
                        interactor.movePurchaseToDevice(movePurchaseToDevice)
                            .flatMap { response: MovePurchaseToDeviceResponse ->
                                interactor.storeToken(response.tokenId, purchaseId)
                                // The token is stored before the list is reloaded, and a failed
                                // reload still gives NoDataState after the token was stored.
                                interactor.getPurchases(productStatus).map { products: List<PurchasedProduct> ->
                                    PurchaseState.TicketListLoaded(
                                        products
                                    ) as PurchaseState
                                }
                            }
                    } else {
                        Single.just<PurchaseState>(PurchaseState.EmptyState)
                    }).toObservable()
                }
                .onErrorReturn {
                    // Unlike the ticket load, a failure here drops the throwable and maps every
                    // error to NoDataState.
                    PurchaseState.NoDataState
                }
                .startWithItem(PurchaseState.Loading)
        }

    /**
     * Both streams begin with Loading, so either trigger puts the merged state back into Loading
     * first.
     */
    private val teldeTecListObservable: Observable<PurchaseState> by ticketStore

    private val movePurchaseObservable: Observable<PurchaseState> by movePurchaseStore

    /**
     * Ticket list and purchase move states merged into one stream
     */
    override val state: Observable<PurchaseState> = Observable.merge(
        teldeTecListObservable,
        movePurchaseObservable
    )

    /**
     * Starts the [movePurchaseStore] flow for the given purchase.
     */
    fun movePurchase(purchaseId: String, productStatus: ValidityState) =
        movePurchaseStore.submitParam(
            Pair(purchaseId, productStatus)
        )

    /**
     * Triggers [ticketStore] for the given [productStatus]
     */
    fun getProductStateStore(productStatus: ValidityState) =
        ticketStore.emit(productStatus)

    /**
     * Only removes the stored token; no reload is triggered here, so callers must emit again to
     * see new state.
     */
    fun refreshPurchase(purchaseId: String) {
        interactor.removeToken(purchaseId)
    }

    // </editor-fold desc="reactive state management">
}

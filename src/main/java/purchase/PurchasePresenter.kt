/*
 * Produces one merged stream of purchase screen states from two reloadable loaders, one for a
 * product and one for its periods. loadProduct and selectProduct push keys into those loaders, and
 * each key yields Loading first, then a result or Idle depending on login state, or Error if the
 * chain fails. Both loaders subscribe to the repository's login state, so the fetch is gated by
 * it. Navigation calls are passed straight to the two navigators.
 */
package purchase

import app.billing2.Product
import app.billing2.ProductPeriodsResponse
import app.billing2.PurchaseSummary
import productowner.contract.TorviRioView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState
import app.navigation3.AccountNavigator
import ticket.product.ProductRepository
import app.ui.ReplayingObservable
import app.ui.StateHolder

class PurchasePresenter(
    private val interactor: ProductRepository,
    private val userModuleNavigator: AccountNavigator,
    private val navigator: TorviRioView
) : StateHolder<PurchasePresenter.PurchaseState> {

    /**
     * Only a LoggedIn state triggers a fetch, with the third filter left null; any other state
     * yields Idle without a request.
     */
    private fun loadProductIfLoggedIn(ownerId: String?, productId: String?, loginState: LoginState) =
        (when (loginState) {
            is LoginState.LoggedIn -> {
                interactor.getProducts(ownerId, productId, null)
                    .map(::toProductLoaded)
            }
            else -> Single.just(PurchaseState.Idle)
        }).toObservable()

    private fun loadPeriodsIfLoggedIn(productId: String, loginState: LoginState) =
        (when (loginState) {
            is LoginState.LoggedIn -> {
                interactor.getPeriods(productId)
                    .map(::toPeriodsLoaded)
            }
            else -> Single.just(PurchaseState.Idle)
        }).toObservable()

    private fun toProductLoaded(result: List<Product>) = PurchaseState.ProductLoaded(
        result.first()
    )

    private fun toPeriodsLoaded(result: ProductPeriodsResponse) = PurchaseState.PeriodsLoaded(
        result
    )

    private fun toError(th: Throwable) = PurchaseState.Error(th)

    /**
     * A key emits Loading, then one state for each login state emission; onErrorReturn emits Error
     * and completes that inner stream.
     */
    private val productLoader: ReplayingObservable<PurchaseState, Pair<String?, String?>> =
        ReplayingObservable { (ownerId, productId) ->
            interactor.loginState.flatMap {
                loadProductIfLoggedIn(ownerId, productId, it)
            }.onErrorReturn(::toError)
                .startWithItem(PurchaseState.Loading)
        }

    private val periodsLoader: ReplayingObservable<PurchaseState, String> =
        ReplayingObservable { productId ->
            interactor.loginState.flatMap {
                loadPeriodsIfLoggedIn(productId, it)
            }.onErrorReturn(::toError)
                .startWithItem(PurchaseState.Loading)
        }

    private val getProductObservable by productLoader
    private val getPeriodsObservable by periodsLoader

    /**
     * States from both loaders arrive interleaved on one stream, so a Loading, Idle or Error item
     * does not show which loader produced it.
     */
    override val state: Observable<PurchaseState> =
        Observable.merge(getProductObservable, getPeriodsObservable)

    fun selectProduct(productId: String) {
        // Pushes the id into the periods loader, which emits Loading and then a PeriodsLoaded,
        // Idle or Error state.
        periodsLoader.emit(productId)
    }

    fun loadProduct(ownerId: String?, productId: String?) = productLoader.emit(ownerId to productId)

    fun openUserModule() {
        userModuleNavigator.openUserModule()
    }

    fun showPurchaseSummary(
        purchaseSummary: PurchaseSummary,
        showWhatsapp: Boolean
    ) {
        navigator.purchaseSummary(purchaseSummary, showWhatsapp)
    }

    /**
     * Idle means the user was not logged in when a load was requested, not that nothing was asked.
     */
    sealed class PurchaseState {
        object Idle : PurchaseState()
        object Loading : PurchaseState()
        data class Error(val throwable: Throwable) : PurchaseState()
        data class ProductLoaded(val product: Product) : PurchaseState()
        data class PeriodsLoaded(val periods: ProductPeriodsResponse) : PurchaseState()
    }
}

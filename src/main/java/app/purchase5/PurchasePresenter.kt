/*
 * Turns a vignette purchase request into a stream of screen states, and forwards navigation
 * actions to the injected navigators. Each request passed to startPurchase goes into a
 * parameterized observable. That observable emits Loading, then follows the login state: a
 * logged-in user gets a started purchase, and anyone else gets Empty. Any error becomes an Error
 * state, and state reads through that same flow.
 */
package app.purchase5

import app.di.cache.VignettePurchaser
import session.LoginState
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.resources2.Strings
import app.resources2.VignetteNavigator
import app.ui.ParameterizedObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import motorway.vignette.MotorwayPurchaseVignetteStatusResponse
import motorway.vignette.PurchaseVignette

class PurchasePresenter(
    private val userModuleNavigator: AccountNavigator,
    private val nmfrVignetteModuleNavigator: VignetteNavigator,
    private val interactor: VignettePurchaser,
    private val lanlaToModuleNavigator: TabNavigator
) : StateHolder<PurchasePresenter.PurchaseState>
{
    /**
     * Loading is prepended so it comes before any login result. flatMap starts a purchase call for
     * every login state emission, so a login change triggers a fresh check. onErrorReturn ends the
     * stream with a single Error item.
     */
    private val purchaseStateFlow = ParameterizedObservable<PurchaseState, PurchaseVignette>
    { vignettePurchaseRequest ->
        interactor.observeLoginState()
            .flatMap { loginState -> startPurchaseIfLoggedIn(loginState, vignettePurchaseRequest) }
            .onErrorReturn(::toError)
            .startWithItem(PurchaseState.Loading)
    }

    private val stateHolder = purchaseStateFlow

    /**
     * Property delegation makes reading state go through the flow object's delegate getter.
     */
    override val state: Observable<PurchaseState> by stateHolder

    fun openLanlaTo() = lanlaToModuleNavigator.lanlaToByMenuItemTextId(Strings.VIGNETTE_TAB)

    fun openUserModule() = userModuleNavigator.openUserModule()

    fun pay(purchaseId: String, purchaseSummary: PurchaseVignette)
    {
        nmfrVignetteModuleNavigator.payment(purchaseId, purchaseSummary)
    }

    fun startPurchase(purchaseRequest: PurchaseVignette) =
            purchaseStateFlow.submitParam(purchaseRequest)

    private fun startPurchaseIfLoggedIn(
            loginState: LoginState,
            purchaseRequest: PurchaseVignette
    ): Observable<PurchaseState>
    {
        // Without a logged-in user no purchase is started
        return (if (loginState is LoginState.LoggedIn) {
            // The explicit PurchaseState type argument makes both branches Single<PurchaseState>,
            // so toObservable yields one type.
            interactor.startPurchase(purchaseRequest).map<PurchaseState>(::toPurchaseStarted)
        } else {
            Single.just<PurchaseState>(
                    PurchaseState.Empty
            )
        }).toObservable()
    }

    private fun toPurchaseStarted(response: MotorwayPurchaseVignetteStatusResponse) =
            PurchaseState.PurchaseStarted(response)

    private fun toError(throwable: Throwable) = PurchaseState.Error(throwable)

    /**
     * These are the four states the flow can emit.
     */
    sealed class PurchaseState
    {
        object Loading : PurchaseState()
        data class PurchaseStarted(val response: MotorwayPurchaseVignetteStatusResponse) : PurchaseState()
        object Empty : PurchaseState()
        data class Error(val throwable: Throwable) : PurchaseState()
    }
}

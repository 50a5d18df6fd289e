package app.vignette2

import app.billing.model.BillingInformation
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.payment.data.PaymentRepository
import app.resources2.VignetteNavigator
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import motorway.vignette.MotorwayPurchaseVignetteStatusResponse
import motorway.vignette.MotorwayVignettePriceRequest
import motorway.vignette.MotorwayVignettePriceResponse
import motorway.vignette.PurchaseVignette
import option.Option
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import session.LoginState
import java.lang.reflect.Proxy
import java.util.Date
import parking6.Vehicle
import parking6.VehicleType

/**
 * The summary's rules: a guest gets no price call; a failed last-used billing lookup still loads
 * the price; the chosen billing is stored for the user only after the purchase call succeeds.
 */
class VignettePurchaseRulesTest {
    private val stored = mutableListOf<Pair<String, String>>()
    private var priceCalls = 0

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val price = MotorwayVignettePriceResponse("D1", "WEEK", "2026-12-14", 250.0, 5400.0)
    private val vehicle = Vehicle("1", "Zeta", VehicleType.CAR, "AAA111", "H", false)
    private val request = MotorwayVignettePriceRequest(vehicle, "WEEK", "2026-12-14")

    private fun repository(user: LoginState, purchase: Single<MotorwayPurchaseVignetteStatusResponse>) = object : PaymentRepository {
        override fun observeUser(): Observable<LoginState> = Observable.just(user)
        override fun startVignettePurchase(purchaseRequest: PurchaseVignette) = purchase
        override fun getVignettePrice(vignettePriceRequest: MotorwayVignettePriceRequest): Single<MotorwayVignettePriceResponse> {
            priceCalls++
            return Single.just(price)
        }
        override fun setLastUsedBilling(userId: String, billingId: String) = Completable.fromAction { stored += userId to billingId }
        override fun getLastUsedBilling(userId: String): Single<Option<String>> = Single.error(IllegalStateException("none"))
        override fun getBillingInformation(): Single<List<BillingInformation>> = Single.just(emptyList())
    }

    private val loggedIn = LoginState.LoggedIn(
        User("a@b.example", "u1", Profile("A", "B", null, null)), Token("t", "Bearer", "r", 60)
    )

    private fun model(repository: PaymentRepository) =
        VignettePurchaseViewModel(repository, noOp<AccountNavigator>(), noOp<BillingNavigator>(), noOp<VignetteNavigator>())

    @Test
    fun guestGetsNotLoggedInWithoutPriceCall() {
        val model = model(repository(LoginState.LoggedOut(), Single.never()))
        val states = model.state.test()
        model.priceState(request)
        assertEquals(VignettePurchaseViewModel.VignetteState.NotLoggedIn, states.values().last())
        assertEquals(0, priceCalls)
    }

    @Test
    fun failedLastUsedLookupStillLoadsThePrice() {
        val model = model(repository(loggedIn, Single.never()))
        val states = model.state.test()
        model.priceState(request)
        assertEquals(VignettePurchaseViewModel.VignetteState.DataLoaded(emptyList(), price, null), states.values().last())
    }

    @Test
    fun failedPurchaseKeepsThePreviousBillingChoice() {
        val model = model(repository(loggedIn, Single.error(IllegalStateException("refused"))))
        val states = model.state.test()
        model.purchaseState(PurchaseVignette("WEEK", "b7", Date(0), vehicle))
        assertTrue(states.values().last() is VignettePurchaseViewModel.VignetteState.Error)
        assertTrue(stored.isEmpty())
    }
}

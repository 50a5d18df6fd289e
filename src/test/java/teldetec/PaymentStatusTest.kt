package teldetec

import app.billing2.ProductPurchaseStatusResponse
import app.billing2.PurchaseSagaStep
import app.billing2.PurchaseStatus
import app.navigation3.AccountNavigator
import app.navigation3.PurchaseNavigator
import app.navigation3.TabNavigator
import app.purchase.repository2.ProductPurchaseRepository
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observers.TestObserver
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import payment2.PaymentViewModel
import payment2.PaymentViewModel.PaymentState
import session.LoginState

/** The payment screen's status polling: the payment page is shown once, then only the after-payment check goes on. */
class PaymentStatusTest {
    private var status = PurchaseStatus.NEW

    private val purchases = object : ProductPurchaseRepository {
        override fun observeUser(): Observable<LoginState> = Observable.just(
            LoginState.LoggedIn(User("vera@example.com", "u", Profile("Vera", "Kovacs", null, null)), Token("t", "Bearer", "r", 3600)))
        override fun fetchPurchaseStatus(purchaseId: String): Single<ProductPurchaseStatusResponse> = Single.just(
            ProductPurchaseStatusResponse(purchaseId, "ext-1", "https://api.townapp.example/pay/$purchaseId", status,
                listOf(PurchaseSagaStep.WAITING_FOR_PAYMENT_TRANSACTION), "", emptyList()))
        override fun bindToken(tokenId: String, purchaseId: String) = Unit
    }

    private inline fun <reified T> ignoring(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** The poller asks every five seconds, longer than TestObserver's own wait. */
    private fun <T : Any> TestObserver<T>.waitFor(count: Int) {
        val end = System.currentTimeMillis() + 20_000
        while (values().size < count && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun thePaymentPageIsOfferedOnceAndTheAfterPaymentCheckEndsInSuccess() {
        val model = PaymentViewModel(purchases, ignoring<AccountNavigator>(), ignoring<PurchaseNavigator>(), ignoring<TabNavigator>())
        val states = model.state.test()

        model.loadParkingStatus("purchase-7", false)
        states.waitFor(2)
        assertEquals(PaymentState.PaymentUrlLoaded("https://api.townapp.example/pay/purchase-7"), states.values()[1])

        model.loadParkingStatus("purchase-7", false)
        states.waitFor(4)
        assertEquals(PaymentState.NotAllowed, states.values()[3])

        status = PurchaseStatus.PURCHASED
        model.loadParkingStatus("purchase-7", true)
        states.waitFor(6)
        assertEquals(PurchaseStatus.PURCHASED, (states.values()[5] as PaymentState.PaymentSuccess).response.status)
    }
}

package vignette

import app.coupon.service.CouponValidationService
import app.factory.pair.VignetteRepositoryImpl
import app.navigation3.AccountNavigator
import app.navigation3.VehicleNavigator
import app.resources2.VignetteNavigator
import app.vehicles.VehicleDataSource
import app.vignette.api.VignetteService
import app.vignette.mapper.PurchaseStatusMapper
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import com.obrevik.nmfrvignette.network.dto.MotorwayPurchaseVignetteStatusResponseDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignetteDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignetteVehicleDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import motorway.vignette.PurchaseStatus
import motorway.vignette.VignetteValidity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import parking6.Vehicle
import parking6.VehicleType
import session.LoginState
import vignette.list.VignetteListPresenter
import vignette.list.VignetteListPresenter.VignetteListState
import vignette.vehicle.VignetteVehicleViewModel
import vignette.vehicle.VignetteVehicleViewModel.VehicleListState
import java.lang.reflect.Proxy

/**
 * The vignette rules: the purchased list keeps valid vignettes and invalid ones not yet expired,
 * earliest start first; a logged-out user gets no list call; unknown server states map to their
 * fallbacks; the vehicle choice lists default vehicles first.
 */
class VignetteRulesTest {
    private val asked = mutableListOf<String>()
    private val byStatus = mutableMapOf<String, List<MotorwayVignetteDto>>()
    private val service = object : VignetteService {
        override fun getVignettePrice(vignettePriceRequest: com.obrevik.nmfrvignette.network.dto.MotorwayVignettePriceRequestDto) = Single.never<com.obrevik.nmfrvignette.network.dto.MotorwayVignettePriceResponseDto>()
        override fun startPurchase(purchaseRequest: com.obrevik.nmfrvignette.network.dto.PurchaseVignetteDto) = Single.never<MotorwayPurchaseVignetteStatusResponseDto>()
        override fun getPurchaseStatus(purchaseId: String) = Single.never<MotorwayPurchaseVignetteStatusResponseDto>()
        override fun getVignetteOptions(vehicleType: String) = Single.just(listOf<String>())
        override fun getVignettes(vignetteStatus: String): Single<List<MotorwayVignetteDto>> {
            asked += vignetteStatus
            return Single.just(byStatus[vignetteStatus].orEmpty())
        }
    }

    private fun users(state: LoginState) = object : CouponValidationService {
        override val state: Observable<LoginState> = Observable.just(state)
        override fun submitCodeForCompletable(action: (code: String) -> Completable) = action("Bearer t")
        override fun <T : Any> submitCodeForSingle(action: (code: String) -> Single<T>) = action("Bearer t")
    }

    private val loggedIn = LoginState.LoggedIn(
        User("a@b.example", "x", Profile("A", "B", null, null)), Token("t", "Bearer", "r", 60)
    )

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun dto(id: String, status: String, start: String, end: String?, number: String? = "N$id") = MotorwayVignetteDto(
        id, number, "WEEK", 5400.0, 250.0, status, start, end, MotorwayVignetteVehicleDto("v1", "ABC123", "H")
    )

    @Before
    fun setUp() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun purchasedList(state: LoginState): List<VignetteListState> {
        val presenter = VignetteListPresenter(VignetteRepositoryImpl(users(state), service), noOp<AccountNavigator>(), noOp<VignetteNavigator>())
        val states = presenter.state.test()
        presenter.getEvents()
        return states.values()
    }

    @Test
    fun purchasedListDropsExpiredVignettesAndSortsByStart() {
        byStatus["VALID"] = listOf(dto("valid", "VALID", "2026-12-01T00:00:00+01:00", "2026-12-31T23:59:59+01:00"))
        byStatus["INVALID"] = listOf(
            dto("expired", "INVALID", "2020-01-01T00:00:00+01:00", "2020-01-10T23:59:59+01:00"),
            dto("later", "INVALID", "2099-01-01T00:00:00+01:00", "2099-01-10T23:59:59+01:00"),
            dto("earlier", "INVALID", "2026-11-01T00:00:00+01:00", "2099-02-01T23:59:59+01:00"),
        )
        val loaded = purchasedList(loggedIn).last() as VignetteListState.ValidVignetteListLoaded
        assertEquals(listOf("earlier", "valid", "later"), loaded.vignetteList.map { it.nmfrPurchaseId })
        assertEquals(listOf("VALID", "INVALID"), asked)
    }

    @Test
    fun loggedOutUserGetsNoListCall() {
        assertEquals(VignetteListState.LoggedOut, purchasedList(LoginState.LoggedOut()).last())
        assertTrue(asked.isEmpty())
    }

    @Test
    fun unknownServerStatesFallBack() {
        val response = PurchaseStatusMapper.toPurchaseStatus(
            MotorwayPurchaseVignetteStatusResponseDto(
                "p1", null, null, "SOMETHING_NEW", listOf("WAITING_FOR_PAYMENT_TRANSACTION"), "",
                dto("x", "EXPIRED", "2026-03-10T08:00:00+01:00", null, number = null)
            )
        )
        assertEquals(PurchaseStatus.OTHER, response.status)
        assertEquals("", response.paymentRedirectUrl)
        assertEquals(VignetteValidity.INVALID, response.item.status)
        assertEquals("", response.item.vignetteNumber)
        // A missing end date falls back to the start date.
        assertEquals(response.item.validityStart, response.item.validityEnd)
    }

    @Test
    fun vehicleChoiceListsDefaultVehiclesFirstThenByName() {
        val vehicles = listOf(
            Vehicle("1", "Zeta", VehicleType.CAR, "AAA111", "H", false),
            Vehicle("2", "Beta", VehicleType.VAN, "BBB222", "H", true),
            Vehicle("3", "Alpha", VehicleType.CAR, "CCC333", "H", false),
        )
        val source = object : VehicleDataSource {
            override fun getVehicles() = Single.just(vehicles)
            override fun getUser(): Observable<LoginState> = Observable.just(loggedIn)
        }
        val model = VignetteVehicleViewModel(source, noOp<AccountNavigator>(), noOp<VehicleNavigator>(), noOp<VignetteNavigator>())
        val states = model.state.test()
        model.getStateHolder()
        val loaded = states.values().last() as VehicleListState.VehicleListLoaded
        assertEquals(listOf("Beta", "Alpha", "Zeta"), loaded.vehicleList.map { it.name })
    }
}

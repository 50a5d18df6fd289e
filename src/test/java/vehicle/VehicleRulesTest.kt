package vehicle

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.VehicleNavigator
import app.vehicle.VehicleViewModel
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleRequestDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import parking6.VehicleRequest
import parking6.VehicleType
import session.LoginState
import vehicle.api.VehicleService
import vehicle.list.VehicleListViewModel
import java.lang.reflect.Proxy

/** The vehicle rules: plate saved without hyphens, no call when logged out, default vehicles listed first. */
class VehicleRulesTest {
    private val added = mutableListOf<NmfrVehicleRequestDto>()
    private var stored = listOf<NmfrVehicleDto>()
    private val service = object : VehicleService {
        override fun getVehicles() = Single.just(stored)
        override fun addVehicle(vehicleRequestDto: NmfrVehicleRequestDto) = Completable.fromAction { added += vehicleRequestDto }
        override fun updateVehicle(vehicleId: String, vehicleRequestDto: NmfrVehicleRequestDto) = Completable.complete()
        override fun deleteVehicle(vehicleId: String) = Completable.complete()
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

    @Before
    fun setUp() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun detailsModel(state: LoginState) =
        VehicleViewModel(VehicleRepositoryImpl(service, users(state)), noOp<VehicleNavigator>(), noOp<AccountNavigator>())

    @Test
    fun savingStripsHyphensFromThePlate() {
        val model = detailsModel(loggedIn)
        val states = model.state.test()
        model.editVehicle(null, VehicleRequest("Car", VehicleType.VAN, "AB-C-123", "HU", true))
        assertEquals("ABC123", added.single().licensePlateNumber)
        assertEquals("VAN", added.single().vehicleType)
        assertEquals(VehicleViewModel.VehicleState.Saved, states.values().last())
    }

    @Test
    fun loggedOutSaveIsIgnoredWithoutACall() {
        val model = detailsModel(LoginState.LoggedOut())
        val states = model.state.test()
        model.editVehicle(null, VehicleRequest("Car", VehicleType.CAR, "ABC123", "HU", false))
        assertTrue(added.isEmpty())
        assertEquals(VehicleViewModel.VehicleState.Ignored, states.values().last())
    }

    @Test
    fun listShowsDefaultVehiclesFirstThenByName() {
        stored = listOf(
            NmfrVehicleDto("1", "Zed", "CAR", "AAA111", "HU"),
            NmfrVehicleDto("2", "Bob", "BUS", "BBB222", "HU", isDefault = true),
            NmfrVehicleDto("3", "Amy", "NOPE", "CCC333", "AT", isDefault = false),
        )
        val model = VehicleListViewModel(
            app.vehicle.data.VehicleRepositoryImpl(service, users(loggedIn)), noOp(), noOp()
        )
        val states = model.state.test()
        model.reload()
        val loaded = states.values().last() as VehicleListViewModel.State.VehicleListLoaded
        assertEquals(listOf("Bob", "Amy", "Zed"), loaded.vehicleList.map { it.name })
        assertEquals(VehicleType.CAR, loaded.vehicleList[1].vehicleType)
    }
}

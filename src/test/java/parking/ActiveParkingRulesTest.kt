package parking

import app.coupon.service.CouponValidationService
import app.navigation3.ParkingNavigator
import app.parking5.ParkingRepositoryImpl
import app.parking6.ActiveParkingViewModel
import app.parking6.ActiveParkingViewModel.ActiveParkingState
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import com.obrevik.galbenix.network.dto.ParkingResponseDto
import com.obrevik.galbenix.network.dto.ZoneDetailsDto
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vehicle.api.VehicleService

/** The active parking list: only running parkings that have not ended, soonest end first; none for a logged-out user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActiveParkingRulesTest {
    private val asked = mutableListOf<String>()
    private var login: Any = session.LoginState.LoggedIn(User("a@b.example", "x", Profile("A", "B", null, null)), Token("t", "Bearer", "r", 60))
    private var running = listOf<ParkingResponseDto>()

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    private val viewModel = ActiveParkingViewModel(
        ParkingRepositoryImpl(
            fake<CouponValidationService> { name, _ -> if (name == "getState") Observable.just(login) else null },
            fake<ParkingApi> { name, args ->
                if (name == "getParkingsByStatus") asked += args!![0] as String
                Single.just(running)
            },
            fake<VehicleService> { _, _ -> null },
        ),
        fake<ParkingNavigator> { _, _ -> null },
    )

    @Test
    fun keepsRunningParkingsNotYetEndedSoonestFirst() {
        running = listOf(parking("later", 120), parking("ended", -60), parking("soon", 30))
        val states = viewModel.state.test()
        viewModel.refresh()
        states.awaitCount(2)

        assertEquals(listOf("RUNNING"), asked)
        val available = states.values()[1] as ActiveParkingState.ActiveParkingAvailable
        assertEquals(listOf("soon", "later"), available.parkingList.map { it.parkingTransactionId })
    }

    @Test
    fun allEndedOrLoggedOutGivesEmptyState() {
        running = listOf(parking("ended", -5))
        val states = viewModel.state.test()
        viewModel.refresh()
        states.awaitCount(2)
        login = session.LoginState.LoggedOut()
        viewModel.refresh()
        states.awaitCount(4)

        assertEquals(listOf(ActiveParkingState.Loading, ActiveParkingState.EmptyState, ActiveParkingState.Loading, ActiveParkingState.EmptyState), states.values())
        assertEquals(1, asked.size)
    }

    private fun parking(id: String, endsInMinutes: Long): ParkingResponseDto {
        val now = Instant.now()
        return ParkingResponseDto(id, null, "RUNNING", now.minus(10, ChronoUnit.MINUTES).toString(),
            now.plus(endsInMinutes, ChronoUnit.MINUTES).toString(), 500.0, 50.0,
            ZoneDetailsDto("Belvaros I.", "1011", "OFFSITE", 600.0, false, false),
            NmfrVehicleDto("v1", "Car", "CAR", "ABC123", "H"))
    }
}

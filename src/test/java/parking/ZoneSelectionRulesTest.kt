package parking

import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.parking.model.ParkingZones
import app.transport.SessionCache
import app.zone.ZoneSelectionViewModel
import app.zone.ZoneSelectionViewModel.ZoneState
import com.obrevik.budapest13.R
import com.obrevik.common.user.domain.model.Profile
import com.obrevik.common.user.domain.model.Token
import com.obrevik.common.user.domain.model.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parking5.ParkingSource
import parking6.ParkingZone
import parking6.ZoneParams
import parking6.ZoneType
import session.LoginState

/** The zone picker's rules: which zones a search keeps and in what order, login, and what a choice does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZoneSelectionRulesTest {
    private val cities = mutableListOf<String>()
    private val tabs = mutableListOf<Int>()
    private var login: LoginState = LoginState.LoggedIn(User("a@b.example", "x", Profile("A", "B", null, null)), Token("t", "Bearer", "r", 60))

    private val source = object : ParkingSource {
        override fun getLoginState(): Observable<LoginState> = Observable.just(login)
        override fun getCities(): Single<List<String>> = Single.just(listOf("BUDAPEST"))
        override fun getZonesByCity(cityName: String): Single<ParkingZones> {
            cities += cityName
            return Single.just(ParkingZones(listOf(zone("1061", "Terezvaros"), zone("1012", "Belvaros II."),
                zone("9001", "Opera Garage", ZoneType.ONSITE), zone("1011", "Belvaros I.")), ""))
        }
        override fun getZones(): Single<ParkingZones> = Single.just(ParkingZones(listOf(zone("9001", "Opera", ZoneType.ONSITE)), ""))
    }

    private val tabNavigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TabNavigator::class.java)) { _, m, args ->
        if (m.name == "lanlaToByMenuItemTextId") tabs += args[0] as Int
        null
    } as TabNavigator
    private val accountNavigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountNavigator::class.java)) { _, _, _ -> null } as AccountNavigator
    private val viewModel = ZoneSelectionViewModel(source, tabNavigator, accountNavigator)

    @After
    fun clear() = SessionCache.clearCache()

    @Test
    fun citySearchKeepsStreetZonesMatchingNameOrCodeInCodeOrder() {
        val states = viewModel.state.test()
        SessionCache.cachedText = "BUDAPEST"
        viewModel.setSearchQuery("BELV")
        viewModel.zoneListByType(ZoneType.OFFSITE)
        viewModel.setSearchQuery("106")
        viewModel.zoneListByType(ZoneType.OFFSITE)

        assertEquals(listOf("BUDAPEST", "BUDAPEST"), cities)
        val lists = states.values().filterIsInstance<ZoneState.ZoneListLoaded>().map { s -> s.zoneList.map { it.id } }
        assertEquals(listOf(listOf("1011", "1012"), listOf("1061")), lists)
    }

    @Test
    fun noCityTypedRequestsNothingAndLoggedOutUserGetsIdle() {
        val states = viewModel.state.test()
        viewModel.zoneListByType(ZoneType.OFFSITE)
        assertEquals(emptyList<String>(), cities)

        login = LoginState.LoggedOut()
        viewModel.zoneListByType(ZoneType.ONSITE)
        assertEquals(listOf(ZoneState.Loading, ZoneState.Idle), states.values())
    }

    @Test
    fun choosingAGarageKeepsItAsTheSelectionAndOpensTheParkingTab() {
        val garage = zone("9001", "Opera", ZoneType.ONSITE)
        viewModel.selectZone(garage)
        val street = zone("1011", "Belvaros I.")
        viewModel.selectZone(street)

        assertSame(garage, SessionCache.cachedSelection)
        assertSame(street, SessionCache.cachedDetails)
        assertEquals(listOf(R.string.menuItemGalbeNix, R.string.menuItemGalbeNix), tabs)
    }

    private fun zone(code: String, name: String, type: ZoneType = ZoneType.OFFSITE) = ParkingZone(
        code, name, 600.0, false, false, type, 1200.0, 900.0, 300.0, 1200.0,
        ZoneParams("City Parking", "BUDAPEST", listOf(code), null, "08:00", "20:00", null, null, null, null,
            100.0, 15, 600, null, 600, null, null, null, null, null, null, null, null, null, null)
    )
}

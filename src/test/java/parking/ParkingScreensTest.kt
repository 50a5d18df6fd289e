package parking

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obrevik.billing.network.dto.BillingInformationRequestDto
import app.config.BillingModuleConfig
import app.config.GalbeNixModuleConfig
import app.config.NmfrVehicleModuleConfig
import app.di.parking.ParkingDetailsFragment
import app.galbenix.di.ParkingApiProvider
import app.injection.members.ParkingSuccessFragment
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.navigation3.TabNavigator
import app.navigation3.VehicleNavigator
import app.parking.ui.ParkingListFragment
import app.parking.ui.ParkingListFragment2
import app.transport.SessionCache
import billing.wiring.ParkingSummaryFragment
import com.obrevik.billing.BillingModule
import com.obrevik.galbenix.GalbeNixModule
import com.obrevik.galbenix.RouterDispatcherGalbeNixModuleNavigator
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleRequestDto
import com.obrevik.nmfrvehicle.NmfrVehicleModule
import com.obrevik.weather.ScreenHost
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import parking.stop.ParkingSuccessfulStopFragment
import parking7.GarageFragment
import parking7.ParkingStartFragment
import parking7.ParkingStreetFragment
import payment.PaymentFragment
import testing.SignedInUser
import zonelist.ui.ZoneListFragment

/**
 * The parking screens reached through the parking module and its navigator, as the module
 * assembler wires them, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParkingScreensTest {
    private val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
    private val users = SignedInUser("parker")
    private val navigator = RouterDispatcherGalbeNixModuleNavigator(host)
    private var tabOpened = false

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val vehicles = NmfrVehicleModule(users, OkHttpClient(), NmfrVehicleModuleConfig(null), noOp(), noOp())
        .also { it.refresh() }.vehicleServiceOrNull
    private val billing = BillingModule(users, OkHttpClient(), host, null, BillingModuleConfig(), noOp(), noOp<AccountNavigator>(), noOp<TabNavigator>())
        .also { it.refresh() }
    private val tabs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TabNavigator::class.java)) { _, m, _ ->
        if (m.name.startsWith("lanlaToByMenuItemTextId")) tabOpened = true
        null
    } as TabNavigator
    init {
        WorkManager.initialize(host, Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor()).build())
    }

    private val module = GalbeNixModule(
        host, OkHttpClient(), GalbeNixModuleConfig(null), BillingModuleConfig(), users, null, vehicles,
        billing.getBillingService(), noOp<AccountNavigator>(), tabs, noOp<VehicleNavigator>(), navigator, noOp<BillingNavigator>(),
    ).also { it.refresh(); host.modules += it }

    @After
    fun tearDown() {
        SessionCache.clearCache()
        WorkManagerImpl.setDelegate(null)
    }

    private inline fun <reified T : Fragment> screen(url: String) = host.supportFragmentManager.findFragmentByTag(url) as T

    private inline fun <reified T : Fragment> page(parent: Fragment): T? =
        parent.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun addCar() = vehicles.addVehicle(NmfrVehicleRequestDto("Family", "CAR", "ABC123", "HU", true)).blockingAwait()

    private fun prepareStreetParking(minutes: String) {
        addCar()
        shadowOf(host.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(host.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.4979; longitude = 19.0402 }
        )
        navigator.parkingStart()
        val start = screen<ParkingStartFragment>("/parking/start")
        host.awaitUntil { page<ParkingStreetFragment>(start)?.binding?.prepareParkingButton?.isEnabled == true }
        val street = page<ParkingStreetFragment>(start)!!
        assertEquals("1011", street.binding.zoneSelector.title.text.toString())
        street.binding.parkingDuration.setText(minutes)
        street.binding.prepareParkingButton.performClick()
        host.awaitUntil { host.supportFragmentManager.findFragmentByTag("/parking/summary") != null }
    }

    private fun startParking(): String {
        billing.getBillingService().addBillingInformation(
            BillingInformationRequestDto("Vera Kovacs", "Magyarország", "1051", "Budapest", "Nádor", "utca", "7", "")
        ).blockingGet()
        prepareStreetParking("30")
        val summary = screen<ParkingSummaryFragment>("/parking/summary")
        host.awaitUntil { summary.binding.actionButton.isEnabled }
        summary.binding.actionButton.performClick()
        host.awaitUntil { host.supportFragmentManager.findFragmentByTag("/parking/successful-parking-start") != null }
        return screen<ParkingSuccessFragment>("/parking/successful-parking-start").parkingTransactionId
    }

    @Test
    fun streetParkingTakesTheZoneAtThePositionAndThePriceOfThePlannedTime() {
        prepareStreetParking("30")

        val summary = screen<ParkingSummaryFragment>("/parking/summary")
        host.awaitUntil { summary.binding.tagLabel.text.isNotEmpty() }
        // Belvaros I. costs 600 an hour for a car: 30 minutes are 300, with the comfort fee of 50 on top.
        assertEquals("Belvaros I.", summary.binding.tagLabel.text.toString())
        assertEquals(listOf("300 Ft", "50 Ft", "350 Ft"), listOf(summary.binding.feeLabel, summary.binding.subtitleView, summary.binding.footerLabel).map { it.text.toString() })
    }

    @Test
    fun aGarageChosenFromTheCityListIsPreparedWithItsTicket() {
        addCar()
        navigator.zoneSelector("OFFSITE")
        val zones = screen<ZoneListFragment>("/parking/start/zone")
        val rows = zones.binding.zoneListHolder
        host.awaitUntil { rows.childCount > 0 }
        assertEquals("Opera Garage", (rows.getChildAt(0).findViewById<android.widget.TextView>(com.obrevik.budapest13.R.id.card_subtitle)).text.toString())
        rows.getChildAt(0).performClick()
        assertEquals(true, tabOpened)

        navigator.parkingStart()
        val start = screen<ParkingStartFragment>("/parking/start")
        start.binding.chipOne.performClick()
        host.awaitUntil { page<GarageFragment>(start)?.binding?.prepareParkingButton?.isEnabled == true }
        page<GarageFragment>(start)!!.binding.apply {
            assertEquals("9001", zoneSelector.title.text.toString())
            ticketNumber.setText("G-77")
            prepareParkingButton.performClick()
        }
        host.awaitUntil { host.supportFragmentManager.findFragmentByTag("/parking/summary") != null }
        assertEquals(true, screen<ParkingSummaryFragment>("/parking/summary").requireArguments().getString("ARGUMENT_PARKING_ID")!!.isNotEmpty())
    }

    @Test
    fun aPlannedTimeBeyondTheZoneLimitIsRefusedAndNoSummaryOpens() {
        addCar()
        shadowOf(host.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(host.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.4979; longitude = 19.0402 }
        )
        navigator.parkingStart()
        val start = screen<ParkingStartFragment>("/parking/start")
        host.awaitUntil { page<ParkingStreetFragment>(start)?.binding?.prepareParkingButton?.isEnabled == true }
        page<ParkingStreetFragment>(start)!!.binding.apply {
            parkingDuration.setText("900")
            prepareParkingButton.performClick()
        }
        host.awaitUntil { false }

        assertEquals(null, host.supportFragmentManager.findFragmentByTag("/parking/summary"))
    }

    @Test
    fun aStartedParkingIsPaidAndShownAsRunningInTheActiveList() {
        val id = startParking()

        val success = screen<ParkingSuccessFragment>("/parking/successful-parking-start")
        host.awaitUntil { success.binding.tenthText.text.isNotEmpty() }
        assertEquals(id, success.binding.tenthText.text.toString())
        assertEquals("ABC123", success.binding.eighthText.text.toString())

        navigator.parkingLists(0)
        val lists = screen<ParkingListFragment2>("/parking/lists")
        host.awaitUntil { page<ParkingListFragment>(lists)?.binding?.parkingListHolder?.childCount == 1 }
        val row = page<ParkingListFragment>(lists)!!.binding.parkingListHolder.getChildAt(0)
        assertEquals("Belvaros I.", row.findViewById<android.widget.TextView>(com.obrevik.budapest13.R.id.tag_label).text.toString())
    }

    @Test
    fun aRunningParkingStoppedFromItsDetailsEndsOnTheStandIn() {
        val id = startParking()

        navigator.parkingDetails(id)
        val details = screen<ParkingDetailsFragment>("/parking/details")
        host.awaitUntil { details.binding.detailsBinding.text11.text.toString() == id }
        details.binding.detailsBinding.actionButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val api = ParkingApiProvider(host, users, GalbeNixModuleConfig(null), OkHttpClient()).let { p ->
            p.createRetrofit(OkHttpClient(), p.createMoshi()).let { p.createParkingApi(it, p.createWebService(it)) }
        }
        host.awaitUntil { api.getParkingStatus(id).blockingGet().status == "STOPPED" }

        assertEquals("STOPPED", api.getParkingStatus(id).blockingGet().status)
    }
}

package parking

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.obrevik.billing.network.dto.BillingInformationRequestDto
import app.binding2.DialogDetailBinding
import app.config.GalbeNixModuleConfig
import app.di.parking.ParkingDetailsFragment
import app.galbenix.di.ParkingApiProvider
import app.injection.members.ParkingSuccessFragment
import app.parking.ui.ParkingDetailFragment
import app.parking.ui.ParkingListFragment
import app.transport.SessionCache
import billing.wiring.ParkingSummaryFragment
import com.obrevik.billing.BillingModule
import com.obrevik.budapest13.R
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleRequestDto
import com.obrevik.nmfrvehicle.NmfrVehicleModule
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import parking.stop.ParkingSuccessfulStopFragment
import parking7.GarageFragment
import parking7.ParkingStartFragment
import parking7.ParkingStreetFragment
import payment.PaymentFragment
import testing.Program
import ui.paymentfailed.PaymentFailedFragment
import zonelist.ui.ZoneListFragment

/**
 * The parking screens reached from the program's start: the Parking tab and the screens that its
 * buttons open, against the stand-in server with a freshly registered user.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingScreensTest {
    private val program = Program()
    private val users = program.signIn("parker")
    private val vehicles = NmfrVehicleModule.instance.vehicleServiceOrNull
    private val billing = BillingModule.getInstance()

    @After
    fun tearDown() {
        SessionCache.clearCache()
    }

    private inline fun <reified T : Fragment> shownOrNull(): T? = program.find(program.activity.supportFragmentManager, T::class.java)

    private val http = OkHttpClient()

    private fun parkingApi() = ParkingApiProvider(program.app, users, GalbeNixModuleConfig(null), http).let { p ->
        p.createRetrofit(http, p.createMoshi()).let { p.createParkingApi(it, p.createWebService(it)) }
    }

    private fun addCar() = vehicles.addVehicle(NmfrVehicleRequestDto("Family", "CAR", "ABC123", "HU", true)).blockingAwait()

    private fun standAt(latitude: Double, longitude: Double) {
        shadowOf(program.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(program.app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }
        )
    }

    /** The street page of the Parking tab, once it has found the zone at the position (Deak Square unless told). */
    private fun streetPage(latitude: Double = 47.4979, longitude: Double = 19.0402): ParkingStreetFragment {
        standAt(latitude, longitude)
        program.openTab(R.string.menuItemGalbeNix)
        program.awaitUntil { program.shown<ParkingStreetFragment>().binding.prepareParkingButton.isEnabled }
        return program.shown()
    }

    private fun prepareStreetParking(minutes: String) {
        addCar()
        val street = streetPage()
        assertEquals("1011", street.binding.zoneSelector.title.text.toString())
        street.binding.parkingDuration.setText(minutes)
        street.binding.prepareParkingButton.performClick()
        program.awaitUntil { shownOrNull<ParkingSummaryFragment>() != null }
    }

    /** Starts a street parking from its summary: the payment page that the stand-in serves opens in the web view. */
    private fun openPaymentPage(): WebView {
        billing.getBillingService().addBillingInformation(
            BillingInformationRequestDto("Vera Kovacs", "Magyarország", "1051", "Budapest", "Nádor", "utca", "7", "")
        ).blockingGet()
        prepareStreetParking("30")
        val summary = program.shown<ParkingSummaryFragment>()
        // The start button is enabled before the billing profiles load: a tap then finds no profile chosen.
        program.awaitUntil { summary.binding.tagLabel.text.isNotEmpty() }
        summary.binding.actionButton.performClick()
        program.awaitUntil { shadowOf(program.shown<PaymentFragment>().binding.webView).lastLoadedUrl != null }
        return program.shown<PaymentFragment>().binding.webView
    }

    /** Follows a link of the payment page, as the provider does, and hands its address to the web view's client. */
    private fun follow(page: WebView, link: String) {
        val url = shadowOf(page).lastLoadedUrl + "/" + link
        http.newCall(Request.Builder().url(url).build()).execute().close()
        val client = shadowOf(page).webViewClient
        if (!client.shouldOverrideUrlLoading(page, url)) client.onPageStarted(page, url, null)
    }

    private fun startParking(): String {
        follow(openPaymentPage(), "pay")
        program.awaitUntil { shownOrNull<ParkingSuccessFragment>() != null }
        return program.shown<ParkingSuccessFragment>().parkingTransactionId
    }

    @Test
    fun streetParkingTakesTheZoneAtThePositionAndThePriceOfThePlannedTime() {
        prepareStreetParking("30")

        val summary = program.shown<ParkingSummaryFragment>()
        program.awaitUntil { summary.binding.tagLabel.text.isNotEmpty() }
        // Belvaros I. costs 600 an hour for a car: 30 minutes are 300, with the comfort fee of 50 on top.
        assertEquals("Belvaros I.", summary.binding.tagLabel.text.toString())
        assertEquals(listOf("300 Ft", "50 Ft", "350 Ft"), listOf(summary.binding.feeLabel, summary.binding.subtitleView, summary.binding.footerLabel).map { it.text.toString() })
    }

    @Test
    fun eachPositionInTheCityTakesItsNearestStreetZone() {
        addCar()
        // In Terezvaros both Belvaros zones are within the search distance too, and come first in the stand-in's table.
        val terezvaros = streetPage(47.5068, 19.0645)
        assertEquals("1061", terezvaros.binding.zoneSelector.title.text.toString())

        // The found zone is kept until a parking starts (the success screen clears it); then the start page looks again.
        SessionCache.clearCache()
        standAt(47.5009, 19.0527)
        program.open("/parking/start")
        program.awaitUntil { program.shown<ParkingStreetFragment>().let { it !== terezvaros && it.binding.prepareParkingButton.isEnabled } }
        assertEquals("1012", program.shown<ParkingStreetFragment>().binding.zoneSelector.title.text.toString())
    }

    @Test
    fun theVehicleChosenInTheSelectorIsShownAsItsTitle() {
        addCar()
        vehicles.addVehicle(NmfrVehicleRequestDto("Scooter", "MOTOR", "XYZ789", "HU", false)).blockingAwait()
        val selector = streetPage().binding.vehicleSelector
        assertEquals("ABC123 (HU) Family", selector.title.text.toString())

        selector.spinner.setSelection(1)
        program.idle()
        assertEquals("XYZ789 (HU) Scooter", selector.title.text.toString())
    }

    /** The garage page of the Parking tab, and its zone list of the garages by city. */
    private fun garageZoneList(): ZoneListFragment {
        program.openTab(R.string.menuItemGalbeNix)
        program.shown<ParkingStartFragment>().binding.chipOne.performClick()
        program.awaitUntil { program.shown<GarageFragment>().binding.zoneSelector.root.hasOnClickListeners() }
        program.shown<GarageFragment>().binding.zoneSelector.root.performClick()
        program.idle()
        return program.shown()
    }

    private fun ZoneListFragment.zoneNames() = binding.zoneListHolder.let { rows ->
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<android.widget.TextView>(R.id.card_subtitle).text.toString() }
    }

    @Test
    fun anotherCityChosenInTheZoneListListsItsGarages() {
        val zones = garageZoneList()
        val cities = zones.binding.searchInput
        program.awaitUntil { cities.adapter.count == 2 }

        cities.onItemClickListener.onItemClick(null, null, (0 until cities.adapter.count).first { cities.adapter.getItem(it) == "DEBRECEN" }, 0)
        program.awaitUntil { zones.zoneNames() == listOf("Forum Garage") }

        assertEquals(listOf("Forum Garage"), zones.zoneNames())
    }

    @Test
    fun aGarageChosenFromTheCityListIsPreparedWithItsTicket() {
        addCar()
        val rows = garageZoneList().binding.zoneListHolder
        program.awaitUntil { rows.childCount > 0 }
        assertEquals("Opera Garage", (rows.getChildAt(0).findViewById<android.widget.TextView>(R.id.card_subtitle)).text.toString())
        rows.getChildAt(0).performClick()
        program.idle()

        program.shown<ParkingStartFragment>().binding.chipOne.performClick()
        program.awaitUntil { program.shown<GarageFragment>().binding.prepareParkingButton.isEnabled }
        program.shown<GarageFragment>().binding.apply {
            assertEquals("9001", zoneSelector.title.text.toString())
            ticketNumber.setText("G-77")
            prepareParkingButton.performClick()
        }
        program.awaitUntil { shownOrNull<ParkingSummaryFragment>() != null }
        assertEquals(true, program.shown<ParkingSummaryFragment>().requireArguments().getString("ARGUMENT_PARKING_ID")!!.isNotEmpty())
    }

    @Test
    fun aPlannedTimeBeyondTheZoneLimitIsRefusedAndNoSummaryOpens() {
        addCar()
        streetPage().binding.apply {
            parkingDuration.setText("900")
            prepareParkingButton.performClick()
        }
        program.awaitUntil { false }

        assertEquals(null, shownOrNull<ParkingSummaryFragment>())
    }

    @Test
    fun aStartedParkingIsPaidAndShownAsRunningInTheActiveList() {
        val id = startParking()

        val success = program.shown<ParkingSuccessFragment>()
        program.awaitUntil { success.binding.tenthText.text.isNotEmpty() }
        assertEquals(id, success.binding.tenthText.text.toString())
        assertEquals("ABC123", success.binding.eighthText.text.toString())

        success.binding.firstButton.performClick()
        program.awaitUntil { program.shown<ParkingListFragment>().binding.parkingListHolder.childCount == 1 }
        val row = program.shown<ParkingListFragment>().binding.parkingListHolder.getChildAt(0)
        assertEquals("Belvaros I.", row.findViewById<android.widget.TextView>(R.id.tag_label).text.toString())
    }

    @Test
    fun aFailedPaymentLeavesTheParkingFailedAndOffersToRetry() {
        val page = openPaymentPage()
        val id = program.shown<PaymentFragment>().requireArguments().getString("ARGUMENT_PARKING_ID")!!

        follow(page, "fail/")
        program.awaitUntil { shownOrNull<PaymentFailedFragment>()?.binding?.nameLabel?.text.toString() == id }

        val failed = program.shown<PaymentFailedFragment>().binding
        assertEquals(listOf("ABC123", "1011", id), listOf(failed.firstLabel, failed.bioLabel, failed.nameLabel).map { it.text.toString() })
        assertEquals(View.VISIBLE, failed.root.visibility)
        assertEquals(true, failed.retryButton.isEnabled)
        assertEquals("FAILED", parkingApi().getParkingStatus(id).blockingGet().status)
    }

    /** The Parking lists screen that the success screen's button opens, with the started parking in its active list. */
    private fun startedParkingInTheActiveList(): Pair<String, View> {
        val id = startParking()
        program.shown<ParkingSuccessFragment>().binding.firstButton.performClick()
        program.awaitUntil { program.shown<ParkingListFragment>().binding.parkingListHolder.childCount == 1 }
        return id to program.shown<ParkingListFragment>().binding.parkingListHolder.getChildAt(0)
    }

    /** The "Parking stopped" screen, once it shows the stopped parking [id] (the stop polls its status until it is final). */
    private fun stoppedScreenOf(id: String): ParkingSuccessfulStopFragment {
        program.awaitUntil(30) { shownOrNull<ParkingSuccessfulStopFragment>()?.binding?.ninthText?.text.toString() == id }
        return program.shown<ParkingSuccessfulStopFragment>().also {
            assertEquals(listOf("ABC123", "Belvaros I."), listOf(it.binding.fifthText, it.binding.eighteenthText).map { v -> v.text.toString() })
            assertEquals("STOPPED", parkingApi().getParkingStatus(id).blockingGet().status)
        }
    }

    @Test
    fun aRunningParkingStoppedFromItsDetailsIsConfirmed() {
        val (id, row) = startedParkingInTheActiveList()
        row.performClick()
        program.idle()

        val details = program.shown<ParkingDetailsFragment>()
        program.awaitUntil { details.binding.detailsBinding.text11.text.toString() == id }
        // The stand-in gives the street zone's outline, which the details draw on the map.
        assertEquals(View.VISIBLE, details.binding.mapView.visibility)
        details.binding.detailsBinding.actionButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        stoppedScreenOf(id)
    }

    @Test
    fun aParkingStoppedFromTheActiveListIsConfirmedAndListedAsPast() {
        val (id, row) = startedParkingInTheActiveList()
        DialogDetailBinding.bind(row).secondaryButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        stoppedScreenOf(id).binding.firstButton.performClick()
        program.awaitUntil { program.shown<ParkingDetailFragment>().binding.parkingListHolder.childCount == 1 }
        val past = program.shown<ParkingDetailFragment>().binding.parkingListHolder.getChildAt(0)
        assertEquals("Belvaros I.", past.findViewById<android.widget.TextView>(R.id.tag_label).text.toString())
    }
}

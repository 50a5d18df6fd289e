package parking

import android.Manifest
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import androidx.core.app.NotificationCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.injection.members.ParkingSuccessFragment
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatus
import app.parking.model.ZoneDetails
import app.transport.SessionCache
import billing.wiring.ParkingSummaryFragment
import com.obrevik.billing.BillingModule
import com.obrevik.billing.network.dto.BillingInformationRequestDto
import com.obrevik.budapest13.R
import com.obrevik.nmfrcommon.network.dto.NmfrVehicleRequestDto
import com.obrevik.nmfrvehicle.NmfrVehicleModule
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parking.notification.ParkingNotificationScheduler
import parking6.Vehicle
import parking6.VehicleType
import parking6.ZoneType
import parking7.ParkingStreetFragment
import payment.PaymentFragment
import testing.Program
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The notice before a parking ends, scheduled by the running program once a started parking is
 * shown and run by its WorkManager: 15 minutes ahead when there is time, else at its end with the fee.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingExpiryNotificationTest {
    private val program = Program()
    private val tag = "PARKING_NOTIFICATION_WORK_TAG"
    private val background = Executors.newSingleThreadExecutor()

    /** WorkManager stays static across tests: one for this program, as its Application configures it. */
    @Before
    fun setUp() = program.app.workManagerConfiguration.let {
        WorkManagerImpl.setDelegate(WorkManagerImpl(program.app, it, WorkManagerTaskExecutor(it.taskExecutor)))
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
        SessionCache.clearCache()
    }

    /** The pending reminders, read off the main thread as WorkManager's database asks. */
    private fun scheduled(): List<WorkSpec> = background.submit(Callable {
        val db = WorkManagerImpl.getInstance(program.app).workDatabase
        WorkManager.getInstance(program.app).getWorkInfosByTag(tag).get()
            .filter { it.state == WorkInfo.State.ENQUEUED }.map { db.workSpecDao().getWorkSpec(it.id.toString())!! }
    }).get()

    /** Runs the reminder through WorkManager, its delay cut short, and returns the text of the notification it posted. */
    private fun run(work: WorkSpec, notificationId: Int): String {
        WorkManagerImpl.getInstance(program.app).startWork(StartStopToken(work.generationalId()))
        val notices = shadowOf(program.app.getSystemService(NotificationManager::class.java))
        program.awaitUntil { notices.getNotification(notificationId) != null }
        return notices.getNotification(notificationId).extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString()
    }

    /** Starts and pays a street parking of [minutes] with a car at Deak Square, as ParkingScreensTest does; its id. */
    private fun startStreetParking(minutes: String): String {
        program.signIn("reminded")
        NmfrVehicleModule.instance.vehicleServiceOrNull.addVehicle(NmfrVehicleRequestDto("Family", "CAR", "ABC123", "HU", true)).blockingAwait()
        BillingModule.getInstance().getBillingService().addBillingInformation(
            BillingInformationRequestDto("Vera Kovacs", "Magyarország", "1051", "Budapest", "Nádor", "utca", "7", "")
        ).blockingGet()
        shadowOf(program.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(program.app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.4979; longitude = 19.0402 }
        )
        program.openTab(R.string.menuItemGalbeNix)
        program.awaitUntil { program.shown<ParkingStreetFragment>().binding.prepareParkingButton.isEnabled }
        program.shown<ParkingStreetFragment>().binding.apply {
            parkingDuration.setText(minutes)
            prepareParkingButton.performClick()
        }
        program.awaitUntil { program.shown<ParkingSummaryFragment>().binding.actionButton.isEnabled }
        program.shown<ParkingSummaryFragment>().binding.actionButton.performClick()
        val page = program.shown<PaymentFragment>().binding.webView
        program.awaitUntil { shadowOf(page).lastLoadedUrl != null }
        // Pays on the stand-in's payment page and hands the page's address to the web view's client, as the provider does.
        val paid = shadowOf(page).lastLoadedUrl + "/pay"
        OkHttpClient().newCall(Request.Builder().url(paid).build()).execute().close()
        shadowOf(page).webViewClient.let { if (!it.shouldOverrideUrlLoading(page, paid)) it.onPageStarted(page, paid, null) }
        return program.shown<ParkingSuccessFragment>().parkingTransactionId
    }

    @Test
    fun aStartedParkingShorterThanTheNoticeIsNoticedAtItsEndWithItsFee() {
        val id = startStreetParking("10")
        val shown = program.shown<ParkingSuccessFragment>().binding
        program.awaitUntil { shown.sixthText.text.isNotEmpty() && scheduled().isNotEmpty() }
        program.idle()

        val work = scheduled().single()
        assertEquals(work.input.getLong("PARKING_END", 0).toDouble(), work.calculateNextRunTime().toDouble(), 1000.0)
        // 10 minutes in Belvaros I. cost the zone's minimum of 100, with the comfort fee of 50 on top.
        assertEquals("Your parking ended at ${shown.sixthText.text}. Fee: 150", run(work, id.hashCode()))
    }

    @Test
    fun aLongParkingIsNoticedFifteenMinutesBeforeItEnds() {
        val parking = ParkingResponse(
            "p-long", null, ParkingStatus.RUNNING, Date(), Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(120)),
            350.0, 0.0, ZoneDetails("Centre", "Z1", ZoneType.OFFSITE, 350.0, false, false),
            Vehicle("v1", "Car", VehicleType.CAR, "ABC123", "HU", true)
        )
        ParkingNotificationScheduler.scheduleNotifications(listOf(parking), program.app)
        program.awaitUntil { scheduled().isNotEmpty() }

        val work = scheduled().single()
        assertEquals((parking.endTime.time - TimeUnit.MINUTES.toMillis(15)).toDouble(), work.calculateNextRunTime().toDouble(), 1000.0)
        assertEquals("Your parking ends in 15 minutes.", run(work, "p-long".hashCode()))
    }
}

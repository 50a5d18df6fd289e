package parking

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatus
import app.parking.model.ZoneDetails
import com.obrevik.galbenix.notification.NotificationWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import parking.notification.ParkingNotificationScheduler
import parking6.Vehicle
import parking6.VehicleType
import parking6.ZoneType
import java.lang.reflect.Proxy
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The notice before a parking ends: 15 minutes ahead when there is time, else at its end with the fee. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParkingExpiryNotificationTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val tag = "PARKING_NOTIFICATION_WORK_TAG"
    private val background = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() = Configuration.Builder().setTaskExecutor(background).build().let {
        // A WorkManager of its own, whatever an earlier test started.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, it, WorkManagerTaskExecutor(it.taskExecutor)))
    }

    @After
    fun tearDown() = WorkManagerImpl.setDelegate(null)

    private fun parking(id: String, minutesLeft: Long) = ParkingResponse(
        id, null, ParkingStatus.RUNNING, Date(), Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutesLeft)),
        350.0, 0.0, ZoneDetails("Centre", "Z1", ZoneType.OFFSITE, 350.0, false, false),
        Vehicle("v1", "Car", VehicleType.CAR, "ABC123", "HU", true)
    )

    private fun scheduled(): List<WorkSpec> = Executors.newSingleThreadExecutor().submit(Callable {
        val db = WorkManagerImpl.getInstance(context).workDatabase
        WorkManager.getInstance(context).getWorkInfosByTag(tag).get().map { db.workSpecDao().getWorkSpec(it.id.toString())!! }
    }).get()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** Runs the scheduled work and returns the text of the notification it posted. */
    private fun run(work: WorkSpec): String {
        val params = WorkerParameters(
            UUID.fromString(work.id), work.input, listOf(tag), WorkerParameters.RuntimeExtras(), 0, 0,
            background, WorkManagerImpl.getInstance(context).workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(), unused(), unused()
        )
        NotificationWorker(context, params).doWork()
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(work.input.getInt("PARKING_ID", 0))
        return shown.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString()
    }

    @Test
    fun aLongParkingIsNoticedFifteenMinutesBeforeItEnds() {
        val id = "p-long"
        ParkingNotificationScheduler.scheduleNotifications(listOf(parking(id, 120)), context)

        val work = scheduled().single { it.input.getInt("PARKING_ID", 0) == id.hashCode() }
        assertTrue(Math.abs(work.initialDelay - TimeUnit.MINUTES.toMillis(105)) < 60_000)
        assertEquals("Your parking ends in 15 minutes.", run(work))
    }

    @Test
    fun aParkingEndingSoonIsNoticedAtItsEndWithTheFee() {
        val id = "p-short"
        ParkingNotificationScheduler.scheduleNotifications(listOf(parking(id, 5)), context)

        val work = scheduled().single { it.input.getInt("PARKING_ID", 0) == id.hashCode() }
        assertTrue(Math.abs(work.initialDelay - TimeUnit.MINUTES.toMillis(5)) < 60_000)
        assertTrue(run(work).matches(Regex("Your parking ended at .+\\. Fee: 350")))
    }
}

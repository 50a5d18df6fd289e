package brineren

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.material.tabs.TabLayout
import com.obrevik.budapest13.R
import com.obrevik.brineren.walletflow.notification.NotificationWorker
import com.obrevik.smartcity.ui.MainActivity
import notification.UpcomingEventNotifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Program
import java.util.Calendar
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The reminder worker: a ticket's event gets one notification, 4 hours before it starts; its tap opens my tickets. */
@RunWith(RobolectricTestRunner::class)
class UpcomingEventReminderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val tag = "UPCOMING_EVENT_NOTIFICATION_WORK_TAG"
    private val background = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() = Configuration.Builder().setTaskExecutor(background).build().let {
        // A WorkManager of its own, whatever an earlier test started.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, it, WorkManagerTaskExecutor(it.taskExecutor)))
    }

    @After
    fun tearDown() = WorkManagerImpl.setDelegate(null)

    /** An event starting at 14:30, [days] days from now (never at midnight, so 4 hours' notice). */
    private fun eventIn(days: Int): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, days)
        set(Calendar.HOUR_OF_DAY, 14)
        set(Calendar.MINUTE, 30)
    }.time

    /** The scheduled work as WorkManager stored it (its database refuses the main thread). */
    private fun scheduled(): List<WorkSpec> = Executors.newSingleThreadExecutor().submit(Callable {
        val db = WorkManagerImpl.getInstance(context).workDatabase
        WorkManager.getInstance(context).getWorkInfosByTag(tag).get().map { db.workSpecDao().getWorkSpec(it.id.toString())!! }
    }).get()

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun aTicketsEventGetsItsReminderFourHoursBeforeUnderTheEventIdThatOpensMyTickets() {
        val eventDate = eventIn(2)
        UpcomingEventNotifier.scheduleNotification(4711L, eventDate, context)

        val work = scheduled().single()
        val expectedDelay = eventDate.time - System.currentTimeMillis() - TimeUnit.HOURS.toMillis(4)
        assertTrue(Math.abs(work.initialDelay - expectedDelay) < 60_000)
        val params = WorkerParameters(
            java.util.UUID.fromString(work.id), work.input, listOf(tag), WorkerParameters.RuntimeExtras(), 0, 0,
            background, WorkManagerImpl.getInstance(context).workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(), unused(), unused()
        )
        assertEquals(ListenableWorker.Result.success(), NotificationWorker(context, params).doWork())

        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(4711)
        assertEquals("Your event is coming up", shadowOf(shown).contentTitle)

        shown.contentIntent.send()
        val tap = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name)
        // The link opens its tab once the program's menu has loaded.
        val program = Program(tap)
        val selectedTab = { program.activity.findViewById<TabLayout>(R.id.tabBar).let { it.getTabAt(it.selectedTabPosition)!!.text.toString() } }
        program.awaitUntil { selectedTab() == "My tickets" }
        assertEquals("My tickets", selectedTab())
    }

    @Test
    fun noReminderIsScheduledOnceItsTimeHasPassed() {
        UpcomingEventNotifier.scheduleNotification(4712L, eventIn(-1), context)

        assertTrue(scheduled().none { it.input.getInt("EVENT_ID", 0) == 4712 })
    }
}

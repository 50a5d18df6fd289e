/*
 * Schedules one-shot reminder work for an event through WorkManager, using millisBeforeEvent to
 * set the initial delay and putting the event id into the work's input data. Every request carries
 * the same tag, so getReminderStatus and cancelReminders act on all scheduled reminders together
 * rather than on one event.
 */
package event.notification

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import com.obrevik.events.notification.NotificationWorker
import java.util.Date
import java.util.concurrent.TimeUnit

/** Scheduler for event notifications. */
object ReminderScheduler {

    private const val UPCOMING_EVENT_WORK_TAG = "UPCOMING_EVENT_NOTIFICATION_WORK_TAG"

    /** Apply the data and date for the notification work */
    fun scheduleReminder(eventId: Long, date: Date, context: Context) {
        val data = Data.Builder()
            .putInt("EVENT_ID", eventId.toInt())
            .build()

        val millisBeforeEvent = date.millisBeforeEvent()
        // A reminder time already in the past gives a negative delay, so nothing is enqueued; a
        // delay of exactly zero still schedules the work to run at once.
        if (millisBeforeEvent < 0) return

        val notificationWork = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInitialDelay(millisBeforeEvent, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .addTag(UPCOMING_EVENT_WORK_TAG)
            .build()

        WorkManager.getInstance(context).enqueue(notificationWork)
    }

    /** The scheduled reminders' work states */
    fun getReminderStatus(context: Context) =
        WorkManager.getInstance(context).getWorkInfosByTag(UPCOMING_EVENT_WORK_TAG)

    /** Cancels all scheduled event reminders */
    fun cancelReminders(context: Context): Operation =
        WorkManager.getInstance(context).cancelAllWorkByTag(UPCOMING_EVENT_WORK_TAG)
}

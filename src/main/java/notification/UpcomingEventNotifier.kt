/*
 * Schedules a one-time background job that runs NotificationWorker before an event and passes it
 * the event id, and can cancel all such jobs. Every job gets the same tag, so cancelling removes
 * all pending event notifications, not just one event's.
 */
package notification

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.obrevik.brineren.walletflow.notification.NotificationWorker
import java.util.Date
import java.util.concurrent.TimeUnit

object UpcomingEventNotifier {

    fun scheduleNotification(eventId: Long, date: Date, context: Context) {
        val tag = "UPCOMING_EVENT_NOTIFICATION_WORK_TAG"

        val inputData = Data.Builder()
            .putInt("EVENT_ID", eventId.toInt())
            .build()

        val timeLeft = date.timeUntilNotification()

        // A negative delay means the notification time has already passed, so nothing is
        // scheduled.
        if (timeLeft < 0) return
        val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInitialDelay(timeLeft, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .addTag(tag)
            .build()

        WorkManager.getInstance(context).enqueue(request)
    }

    fun cancelScheduledNotifications(context: Context) = WorkManager.getInstance(context).cancelAllWorkByTag(
        "UPCOMING_EVENT_NOTIFICATION_WORK_TAG",
    )
}

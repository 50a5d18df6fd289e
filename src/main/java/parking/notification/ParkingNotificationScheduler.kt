/*
 * Queues one WorkManager notification per parking session and cancels them all as a group through
 * a shared tag. A session is notified warningOffsetMillis (15 minutes) before its end when that
 * much time is left, and otherwise at its end. Each request carries data for NotificationWorker to
 * read: the hash of the session id, the fee, the end time and whether the early warning applies.
 */
package parking.notification

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import app.parking.model.ParkingResponse
import com.obrevik.galbenix.notification.NotificationWorker
import java.util.Date
import java.util.concurrent.TimeUnit

object ParkingNotificationScheduler {

    fun scheduleNotifications(parkingResponses: List<ParkingResponse>, context: Context) {
        parkingResponses.forEach { parkingResponse ->
            val expiresLater = parkingResponse.endTime.time - Date().time >= warningOffsetMillis

            // The transaction id is stored as its hashCode so that it fits an int field.
            val data = Data.Builder()
                .putInt("PARKING_ID", parkingResponse.parkingTransactionId.hashCode())
                .putBoolean("PARKING_EXPIRES_LATER", expiresLater)
                .putDouble("PARKING_FEE", parkingResponse.total)
                .putLong("PARKING_END", parkingResponse.endTime.time)
                .build()

            // Notify ahead of the end time when there is enough time left, otherwise at the end time.
            val triggerAtMillis = parkingResponse.endTime.time -
                if (expiresLater) warningOffsetMillis else 0L
            // Example: with 40 minutes left, expiresLater is true, the trigger is end minus 15
            // minutes and the delay is 25 minutes. With 10 minutes left, expiresLater is false and
            // the delay is 10 minutes.
            val workRequest = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .setInitialDelay(triggerAtMillis - Date().time, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .addTag("PARKING_NOTIFICATION_WORK_TAG")
                .build()

            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    /**
     * Despite its name, this cancels every queued request that has the tag and returns the cancel
     * Operation.
     */
    fun getNotificationWork(context: Context): Operation {
        return WorkManager.getInstance(context).cancelAllWorkByTag("PARKING_NOTIFICATION_WORK_TAG")
    }
}

/*
 * Shows one parking notification built from the worker's input data. The worker reads an end time,
 * a fee, an expires-later flag and an id, turns them into a message, and posts a notification.
 * Tapping the notification opens a deep link whose scheme is the app's package name. doWork only
 * calls showParkingNotification and reports success, so any exception thrown while building or
 * posting the notification leaves doWork uncaught.
 */
package com.obrevik.galbenix.notification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.transport.formatTotalDiscount
import app.ui.formatTime
import com.obrevik.galbenix.R
import java.util.Date
import java.util.Random

internal class NotificationWorker(
    private val context: Context,
    private val params: WorkerParameters
) : Worker(context, params) {

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showParkingNotification() {

        val resultIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("${context.packageName}://nmfr_parking"))

        // The request code is fixed at 1. A second call with an equal intent therefore matches the
        // same PendingIntent slot. FLAG_ONE_SHOT lets it be sent once, and FLAG_IMMUTABLE stops
        // senders from altering the intent.
        val parkingIntent = PendingIntent.getActivity(
            context,
            1,
            resultIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // Without PARKING_END the current time is used, so the message then shows the present
        // moment as the end time.
        val parkingEnd = params.inputData.getLong(
            "PARKING_END",
            Date().time
        ).let {
            Date(it)
        }.formatTime()

        // A missing PARKING_FEE becomes 0.0 and is still formatted.
        val fee = formatTotalDiscount(
            context,
            R.string.parking_total_discount,
            params.inputData.getDouble("PARKING_FEE", 0.0)
        )

        val expiresLater = params.inputData.getBoolean("PARKING_EXPIRES_LATER", false)
        // When the flag is true, the end time and fee are not used and the string gets the
        // constant 15 as its argument.
        val message = if (expiresLater) {
            context.getString(
                R.string.parking_expires_later,
                15L
            )
        } else {
            context.getString(
                R.string.parking_ends_with_fee,
                parkingEnd,
                fee
            )
        }

        // On Android 8 and later, the channel with this id must already exist for the notification
        // to appear. Auto-cancel removes the notification when it is tapped.
        val builder = NotificationCompat
            .Builder(context, "PARKING_NOTIFICATION_CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_parking)
            .setContentTitle(context.getString(R.string.parking_notification_title))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(parkingIntent)

        // Without PARKING_ID a random id is used, so the notification takes a new slot. With an id
        // equal to an earlier one, notify replaces that notification.
        val notificationId = inputData.getInt("PARKING_ID", Random().nextInt())
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationId, builder.build())
    }

    override fun doWork(): Result {
        showParkingNotification()
        return Result.success()
    }
}

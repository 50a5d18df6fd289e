/*
 * Runs as a WorkManager job that posts a single notification, then reports success. doWork calls
 * showNotification, which builds a view intent for a deep link made from the app's package name.
 * It sets up the notification on a fixed channel id and posts it under the id passed in as input
 * data.
 */
package com.obrevik.events.notification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.Random
import resources.ImageRequestOptions
import wallet.WalletNavigation

class NotificationWorker(
    private val context: Context,
    params: WorkerParameters,
) : Worker(context, params) {

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showNotification() {
        val deepLink = Uri.parse("${context.packageName}://event_tickets")
        val intent = Intent(Intent.ACTION_VIEW, deepLink)
        // FLAG_ONE_SHOT lets this pending intent fire only once. FLAG_IMMUTABLE keeps the
        // receiving app from altering the wrapped intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat
            .Builder(context, "UPCOMING_EVENT_NOTIFICATION_CHANNEL_ID")
            .setSmallIcon(ImageRequestOptions.notificationIcon)
            .setContentTitle(context.getString(WalletNavigation.notificationTitle))
            .setContentText(context.getString(WalletNavigation.notificationText))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // Falls back to a random id when no event id was passed in.
        val eventId = inputData.getInt("EVENT_ID", Random().nextInt())

        with(NotificationManagerCompat.from(context)) {
            // Posting again with an id that is already shown replaces that notification, so one
            // event id never stacks copies.
            notify(eventId, builder.build())
        }
    }

    override fun doWork(): Result {
        showNotification()
        return Result.success()
    }
}

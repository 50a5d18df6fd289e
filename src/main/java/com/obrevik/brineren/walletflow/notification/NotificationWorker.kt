/*
 * Posts one local notification each time WorkManager runs this work. doWork calls
 * showNotification, which wraps a view intent for the app's event tickets deep link in a pending
 * intent, attaches it to a notification on a fixed channel, and posts it under the id taken from
 * the input data.
 */
package com.obrevik.brineren.walletflow.notification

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

class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val context: Context

    init {
        this.context = context
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showNotification() {
        // The scheme is the package name, so a tap reaches only an activity whose intent filter
        // declares that scheme with the event_tickets host.
        val eventTicketsUri = Uri.parse("${context.packageName}://event_tickets")

        val contentPendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(Intent.ACTION_VIEW, eventTicketsUri),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, "UPCOMING_EVENT_NOTIFICATION_CHANNEL_ID")
            .setSmallIcon(resources.R.drawable.ic_stat_notification)
            .setContentTitle(context.getString(resources.R.string.notification_title_registration))
            .setContentText(context.getString(resources.R.string.notification_message_registration))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(contentPendingIntent)

        // Falls back to a random id when no event id was passed in
        val eventId = inputData.getInt("EVENT_ID", Random().nextInt())

        with(NotificationManagerCompat.from(context)) {
            // Posting again with the same event id replaces the earlier notification instead of
            // adding a second one.
            notify(eventId, builder.build())
        }
    }

    override fun doWork(): Result {
        showNotification()
        // Success is reported whenever showNotification returns, so WorkManager never retries this
        // work.
        return Result.success()
    }
}

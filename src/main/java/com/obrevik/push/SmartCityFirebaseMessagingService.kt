/*
 * Turns incoming Firebase notification messages into local system notifications. onMessageReceived
 * acts only on messages that carry a notification payload with a body. It takes the title, with
 * the app name as fallback, plus an optional deepLink data entry and the channel ID, and passes
 * them to showNotification. showNotification wraps the deep link in a one-shot, immutable
 * PendingIntent and posts the notification under a random ID.
 */
package com.obrevik.push

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.ui.getColorCompat
import fcm.R
import java.util.Random

/**
 * The class does not override onNewToken, and this annotation suppresses the lint warning about
 * that.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class SmartCityFirebaseMessagingService : FirebaseMessagingService() {

    private fun showNotification(title: String,
                                 text: String,
                                 deepLink: String?,
                                 channelId: String?) {

        val offeredDeepLink = deepLink ?: "${getPackageName()}://tabbed_frame/0"

        Intent().apply {
            // Opening from a tap clears any existing task and starts a new one.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage(applicationContext.packageName)
            putExtra("deepLink", offeredDeepLink)
        }.let {
            val oneShot = PendingIntent.FLAG_ONE_SHOT
            val immutable = PendingIntent.FLAG_IMMUTABLE
            // One random value serves as both the PendingIntent request code and the notification
            // ID, so separate notifications usually get their own intents and do not replace one
            // another.
            val notificationId = Random().nextInt()
            val pendingIntent = PendingIntent.getActivity(this,
                notificationId,
                it,
                immutable or oneShot)

            // Falls back to the default channel that PushModule creates.
            val offeredChannelId = channelId ?: getString(R.string.defaultNotificationChannelId)

            val builder = NotificationCompat.Builder(this, offeredChannelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(getColorCompat(R.color.notification_color))
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

            with(getSystemService(NOTIFICATION_SERVICE) as NotificationManager) {
                notify(notificationId, builder.build())
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data-only messages, and notifications without a body, produce nothing.
        remoteMessage.notification?.let { notification ->
            val text = notification.body

            if (text != null) {
                val title = notification.title ?: getString(R.string.appName)
                val deepLink = remoteMessage.data["deepLink"]
                val channelId = notification.channelId

                showNotification(title, text, deepLink, channelId)
            }
        }
    }

}

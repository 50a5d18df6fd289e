package app.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Utility object for managing notification channels.
 *
 * @see NotificationManager.createNotificationChannel
 */
object NotificationChannels {
    /**
     * Creates a notification channel with the specified parameters.
     * Does nothing below API 26.
     *
     * @param context The context used to access system services and resources.
     * @param id The unique identifier for the notification channel.
     * @param name The user-visible name of the notification channel.
     * @param description The user-visible description of the notification channel.
     */
    fun createChannel(context: Context, id: String, name: String, description: String) {
        // Channels exist only from API 26; below that this call does nothing and notifications
        // need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(id, name, importance).apply {
                // Qualified with this because the parameter shares the name description.
                this.description = description
            }
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }
    }
}

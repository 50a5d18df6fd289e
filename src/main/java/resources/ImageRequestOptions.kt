package resources

import com.obrevik.budapest13.R

/** Drawables of the events module's notifications. */
object ImageRequestOptions {
    val notificationIcon = R.drawable.ic_notification_event
}

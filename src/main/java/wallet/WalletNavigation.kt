package wallet

import com.obrevik.budapest13.R

/**
 * Resources of the wallet tab's event tickets: the tab that opens by default, the events widget's
 * title and the upcoming-event notification's texts and channel.
 */
object WalletNavigation {
    val defaultTab = R.string.menuItemWallet
    val eventsTitle = R.string.menuItemEvents
    val notificationTitle = R.string.upcomingEventNotificationTitle
    val notificationText = R.string.upcomingEventNotificationText
    val upcomingEventNotificationChannelName = R.string.upcomingEventNotificationChannelName
    val upcomingEventNotificationChannelDescription = R.string.upcomingEventNotificationChannelDescription
}

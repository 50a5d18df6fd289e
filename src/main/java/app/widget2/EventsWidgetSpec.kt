/*
 * Dashboard entry of type EVENTS with the wallet events title and default launch mode; each
 * createView call gets a new view from the WidgetFactory.
 */
package app.widget2

import android.content.Context
import android.view.View
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode
import wallet.WalletNavigation

class EventsWidgetSpec(private val viewFactory: WidgetFactory) : DashboardItem{
    override val type = DashboardItemType.EVENTS
    override val titleRes = WalletNavigation.eventsTitle
    override val category = LaunchMode.DEFAULT

    override fun createView(context: Context): View = viewFactory.create(context)
}

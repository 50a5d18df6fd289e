/*
 * Describes the Wi-Fi shortcut on the dashboard: a fixed type, title and shortcut category, with
 * each view built by the injected factory.
 */
package dashboard.wifi

import android.content.Context
import app.citycard.di.CityCardStrings
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode

class WifiDashboardItem(
    private val viewFactory: WifiItemViewFactory,
) : DashboardItem {
    override val type = DashboardItemType.WIFI
    override val titleRes = CityCardStrings.wifi_title
    override val category = LaunchMode.SHORTCUT

    override fun createView(context: Context): WifiItemView = viewFactory.createView(context)
}

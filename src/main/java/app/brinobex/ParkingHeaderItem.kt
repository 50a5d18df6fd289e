/*
 * Defines the dashboard's parking entry with a fixed item type, the parking title resource and
 * shortcut launch mode, and delegates building its view to the injected ParkingViewFactory.
 */
package app.brinobex

import android.content.Context
import app.parking.res.ParkingTab
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode

class ParkingHeaderItem(
    private val viewFactory: ParkingViewFactory,
) : DashboardItem {
    override val type: DashboardItemType = DashboardItemType.NMFR_PARKING
    override val titleRes: Int = ParkingTab.parkingTitle
    override val category: LaunchMode = LaunchMode.SHORTCUT

    override fun createView(context : Context): ParkingView = viewFactory.create(context)
}

package ticket.banner

import android.content.Context
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode
import productowner.contract.StringIds

/**
 * Dashboard entry for the ticket banner; each createView call gets a new view from the shared
 * factory.
 */
class TicketBannerProvider(
    private val viewFactory: TicketBannerViewFactory,
) : DashboardItem {

    override val type = DashboardItemType.NMFR_TICKET
    override val titleRes = StringIds.TICKET_BANNER_TITLE
    override val category = LaunchMode.SHORTCUT

    override fun createView(context: Context): TicketBannerView = viewFactory.createView(context)
}

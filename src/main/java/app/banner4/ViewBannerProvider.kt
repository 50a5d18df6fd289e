/*
 * Presents the banner as a dashboard item of type BANNER with the bannerTitle string and default
 * launch mode, handing view creation to BannerViewFactory so each call yields a new BannerView.
 */
package app.banner4

import android.content.Context
import android.view.View
import ids.StringIds
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode

internal class ViewBannerProvider(
    private val viewFactory: BannerViewFactory,
) : DashboardItem {

    override val type: DashboardItemType = DashboardItemType.BANNER
    override val titleRes: Int = StringIds.bannerTitle
    override val category: LaunchMode = LaunchMode.DEFAULT

    override fun createView(context: Context): View {
        return viewFactory.createView(context)
    }
}

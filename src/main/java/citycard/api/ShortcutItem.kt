/*
 * Dashboard entry in the shortcut category with a fixed type and title id. It hands view creation
 * to the injected factory, so each createView call yields a new ShortcutView.
 */
package citycard.api

import android.content.Context
import app.billing3.StringIds
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode

internal class ShortcutItem(private val viewFactory: ShortcutViewFactory) : DashboardItem {

    override val type: DashboardItemType
        get() = DashboardItemType.NMFR_BILLING

    override val titleRes: Int
        get() = StringIds.label

    override val category: LaunchMode
        get() = LaunchMode.SHORTCUT

    override fun createView(context: Context): ShortcutView {
        return viewFactory.createView(context)
    }
}

/*
 * Dashboard item that stands for a group of shortcuts. It reports the SHORTCUTS type and the
 * shortcuts title, and createView wraps the held items in a ShortcutGroupView.
 */
package app.dashboard.di

import android.content.Context
import com.obrevik.dashboard.R
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode

class ShortcutGroupItem(private val items: List<DashboardItem>) : DashboardItem {
    override val type: DashboardItemType = DashboardItemType.SHORTCUTS
    override val titleRes: Int = R.string.dashboard_shortcuts
    /**
     * DEFAULT rather than SHORTCUT, so the dashboard's groupShortcuts never picks the group up as
     * a shortcut to regroup.
     */
    override val category: LaunchMode = LaunchMode.DEFAULT

    @Override
    override fun createView(context: Context): ShortcutGroupView {
        return ShortcutGroupView(context, items)
    }
}

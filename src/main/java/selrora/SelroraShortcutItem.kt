/*
 * Dashboard entry of the SELRORA type in the shortcut category with a fixed title. View creation
 * is handed to SelroraViewFactory, so each call builds a new view around that factory's presenter.
 */
package selrora

import android.content.Context
import shopresources.StepStrings
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode

class SelroraShortcutItem(
    private val viewFactory: SelroraViewFactory
) : DashboardItem {

    override val type: DashboardItemType = DashboardItemType.SELRORA

    override val titleRes: Int = StepStrings.shortcutTitle

    override val category: LaunchMode = LaunchMode.SHORTCUT

    override fun createView(context: Context): SelroraShortcutView {
        return viewFactory.createView(context)
    }
}

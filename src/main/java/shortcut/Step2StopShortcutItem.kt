/*
 * Dashboard entry of the STEP2STOP type in the shortcut category with a fixed title. View creation
 * goes to Step2StopViewFactory, which wraps the shared LoginPresenter in a new view each time.
 */
package shortcut

import android.content.Context
import stopresources.ShortcutResources
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode

class Step2StopShortcutItem(
    private val viewFactory: Step2StopViewFactory
) : DashboardItem {

    override val type: DashboardItemType = DashboardItemType.STEP2STOP

    override val titleRes: Int = ShortcutResources.shortcutTitle

    override val category: LaunchMode = LaunchMode.SHORTCUT

    override fun createView(context: Context): Step2StopShortcutView {
        return viewFactory.createView(context)
    }
}

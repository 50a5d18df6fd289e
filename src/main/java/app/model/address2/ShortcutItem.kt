/*
 * Exposes the city-card shortcut as a dashboard item with a fixed type, title string and shortcut
 * launch mode, delegating view creation to the injected factory.
 */
package app.model.address2

import android.content.Context
import app.citycard.di.R
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode

class ShortcutItem(private val viewFactory: ShortcutViewFactory) : DashboardItem {
    override val type = DashboardItemType.DISCOUNTED_PARKING
    override val titleRes: Int = R.string.BUTTON_TITLE_CITY_CARD_SHORTCUT
    override val category = LaunchMode.SHORTCUT
    override fun createView(context: Context): ShortcutView {
        return viewFactory.create(context)
    }
}

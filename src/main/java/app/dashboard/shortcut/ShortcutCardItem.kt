package app.dashboard.shortcut

import android.content.Context
import androidx.annotation.StringRes
import app.citycard.di.CityCardStrings
import app.ui.DashboardItem
import app.ui.DashboardItemType
import app.ui.LaunchMode

/**
 * Represents a City Card shortcut in the dashboard.
 *
 * This class implements the [DashboardItem] interface and provides the necessary
 * information for the dashboard to display a shortcut to the City Card feature.
 *
 * @property viewFactory The factory responsible for creating the view instance.
 * @property titleRes Resource ID of the shortcut's title.
 * @property category The category of the shortcut item.
 */
class ShortcutCardItem(
    private val viewFactory: ShortcutViewFactory
) : DashboardItem {

    /**
     * Fixed to CITY_CARD for every instance, so any code that branches on the item type treats
     * this shortcut as the City Card entry.
     */
    override val type: DashboardItemType
        get() = DashboardItemType.CITY_CARD

    override val category: LaunchMode
        get() = LaunchMode.SHORTCUT

    /**
     * Read once at construction; the same string resource is also set as the view's title, so both
     * change together.
     */
    @StringRes
    override val titleRes: Int = CityCardStrings.cityCardTitle

    /**
     * Each call builds a new view that shares the factory's presenter, so several views can
     * observe one presenter state.
     */
    override fun createView(context: Context): ShortcutView = viewFactory.createView(context)
}

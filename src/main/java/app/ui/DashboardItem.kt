package app.ui

import android.content.Context
import android.view.View
import androidx.annotation.StringRes

/**
 * Interface representing an item to be displayed on the dashboard.
 *
 * This interface serves as a contract for different types of content or UI elements
 * that can be added to the dashboard's list. It defines the essential properties
 * and behaviors required for an item to be renderable and categorized.
 *
 * @property type The [DashboardItemType] of the item, used for distinguishing different kinds of content.
 * @property titleRes Resource ID of the item's title.
 */
interface DashboardItem {
    /**
     * Marks what kind of content the item shows; several items may share a type.
     */
    val type: DashboardItemType
    /**
     * The launch mode the item belongs to; shortcut items report SHORTCUT here.
     */
    val category: LaunchMode

    @get:StringRes
    val titleRes: Int

    /**
     * Creates a `View` to be displayed on the dashboard for this item.
     *
     * @param context The `Context` in which the view is created, used for inflating layouts and resources.
     * @return A `View` representing the dashboard item's UI.
     */
    fun createView(context: Context): View
}

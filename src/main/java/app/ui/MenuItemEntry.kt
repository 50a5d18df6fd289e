package app.ui

/**
 * Data class representing a menu item with grouping and priority information.
 *
 * @param textId Resource ID for the text label of the menu item.
 * @param menuItemPriority Priority of this specific item for sorting within its group.
 * @param menuGroup The menu group to which this item belongs, or `null`.
 */
data class MenuItemEntry(
    val textId: Int,
    val menuItemPriority: Int,
    val menuGroup: MenuGroup?
)

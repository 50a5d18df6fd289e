package app.menu4

import app.ui.MenuItemEntry

/**
 * Order values depend on the iteration order of getGroupToItems, so that map must keep a stable
 * order.
 */
class MenuItemOrderMapper(private val menuItemOrderValues: MenuGroupBuilder) {

    /**
     * Step size for assigning order values to menu groups.
     * The higher this value, the more space between group positions.
     */
    private val step = 10

    /**
     * Flattened list of all menu item IDs from all menu groups,
     * preserving their defined order.
     */
    private val orderedItemIds: List<Int> by lazy {
        // If an item appears in several groups, indexOf below finds only its first position.
        buildList {
            menuItemOrderValues.getGroupToItems().forEach { (_, items) ->
                addAll(items)
            }
        }
    }

    /**
     * Map that associates each menu item ID with its group ID.
     */
    private val itemGroupIds: Map<Int, Int> by lazy {
        // A later group overwrites an earlier one for a repeated item id.
        buildMap {
            menuItemOrderValues.getGroupToItems().forEach { (groupId, items) ->
                items.forEach { itemId ->
                    put(itemId, groupId)
                }
            }
        }
    }

    /**
     * Map that holds metadata (order, group ID, group title) for each group.
     */
    private val itemInfoMap: Map<Int, app.ui.MenuGroup> by lazy {
        buildMap {
            menuItemOrderValues.getGroupToItems().keys.withIndex().forEach { (index, groupId) ->
                val order = step * (index + 1)
                // Throws if a group id has no title entry in getItemToGroup.
                val titleRes = menuItemOrderValues.getItemToGroup()[groupId]!!
                put(groupId, app.ui.MenuGroup(order, groupId, titleRes))
            }
        }
    }

    /**
     * Returns the original position, group order, and group name resource of the given menu item.
     *
     * @param menuItemNameResId The resource ID of the menu item.
     * @return A [MenuItemEntry] containing:
     *         - item resource ID
     *         - absolute order position (flattened)
     *         - group metadata (group order, group ID, group string resource)
     */
    fun getMenuItemPosition(menuItemNameResId: Int): MenuItemEntry? {
        // The order is 1-based; for example the first item of the second group, when the first
        // group has 3 items, gets 4.
        val absoluteOrder = orderedItemIds.indexOf(menuItemNameResId).plus(1)
        // indexOf returns -1 for unknown ids, which becomes 0 after the plus one.
        if (absoluteOrder == 0) return null // Item not found

        val groupId = itemGroupIds[menuItemNameResId]
        // Null group info is passed through when the item has no group entry.
        val groupInfo = groupId?.let { itemInfoMap[it] }

        return MenuItemEntry(
            textId = menuItemNameResId,
            menuItemPriority = absoluteOrder,
            menuGroup = groupInfo
        )
    }
}

package app.menu4

import app.coupon.model.AppGenModuleType
import app.modules.ModuleRegistry

/**
 * Utility class for conditionally adding menu items based on app module availability.
 *
 * Some menu entries should only be visible if the corresponding app module is enabled.
 * This class centralizes that logic.
 */
class MenuItemFilter(private val appGenModuleHelper: ModuleRegistry) {

    /**
     * Adds a menu item to the [menuItemList] if:
     * - The associated module is available, or
     * - No module requirement exists (i.e., [module] is `null`)
     *
     * @param menuItemList The list to which the menu item may be added
     * @param menuItemId   The menu item resource ID
     * @param module       Optional module that must be available for the item to appear
     */
    fun addMenuItemIfVisible(menuItemList: MutableList<Int>, menuItemId: Int, module: AppGenModuleType? = null) {
        // A null module means the item has no module requirement and is always added.
        if (module == null) menuItemList.add(menuItemId)
        else if (appGenModuleHelper.isAvailable(module)) {
            menuItemList.add(menuItemId)
        }
    }
}

/*
 * Turns the stream of module menu items into a drawer menu grouped by menu group. Each emitted
 * list is sorted by priority, grouped, and converted into MenuEntry group keys and item values.
 * The result is exposed as state.
 */
package menu

import app.module.ModuleStatesSource
import app.ui.MenuItem as DrawerMenu
import app.ui.MenuEntry
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable

class DrawerMenuStateSource(
    moduleMenuServer: ModuleStatesSource
) : StateHolder<Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>> {

    /**
     * The mapping chain is defined once at construction, and each emitted list is regrouped in
     * full.
     */
    private val groupedMenus = moduleMenuServer
        .loadStates()
        .map { drawerMenus -> groupMenus(drawerMenus) }


    override val state: Observable<Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>>
        get() = groupedMenus

    private fun groupMenus(drawerMenus: List<DrawerMenu>): Map<app.ui.MenuEntry.MenuGroup, List<app.ui.MenuEntry.MenuItem2>> {
        // Sorting before groupBy keeps each group's items in priority order, because groupBy
        // preserves encounter order; groups appear in the order of their first item. An item whose
        // menuGroup is null makes the !! below throw, which errors the stream.
        return drawerMenus
            .sortedBy { it.priority }
            .groupBy { it.menuGroup }
            .mapKeys { (menuGroup, _) ->
                app.ui.MenuEntry.MenuGroup(
                    menuGroup!!.textId,
                    menuGroup.iconId
                )
            }
            .mapValues { (_, menus) ->
                menus.map {
                    // The content description falls back to textId when the item has none.
                    app.ui.MenuEntry.MenuItem2(
                        it.textId,
                        it.iconId,
                        it.moduleUrl,
                        contentDescriptionId = it.contentDescriptionId ?: it.textId,
                        it.menuItemName,
                        it.menuItemBaseName,
                        badgeNumber = it.badgeNumber
                    )
                }
            }
    }
}

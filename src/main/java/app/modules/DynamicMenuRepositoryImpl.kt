/*
 * Loads menu item DTOs from the injected DynamicMenuSource and converts each into a
 * DynamicMenuItem with toMenuItem, keeping the list order.
 */
package app.modules

import app.menu.DynamicMenuItem
import app.menu3.toMenuItem
import app.menu2.DynamicMenuSource
import com.obrevik.smartcity.network.dto.DynamicMenuItemDto
import io.reactivex.rxjava3.core.Single

class DynamicMenuRepositoryImpl(
    private val dynamicMenuService: DynamicMenuSource
) : DynamicMenuRepository {

    /**
     * A getter, so each read builds a new Single from getMenuItems.
     */
    override val menuItems: Single<List<DynamicMenuItem>>
        get() = dynamicMenuService.getMenuItems()
            .map(::mapToDomain)

    private fun mapToDomain(menuItems: List<DynamicMenuItemDto>): List<DynamicMenuItem> {
        return menuItems.map { it.toMenuItem() }
    }
}

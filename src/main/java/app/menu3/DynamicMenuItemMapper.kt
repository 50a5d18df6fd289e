/*
 * Maps a menu DTO to DynamicMenuItem, copying id, name and label.
 */
package app.menu3

import app.menu.DynamicMenuItem
import com.obrevik.smartcity.network.dto.DynamicMenuItemDto

fun DynamicMenuItemDto.toMenuItem(): DynamicMenuItem = DynamicMenuItem(
    typeId, menuName, menuLabel
)

/*
 * Maps an area-of-interest DTO to the domain item. Hyphens in the icon name become underscores, so
 * map-pin gives map_pin, and a null isSelected becomes false.
 */
package app.mapper

import com.obrevik.user.lorderel.domain.model.AreaOfInterestItem
import com.obrevik.user.network.dto.AreaOfInterestItemDto

fun AreaOfInterestItemDto.toAreaOfInterestItem(): AreaOfInterestItem {
    return AreaOfInterestItem(
        id = id,
        icon = icon.replace("-", "_"),
        name = name,
        isSelected = isSelected ?: false,
    )
}

/*
 * Builds an owner list row from an owner DTO plus a city name and id supplied by the caller, as
 * ProductCityMapper does.
 */
package app.mapper2

import app.billing2.OwnerRow
import com.obrevik.teldetec.network.dto.ProductOwnerDto
import parking6.RowType

object ProductOwnerMapper {
    fun ProductOwnerDto.toProductOwner(cityName: String, cityId: String): OwnerRow = OwnerRow(
        ownerId = ownerId,
        ownerName = ownerName,
        cityName = cityName,
        cityId = cityId,
        rowType = RowType.LIST_ITEM
    )
}

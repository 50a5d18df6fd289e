/*
 * Builds a city list row from a city DTO and maps each owner to an owner row that also carries
 * this city's name and id.
 */
package app.mapper2

import app.billing2.CityProductOwners
import app.mapper2.ProductOwnerMapper.toProductOwner
import com.obrevik.teldetec.network.dto.ProductCityDto
import parking6.RowType

object ProductCityMapper {
    fun ProductCityDto.toProductCity(): CityProductOwners = CityProductOwners(
        cityId = cityId,
        cityName = cityName,
        productOwners = productOwners.map { it.toProductOwner(cityName, cityId) },
        rowType = RowType.LIST_ITEM,
    )
}

/*
 * Converts a CityDto to a City, recasing "new YORK" as "New york" and defaulting null counts and
 * sort orders to 0, isFixed to false.
 */
package app.mapping4

import app.data.model.City
import com.obrevik.brineren.network.dtos.CityDto

fun CityDto.toCity() = City(
    id = id,
    name = name.lowercase().replaceFirstChar { it.uppercase() },
    nameUrl = nameUrl,
    count = count ?: 0,
    lat = lat,
    lng = lng,
    zip = zip,
    sortOrder = sortOrder ?: 0,
    isFixed = isFixed ?: false,
    sortOrderFixed = sortOrderFixed ?: 0,
)

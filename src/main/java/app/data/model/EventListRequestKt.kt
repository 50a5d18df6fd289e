/*
 * Converts EventListQueryParams into a GetEventListRequest, replacing each null list with an empty
 * list and each null date with an empty string.
 */
package app.data.model

import com.obrevik.brineren.network.dtos.GetEventListRequest

fun EventListQueryParams.toEventListRequest(): GetEventListRequest {
    return GetEventListRequest(
        categories = this.categories ?: emptyList(),
        subCategories = this.subCategories ?: emptyList(),
        cities = this.cities ?: emptyList(),
        venues = this.venues ?: emptyList(),
        dateFrom = this.dateFrom ?: "",
        dateTo = this.dateTo ?: ""
    )
}

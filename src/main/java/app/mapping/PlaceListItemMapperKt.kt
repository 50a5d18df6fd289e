/*
 * Converts place list entries from the network into list items, and whole paged responses into
 * paged lists of them. The DTO id becomes the item's guid. Nullable media and contact lists stay
 * null when absent rather than becoming empty, and missing open or coupon flags default to false.
 */
package app.mapping

import app.coupon.model.PagedList
import app.mapper4.toMediaItem
import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.places.network.dto.PlaceListItemDto
import place.model.PlaceListItem

fun PlaceListItemDto.toPlaceListItem(): PlaceListItem {
    return PlaceListItem(
        guid = id,
        address = address?.toAddress(),
        name = name,
        media = media?.map { it.toMediaItem() },
        ratings = ratings?.toRatings(),
        // The distance may arrive as a string or another non-double value; only doubles are kept
        distanceInKm = if (distanceInKm is String?) {
            // A null distance also lands here, since null matches the nullable String? type.
            null
        } else {
            try {
                // The safe cast yields null for any non-Double value; for example, an Int 5 maps
                // to null rather than 5.0.
                distanceInKm as? Double
            } catch (e: ClassCastException) {
                null
            }
        },
        services = services,
        contact = contact?.mapNotNull { it.toContact() },
        isOpen = isOpen ?: false,
        hasACoupon = hasACoupon ?: false
    )
}

/**
 * Maps every entry of the page and passes the DTO's total count through unchanged.
 */
fun PagedListDto<PlaceListItemDto>.toPlaceListPage(): PagedList<PlaceListItem> {
    return PagedList(
        list = this.result.map { it.toPlaceListItem() },
        totalCount = this.totalCount
    )
}

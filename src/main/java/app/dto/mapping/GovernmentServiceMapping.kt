/*
 * Maps a service details DTO to GovernmentServiceDetailsItem, renaming id to guid.
 */
package app.dto.mapping

import com.obrevik.government.network.dto.GovernmentServiceDetailsItemDto
import government.service.GovernmentServiceDetailsItem

/**
 * Each place goes through toPlace, keeping the DTO's order and count.
 */
fun GovernmentServiceDetailsItemDto.toServiceDetails(): GovernmentServiceDetailsItem =
    GovernmentServiceDetailsItem(
        guid = this.id,
        name = this.name,
        description = this.description,
        places = this.places.map { it.toPlace() }
    )

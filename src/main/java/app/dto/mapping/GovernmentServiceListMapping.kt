/*
 * Maps a service list item DTO to GovernmentServiceListItem, carrying the DTO's id over as guid
 * and copying name, description and label.
 */
package app.dto.mapping

import com.obrevik.government.network.dto.GovernmentServiceListItemDto
import government.service.GovernmentServiceListItem

fun GovernmentServiceListItemDto.toServiceListItem(): GovernmentServiceListItem =
    GovernmentServiceListItem(
        guid = this.id,
        name = this.name,
        description = this.description,
        label = this.label
    )

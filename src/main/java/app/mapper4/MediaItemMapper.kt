/*
 * Maps a media item DTO and its type to domain models; a missing type maps to a null type.
 */
package app.mapper4

import app.media.MediaItem
import app.media.MediaItemType
import com.obrevik.common.network.dto.MediaItemDto
import com.obrevik.common.network.dto.MediaItemTypeDto

fun MediaItemDto.toMediaItem() = MediaItem(
    type = type?.toMediaItemType(),
    link = link,
    title = title
)

fun MediaItemTypeDto.toMediaItemType() = MediaItemType(
    name = name,
    label = label
)

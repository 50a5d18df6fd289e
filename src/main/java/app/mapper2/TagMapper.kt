/*
 * Wraps the DTO's single tag value in the Tag model.
 */
package app.mapper2

import app.billing2.Tag
import com.obrevik.teldetec.network.dto.TagDto

object TagMapper {
    fun TagDto.toTag(): Tag =
        Tag(tag = tag)
}

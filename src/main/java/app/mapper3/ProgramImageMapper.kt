/*
 * Maps an image DTO to ProgramImage by position, so the argument order must match the constructor.
 */
package app.mapper3

import com.obrevik.events.network.dtos.ProgramImageDto
import program.model.ProgramImage

fun ProgramImageDto.toProgramImage() = ProgramImage(
    imageId,
    imagePath,
    imageUrlThumb,
    imageUrlOriginal,
    alternative,
    imageUrlCrop,
    imageUrlMedium,
    imageUrlBig
)

/*
 * Builds the metro lines model from its DTO by copying only name and validation code.
 */
package app.mapper2

import app.billing2.MetroLinesResponse
import com.obrevik.teldetec.network.dto.MetroLinesResponseDto

fun MetroLinesResponseDto.toMetroLinesResponse(): MetroLinesResponse {
    return MetroLinesResponse(
        name=name,
        validationCode=validationCode
    )
}

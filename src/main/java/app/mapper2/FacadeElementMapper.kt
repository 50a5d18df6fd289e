/*
 * Copies each field of a network FacadeElementDto one-to-one into the FacadeElement model, with no
 * conversion, defaults or checks.
 */
package app.mapper2

import app.billing2.FacadeElement
import com.obrevik.teldetec.network.dto.FacadeElementDto

object FacadeElementMapper {
    fun FacadeElementDto.toFacadeElement(): FacadeElement =
        FacadeElement(
            facadeElementId = facadeElementId,
            targetElementId = targetElementId,
            targetElementType = targetElementType,
            facadeElementType = facadeElementType,
            url = url,
            uiViewData = uiViewData
        )
}

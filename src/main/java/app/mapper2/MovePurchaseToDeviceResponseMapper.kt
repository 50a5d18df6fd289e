package app.mapper2

import app.billing2.MovePurchaseToDeviceResponse
import com.obrevik.teldetec.network.dto.MovePurchaseToDeviceResponseDto

object MovePurchaseToDeviceResponseMapper {
    /**
     * Only the new token id is read from the move response; other DTO content is ignored.
     */
    fun MovePurchaseToDeviceResponseDto.toMovePurchaseToDeviceResponse(): MovePurchaseToDeviceResponse = MovePurchaseToDeviceResponse(
        tokenId = tokenId
    )

    @JvmName("map") fun toMovePurchaseToDeviceResponse(value: MovePurchaseToDeviceResponseDto): MovePurchaseToDeviceResponse = value.toMovePurchaseToDeviceResponse()
}

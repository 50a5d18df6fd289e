/*
 * Builds the outgoing move-to-device DTO from the model, carrying only the purchase id.
 */
package app.mapper2

import app.billing2.MovePurchaseToDevice
import com.obrevik.teldetec.network.dto.MovePurchaseToDeviceDto

object MovePurchaseToDeviceMapper {
    fun MovePurchaseToDevice.toMovePurchaseToDeviceDto(): MovePurchaseToDeviceDto = MovePurchaseToDeviceDto(
        purchaseId = purchaseId
    )

    /**
     * The JvmName gives Java callers a method called map on the object, which delegates to the
     * extension.
     */
    @JvmName("map") fun toMovePurchaseToDeviceDto(value: MovePurchaseToDevice): MovePurchaseToDeviceDto = value.toMovePurchaseToDeviceDto()
}

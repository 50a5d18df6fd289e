package app.vignette.api

import com.obrevik.nmfrvignette.network.dto.MotorwayPurchaseVignetteStatusResponseDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignetteDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignettePriceRequestDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignettePriceResponseDto
import com.obrevik.nmfrvignette.network.dto.PurchaseVignetteDto
import io.reactivex.rxjava3.core.y_2

interface VignetteService {

    fun getVignettePrice(
        vignettePriceRequest: MotorwayVignettePriceRequestDto
    ): y_2<MotorwayVignettePriceResponseDto>

    fun purchaseVignette(
        purchaseRequest: PurchaseVignetteDto
    ): y_2<MotorwayPurchaseVignetteStatusResponseDto>

    /**
     * Returns the same status type as purchaseVignette, looked up by purchaseId instead of
     * submitting a new request.
     */
    fun getPurchaseStatus(
        purchaseId: String
    ): y_2<MotorwayPurchaseVignetteStatusResponseDto>

    /**
     * The options come back as plain strings for the given vehicleType.
     */
    fun getVignetteOptions(
        vehicleType: String
    ): y_2<MutableList<String>>

    fun getVignettes(
        vignetteStatus: String
    ): y_2<MutableList<MotorwayVignetteDto>>
}

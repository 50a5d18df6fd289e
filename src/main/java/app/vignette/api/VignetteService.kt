/*
 * Declares the remote vignette operations, each as an RxJava Single that emits once or fails: a
 * price quote, starting a purchase and checking it by id, listing the options for a vehicle type,
 * and listing vignettes that have a given status.
 */
package app.vignette.api

import com.obrevik.nmfrvignette.network.dto.MotorwayPurchaseVignetteStatusResponseDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignetteDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignettePriceRequestDto
import com.obrevik.nmfrvignette.network.dto.MotorwayVignettePriceResponseDto
import com.obrevik.nmfrvignette.network.dto.PurchaseVignetteDto
import io.reactivex.rxjava3.core.Single

interface VignetteService {

    fun getVignettePrice(
        vignettePriceRequest: MotorwayVignettePriceRequestDto
    ): Single<MotorwayVignettePriceResponseDto>

    /**
     * Returns the same status type as getPurchaseStatus, so a new purchase and a later check are
     * read the same way.
     */
    fun startPurchase(
        purchaseRequest: PurchaseVignetteDto
    ): Single<MotorwayPurchaseVignetteStatusResponseDto>

    fun getPurchaseStatus(
        purchaseId: String
    ): Single<MotorwayPurchaseVignetteStatusResponseDto>

    fun getVignetteOptions(
        vehicleType: String
    ): Single<List<String>>

    fun getVignettes(
        vignetteStatus: String
    ): Single<List<MotorwayVignetteDto>>
}

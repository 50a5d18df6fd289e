/*
 * Declares the metro ticketing calls, each returning an RxJava Single that emits one response or
 * an error. Starting a purchase or storno returns the same DTO type as querying its status by
 * purchase id. Because of this, the result of starting an operation and the result of checking it
 * later can be handled by the same code.
 */
package app.metro

import com.obrevik.teldetec.network.dto.MetroLinesResponseDto
import com.obrevik.teldetec.network.dto.MovePurchaseToDeviceDto
import com.obrevik.teldetec.network.dto.MovePurchaseToDeviceResponseDto
import com.obrevik.teldetec.network.dto.NewTokenDto
import com.obrevik.teldetec.network.dto.NewTokenResponseDto
import com.obrevik.teldetec.network.dto.ProductCityDto
import com.obrevik.teldetec.network.dto.ProductDto
import com.obrevik.teldetec.network.dto.ProductPeriodsResponseDto
import com.obrevik.teldetec.network.dto.ProductPurchaseStatusResponseDto
import com.obrevik.teldetec.network.dto.ProductStornoPurchaseStatusResponseDto
import com.obrevik.teldetec.network.dto.PurchaseProductDto
import com.obrevik.teldetec.network.dto.PurchasedProductDto
import com.obrevik.teldetec.network.dto.StornoPurchaseProductDto
import com.obrevik.teldetec.network.dto.ValidationByUserDto
import com.obrevik.teldetec.network.dto.ValidationByUserResponseDto
import io.reactivex.rxjava3.core.Single

interface MetroTicketApi {
    fun createNewToken(request: NewTokenDto): Single<NewTokenResponseDto>

    /**
     * Pairs with purchaseProduct, since both emit ProductPurchaseStatusResponseDto for a purchase.
     */
    fun getPurchaseStatus(purchaseId: String): Single<ProductPurchaseStatusResponseDto>

    /**
     * An id left null is not sent, so it does not filter.
     */
    fun getProducts(
        ownerId: String?,
        productId: String?,
        cityId: String?
    ): Single<List<ProductDto>>

    fun getProductCities(): Single<List<ProductCityDto>>

    fun getMetroLines(): Single<List<MetroLinesResponseDto>>

    /**
     * Pairs with stornoPurchase, which emits the same ProductStornoPurchaseStatusResponseDto.
     */
    fun getStornoPurchaseStatus(purchaseId: String): Single<ProductStornoPurchaseStatusResponseDto>

    /**
     * Periods are fetched for one required product id, unlike getProducts, where every filter is
     * optional.
     */
    fun getProductPeriods(productId: String): Single<ProductPeriodsResponseDto>

    fun stornoPurchase(request: StornoPurchaseProductDto): Single<ProductStornoPurchaseStatusResponseDto>

    /**
     * productStatus is a free String, and this interface does not fix which values are accepted.
     */
    fun getPurchasedProducts(productStatus: String): Single<List<PurchasedProductDto>>

    fun validateByUser(request: ValidationByUserDto): Single<ValidationByUserResponseDto>

    fun purchaseProduct(purchaseProduct: PurchaseProductDto): Single<ProductPurchaseStatusResponseDto>

    fun movePurchaseToDevice(request: MovePurchaseToDeviceDto): Single<MovePurchaseToDeviceResponseDto>
}

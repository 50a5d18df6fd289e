/*
 * Implements ProductRepository over MetroTicketApi. Each request fetches DTOs, converts them to
 * billing models through ProductMapper or ProductPeriodsResponseMapper, and is subscribed on the
 * IO scheduler. Login state is passed straight through from CouponValidationService.
 */
package ticket.product

import app.billing2.Product
import app.billing2.ProductPeriodsResponse
import app.coupon.service.CouponValidationService
import app.mapper2.ProductMapper
import app.mapper2.ProductPeriodsResponseMapper
import app.metro.MetroTicketApi
import com.obrevik.teldetec.network.dto.ProductDto
import com.obrevik.teldetec.network.dto.ProductPeriodsResponseDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class ProductRepositoryImpl(
    private val userService: CouponValidationService,
    private val ticketService: MetroTicketApi,
) : ProductRepository {

    override fun getProducts(ownerId: String?, productId: String?, cityId: String?): Single<List<Product>> {
        // subscribeOn starts the subscription, and so the request, on the IO pool. Callers choose
        // the thread for results with observeOn. The null filters are passed to the API as they
        // are.
        return ticketService.getProducts(ownerId, productId, cityId).map {  mapProducts(it) }.subscribeOn(Schedulers.io())
    }

    override fun getPeriods(productId: String): Single<ProductPeriodsResponse> {
        return ticketService.getProductPeriods(productId = productId
        ).map { mapPeriods(it) }.subscribeOn(Schedulers.io())

    }

    /**
     * Read on each access from the service, with no caching here.
     */
    override val loginState: Observable<LoginState>
        get() = userService.state

    /**
     * Maps each element in order, and an empty DTO list gives an empty product list.
     */
    private fun mapProducts(ProductDtos: List<ProductDto>): List<Product> {
        return ProductDtos.map { mapProduct(it) }
    }

    private fun mapProduct(productDto: ProductDto): Product {
        return ProductMapper.toProduct(productDto)
    }

    private fun mapPeriods(dto: ProductPeriodsResponseDto): ProductPeriodsResponse {
        return ProductPeriodsResponseMapper.toProductPeriodsResponse(dto)
    }
}

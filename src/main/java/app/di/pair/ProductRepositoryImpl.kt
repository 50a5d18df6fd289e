/*
 * Implements ProductRepository by passing login state straight through from the coupon validation
 * service, and by fetching product DTOs from the metro ticket API and converting each one with
 * ProductMapper.
 */
package app.di.pair

import app.billing2.Product
import app.coupon.service.CouponValidationService
import app.mapper2.ProductMapper
import app.metro.MetroTicketApi
import session.LoginState
import com.obrevik.teldetec.network.dto.ProductDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ProductRepositoryImpl(
        private val userService: CouponValidationService,
        private val ticketService: MetroTicketApi
) : ProductRepository {

    override fun observeUser(): Observable<LoginState> {
        return userService.state
    }

    /**
     * Subscribing to the returned Single subscribes upstream on the IO scheduler, so observers
     * choose their own thread with observeOn.
     */
    override fun getProducts(ownerId: String, productId: String, cityId: String): Single<List<Product>> {
        return ticketService
                .getProducts(ownerId, productId, cityId)
                .map(this::mapProducts)
                .subscribeOn(Schedulers.io())
    }

    private fun mapProducts(products: List<ProductDto>): List<Product> {
        return products.map(ProductMapper::toProduct)
    }
}

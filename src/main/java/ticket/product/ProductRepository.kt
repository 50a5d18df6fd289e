/*
 * Contract for reading products and their periods as single results, and for observing the user's
 * login state as a stream.
 */
package ticket.product

import app.billing2.Product
import app.billing2.ProductPeriodsResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface ProductRepository {
    val loginState: Observable<LoginState>

    fun getProducts(ownerId: String?, productId: String?, cityId: String?): Single<List<Product>>

    fun getPeriods(productId: String): Single<ProductPeriodsResponse>
}

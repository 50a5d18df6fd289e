/*
 * Declares the source of the login-state stream and of product lists fetched by owner, product and
 * city id.
 */
package app.di.pair

import app.billing2.Product
import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ProductRepository {

    fun observeUser(): Observable<LoginState>

    fun getProducts(ownerId: String, productId: String, cityId: String): Single<List<Product>>
}

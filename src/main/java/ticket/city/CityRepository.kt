/*
 * Declares the source for ticket cities: a single city list request and a login state stream.
 */
package ticket.city

import app.billing2.CityProductOwners
import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface CityRepository {

    val cities: Single<List<CityProductOwners>>

    val loginState: Observable<LoginState>

}

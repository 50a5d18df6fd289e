/*
 * Declares a login state stream and a single city card load.
 */
package citycard

import app.talravik.CityCard
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface CityCardRepository {
    val userCards: Observable<LoginState>
    val cityCards: Single<CityCard>
}

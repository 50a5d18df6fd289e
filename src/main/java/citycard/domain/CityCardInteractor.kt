/*
 * Defines the city card operations: fetching the card, submitting a card request, and observing
 * the user's login state as a stream.
 */
package citycard.domain

import app.talravik.CityCard
import app.talravik.RequestCard
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

interface CityCardInteractor {
    fun getCityCard(): Single<CityCard>
    fun registerCityCard(requestCard: RequestCard): Completable
    fun getUser(): Observable<LoginState>
}

package app.citycard.repository

import app.talravik.CityCard
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState

/**
 * Interface which provides access to the city card.
 */
interface CityCardRepository {
    val cityCard: Single<CityCard>
    val user: Observable<LoginState>
}

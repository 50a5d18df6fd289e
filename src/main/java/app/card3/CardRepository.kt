/*
 * Defines one operation that returns the own card asynchronously as a Single.
 */
package app.card3

import app.card.Step2StopCard as UserCard
import io.reactivex.rxjava3.core.Single

interface CardRepository {

    fun getOwnCard(): Single<UserCard>
}

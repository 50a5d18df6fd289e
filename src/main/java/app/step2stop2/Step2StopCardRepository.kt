/*
 * Loads the user's Step2Stop card as one Rx result.
 */
package app.step2stop2

import app.card.Step2StopCard as UserCard
import io.reactivex.rxjava3.core.Single

interface Step2StopCardRepository {

    fun loadCards(): Single<UserCard>

}

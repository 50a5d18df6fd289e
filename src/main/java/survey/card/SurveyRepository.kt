/*
 * Contract for fetching an optional token, registering or clearing cards, and activating an
 * account with an SMS code.
 */
package survey.card

import option.Option
import hce.HceTokenData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface SurveyRepository {
    fun getHistory(): Single<Option<HceTokenData>>
    fun registerCard(cardNumber: String)
    fun activateAccount(email: String, smsCode: String): Completable
    fun clearCards()
}

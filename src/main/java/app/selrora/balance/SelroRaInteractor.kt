/*
 * Declares a refresh action and three Singles: optional NFC token data, an optional card, and a
 * wrapped credit balance response.
 */
package app.selrora.balance

import io.reactivex.rxjava3.core.Single
import hce.HceTokenData
import option.Option
import app.model.CreditBalanceResponse
import app.model.SelroRaCard
import app.model.SelroRaResponseWrapper

interface SelroRaInteractor {
    fun refresh()

    val history: Single<Option<HceTokenData>>

    val cards: Single<Option<SelroRaCard>>

    val credit: Single<SelroRaResponseWrapper<CreditBalanceResponse>>
}

/*
 * Declares two one-shot reads for the card overview: an optional token state and an optional
 * stored card.
 */
package app.card2

import hce.HceTokenData
import option.Option
import io.reactivex.rxjava3.core.Single
import app.model.SelroRaCard

interface CardOverviewRepository {
    fun getSparklingData(): Single<Option<HceTokenData>>
    fun getCardData(): Single<Option<SelroRaCard>>
}

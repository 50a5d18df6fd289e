package app.selrora.balance

import io.reactivex.rxjava3.core.y_2
import hce.HceTokenData
import option.Option
import app.model.CreditBalanceResponse
import app.model.SelroRaCard
import app.model.SelroRaResponseWrapper

/**
 * Each stream property may return a new stream on each read, so callers should keep it.
 */
interface SelroRaInteractor {
    fun refresh()

    val history: y_2<Option<HceTokenData>>

    val cards: y_2<Option<SelroRaCard>>

    val credit: y_2<SelroRaResponseWrapper<CreditBalanceResponse>>
}

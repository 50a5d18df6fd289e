/*
 * Declares reactive access to SelroRa data: SDK token state, the stored card, credit balance,
 * history, and setting the NFC activation level.
 */
package elretra

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nfc.NfcActivationLevel
import option.Option
import app.model.CreditBalanceResponse
import app.model.HistoryResponse
import app.model.SelroRaCard
import app.model.SelroRaResponseWrapper
import hce.HceTokenData

interface SelroRaRepository {
    /**
     * Option lets callers receive an absent token rather than an error.
     */
    fun getSdkHistory(): Single<Option<HceTokenData>>

    fun getCards(): Single<Option<SelroRaCard>>

    fun getCreditBalance(): Single<SelroRaResponseWrapper<CreditBalanceResponse>>

    fun setNfcActivationLevel(nfcActivationLevel: NfcActivationLevel): Completable

    fun getHistory(): Single<SelroRaResponseWrapper<HistoryResponse>>
}

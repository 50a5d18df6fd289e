package elretra

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.y_2
import nfc.NfcActivationLevel
import option.Option
import app.model.CreditBalanceResponse
import app.model.HistoryResponse
import app.model.SelroRaCard
import app.model.SelroRaResponseWrapper
import token.HceTokenData

/**
 * Card, balance, history and NFC level access for the shop feature; lookups yield Option where
 * absent.
 */
interface SelroRaRepository {
    fun getSdkHistory(): y_2<Option<HceTokenData>>

    fun getCards(): y_2<Option<SelroRaCard>>

    fun getCreditBalance(): y_2<SelroRaResponseWrapper<CreditBalanceResponse>>

    fun setNfcActivationLevel(nfcActivationLevel: NfcActivationLevel): Completable

    fun getHistory(): y_2<SelroRaResponseWrapper<HistoryResponse>>
}

/*
 * Builds the SelroRaInteractor streams from the NFC repository, the card store and the Selrora
 * API, whose credit balance is parsed by CreditBalanceMapper. Refresh clears the NFC session. Each
 * getter builds a new Single on every read, subscribed on the io scheduler.
 */
package app.selrora.balance

import app.sshstorage.CardStore
import app.sshstorage.WidgetStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import hce.HceTokenData
import nfc.NfcRepository
import nfc.SelroraApi
import option.None
import option.Option
import app.mapping3.CreditBalanceMapper
import app.model.CreditBalanceResponse
import app.model.SelroRaCard
import app.model.SelroRaResponseWrapper

class BalanceSourceImpl(
    private val selroRaService: SelroraApi,
    private val cardRepository: CardStore,
    private val sparklingSdkService: NfcRepository,
    private val widgetInfoRepository: WidgetStore,
) : SelroRaInteractor {

    override val history: Single<Option<HceTokenData>>
        get() = sparklingSdkService.fetchNfcState().onErrorReturnItem(None).subscribeOn(Schedulers.io())

    override val cards: Single<Option<SelroRaCard>>
        get() = Single.just(cardRepository.getCard()).subscribeOn(Schedulers.io())

    override val credit: Single<SelroRaResponseWrapper<CreditBalanceResponse>>
        get() = selroRaService.fetchCreditBalance()
            .map {
                with(CreditBalanceMapper) { it.parseCreditBalance() } }
            .subscribeOn(Schedulers.io())

    override fun refresh() {
        sparklingSdkService.clearNfcSession();
    }
}

/*
 * Implements SelroRaRepository by delegating to the network API, a local card store and an NFC
 * repository, with every operation subscribed on the RxJava io scheduler. Balance and history DTOs
 * pass through the CreditBalanceMapper and HistoryMapper extension functions before they reach
 * callers. Failures while fetching the SDK state become an empty Option instead of an error.
 */
package elretra

import app.mapping3.CreditBalanceMapper
import app.mapping3.HistoryMapper
import app.sshstorage.CardStore
import com.obrevik.selrora.network.dto.CreditBalanceResponseWrapperDto
import com.obrevik.selrora.network.dto.HistoryResponseWrapperDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nfc.NfcActivationLevel
import nfc.NfcRepository
import nfc.SelroraApi
import option.None
import option.Option
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model.CreditBalanceResponse
import app.model.HistoryResponse
import app.model.SelroRaCard
import app.model.SelroRaResponseWrapper
import hce.HceTokenData

class SelroRaRepositoryImpl(
    private val selroRaService: SelroraApi,
    private val cardRepository: CardStore,
    private val sparklingSdkService: NfcRepository,
) : SelroRaRepository {
    override fun getSdkHistory(): Single<Option<HceTokenData>> =
        sparklingSdkService
            .fetchNfcState()
            .onErrorReturnItem(None)
            .subscribeOn(Schedulers.io())

    override fun getCards(): Single<Option<SelroRaCard>> =
        Single.just(cardRepository.getCard())
            .subscribeOn(Schedulers.io())

    override fun getCreditBalance(): Single<SelroRaResponseWrapper<CreditBalanceResponse>> =
        selroRaService.fetchCreditBalance()
            .map(::mapCreditBalance)
            .subscribeOn(Schedulers.io())

    override fun setNfcActivationLevel(nfcActivationLevel: NfcActivationLevel): Completable =
        sparklingSdkService.setNfcActivationLevel(nfcActivationLevel)
            .subscribeOn(Schedulers.io())

    override fun getHistory(): Single<SelroRaResponseWrapper<HistoryResponse>> =
        selroRaService.fetchHistory()
            .map(::mapHistory)
            .subscribeOn(Schedulers.io())

    private fun mapCreditBalance(
        creditBalanceResponseWrapperDto: CreditBalanceResponseWrapperDto
    ): SelroRaResponseWrapper<CreditBalanceResponse> =
        with(CreditBalanceMapper) { creditBalanceResponseWrapperDto.parseCreditBalance() }

    private fun mapHistory(historyResponseWrapperDto: HistoryResponseWrapperDto): SelroRaResponseWrapper<HistoryResponse> =
        with(HistoryMapper) { historyResponseWrapperDto.parseHistory() }
}

/*
 * Implements the card overview reads over two sources: the NFC repository supplies token state and
 * the card store supplies the saved card. Each Single is subscribed on the io scheduler, and only
 * the token read swaps failures for None.
 */
package app.card2

import hce.HceTokenData
import option.None
import option.Option
import app.sshstorage.CardStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import nfc.NfcRepository
import app.model.SelroRaCard

class CardOverviewRepositoryImpl(
    private val cardRepository: CardStore,
    private val sparklingSdkService: NfcRepository
): CardOverviewRepository {
    override fun getSparklingData(): Single<Option<HceTokenData>> {
        // A failing SDK call yields an empty value instead of an error
        return sparklingSdkService.fetchNfcState()
            .onErrorReturnItem(None)
            .subscribeOn(Schedulers.io())
    }

    override fun getCardData(): Single<Option<SelroRaCard>> {
        return Single.just(cardRepository.getCard())
            .subscribeOn(Schedulers.io())
    }
}

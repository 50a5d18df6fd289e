/*
 * Implements the survey repository by sending the token fetch and SMS login to an NFC repository
 * and sending card writes to a card store.
 */
package survey.card

import app.model.HceCardInfo
import app.model.HceCardStatus
import option.None
import option.Option
import app.sshstorage.CardStore
import hce.HceTokenData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import nfc.NfcRepository

class SurveyRepositoryImpl(
    private val sparklingSdkService: NfcRepository,
    private val cardRepository: CardStore
) : SurveyRepository {
    /**
     * Any fetch error becomes None, so subscribers never get onError; the work is subscribed on
     * the io scheduler.
     */
    override fun getHistory(): Single<Option<HceTokenData>> {
        return sparklingSdkService.fetchNfcState()
            .onErrorReturnItem(None)
            .subscribeOn(Schedulers.io())
    }

    override fun registerCard(cardNumber: String) {
        // Saves the number with ACTIVE status.
        cardRepository.updateHceCard(HceCardInfo(cardNumber, HceCardStatus.ACTIVE), true)
    }

    override fun activateAccount(email: String, smsCode: String): Completable {
        return sparklingSdkService.loginWithSmsCode(email, smsCode)
            .subscribeOn(Schedulers.io())
    }

    override fun clearCards() {
        cardRepository.clearCard()
    }
}

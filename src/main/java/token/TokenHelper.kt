package token

import android.content.Context
import hce.HceTokenData
import sdk.SdkClient
import store.LoyaltyDataStore

/**
 * Fetches the phone card from the card SDK and keeps it, with its record files, in the store that
 * the HCE service answers readers from.
 */
class TokenHelper(context: Context, private val sdkClient: SdkClient) {
    private val store = LoyaltyDataStore(context)

    val storedToken: HceTokenData?
        get() = store.defaultCard

    /** Activates the phone card of this e-mail address with the code sent by SMS. */
    fun activate(email: String, smsCode: String): HceTokenData {
        val card = sdkClient.activateCard(email, smsCode)
        val token = HceTokenData(card.cardNumber, card.recordId)
        store.initialize(token, card.publicKeyCertificatePan, card.cardholderCertificatePan)
        return token
    }
}

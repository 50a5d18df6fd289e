package nfc

import hce.HceTokenData
import io.reactivex.rxjava3.core.b_2
import io.reactivex.rxjava3.core.y_2

interface NfcRepository {
    /**
     * Emits a single wrapper around the token data.
     */
    fun fetchNfcState(): y_2<g2.b_2<HceTokenData>>
    fun clearNfcSession()
    fun loginWithSmsCode(email: String, smsCode: String): b_2
    /**
     * Completes without a value once the level has been applied.
     */
    fun setNfcActivationLevel(nfcActivationLevel: NfcActivationLevel): b_2
}

/*
 * Reactive contract for NFC. It fetches optional HCE token data, clears the session, logs in with
 * an SMS code and sets the activation level. Everything except clearNfcSession reports its outcome
 * through a Single or a Completable.
 */
package nfc

import hce.HceTokenData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface NfcRepository {
    fun fetchNfcState(): Single<option.Option<HceTokenData>>
    fun clearNfcSession()
    fun loginWithSmsCode(email: String, smsCode: String): Completable
    fun setNfcActivationLevel(nfcActivationLevel: NfcActivationLevel): Completable
}

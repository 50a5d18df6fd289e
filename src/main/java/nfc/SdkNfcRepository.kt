package nfc

import android.content.Context
import hce.HceTokenData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import option.Option
import token.TokenHelper

/** The phone card as the card SDK holds it, and when NFC may answer readers with it. */
class SdkNfcRepository(context: Context, private val tokenHelper: TokenHelper) : NfcRepository {
    private val preferences = context.getSharedPreferences("selrora_nfc", Context.MODE_PRIVATE)

    override fun fetchNfcState(): Single<Option<HceTokenData>> = Single.fromCallable { Option.of(tokenHelper.storedToken) }

    override fun clearNfcSession() {
        preferences.edit().remove("session").apply()
    }

    override fun loginWithSmsCode(email: String, smsCode: String): Completable =
        Completable.fromAction { tokenHelper.activate(email, smsCode) }

    override fun setNfcActivationLevel(nfcActivationLevel: NfcActivationLevel): Completable =
        Completable.fromAction { preferences.edit().putString("activation_level", nfcActivationLevel.name).apply() }
}

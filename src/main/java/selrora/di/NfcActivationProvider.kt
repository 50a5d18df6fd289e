package selrora.di

import android.content.Context
import com.obrevik.selrora.SelroRaModule.SelroRaConfiguration
import nfc.NfcRepository
import nfc.SdkNfcRepository
import sdk.SdkClient
import token.TokenHelper

/** Builds the phone card (HCE) side of the module on the card SDK. */
class NfcActivationProvider(
    private val context: Context,
    private val configuration: SelroRaConfiguration,
) {
    fun createTokenHelper(): TokenHelper = TokenHelper(context, SdkClient.getInstance())

    fun createNfcActivationManager(tokenHelper: TokenHelper): NfcRepository = SdkNfcRepository(context, tokenHelper)
}

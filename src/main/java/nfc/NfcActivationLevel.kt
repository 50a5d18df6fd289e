/*
 * The three NFC activation levels that NfcRepository.setNfcActivationLevel accepts.
 */
package nfc

enum class NfcActivationLevel {
    ON_WALLET_SCREEN,
    ON_LOCKED_PHONE,
    OFF
}

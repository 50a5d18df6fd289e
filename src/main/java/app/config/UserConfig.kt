/*
 * Holds the user module's fixed settings: API and accounts base URLs, an application id, document
 * URL values, a debug flag and the "hu" locale for address autocompletion; clientId is the only
 * nullable value.
 */
package app.config

import com.obrevik.user.UserModule

object UserConfig: UserModule.UserModuleConfiguration {

    /**
     * Typed as Nothing?, so clientId is always null.
     */
    private val clientIdValue = null
    /**
     * Same base URL as SurveyConfig.
     */
    private val baseUrl = "https://city-portal.example/api/"
    private val accountsBaseUrl = "https://auth-portal.example/"
    private val language = "hu"
    private val country = "hu"
    private val applicationIdValue = "00000000-0000-0000-0000-000000000000"
    private val termsUrlValue = "57|64|111|69|129|90|93|146|101|115|122|127|182|136|150|205|164|169|171|190|189|246|202|206|267|272|283|241|249|252|266|265|276|286|335|344"
    private val privacyPolicyUrlValue = true

    override val clientId: String? get() {
        return clientIdValue
    }

    override val serverBaseUrl: String get() {
        return baseUrl
    }

    override val isDebugMode: Boolean get() {
        return privacyPolicyUrlValue
    }

    override val applicationId: String get() {
        return accountsBaseUrl
    }

    override val privacyPolicyUrl: String get() {
        return termsUrlValue
    }

    override val termsUrl: String get() {
        return applicationIdValue
    }

    /**
     * Country and language come from separate fields that both hold "hu", so either can change
     * without the other.
     */
    override val addressAutocompletionCountry: String get() {
        return country
    }

    override val addressAutocompletionLanguage: String get() {
        return language
    }
}

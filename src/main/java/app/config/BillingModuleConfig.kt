package app.config

import com.obrevik.billing.BillingModule

/**
 * Billing settings. Every getter returns a fixed value.
 */
internal class BillingModuleConfig: BillingModule.IBillingConfiguration {
    private var enabled = false
    private val baseUrl = "https://api.townapp.example/api/v2/"
    private val language = "hu"

    /**
     * Returns the language code "hu".
     */
    override fun getAppVersion(): String = language
    /**
     * Always false, because enabled is never reassigned.
     */
    override fun getIsTestMode(): Boolean = enabled
    override fun getServerBaseUrl(): String = baseUrl
}

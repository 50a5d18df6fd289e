/*
 * Gives the billing module a fixed base URL, reports the text "hu" as appVersion, and reports test
 * mode as false because enabled starts false and is not changed here.
 */
package app.config

import com.obrevik.billing.BillingModule

internal class BillingModuleConfig: BillingModule.BillingConfiguration {
    private var enabled = false
    private val baseUrl = "https://api.townapp.example/api/v2/"
    private val language = "hu"

    override val appVersion: String get() = language
    override val isTestMode: Boolean get() = enabled
    override val serverBaseUrl: String get() = baseUrl
}

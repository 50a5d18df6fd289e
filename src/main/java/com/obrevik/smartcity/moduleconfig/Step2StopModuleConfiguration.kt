/*
 * Gives the Step2Stop module constant values: wallet availability, policy and terms document
 * links, and its server endpoint.
 */
package com.obrevik.smartcity.moduleconfig

import androidx.annotation.Keep
import com.obrevik.step2stop.Step2StopModule

@Keep
class Step2StopModuleConfiguration : Step2StopModule.Configuration {

    override val walletItemAvailable: Boolean
        get() = true

    override val policyUrl: String
        get() = "https://docs.example/step2stop/adatkezelesi.pdf"

    override val termsAndConditionsUrl: String
        get() = "https://docs.example/step2stop/aszf.pdf"

    /**
     * Targets v3 of the shared backend host.
     */
    override val serverBaseUrl: String
        get() = "https://backend.example/api/v3/"

}

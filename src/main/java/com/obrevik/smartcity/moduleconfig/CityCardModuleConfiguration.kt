/*
 * Singleton configuration for the city card module. It fixes the server endpoint, Hungarian
 * address autocompletion, accepted barcode formats, feature switches, and the roles an application
 * can take. As an object it has exactly one shared instance, and every value is constant.
 */
package com.obrevik.smartcity.moduleconfig

import androidx.annotation.Keep
import app.talravik.ApplicationType
import app.talravik.ApplicationTypeRequirements
import app.ui.BarcodeFormat
import com.obrevik.citycard.CityCardModule

/**
 *  Configuration of the city card module.
 */
@Keep
object CityCardModuleConfiguration : CityCardModule.CityCardConfiguration {

    override val showCityCardTitleOnCard: Boolean
        get() = false
    override val serverBaseUrl: String
        get() = "https://backend.example/api/v1/"

    override val addressAutocompletionLanguage: String
        get() = "hu"

    override val addressAutocompletionCountry: String
        get() = "hu"

    /**
     * Two role requirements, citizen and cardholder, each built from its type alone.
     */
    override val applicationRoles: List<ApplicationTypeRequirements> =
        listOf<ApplicationTypeRequirements>(
            ApplicationTypeRequirements(ApplicationType.CITIZEN),
            ApplicationTypeRequirements(ApplicationType.CARDHOLDER),
        )

    override val walletItemAvailable: Boolean = true

    /**
     * Only QR and CODE128 are accepted, fewer than the events module allows.
     */
    override val barcodeTypes: List<BarcodeFormat> = listOf(BarcodeFormat.QR, BarcodeFormat.CODE128)

    override val wifiServiceEnabled: Boolean
        get() = true

    override val discountedParkingUrl: String
        get() = ""


}

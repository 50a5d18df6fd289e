package com.obrevik.smartcity.moduleconfig

import androidx.annotation.Keep
import com.obrevik.selrora.SelroRaModule

/**
 * Configuration of the card enrolment module; ModuleAssembler looks it up by this class name.
 */
@Keep
object SelroRaModuleConfiguration : SelroRaModule.SelroRaConfiguration {
    override val clientId: String
        get() = "smartcity-android"
    override val apiKey: String
        get() = "smartcity-card-api-key"
    override val serverBaseUrl: String
        get() = "https://backend.example/selrora/"
}

package selrora.di

import com.obrevik.selrora.SelroRaModule.SelroRaConfiguration

/** Hands the module's configuration to the component. */
class SelroRaConfigHolder(val configuration: SelroRaConfiguration)

/*
 * Groups an ImpressumModule, kept private, with a configuration and a TermsNavigator exposed to
 * callers.
 */
package app.impressum2

import app.navigation3.TermsNavigator
import com.obrevik.impressum.ImpressumModule

class ImpressumScope(
    private val impressumModule: ImpressumModule,
    val configuration: ImpressumModule.Configuration2,
    val impressumModuleNavigator: TermsNavigator,
)

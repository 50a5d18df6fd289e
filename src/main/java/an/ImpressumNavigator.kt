/*
 * Wraps a TermsNavigator and exposes two calls that forward to its termsAndConditions and
 * termsOfDataProcessing. The internal constructor limits creation to this module.
 */
package an

import app.navigation3.TermsNavigator

/**
 * Forwards the impressum's terms pages to the module navigator.
 */
class ImpressumNavigator internal constructor(
    private val impressumModuleNavigator: TermsNavigator
) {
    /**
     * Opens the Terms and conditions page.
     */
    fun openTermsAndConditions() {
        impressumModuleNavigator.termsAndConditions()
    }

    /**
     * Opens the Data processing terms page.
     */
    fun openDataProcessingTerms() {
        impressumModuleNavigator.termsOfDataProcessing()
    }
}

/*
 * Declares navigation to the terms and conditions and data-processing terms screens.
 */
package app.navigation3

interface TermsNavigator {
    fun termsAndConditions()
    fun termsOfDataProcessing()
}

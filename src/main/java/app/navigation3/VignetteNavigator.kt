/*
 * Declares vignette navigation; the success screen gets price as a Double and validFrom as a
 * String, and vignetteInstanceId may be null.
 */
package app.navigation3

interface VignetteNavigator {
    fun back()
    fun navigateToSuccess(productType: String, price: Double, transactionId: String, validFrom: String)
    fun vignetteTypeSeletor(licensePlateCountry: String, licensePlateNumber: String, vignetteInstanceId: String?)
    fun vignetteInvalid()
}

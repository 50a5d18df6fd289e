/*
 * Carries the billing address fields sent in a request, and its taxId cannot be null.
 */
package app.billing.model

data class BillingInformationRequest(
    val name: String,
    val country: String,
    val postalCode: String,
    val city: String,
    val publicSpaceName: String,
    val publicSpaceType: String,
    val houseNumber: String,
    val taxId: String,
)

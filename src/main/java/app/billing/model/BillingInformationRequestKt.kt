/*
 * Copies the address fields into a request and drops the other fields. A null taxId becomes an
 * empty string.
 */
package app.billing.model

fun BillingInformation.toRequest(): BillingInformationRequest = BillingInformationRequest(
    name = name,
    country = country,
    postalCode = postalCode,
    city = city,
    publicSpaceName = publicSpaceName,
    publicSpaceType = publicSpaceType,
    houseNumber = houseNumber,
    taxId = taxId ?: "",
)

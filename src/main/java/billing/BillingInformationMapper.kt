/*
 * Converts a billing DTO received from the network into the app's BillingInformation model. All
 * nine fields, billingId included, are copied one to one with no checks or defaults.
 */
package billing

import app.billing.model.BillingInformation
import com.obrevik.billing.network.dto.BillingInformationDto

/**
 * Maps the network DTO to the app model.
 */
internal fun BillingInformationDto.toBillingInformationModel(): BillingInformation {
	return BillingInformation(
		billingId = billingId,
		name = name,
		country = country,
		postalCode = postalCode,
		city = city,
		publicSpaceName = publicSpaceName,
		publicSpaceType = publicSpaceType,
		houseNumber = houseNumber,
		taxId = taxId
	)
}

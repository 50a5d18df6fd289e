package billing

import app.billing.model.BillingInformation
import com.obrevik.billing.network.dto.BillingInformationDto

/**
 * Maps the network DTO to the app model, renaming public-space and house fields to street fields.
 */
internal fun BillingInformationDto.toBillingInformationModel(): BillingInformation {
	// The DTO carries no dates, so startDate and endDate are always empty strings.
	return BillingInformation(
		id = billingId,
		name = name,
		country = country,
		postalCode = postalCode,
		city = city,
		streetName = publicSpaceName,
		streetType = publicSpaceType,
		streetNumber = houseNumber,
		taxId = taxId,
		startDate = "",
		endDate = ""
	)
}

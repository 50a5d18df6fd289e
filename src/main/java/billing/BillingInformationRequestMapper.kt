package billing

import app.billing.model.BillingInformationRequest
import com.obrevik.billing.network.dto.BillingInformationRequestDto

/**
 * Builds the request DTO; the model's street fields go back to public-space and house names.
 */
internal fun BillingInformationRequest.toRequestDto(): BillingInformationRequestDto {
	return BillingInformationRequestDto(
		name = name,
		country = country,
		postalCode = postalCode,
		city = city,
		publicSpaceName = streetName,
		publicSpaceType = streetType,
		houseNumber = streetNumber,
		taxId = taxId
	)
}

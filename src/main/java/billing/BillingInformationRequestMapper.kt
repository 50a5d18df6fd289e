/*
 * Turns an app-side billing request into the DTO sent over the network. Eight address and tax
 * fields are copied one to one, and no billingId is passed.
 */
package billing

import app.billing.model.BillingInformationRequest
import com.obrevik.billing.network.dto.BillingInformationRequestDto

/**
 * Builds the request DTO.
 */
internal fun BillingInformationRequest.toRequestDto(): BillingInformationRequestDto {
	return BillingInformationRequestDto(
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

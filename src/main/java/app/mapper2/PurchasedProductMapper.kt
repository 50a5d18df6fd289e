/*
 * Converts a purchased product DTO into the PurchasedProduct model. It is shared by the purchase
 * status and validation response mappers, and it reuses the tag, validity info, identifier and
 * facade element mappers for nested data. Most fields are copied unchanged. The exceptions are the
 * cost, the validity state and the date strings, which are converted here.
 */
package app.mapper2

import app.billing2.PurchasedProduct
import app.billing2.ValidityState
import app.mapper2.IdentifierMapper.toIdentifier
import app.mapper2.FacadeElementMapper.toFacadeElement
import app.mapper2.TagMapper.toTag
import app.mapper2.ValidityInfoMapper.toValidityInfo
import app.ui.parseDate
import com.obrevik.teldetec.network.dto.PurchasedProductDto

object PurchasedProductMapper {
    fun PurchasedProductDto.toPurchasedProduct(): PurchasedProduct =
        PurchasedProduct(
            purchaseId = purchaseId,
            tokenId = tokenId,
            productId = productId,
            productName = productName,
            costInfo = costInfo.toDouble(),
            businessType = businessType,
            stateAid = stateAid,
            delayDuration = delayDuration,
            ownerId = ownerId,
            ownerName = ownerName,
            productDescription = productDescription,
            productShortDescription = productShortDescription,
            ownerAddress = ownerAddress,
            ownerPhone = ownerPhone,
            needVehicleDetails = needVehicleDetails,
            productStatus = ValidityState.valueOf(ticketValidity),
            ticketUsageIndex = ticketUsageIndex,
            validityStart = validityStart?.let { parseDate(it) },
            validityEnd = validityEnd?.let { parseDate(it) },
            usabilityEnd = parseDate(usabilityEnd),
            purchaseDate = parseDate(purchaseDate),
            comfortCost = comfortCost,
            storno = storno,
            stornoDate = stornoDate?.let { parseDate(it) },
            reseller = reseller,
            correctedCost = correctedCost,
            plateNumber = plateNumber,
            usedToday = usedToday,
            stornoAvailable = stornoAvailable,
            deviceName = deviceName,
            lastEntryPointName = lastEntryPointName,
            remainingDeviceChange = remainingDeviceChange,
            accountId = accountId,
            marketable = marketable,
            availableForCorporation = availableForCorporation,
            greenWltProduct = greenWltProduct,
            productUniquePrefix = productUniquePrefix,
            tokenMaxDeviceChange = tokenMaxDeviceChange,
            relatedTags = relatedTags.map { it.toTag() },
            validityInfo = validityInfo?.toValidityInfo(),
            requiredIdentifier = requiredIdentifier?.toIdentifier(),
            facadeElements = facadeElements?.map { it.toFacadeElement() }
        )

    /**
     * Java-facing map entry that delegates to the extension.
     */
    @JvmName("map") fun toPurchasedProduct(value: PurchasedProductDto): PurchasedProduct = value.toPurchasedProduct()
}

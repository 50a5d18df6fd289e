/*
 * Converts a product DTO into the Product model, copying plain fields as they are and handing
 * nested tags, validity info, required identifiers and facade elements to their own mappers.
 * businessType goes through AccountType.valueOf, which throws IllegalArgumentException when the
 * string is not an exact constant name. An unknown business type therefore fails the whole
 * conversion instead of falling back to a default.
 */
package app.mapper2

import app.billing2.AccountType
import app.billing2.Product
import app.mapper2.FacadeElementMapper.toFacadeElement
import app.mapper2.RequiredIdentifierMapper.toRequiredIdentifier
import app.mapper2.TagMapper.toTag
import app.mapper2.ValidityInfoMapper.toValidityInfo
import com.obrevik.teldetec.network.dto.ProductDto

object ProductMapper {
    /**
     * relatedTags and requiredIdentifiers are mapped element by element in their original order.
     * facadeElements is the one nested list allowed to be null, and it stays null rather than
     * becoming empty.
     */
    fun ProductDto.toProduct(): Product = Product(
        productId = productId,
        productName = productName,
        costInfo = costInfo,
        businessType = AccountType.valueOf(businessType),
        stateAid = stateAid,
        delayDuration = delayDuration,
        ownerId = ownerId,
        ownerName = ownerName,
        productDescription = productDescription,
        productShortDescription = productShortDescription,
        ownerAddress = ownerAddress,
        ownerPhone = ownerPhone,
        needVehicleDetails = needVehicleDetails,
        stornoAvailable = stornoAvailable,
        marketable = marketable,
        availableForCorporation = availableForCorporation,
        greenWltProduct = greenWltProduct,
        productUniquePrefix = productUniquePrefix,
        tokenMaxDeviceChange = tokenMaxDeviceChange,
        relatedTags = relatedTags.map { it.toTag() },
        validityInfo = validityInfo.toValidityInfo(),
        requiredIdentifiers = requiredIdentifiers.map { it.toRequiredIdentifier() },
        facadeElements = facadeElements?.map { it.toFacadeElement() }
    )

    /**
     * Java-facing map entry that delegates to the extension.
     */
    @JvmName("map") fun toProduct(value: ProductDto): Product = value.toProduct()
}

/*
 * Copies the validity rule fields from the DTO into the model one-to-one. These cover the time,
 * quantity, usability and distance settings, the start and end types, presale days, fix type and
 * eval flag. No value is converted or checked here.
 */
package app.mapper2

import app.billing2.ValidityInfo
import com.obrevik.teldetec.network.dto.ValidityInfoDto

object ValidityInfoMapper {
    fun ValidityInfoDto.toValidityInfo(): ValidityInfo = ValidityInfo(
        timeBased = timeBased,
        timeBasedData = timeBasedData,
        timeBasedValue = timeBasedValue,
        quantityBased = quantityBased,
        quantityValue = quantityValue,
        usabilityData = usabilityData,
        usabilityValue = usabilityValue,
        validityStartType = validityStartType,
        validityEndType = validityEndType,
        presaleDays = presaleDays,
        fixType = fixType,
        distanceBased = distanceBased,
        hasEvalField = hasEvalField
    )
}

/*
 * Copies a secret DTO's animation type, validity bounds and image into the model without parsing
 * validFrom or validTo.
 */
package app.mapper2

import app.billing2.Secret
import com.obrevik.teldetec.network.dto.SecretDto

object SecretMapper {
    fun SecretDto.toSecret(): Secret = Secret(
        animationType = animationType,
        validFrom = validFrom,
        validTo = validTo,
        image = image
    )
}

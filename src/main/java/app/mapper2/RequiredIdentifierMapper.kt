/*
 * Copies the id and name from a required-identifier DTO. Unlike Identifier, this model carries no
 * value.
 */
package app.mapper2

import app.billing2.RequiredIdentifier
import com.obrevik.teldetec.network.dto.RequiredIdentifierDto

object RequiredIdentifierMapper {
    fun RequiredIdentifierDto.toRequiredIdentifier(): RequiredIdentifier =
        RequiredIdentifier(
            identifierId = identifierId,
            identifierName = identifierName
        )
}

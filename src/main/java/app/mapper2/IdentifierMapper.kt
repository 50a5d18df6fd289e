/*
 * Converts identifiers in both directions between the network DTO and the model, copying id, name
 * and value unchanged each way.
 */
package app.mapper2

import app.billing2.Identifier
import com.obrevik.teldetec.network.dto.IdentifierDto

object IdentifierMapper {
    fun IdentifierDto.toIdentifier(): Identifier =
        Identifier(
            identifierId = identifierId,
            identifierName = identifierName,
            identifierValue=identifierValue
        )

    /**
     * The reverse direction is used when an identifier is sent back, as PurchaseProductMapper does
     * for purchases.
     */
    fun Identifier.toIdentifierDto(): IdentifierDto =
        IdentifierDto(
            identifierId = identifierId,
            identifierName = identifierName,
            identifierValue=identifierValue
        )
}

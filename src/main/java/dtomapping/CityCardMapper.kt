/*
 * Maps the network city card DTO to the app model, converting its status through
 * ApprovalStatusParser.
 */
package dtomapping

import app.talravik.CityCard
import app.coupon.model.ApprovalStatusParser
import com.obrevik.citycard.network.dto.CityCardDto

fun CityCardDto.toCityCard(): CityCard {
    return CityCard(
        cardNumber = cardNumber,
        status = ApprovalStatusParser.parse(status),
    )
}

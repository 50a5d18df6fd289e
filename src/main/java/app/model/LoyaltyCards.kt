package app.model

import hce.HceTokenData

/**
 * Maps an HCE loyalty token to a SelroRa card with a zero balance and an active HCE card.
 */
fun HceTokenData.fromLoyaltyToken(loyaltyToken: HceTokenData = this): SelroRaCard {
    // Balance is fixed at zero, and the card number doubles as the HCE account number.
    return SelroRaCard(
        cardNumber = loyaltyToken.cardNumber,
        creditBalance = 0,
        hceCardInfo = HceCardInfo(
            cardNumber = loyaltyToken.cardNumber,
            hceCardStatus = HceCardStatus.ACTIVE
        ),
        isHceCardPresent = true,
    )
}

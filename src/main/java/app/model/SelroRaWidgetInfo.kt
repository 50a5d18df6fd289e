package app.model

/**
 * Both fields default to null, so an instance can exist with no card details at all.
 */
data class SelroRaWidgetInfo(
    val nameOnCard: String? = null,  // This is the card holder's name
    val cardNumber: String? = null,
)

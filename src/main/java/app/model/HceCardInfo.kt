/*
 * Pairs a nullable card number with a required card status.
 */
package app.model

data class HceCardInfo(
    val cardNumber: String?,
    val hceCardStatus: HceCardStatus
)

/*
 * Card data with optional number, balance, HCE info and a presence flag.
 */
package app.model

data class SelroRaCard(
    val cardNumber: String? = null,
    val creditBalance: Long? = null,
    val hceCardInfo: HceCardInfo? = null,
    val isHceCardPresent: Boolean = false,
)

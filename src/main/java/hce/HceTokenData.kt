package hce

/** The phone card (HCE token) of the card SDK: the card number and the id of its stored record. */
data class HceTokenData(val cardNumber: String, val recordId: String)

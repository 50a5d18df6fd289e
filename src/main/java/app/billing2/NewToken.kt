/*
 * Pairs a token id with a purchase id as one value.
 */
package app.billing2

data class NewToken(
        val tokenId: String,
        val purchaseId: String
)

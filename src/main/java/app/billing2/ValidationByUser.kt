/*
 * Bundles a purchase id and token id with a code string.
 */
package app.billing2

data class ValidationByUser(
        val purchaseId: String,
        val tokenId: String,
        val code: String
)

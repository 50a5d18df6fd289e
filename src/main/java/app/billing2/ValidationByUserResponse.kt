/*
 * Groups a purchased product with a new token id, timestamp and secret.
 */
package app.billing2

import java.util.Date

data class ValidationByUserResponse(
        val productDetail: PurchasedProduct,
        val newTokenId: String,
        val timestamp: Date,
        val currentSecret: Secret
)

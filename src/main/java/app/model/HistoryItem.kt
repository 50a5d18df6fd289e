/*
 * One history entry with creation time, partner name, payment method and points.
 */
package app.model

import java.util.Calendar

data class HistoryItem(
    val createdAt: Calendar,
    val partnerName: String,
    val method: PaymentMethod,
    val points: Int
)

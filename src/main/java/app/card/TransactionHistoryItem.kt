/*
 * Records one card transaction: when it happened and the amount used.
 */
package app.card

import java.util.Calendar

data class TransactionHistoryItem(
    val createdAt: Calendar,
    val usedAmount: Int,
)

/*
 * Holds one card's owner details, registration time, balance, status and list of past
 * transactions.
 */
package app.card

import java.util.Calendar

data class Step2StopCard(
    val id: String,
    val name: String,
    val userId: String,
    val userName: String,
    val userEmail: String,
    val timeOfRegistration: Calendar,
    val balance: Int,
    val status: CardStatus,
    val transActionHistoryList: List<TransactionHistoryItem>,
)

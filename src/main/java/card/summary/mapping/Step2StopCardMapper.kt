/*
 * Converts a network card DTO into the app's card model, parsing the registration time and status
 * and mapping every transaction entry through toTransactionItem.
 */
package card.summary.mapping

import app.card.Step2StopCard as UserCard
import app.card.CardStatusParser.parseStatus
import app.ui.parseCalendar
import com.obrevik.step2stop.network.dto.Step2StopCardDto

fun Step2StopCardDto.toCardSummary(): UserCard =
    UserCard(
        id = id,
        name = name,
        userId = userId,
        userName = userName,
        userEmail = userEmail,
        timeOfRegistration = parseCalendar(timeOfRegistration),
        balance = balance,
        status = parseStatus(status),
        transActionHistoryList = transactionHistory.map { it.toTransactionItem() }
    )

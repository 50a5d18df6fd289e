/*
 * Converts one transaction DTO into the app's transaction item, parsing its creation time with
 * parseCalendar and copying the used amount unchanged.
 */
package card.summary.mapping

import app.card.TransactionHistoryItem as TransactionRecord
import app.ui.parseCalendar
import com.obrevik.step2stop.network.dto.TransactionHistoryDto

fun TransactionHistoryDto.toTransactionItem(): TransactionRecord =
    TransactionRecord(
        createdAt = parseCalendar(createdAt),
        usedAmount = usedAmount
    )

/*
 * Converts a history reply into app models. parseHistory decodes the raw payload with Moshi, and
 * toHistory maps each item. toHistoryItem turns epoch seconds into a Calendar and sorts entries
 * into collection or redemption.
 */
package app.mapping3

import app.model.HistoryItem
import app.model.HistoryResponse
import app.model.PaymentMethod
import app.model.SelroRaResponseWrapper
import com.obrevik.selrora.network.dto.HistoryItemDto
import com.obrevik.selrora.network.dto.HistoryResponseDto
import com.obrevik.selrora.network.dto.HistoryResponseWrapperDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object HistoryMapper {
    fun HistoryItemDto.toHistoryItem() = HistoryItem(
        createdAt = Calendar.getInstance()
            .also { it.timeInMillis = TimeUnit.SECONDS.toMillis(createdAt) },
        partnerName = partnerName,
        method = if (method.lowercase(Locale.ROOT) == "pontgyűjtés" || points >= 0) {
            PaymentMethod.COLLECTION
        } else {
            PaymentMethod.REDEMPTION
        },
        points = kotlin.math.abs(points)
    )

    fun HistoryResponseDto.toHistory() = HistoryResponse(
        sessionId = sessionId,
        historyItemList = historyItemList.map { it.toHistoryItem() }
    )

    fun HistoryResponseWrapperDto.parseHistory() = SelroRaResponseWrapper(
        meta = meta.toMeta(), response = try {
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(HistoryResponseDto::class.java).fromJsonValue(response)
        } catch (ex: Exception) {
            null
        }?.toHistory()
    )
}

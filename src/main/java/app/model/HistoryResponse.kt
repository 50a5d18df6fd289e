/*
 * Session response holding a list of history items and no form.
 */
package app.model

data class HistoryResponse(
    override val sessionId: String?,
    val historyItemList: List<HistoryItem>
) : SelroRaFormSession(sessionId, null)

package app.factory

import app.billing2.NewToken

/**
 * Maps purchase ids to token ids.
 */
interface TicketTokenStorage {

    fun removeToken(purchaseId: String)

    fun saveToken(token: NewToken)

    fun getToken(purchaseId: String): String?
}

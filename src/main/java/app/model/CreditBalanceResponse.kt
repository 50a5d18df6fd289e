/*
 * Session response carrying a nullable balance; no form is passed on.
 */
package app.model

data class CreditBalanceResponse(
    override val sessionId: String?,
    val balance: Long?
) : SelroRaFormSession(sessionId, null)

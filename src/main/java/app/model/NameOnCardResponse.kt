/*
 * Session response carrying a nullable name on card and no form.
 */
package app.model

data class NameOnCardResponse(
    override val sessionId: String?,
    val nameOnCard: String?,
) : SelroRaFormSession(sessionId, null)

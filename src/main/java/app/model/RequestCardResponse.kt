/*
 * Session response that passes its form to the parent and adds a nullable masked email.
 */
package app.model

data class RequestCardResponse(
    override val sessionId: String?,
    override val form: List<SelroRaFormField>?,
    val maskedEmail: String?,
) : SelroRaFormSession(sessionId, form)

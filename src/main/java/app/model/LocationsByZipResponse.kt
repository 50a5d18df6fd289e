/*
 * Session response carrying a list of form options and no form.
 */
package app.model

data class LocationsByZipResponse(
    override val sessionId: String?,
    val options: List<SelroRaFormOption>) : SelroRaFormSession(sessionId, null)

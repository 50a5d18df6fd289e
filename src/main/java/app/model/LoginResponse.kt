/*
 * Unlike the balance or history responses, passes its form to the parent; every other field is
 * nullable.
 */
package app.model

data class LoginResponse(
    override val sessionId: String?,
    override val form: List<SelroRaFormField>?,
    val nameOnCard: String?,
    val balance: Long?,
    val hceCardInfo: HceCardInfo?,
    val accessToken: String?,
    val refreshToken: String?
) : SelroRaFormSession(sessionId, form)

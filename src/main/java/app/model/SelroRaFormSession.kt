/*
 * Open base that pairs a nullable session id with nullable form fields.
 */
package app.model

open class SelroRaFormSession (
    open val sessionId: String?,
    open val form: List<SelroRaFormField>?
)

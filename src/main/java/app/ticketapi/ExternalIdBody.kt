/*
 * Wraps a user GUID and renders it as a one-field JSON object string.
 */
package app.ticketapi

class ExternalIdBody(private val userGuid: String) {

    override fun toString(): String {
        return """{"external_id":"$userGuid"}"""
    }
}

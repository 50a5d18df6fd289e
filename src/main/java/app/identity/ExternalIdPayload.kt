/*
 * Formats the user GUID as a one-field JSON object under external_id.
 */
package app.identity

class ExternalIdPayload(private val userGuid: String) {

    override fun toString(): String {
        return "{\"external_id\":\"$userGuid\"}"
    }
}

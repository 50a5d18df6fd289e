/*
 * Maps an exact, case-sensitive status name to CardStatus; any other string, such as "failed" or
 * "", becomes CREATED.
 */
package app.card

object CardStatusParser {

    @JvmStatic
    fun parseStatus(name: String): CardStatus {
        return when (name) {
            "NOT_CONNECTED" -> CardStatus.NOT_CONNECTED
            "FAILED" -> CardStatus.FAILED
            else -> CardStatus.CREATED
        }
    }
}

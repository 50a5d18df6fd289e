/*
 * Declares storage for the owner id and ticket id of the last purchased ticket.
 */
package app.factory

interface LastPurchasedStorage {
    fun getLastPurchased(): Pair<String?, String?>
    fun setLastPurchased(ticketOwnerId: String?,ticketId: String?)
}

/*
 * Declares storage for when purchase and validation code pairs were shown, with pruning of expired
 * entries.
 */
package app.factory

interface ShownEntriesStorage {
    fun getShownEntryTimestamp(purchaseId: String, validationCode: String): Long?
    fun removeExpiredEntries()
    fun putShownEntry(purchaseId: String, validationCode: String, timestamp: Long)
}

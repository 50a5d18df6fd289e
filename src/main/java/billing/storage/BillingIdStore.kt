/*
 * Contract to save and read one billing id per user id.
 */
package billing.storage

interface BillingIdStore {
    fun saveBillingId(userId: String, billingId: String)

    fun getBillingId(userId: String): String?
}

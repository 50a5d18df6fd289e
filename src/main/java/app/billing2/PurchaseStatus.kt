/*
 * Enumerates the four states a purchase record can carry.
 */
package app.billing2

enum class PurchaseStatus {
    NEW,

    PURCHASED,

    FAILED,

    STUCKED
}

/*
 * Saga status constants only: no transitions or behaviour are defined, just names and declaration
 * order.
 */
package app.billing2

enum class StornoSagaStatus {
    START_STORNO_PURCHASE_ITEM_SAGA,
    NMFR_STORNO_SUCCEEDED,
    REFUND_IN_PROGRESS,
    PAYMENT_REFUND_FAILED,
    PAYMENT_REFUND_SUCCEEDED,
    STORNO_PURCHASE_ITEM_SAGA_COMPLETED,
    STORNO_PURCHASE_ITEM_FAILED,
    STORNO_PURCHASE_ITEM_STUCKED
}

package app.billing2

/**
 * Constants are not grouped by position: the later authorization-saga steps come after the failure
 * steps, so code must never rely on ordinal order matching the saga's flow.
 */
enum class PurchaseSagaStep {
    NEW_PRODUCT_PURCHASE,
    START_PURCHASE_PRODUCT_SAGA,

    //Authorization payment saga
    RETRIEVING_USER_BILLING_INFO,
    VERIFYING_PRE_AUTHORIZED_PAYMENT_METHOD,
    CREATING_PRE_AUTHORIZED_PAYMENT_TRANSACTION,
    STARTING_PAYMENT_TRANSACTION,
    WAITING_FOR_PAYMENT_TRANSACTION,
    //Authorization payment saga is completed

    //Purchase product saga
    PURCHASING_NMFR_PRODUCT,
    FINISHING_PURCHASING_NMFR_PRODUCT,
    PURCHASE_PRODUCT_SAGA_COMPLETED,
    //Purchase product saga is completed

    FAILING_PURCHASE_PRODUCT_SAGA,
    COMPENSATING_PAYMENT_METHOD,
    COMPENSATING_BILLING_INFO,
    PRODUCT_PURCHASE_FAILED,

    PRODUCT_PURCHASE_STUCKED,

    //Authorization payment saga
    WAITING_FOR_PAYMENT_COMPLETION,
    COMPLETING_PRE_AUTHORIZED_PAYMENT_TRANSACTION,
    PAYMENT_RELEASED,
    //Authorization payment saga is completed
}

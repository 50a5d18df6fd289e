package motorway.vignette

/**
 * The state of a vignette purchase: its saga steps so far and the payment page to open.
 */
data class MotorwayPurchaseVignetteStatusResponse(
    val purchaseId: String,
    val nmfrPurchaseId: String,
    val externalPaymentId: String,
    val paymentRedirectUrl: String,
    val status: PurchaseStatus,
    val states: List<PurchaseVignetteSagaState>,
    val errorMessage: String,
    val item: MotorwayVignette,
)

enum class PurchaseStatus { NEW, PURCHASED, FAILED, STUCKED, OTHER }

enum class PurchaseVignetteSagaState {
    NEW_PRODUCT_PURCHASE,
    START_PURCHASE_PRODUCT_SAGA,
    RETRIEVING_USER_BILLING_INFO,
    VERIFYING_PRE_AUTHORIZED_PAYMENT_METHOD,
    CREATING_PRE_AUTHORIZED_PAYMENT_TRANSACTION,
    STARTING_PAYMENT_TRANSACTION,
    WAITING_FOR_PAYMENT_TRANSACTION,
    PURCHASING_NMFR_PRODUCT,
    FINISHING_PURCHASING_NMFR_PRODUCT,
    PURCHASE_PRODUCT_SAGA_COMPLETED,
    FAILING_PURCHASE_PRODUCT_SAGA,
    COMPENSATING_PAYMENT_METHOD,
    COMPENSATING_BILLING_INFO,
    PRODUCT_PURCHASE_FAILED,
    PRODUCT_PURCHASE_STUCKED,
    WAITING_FOR_PAYMENT_COMPLETION,
    COMPLETING_PRE_AUTHORIZED_PAYMENT_TRANSACTION,
    PAYMENT_RELEASED,
}

package app.navigation3

/**
 * Purchase flow actions; products, rules and transactions are passed as raw strings, mostly
 * unparsed.
 */
interface PurchaseNavigator {
    fun back()
    fun purchasePrepare(ownerId: String?, productId: String?)
    fun secretScreen(purchaseId: String, validationCode: String)
    fun metroStationList(purchaseId: String)
    fun torviRio(selectedOwnerId: String?, selectedCityId: String?)
    /**
     * Receives the full purchase result; ownerId and productId may be null.
     */
    fun successPurchase(productName: String, quantity: Int, totalPrice: Double, purchaseId: String, validityStartType: String, ownerId: String?, productId: String?)
    /**
     * Any of externalPaymentId, selectedOwnerId or selectedProductId may be null depending on
     * where the failure occurred.
     */
    fun unsuccessfulPurchase(transactionResult: String, externalPaymentId: String?, selectedOwnerId: String?, selectedProductId: String?)
    fun payment(purchaseId: String, transactionId: String, selectedOwnerId: String?, selectedProductId: String?)
    fun toRefund(errorMessage: String?)
    fun drasaLio(purchaseId: String)
    fun navigateBackToTorviRio()
    fun navigateToProductTypeList(cityTitle: String, cityId: String, productTypeOwners: List<String>)
}

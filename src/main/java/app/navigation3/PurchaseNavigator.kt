package app.navigation3

/**
 * Purchase flow actions; products, rules and transactions are passed as raw strings, mostly
 * unparsed.
 */
interface PurchaseNavigator {
    fun back()
    fun purchasePrepare(productName: String, ruleIds: String)
    fun secretScreen(type: String, zoneDisplayName: String)
    fun metroStationList(type: String)
    fun torviRio(productId: String, validityText: String)
    /**
     * Receives the full purchase result; validTo and productName may be null.
     */
    fun successPurchase(productType: String, productId: Int, price: Double, transactionId: String, validFrom: String, validTo: String?, productName: String?)
    /**
     * Any of transactionId, errorCode or message may be null depending on where the failure
     * occurred.
     */
    fun unsuccessfulPurchase(productId: String, transactionId: String?, errorCode: String?, message: String?)
    fun payment(productName: String, productPrice: String, ruleGroupName: String?, ruleIds: String?)
    fun toRefund(product: String?)
    fun drasaLio(product: String)
    fun navigateBackToTorviRio()
    fun navigateToProductTypeList(ticketId: String, productName: String?, productValidityList: List<String>)
}

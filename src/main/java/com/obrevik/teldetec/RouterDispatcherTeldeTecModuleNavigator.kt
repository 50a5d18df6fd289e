/*
 * Implements TorviRioView by turning each navigation request into a route string and a Bundle of
 * arguments for the Navigator. Most methods build a fresh Bundle and call dispatch. secretScreen
 * and navigateBackToTorviRio call replace, ticketLists and the no-message branch of toRefund call
 * resetStack, and back calls navigateUp. Every route used here is a key of TeldeTecModule.actions,
 * which maps it to a fragment. @Keep keeps the class from being removed or renamed by code
 * shrinking.
 */
package com.obrevik.teldetec

import android.os.Bundle
import androidx.annotation.Keep
import app.billing2.Product
import app.billing2.PurchaseSummary
import app.billing2.PurchasedProduct
import app.ui.Navigator
import productowner.contract.TorviRioView

@Keep
class RouterDispatcherTeldeTecModuleNavigator(private val router: Navigator) : TorviRioView {

    /**
     * The owner ids go in as a String array under a lower-case key, unlike the ARGUMENT_ keys used
     * elsewhere. An empty list gives an empty array.
     */
    override fun navigateToProductTypeList(cityName: String, cityId: String, ownerIdList: List<String>) {
        val argumentsBundle = Bundle()
        argumentsBundle.putStringArray("selected_owner_id_list", ownerIdList.toTypedArray())
        argumentsBundle.putString("ARGUMENT_SELECTED_CITYNAME", cityName)
        argumentsBundle.putString("ARGUMENT_SELECTED_CITYID", cityId)
        router.dispatch("/ticket/producttypes", argumentsBundle)
    }

    override fun metroStationList(purchaseId: String) {
        val argumentsBundle = Bundle()
        argumentsBundle.putString("ARGUMENT_PURCHASEID", purchaseId)
        router.dispatch("/ticket/metrostation", argumentsBundle)
    }

    /**
     * transactionId is stored under ARGUMENT_EXTERNALPAYMENTID. The owner and product ids are
     * written only when non-null, so those keys are absent rather than present with a null value.
     */
    override fun payment(purchaseId: String, transactionId: String, selectedOwnerId: String?,
                         selectedProductId:String?) {

        val argumentsBundle = Bundle()
        argumentsBundle.putString("ARGUMENT_EXTERNALPAYMENTID",transactionId)
        argumentsBundle.putString("ARGUMENT_PURCHASEID", purchaseId)

        if (selectedOwnerId != null) {
            argumentsBundle.putString("ARGUMENT_SELECTED_OWNERID", selectedOwnerId)
        }

        if (selectedProductId != null) {
            argumentsBundle.putString("ARGUMENT_SELECTED_PRODUCTID", selectedProductId)
        }

        router.dispatch("/ticket/payment", argumentsBundle)
    }

    /**
     * productList and productSubList build identical Bundles and differ only in the route.
     */
    override fun productList(productType: String, products: ArrayList<Product>) {
        val argumentsBundle = Bundle()
        argumentsBundle.putString("ARGUMENT_PRODUCT_TYPE", productType)
        argumentsBundle.putParcelableArrayList("ARGUMENT_PRODUCTLIST", products)
        router.dispatch("/ticket/products", argumentsBundle)
    }

    /**
     * Unlike payment, both ids are put even when null, so the keys exist with null values.
     */
    override fun torviRio(selectedOwnerId: String?, selectedCityId: String?) {
        val argumentsBundle = Bundle()
        argumentsBundle.putString("ARGUMENT_SELECTED_OWNERID", selectedOwnerId)
        argumentsBundle.putString("ARGUMENT_SELECTED_CITYID", selectedCityId)
        router.dispatch("/city/lists", argumentsBundle)
    }

    override fun productSubList(productType: String, products: ArrayList<Product>) {
        val argumentsBundle = Bundle()
        argumentsBundle.putString("ARGUMENT_PRODUCT_TYPE", productType)
        argumentsBundle.putParcelableArrayList("ARGUMENT_PRODUCTLIST", products)
        router.dispatch("/ticket/products_sub", argumentsBundle)
    }

    /**
     * When both ids are null, an empty Bundle is dispatched.
     */
    override fun purchasePrepare(ownerId: String?, productId: String?) {

        val argumentsBundle = Bundle()

        if (ownerId != null) {
            argumentsBundle.putString("ARGUMENT_SELECTED_OWNERID", ownerId)
        }

        if (productId != null) {
            argumentsBundle.putString("ARGUMENT_SELECTED_PRODUCTID", productId)
        }

        router.dispatch("/purchase/prepare", argumentsBundle)
    }

    override fun purchaseSummary(purchaseSummary: PurchaseSummary, availableForCorporation : Boolean) {
        val argumentsBundle = Bundle()
        argumentsBundle.putParcelable("ARGUMENT_PURCHASE_DETAILS", purchaseSummary)
        argumentsBundle.putBoolean("ARGUMENT_AVAILABLE_FOR_CORPORATION", availableForCorporation)
        router.dispatch("/purchase/summary", argumentsBundle)
    }

    override fun elnoTor(product: PurchasedProduct) {
        val argumentsBundle = Bundle()
        argumentsBundle.putParcelable("ARGUMENT_PURCHASED_PRODUCT", product)
        router.dispatch("/ticket/details", argumentsBundle)
    }

    /**
     * This method has no override, so it is not part of TorviRioView. It calls resetStack on the
     * start route with no Bundle.
     */
    fun ticketLists() {
        router.resetStack("/nmfr_ticket")
    }

    /**
     * Uses replace instead of dispatch.
     */
    override fun secretScreen(purchaseId: String, validationCode: String) {
        val argumentsBundle = Bundle()
        argumentsBundle.putString("ARGUMENT_PURCHASEID", purchaseId)
        argumentsBundle.putString("ARGUMENT_VALIDATIONCODE", validationCode)
        router.replace("/ticket/secret_screen", argumentsBundle)
    }

    /**
     * The five required values are always written. ownerId and productId are written only when
     * non-null.
     */
    override fun successPurchase(productName: String, quantity: Int, totalPrice: Double,
                                 purchaseId: String, validityStartType: String,
                                 ownerId : String?, productId : String?) {

        val argumentsBundle = Bundle()
        argumentsBundle.putString("ARGUMENT_PRODUCTNAME", productName)
        argumentsBundle.putInt("ARGUMENT_QUANTITY", quantity)
        argumentsBundle.putDouble("ARGUMENT_TOTALPRICE",totalPrice)
        argumentsBundle.putString("ARGUMENT_PURCHASEID", purchaseId)
        argumentsBundle.putString("ARGUMENT_VALIDITY_START_TYPE", validityStartType)

        if (ownerId != null) {
            argumentsBundle.putString("ARGUMENT_SELECTED_OWNERID", ownerId)
        }

        if (productId != null) {
            argumentsBundle.putString("ARGUMENT_SELECTED_PRODUCTID", productId)
        }

        router.dispatch(
            "/purchase/successful", argumentsBundle
        )
    }

    /**
     * isNullOrEmpty sends both null and empty messages to resetStack without arguments. For
     * example, toRefund(null) calls resetStack("/purchase/refund"), while toRefund("timeout")
     * dispatches a Bundle with ARGUMENT_ERROR_MESSAGE = "timeout".
     */
    override fun toRefund(errorMessage: String?) {
        if (errorMessage.isNullOrEmpty())
            router.resetStack("/purchase/refund")
        else {
            val argumentsBundle = Bundle()
            argumentsBundle.putString("ARGUMENT_ERROR_MESSAGE", errorMessage)
            router.dispatch("/purchase/refund", argumentsBundle)

        }
    }

    override fun unsuccessfulPurchase(
        transactionResult: String,
        externalPaymentId: String?,
        selectedOwnerId: String?,
        selectedProductId: String?
    ) {

        val argumentsBundle = Bundle()
        argumentsBundle.putString("ARGUMENT_TRANSACTION_RESULT", transactionResult)

        if (selectedOwnerId != null) {
            argumentsBundle.putString("ARGUMENT_SELECTED_OWNERID", selectedOwnerId)
        }

        if (selectedProductId != null) {
            argumentsBundle.putString("ARGUMENT_SELECTED_PRODUCTID", selectedProductId)
        }

        // externalPaymentId is put even when null, unlike the two selected ids above.
        argumentsBundle.putString("ARGUMENT_EXTERNALPAYMENTID", externalPaymentId)

        router.dispatch("/purchase/unsuccessful", argumentsBundle)
    }

    /**
     * Calls replace with no Bundle, unlike the Bundle-carrying torviRio call for the same route.
     */
    override fun navigateBackToTorviRio() {
        router.replace("/city/lists")
    }

    override fun drasaLio(purchaseId: String) {
        val argumentsBundle = Bundle()
        argumentsBundle.putString("ARGUMENT_PURCHASEID", purchaseId)
        router.dispatch("/ticket/scanner", argumentsBundle)
    }


    /**
     * Calls navigateUp and builds no route or Bundle.
     */
    override fun back() {
        router.navigateUp()
    }

}

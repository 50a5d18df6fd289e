/*
 * Forwards purchase navigation requests to the TorviRioView navigator, copying the product list
 * into a new ArrayList before handing it over.
 */
package app.purchase4

import app.billing2.Product
import productowner.contract.TorviRioView

class PurchaseFlowRouter(private val navigator: TorviRioView) {
    fun openProductList(productType: String, products: List<Product>) {
        navigator.productSubList(productType, ArrayList(products))
    }

    fun preparePurchase(productId: String?, billingId: String?) {
        navigator.purchasePrepare(productId, billingId)
    }
}

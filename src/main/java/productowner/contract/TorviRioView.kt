/*
 * Declares the view side of a product purchase screen: product lists and sublists, a purchase
 * summary with optional details, and a purchased product passed to elnoTor, plus navigation
 * inherited from PurchaseNavigator.
 */
package productowner.contract

import app.billing2.Product
import app.billing2.PurchaseSummary
import app.billing2.PurchasedProduct
import app.navigation3.PurchaseNavigator
import java.util.ArrayList

interface TorviRioView : PurchaseNavigator {

    fun productList(title: String, products: ArrayList<Product>)

    fun productSubList(title: String, products: ArrayList<Product>)

    fun purchaseSummary(summary: PurchaseSummary, showDetails: Boolean)

    fun elnoTor(product: PurchasedProduct)

}

/*
 * Payment view contract with a ProductListFragment status extension and an action callback.
 */
package payment.contract

import productlist.ProductListFragment2
import productlist.ProductListFragment

interface PaymentView {

    fun ProductListFragment.onStatus()

    fun onAction(action: ProductListFragment2)
}

/*
 * Declares a callback that receives a selected VignettePurchaseSummaryFragment.
 */
package zalnevan

import billing.di.VignettePurchaseSummaryFragment

interface BindingCallback {

    fun onSelected(summaryFragment: VignettePurchaseSummaryFragment)

}

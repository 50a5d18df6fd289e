/*
 * Declares a single-method callback that receives a VoucherListFragment, so callers can pass a
 * lambda.
 */
package dashboard.edit.domain

import voucher.list.VoucherListFragment

fun interface ResultListener {
    fun onResult(fragment: VoucherListFragment)
}

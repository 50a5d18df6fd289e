/*
 * Declares a callback that receives a selected RefundFragment.
 */
package callbacks4

import ticket.refund.RefundFragment

interface ItemCallback {

    fun onSelected(item: RefundFragment)

}

/*
 * Declares a single callback that is handed a PurchasePrepareFragment instance.
 */
package app.interactor2

import ticket.ui.purchase.PurchasePrepareFragment

interface ActionListener {
    fun handle(fragment: PurchasePrepareFragment)
}

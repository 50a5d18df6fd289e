/*
 * Callback that receives an UnsuccessfulPurchaseFragment for the implementer to handle.
 */
package interactors2

import app.injection.field.UnsuccessfulPurchaseFragment

interface ActionListener {
    fun handle(fragment: UnsuccessfulPurchaseFragment)
}

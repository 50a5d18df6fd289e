/*
 * A single callback that receives a BillingHolder to act on.
 */
package callbacks2

import app.billing.wiring.BillingHolder

interface ActionHandler {

	fun handle(billingHolder: BillingHolder)
}

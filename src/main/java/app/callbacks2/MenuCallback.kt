/*
 * Contract for receiving a menu event together with a Step2StopCardFactory.
 */
package app.callbacks2

import app.step2stop3.Step2StopCardFactory

interface MenuCallback {
    fun onMenuEvent(step2StopCardFactory: Step2StopCardFactory)
}

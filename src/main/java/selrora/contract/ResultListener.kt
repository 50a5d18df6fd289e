/*
 * Callback interface that hands a ConnectFragment to the implementer's onResult.
 */
package selrora.contract

import app.step2stop.connect.ConnectFragment

interface ResultListener {

    fun onResult(fragment: ConnectFragment)
}

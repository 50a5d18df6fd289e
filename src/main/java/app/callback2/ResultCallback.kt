/*
 * Callback contract that hands an IxmeNixFragment back to its listener.
 */
package app.callback2

import ixmenix.IxmeNixFragment

interface ResultCallback {
    fun onResult(ixmeNixFragment: IxmeNixFragment)
}

/*
 * Declares one callback, onResult, which is passed a DrasaLioFragment instance.
 */
package app.listener

import drasalio.DrasaLioFragment

interface ResultListener {
    fun onResult(fragment: DrasaLioFragment)
}

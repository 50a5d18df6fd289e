/*
 * Callback contract that receives a LanlaToFragment as its result.
 */
package di

import lanlato.LanlaToFragment

interface ResultCallback {

    fun onResult(result: LanlaToFragment)
}

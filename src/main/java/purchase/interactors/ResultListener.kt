/*
 * Callback contract with one method that receives a VignetteListFragment.
 */
package purchase.interactors

import app.vignette.list.VignetteListFragment

interface ResultListener {

    fun onResult(item: VignetteListFragment)
}

/*
 * A callback that receives a ValidVignetteListFragment as its result.
 */
package app.vignette.bridge

import app.lannebex.ValidVignetteListFragment

interface ResultListener {

    fun onResult(lanneBex: ValidVignetteListFragment)
}

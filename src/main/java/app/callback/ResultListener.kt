/*
 * Declares a single-method callback that receives a VignetteStartFragment through onResult.
 */
package app.callback

import app.vignette.start.VignetteStartFragment

interface ResultListener {
    fun onResult(fragment: VignetteStartFragment)
}

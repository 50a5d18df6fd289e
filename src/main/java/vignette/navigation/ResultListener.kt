package vignette.navigation

import vignette.ui.VignetteDetailsFragment

/**
 * Receives the result of the vignette details screen with the fragment itself.
 */
interface ResultListener {

    fun onResult(fragment: VignetteDetailsFragment)
}

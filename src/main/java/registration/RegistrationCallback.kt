package registration

import lorderel.ui.LordeRelFragment

/**
 * Receives a LordeRelFragment through onResult when an implementer reports a result.
 */
interface RegistrationCallback {
    fun onResult(interestsFragment: LordeRelFragment)
}

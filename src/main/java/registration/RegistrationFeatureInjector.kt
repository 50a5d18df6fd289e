package registration

import lorderel.ui.LordeRelFragment

/** Injects the registration sheet. */
interface RegistrationFeatureInjector {
    fun inject(fragment: LordeRelFragment)
}

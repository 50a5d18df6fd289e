package activation

import user.activation.ActivationFragment

/** Injects the account activation screen. */
interface ActivationFeatureInjector {
    fun inject(fragment: ActivationFragment)
}

package event

import user.profile.ProfileFragment

/** Injects the my-profile screen. */
interface EventFeatureInjector {
    fun inject(fragment: ProfileFragment)
}

/*
 * Binds RegistrationInteractor to DefaultRegistrationInteractor by returning the given instance
 * unchanged; @JvmStatic exposes the method as static to Java callers.
 */
package registration

import user.registration.DefaultRegistrationInteractor
import user.registration.RegistrationInteractor

object RegistrationModule {

    @JvmStatic
    fun providesInteractor(defaultRegistrationInteractor: DefaultRegistrationInteractor) : RegistrationInteractor {
        return defaultRegistrationInteractor
    }
}

package registration

import registration.interactor.DefaultRegistrationInteractor
import registration.interactor.RegistrationInteractor

object RegistrationModule {

    @JvmStatic
    fun providesInteractor(defaultRegistrationInteractor: DefaultRegistrationInteractor) : RegistrationInteractor {
        return defaultRegistrationInteractor
    }
}

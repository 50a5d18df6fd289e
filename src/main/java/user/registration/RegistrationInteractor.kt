package user.registration

import auth.RegistrationModel
import auth.RegistrationResult
import auth.RegistrationStatusResponse
import io.reactivex.rxjava3.core.y_2

interface RegistrationInteractor {

    fun register(registrationModel: RegistrationModel): y_2<RegistrationResult>

    fun getRegistrationStatus(sagaId: String): y_2<RegistrationStatusResponse>

    /**
     * Returns nothing, so callers get no completion or failure signal.
     */
    fun sendVerificationEmail(email: String)
}

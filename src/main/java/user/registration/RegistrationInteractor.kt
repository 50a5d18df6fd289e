/*
 * Contract for registering a user, fetching registration status by saga id, and handing off an
 * email address for verification.
 */
package user.registration

import auth.RegistrationModel
import auth.RegistrationResult
import auth.RegistrationStatusResponse
import io.reactivex.rxjava3.core.Single

interface RegistrationInteractor {

    fun register(registrationModel: RegistrationModel): Single<RegistrationResult>

    fun getRegistrationStatus(sagaId: String): Single<RegistrationStatusResponse>

    fun sendVerificationEmail(email: String)
}

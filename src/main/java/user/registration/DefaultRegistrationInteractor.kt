/*
 * Implements RegistrationInteractor by calling UserAccountApi and converting its DTO responses
 * into auth models through mapper extension functions. register and getRegistrationStatus
 * subscribe to the API Single on the RxJava io scheduler, and the mapping of the response runs
 * after that. sendVerificationEmail makes no API call and only hands the address to
 * EmailRepository.
 */
package user.registration

import app.mapper.toRegistrationDto
import app.mapper.toRegistrationResponse
import app.mapper.toRegistrationStatusResponse
import auth.RegistrationModel
import auth.RegistrationResult
import auth.RegistrationStatusResponse
import auth.smartlock.EmailRepository
import com.obrevik.user.network.dto.RegistrationResponseDto
import com.obrevik.user.network.dto.RegistrationStatusResponseDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import user.network.UserAccountApi

class DefaultRegistrationInteractor(private val userAccountService: UserAccountApi,
                                    private val emailRepository: EmailRepository) : RegistrationInteractor {

    override fun register(registrationModel: RegistrationModel): Single<RegistrationResult> {
        return userAccountService.register(registrationModel.toRegistrationDto()).map { toRegistrationResult(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The sagaId is passed to the API unchanged.
     */
    override fun getRegistrationStatus(sagaId: String): Single<RegistrationStatusResponse> {
        return userAccountService.getRegistrationStatus(sagaId).map { toRegistrationStatus(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun toRegistrationStatus(registrationStatusResponseDto: RegistrationStatusResponseDto): RegistrationStatusResponse {
        return registrationStatusResponseDto.toRegistrationStatusResponse()
    }

    private fun toRegistrationResult(registrationResponseDto: RegistrationResponseDto): RegistrationResult {
        return registrationResponseDto.toRegistrationResponse()
    }

    /**
     * Returns nothing and only delegates to emailRepository.saveEmail; UserAccountApi is not
     * called here.
     */
    override fun sendVerificationEmail(email: String) {
        emailRepository.saveEmail(email)
    }
}

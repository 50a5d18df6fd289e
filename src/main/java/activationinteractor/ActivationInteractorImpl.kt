package activationinteractor

import activationdomain.ActivateInteractor
import auth.smartlock.EmailRepository
import user.network.UserAccountApi

/**
 * Confirms the e-mail address with the IAM; the address stored at registration is forgotten once
 * the account is active.
 */
class ActivationInteractorImpl(
    private val userAccountService: UserAccountApi,
    private val emailRepository: EmailRepository
) : ActivateInteractor {
    override fun getStoredEmail() = emailRepository.getEmail()
    override fun activateUser(email: String, token: String) = userAccountService.confirmEmail(email, token)
    override fun onUserActivated() = emailRepository.clearEmail()
}

package activationdomain

import io.reactivex.rxjava3.core.Completable
import option.Option

/**
 * Activation of a registered account from the e-mail's link (ActivateUserPresenter's use).
 */
interface ActivateInteractor {
    fun getStoredEmail(): Option<String>
    fun activateUser(email: String, token: String): Completable
    fun onUserActivated()
}

/*
 * Turns the login-state stream from the injected service into a UI state stream. Loading comes
 * first, then each login state is mapped, and any error becomes an Error state that ends the
 * stream. A logged-in user's guid is emitted only for the first LoggedIn this instance maps; the
 * handled flag then turns every later LoggedIn into AlreadyHandled. The navigation methods only
 * forward to the navigators.
 */
package account2

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.EventPurchaseNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import session.LoginState

/** Stan konta: udostępnia guid zalogowanego użytkownika tylko za pierwszym razem */
class AccountViewModel(
    private val userService: CouponValidationService,
    private val userModuleNavigator: AccountNavigator?,
    private val eventModuleNavigator: EventPurchaseNavigator
) : StateHolder<AccountViewModel.AccountState> {

    /**
     * Set once and never cleared, so it is shared by every mapping on this instance; LoggedOut
     * does not reset it.
     */
    private var handled: Boolean = false

    /**
     * Unit is the only key. Because onErrorReturn sits after map, it catches failures from
     * getState and from mapping alike, and Loading still precedes an Error.
     */
    private val stateSource: ReplayingObservable<AccountState, Unit> = replayingObservable { _: Unit ->
        userService.getState().map { loginState: LoginState ->
            mapLoginState(loginState)
        }.onErrorReturn { e: Throwable ->
            toFailure(e)
        }.startWithItem(AccountState.Loading)
    }

    override val state: Observable<AccountState> by stateSource.forKey(Unit)

    sealed class AccountState {
        data class GuidAvailable(val guid: String) : AccountState()

        object NotLoggedIn : AccountState()
        object Loading : AccountState()
        object AlreadyHandled : AccountState()

        data class Error(val throwable: Throwable) : AccountState()
    }

    private fun mapLoginState(loginState: LoginState): AccountState {
        return when (loginState) {
            is LoginState.LoggedIn -> {
                // For example, a first LoggedIn with externalId "abc" gives GuidAvailable("abc"),
                // and any later LoggedIn, even for another user, gives AlreadyHandled.
                if (!handled) {
                    handled = true

                    val guid = loginState.user.externalId

                    AccountState.GuidAvailable(guid)
                } else {
                    AccountState.AlreadyHandled
                }
            }
            is LoginState.LoggedOut -> AccountState.NotLoggedIn
        }
    }

    private fun toFailure(throwable: Throwable): AccountState {
        return AccountState.Error(throwable)
    }

    fun back() {
        eventModuleNavigator.back()
    }

    /**
     * Returns null and does nothing when no AccountNavigator was supplied.
     */
    fun openEvent() = userModuleNavigator?.openEvent()

    fun onPurchaseSuccessful() {
        eventModuleNavigator.purchaseSuccessful()
    }

}

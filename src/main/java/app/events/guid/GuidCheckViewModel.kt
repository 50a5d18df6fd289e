/*
 * Turns the login state stream into a one-time guid check for the events screens. The first
 * LoggedIn emission yields the user's sub value, later ones are ignored, logging out dismisses,
 * and a stream error becomes an Error state. Navigation calls go straight to the events and
 * account navigators.
 */
package app.events.guid

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.EventsNavigator
import app.ui.StateHolder
import app.ui.replayingObservable as replaying
import io.reactivex.rxjava3.core.Observable
import session.LoginState

class GuidCheckViewModel(
    private val userService: CouponValidationService,
    private val userModuleNavigator: AccountNavigator?,
    private val eventsModuleNavigator: EventsNavigator
) : StateHolder<GuidCheckViewModel.GuidCheckState> {
    sealed class GuidCheckState {
        object Loading : GuidCheckState()
        object Ignored : GuidCheckState()
        object Dismissed : GuidCheckState()
        data class GuidAvailable(val guid: String) : GuidCheckState()
        data class Error(val throwable: Throwable) : GuidCheckState()
    }

    /**
     * Set on the first LoggedIn emission and never reset, so a later login seen by this view model
     * yields Ignored.
     */
    private var guidChecked = false

    private val stateRelay = replaying { _: Unit ->
        userService.state.map {
            when (it) {
                is LoginState.LoggedIn -> if (!guidChecked) {
                    guidChecked = true
                    // Keeps only the second component of the destructured user.
                    val (_, sub) = it.user
                    GuidCheckState.GuidAvailable(sub)
                } else {
                    GuidCheckState.Ignored
                }
                is LoginState.LoggedOut -> GuidCheckState.Dismissed
            }
        }.onErrorReturn {
            // onErrorReturn completes the stream after this item, so Error is the last state
            // emitted.
            GuidCheckState.Error(it)
        }.startWithItem(GuidCheckState.Loading)
    }

    override val state: Observable<GuidCheckState> by stateRelay.emit(Unit)

    fun onPurchaseSuccessful() {
        eventsModuleNavigator.purchaseSuccessful()
    }

    fun goBack() {
        eventsModuleNavigator.back()
    }

    /**
     * Returns null and does nothing when no account navigator was supplied.
     */
    fun navigateToLogin() = userModuleNavigator?.login()
}

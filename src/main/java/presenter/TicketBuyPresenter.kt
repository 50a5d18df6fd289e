package presenter

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.EventPurchaseNavigator
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import session.LoginState

/**
 * Ticket purchase page: a logged-in user's external id goes into the shop's URL; a guest is asked
 * to log in first.
 */
class TicketBuyPresenter(
    private val userService: CouponValidationService,
    private val userModuleNavigator: AccountNavigator?,
    private val eventModuleNavigator: EventPurchaseNavigator
) : StateHolder<TicketBuyPresenter.State> {

    sealed class State {
        object Loading : State()
        object Loaded : State()
        object ConfirmDialog : State()
        data class LoadUrl(val clientExtId: String) : State()
        data class Error(val throwable: Throwable) : State()
    }

    private val relay = BehaviorSubject.create<State>()

    override val state: Observable<State> = userService.state.take(1).map {
        when (it) {
            is LoginState.LoggedIn -> State.LoadUrl(it.user.externalId)
            is LoginState.LoggedOut -> State.ConfirmDialog
        }
    }.onErrorReturn { State.Error(it) }.startWithItem(State.Loading).concatWith(relay)

    fun confirm() {
        userModuleNavigator?.login()
    }

    fun cancel() {
        relay.onNext(State.Loaded)
        eventModuleNavigator.back()
    }

    fun orderSucceeded() {
        eventModuleNavigator.purchaseSuccessful()
    }
}

/** The component's name for this presenter. */
typealias ListPresenter = TicketBuyPresenter

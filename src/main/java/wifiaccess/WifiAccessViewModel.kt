/*
 * Drives the Wi-Fi access screen from login and city card state. For each login-state emission, a
 * logged-out user gives Idle, a pending card gives Pending and any other unapproved status gives
 * NotApproved. Only an approved card fetches the access item, sets the card number as its user
 * name and stores it. Every non-approved path first removes the stored item. Unknown-host and
 * timeout failures fall back to the stored selected item when there is one, and other errors
 * become Error. actions emits Unit into the replaying observable behind state.
 */
package wifiaccess

import app.talravik.WifiAccessItem
import app.citycard.CityCardRepository
import app.coupon.model.ApprovalStatus
import session.LoginState
import app.navigation3.AccountNavigator
import app.navigation3.CardNavigator
import app.navigation3.PlaceNavigator
import option.Some
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class WifiAccessViewModel(
        private val interactor: CityCardRepository,
        private val navigator: CardNavigator,
        private val userModuleNavigator: AccountNavigator,
        private val governmentModuleNavigator: PlaceNavigator
) : StateHolder<WifiAccessViewModel.WifiAccessState> {

    /**
     * Loading is emitted first. Each login emission is handled by a Single, and an error reaching
     * the outer onErrorReturn ends the stream with its mapped state and no card number.
     */
    private val stateRelay: ReplayingObservable<WifiAccessState, Unit> = replayingObservable { _ ->
        interactor.getUserStream()
                .flatMap { loggedIn ->
                    when (loggedIn) {
                        is LoginState.LoggedIn -> interactor.getCityCard()
                                .flatMap { talraVik ->
                                    when (talraVik.status) {
                                        ApprovalStatus.APPROVED -> loadByCardNumber(talraVik.cardNumber)
                                        ApprovalStatus.PENDING -> sendUiModel(WifiAccessState.Pending)
                                        else -> sendUiModel(WifiAccessState.NotApproved)
                                    }
                                }
                        else -> sendUiModel(WifiAccessState.Idle)
                    }.toObservable()
                }
                .onErrorReturn { mapError(it) }
                .startWithItem(WifiAccessState.Loading)
    }

    override val state: Observable<WifiAccessState> by stateRelay

    fun actions() = stateRelay.emit(Unit)

    fun openGovernmentModule() {
        governmentModuleNavigator.list(true)
    }

    fun openUserModule() {
        userModuleNavigator.openUserModule()
    }

    fun onDescriptionClicked() {
        navigator.requestDescription()
    }

    /**
     * Emits WifiAccessItemLoaded only after the add completes, so a failed add surfaces as an
     * error instead.
     */
    private fun loadWifiAccess(wifiAccessItem: WifiAccessItem): Single<WifiAccessState> {
        return interactor.addWifiAccessItem(wifiAccessItem)
                .toSingleDefault(WifiAccessState.WifiAccessItemLoaded(wifiAccessItem))
    }

    /**
     * A null card number becomes an empty userName. Failures while fetching or storing are mapped
     * here, so the resulting state still carries the card number.
     */
    private fun loadByCardNumber(cardNumber: String?): Single<WifiAccessState> {
        return interactor.getWifiAccessItems()
                .flatMap { wifiAccessItem -> loadWifiAccess(wifiAccessItem.copy(userName = cardNumber ?: "")) }
                .onErrorReturn { mapError(it, cardNumber) }
    }

    /**
     * Only UnknownHostException and SocketTimeoutException take the fallback path. There, a
     * previously selected item, if present, is shown as loaded even though the request failed.
     * Otherwise WifiAccessItemNotAvailable is shown with the card number.
     */
    private fun mapError(error: Throwable, cardNumber: String? = null): WifiAccessState {
        return if (error is UnknownHostException || error is SocketTimeoutException) {
            when (val wifiAccessItem = interactor.getSelectedWifiAccessItem()) {
                is Some -> WifiAccessState.WifiAccessItemLoaded(wifiAccessItem.value)
                else -> WifiAccessState.WifiAccessItemNotAvailable(cardNumber)
            }
        } else
            WifiAccessState.Error(error, cardNumber)
    }

    /**
     * Runs removeWifiAccessItem and emits uiModel only once it completes. If the removal fails,
     * the error goes to mapError instead.
     */
    private fun sendUiModel(uiModel: WifiAccessState): Single<WifiAccessState> {
        return interactor.removeWifiAccessItem().toSingleDefault(uiModel)
    }

    sealed class WifiAccessState {

        object Loading : WifiAccessState()

        object Idle : WifiAccessState()

        object NotApproved : WifiAccessState()

        object Pending : WifiAccessState()

        data class WifiAccessItemNotAvailable(val cardNumber: String? = null) : WifiAccessState()

        data class WifiAccessItemLoaded(val wifiAccessItem: WifiAccessItem) : WifiAccessState()

        data class Error(val error: Throwable, val cardNumber: String?) : WifiAccessState()
    }
}

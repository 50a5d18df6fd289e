/*
 * Exposes parking screen state as one stream built from two parameterized Rx pipelines. One looks
 * up a parking transaction by id, and the other starts parking for a transaction id and billing
 * id. Each pipeline follows the login state: when logged in it calls the interactor, otherwise it
 * emits LoggedOut. Each starts with Loading and turns errors into Error. Callers trigger the
 * pipelines through parkingStateFor and startParking, read the results from state, and use the
 * navigate methods to forward to the injected navigators.
 */
package parking.viewmodel

import app.navigation3.AccountNavigator
import app.navigation3.ParkingNavigator
import app.navigation3.TabNavigator
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatusResponse
import app.parking.model.StartParkingRequest
import yn.Tab as ParkingTab
import app.ui.ParameterizedObservable
import app.ui.ReplayingObservable
import app.ui.StateHolder
import session.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import parking3.ParkingRepository as ParkingInteractor

class ParkingViewModel(
    private val interactor: ParkingInteractor,
    private val navigator: ParkingNavigator,
    private val lanlaToModuleNavigator: TabNavigator,
    private val userModuleNavigator: AccountNavigator
) : StateHolder<ParkingViewModel.ParkingState> {

    /**
     * flatMap repeats the lookup on every login-state emission, so logging in again reloads the
     * data. Because onErrorReturn comes after flatMap, the first error ends this stream with a
     * single Error item.
     */
    private val parkingSubjectDelegate = ReplayingObservable<ParkingState, String> {
        interactor.observeLoginState().flatMap { loginState ->
            (if (loginState is LoginState.LoggedIn) interactor.getParkingTransaction(it)
                .map { ParkingState.DataLoaded(it) } else
                Single.just(ParkingState.LoggedOut)).toObservable()
        }
            .onErrorReturn { ParkingState.Error(it) }
            .startWithItem(ParkingState.Loading)
    }

    private val retrySubjectDelegate =
        ParameterizedObservable<ParkingState, StartParkingRequest> { startParkingRequest ->
            interactor.observeLoginState().flatMap { loginState ->
                (if (loginState is LoginState.LoggedIn) interactor.startParking(startParkingRequest)
                    .map { ParkingState.ParkingStarted(it) } else
                    Single.just(ParkingState.LoggedOut)).toObservable()
            }
                .onErrorReturn { ParkingState.Error(it) }
                .startWithItem(ParkingState.Loading)
        }

    /**
     * Both delegated properties are read while mergedState is initialised, so they must stay
     * declared above it, or the delegates would still be null at that point.
     */
    private val getParkingSubject by parkingSubjectDelegate

    private val retryParkingSubject by retrySubjectDelegate

    /**
     * Interleaves the two pipelines, so lookup and start results can arrive in either order.
     */
    private val mergedState: Observable<ParkingState> =
        Observable.merge(getParkingSubject, retryParkingSubject)

    override val state: Observable<ParkingState> get() = mergedState

    fun parkingStateFor(id: String): ReplayingObservable<ParkingState, String> =
        parkingSubjectDelegate.emit(id)

    fun navigateToTab() {
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(ParkingTab.PARKING)
    }

    fun navigateToUserModule() {
        userModuleNavigator.openUserModule()
    }

    fun navigateToPayment(parkingTransactionId: String, billingId: String, amount: Long) {
        navigator.navigateToPayment(parkingTransactionId, billingId, amount)
    }

    /**
     * Wraps both ids in a StartParkingRequest and submits it to the start pipeline.
     */
    fun startParking(parkingTransactionId: String, billingId: String):
            ParameterizedObservable<ParkingState, StartParkingRequest> {
        return retrySubjectDelegate.submitParam(
            StartParkingRequest(
                parkingTransactionId,
                billingId
            )
        )
    }

    sealed class ParkingState {
        object Idle : ParkingState()
        object LoggedOut : ParkingState()
        object Loading : ParkingState()
        data class DataLoaded(val response: ParkingResponse) : ParkingState()
        data class Error(val throwable: Throwable) : ParkingState()
        data class ParkingStarted(val response: ParkingStatusResponse) : ParkingState()
    }
}

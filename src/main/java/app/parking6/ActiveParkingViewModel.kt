/*
 * Turns the current login and the user's running parkings from ParkingRepository into a stream of
 * ActiveParkingState values, and passes parking-detail navigation to ParkingNavigator.
 * refreshTrigger builds the pipeline. It emits Loading first, looks up the user, fetches running
 * parkings only for a logged-in user, and turns any error into Error. state is delegated to
 * refreshTrigger, and refresh() emits Unit into the same trigger.
 */
package app.parking6

import session.LoginState
import app.navigation3.ParkingNavigator
import app.parking.model.ParkingResponse
import app.parking5.ParkingRepository
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ActiveParkingViewModel(
    private val interactor: ParkingRepository,
    private val navigator: ParkingNavigator
) : StateHolder<ActiveParkingViewModel.ActiveParkingState> {

    /**
     * Loading is the first item of the refreshTrigger pipeline. EmptyState covers two cases: a
     * logged-out user, and a logged-in user with no running parkings.
     */
    sealed class ActiveParkingState {
        data class ActiveParkingAvailable(val parkingList: List<ParkingResponse>) : ActiveParkingState()
        data class Error(val throwable: Throwable) : ActiveParkingState()
        object EmptyState : ActiveParkingState()
        object Loading : ActiveParkingState()
    }

    private val refreshTrigger = replayingObservable<ActiveParkingState> {
        interactor.getUser()
            .flatMap { loginState -> flatMapLoginState(loginState) }
            .onErrorReturn { throwable -> toErrorState(throwable) }
            .startWithItem(ActiveParkingState.Loading)
    }

    override val state: Observable<ActiveParkingState> by refreshTrigger

    fun refresh(): ReplayingObservable<ActiveParkingState, Unit> = refreshTrigger.emit(Unit)

    fun openParkingDetails(parkingId: String) = navigator.parkingDetails(parkingId)

    /**
     * The when yields a Single in both branches, so a single toObservable() call after it serves
     * both.
     */
    private fun flatMapLoginState(loginState: LoginState): Observable<ActiveParkingState> {
        return when (loginState) {
            is LoginState.LoggedIn -> interactor.getRunningParkings().map { parkingList ->
                return@map toActiveParkingState(parkingList)
            }
            else -> Single.just<ActiveParkingState>(ActiveParkingState.EmptyState)
        }.toObservable()
    }

    /**
     * A list of two parkings becomes ActiveParkingAvailable holding both, and an empty list
     * becomes EmptyState.
     */
    private fun toActiveParkingState(parkingList: List<ParkingResponse>): ActiveParkingState {
        return when {
            parkingList.isNotEmpty() -> ActiveParkingState.ActiveParkingAvailable(parkingList)
            else -> ActiveParkingState.EmptyState
        }
    }

    private fun toErrorState(throwable: Throwable) = ActiveParkingState.Error(throwable)
}

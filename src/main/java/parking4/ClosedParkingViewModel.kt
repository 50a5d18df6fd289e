/*
 * Loads the user's STOPPED parkings and publishes them as ClosedParkingState through the same
 * pipeline as the active list: read the login state, load only when logged in, emit Loading first
 * and turn any error into Error. The list is the only state source, getRefreshAction reloads it by
 * emitting into it, and navigation calls go straight to the navigator.
 */
package parking4

import app.navigation3.ParkingNavigator
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatus
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single.just
import session.LoginState
import parking.repository.ParkingRepository

class ClosedParkingViewModel(
    private val interactor: ParkingRepository,
    private val navigator: ParkingNavigator,
) : StateHolder<ClosedParkingViewModel.ClosedParkingState> {

    // region state
    private val closedParkingList = replayingObservable<ClosedParkingState> {
        // Emits Loading, then ClosedParkingListLoaded, NotLoggedIn or Error for each login state
        // that is read.
        interactor.getLoginState()
            .flatMap { loginState -> ClosedParkingStateMapper.loadClosedParking(this, loginState) }
            .onErrorReturn(ClosedParkingStateMapper::toErrorState)
            .startWithItem(ClosedParkingState.Loading)
    }

    /**
     * The view state comes directly from closedParkingList through property delegation, and no
     * second stream is merged in.
     */
    override val state: Observable<ClosedParkingState> by closedParkingList
    // endregion

    // region functions
    fun getRefreshAction(): ReplayingObservable<ClosedParkingState, Unit> {
        return closedParkingList.emit(Unit)
    }

    fun goBack() {
        navigator.back()
    }

    fun openParkingDetails(parkingId: String) {
        navigator.parkingDetails(parkingId)
    }
    // endregion

    sealed class ClosedParkingState {

        object NotLoggedIn : ClosedParkingState()

        object Loading : ClosedParkingState()

        data class ClosedParkingListLoaded(
            val parkingList: List<ParkingResponse>
        ) : ClosedParkingState()

        data class Error(
            public val throwable: Throwable
        ) : ClosedParkingState()
    }

    companion object {

        private object ClosedParkingStateMapper {

            fun loadClosedParking(
                viewModel: ClosedParkingViewModel,
                loginState: LoginState
            ): Observable<ClosedParkingState> {
                // Unlike the active list, nothing is cleared before loading. Any login state other
                // than LoggedIn yields NotLoggedIn, and both branches are Singles turned into one
                // Observable.
                return when (loginState) {

                    // If we are logged in...
                    is LoginState.LoggedIn -> viewModel
                        // Get stopped parking list
                        .let { it.interactor.getParkingsByStatus(ParkingStatus.STOPPED) }
                        // Map to [ClosedParkingListLoaded]
                        .map(::toListState)
                    // If we are logged out...
                    // Return [NotLoggedIn]
                    else -> just<ClosedParkingState>(ClosedParkingState.NotLoggedIn)
                }
                    // Convert [Single] to [Observable]
                    .toObservable()
            }

            /**
             * Puts the most recently ended parking first by endTime.time: end times 300 and 120
             * put the 300 parking first, and equal times keep their incoming order.
             */
            fun toListState(parkingList: List<ParkingResponse>): ClosedParkingState {
                return parkingList
                    .sortedByDescending { parking -> parking.endTime.time }
                    .let(ClosedParkingState::ClosedParkingListLoaded)
            }

            fun toErrorState(e: Throwable): ClosedParkingState {
                return ClosedParkingState.Error(e)
            }
        }
    }
}

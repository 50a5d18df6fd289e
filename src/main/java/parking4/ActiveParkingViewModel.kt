/*
 * Shows the user's running parkings and handles stopping one of them, publishing every outcome as
 * an ActiveParkingState. Two streams feed the merged state: one reads the login state and loads
 * RUNNING parkings, and the other, given a transaction id, sends a stop request and then polls
 * that transaction's status through a shared Poller. Both streams emit Loading first and turn
 * errors into state values instead of failing. Refresh and stop are started through
 * getRefreshAction and getStopParkingAction, and the other methods hand off to the repository or
 * the navigator.
 */
package parking4

import app.navigation3.ParkingNavigator
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatus
import app.parking.model.ParkingStatusResponse
import app.parking.model.StopParkingRequest
import app.ui.ParameterizedObservable
import app.ui.Poller
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import com.obrevik.common.domain.model.StemXErrorLabel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observable.merge
import io.reactivex.rxjava3.core.Single.just
import session.LoginState
import parking.repository.ParkingRepository

class ActiveParkingViewModel(
    private val interactor: ParkingRepository,
    private val navigator: ParkingNavigator,
) : StateHolder<ActiveParkingViewModel.ActiveParkingState> {

    /**
     * Poller shared by every stop request of this view model and used by fetchStopStatus; it is
     * created with a period of 10.
     */
    private val cache = Poller(period = 10)

    // region state
    private val activeParkingList = replayingObservable<ActiveParkingState> {
        // Emits Loading first, then ActiveParkingListLoaded, NotLoggedIn or Error; onErrorReturn
        // turns a failure in the login lookup or in loading into an Error item, so the stream ends
        // normally instead of erroring.
        interactor.getLoginState()
            .flatMap { loginState -> ActiveParkingStateMapper.loadActiveParking(this, loginState) }
            .onErrorReturn(ActiveParkingStateMapper::toErrorState)
            .startWithItem(ActiveParkingState.Loading)
    }

    /**
     * Parameterized by the transaction id to stop, with the same Loading-then-result shape as the
     * list stream, but failures go to toStopError so that a daily ticket rejection can become
     * DailyTicketStopped.
     */
    private val stopParking = ParameterizedObservable<ActiveParkingState, String> { parkingTransactionId ->
        interactor.getLoginState()
            .flatMap { loginState ->
                StopParkingMapper.stopParking(this, parkingTransactionId, loginState)
            }
            .onErrorReturn { t -> StopParkingMapper.toStopError(this, parkingTransactionId, t) }
            .startWithItem(ActiveParkingState.Loading)
    }

    private val activeParkingListObservable by activeParkingList

    private val stopParkingObservable by stopParking

    /**
     * Because the two sources are merged, a subscriber can see Loading from either stream and
     * cannot assume the next value answers its latest action.
     */
    override val state: Observable<ActiveParkingState> =
        merge(stopParkingObservable, activeParkingListObservable)
    // endregion

    // region functions
    fun canStop(parkingTransactionId: String): Boolean {
        // Answers from the repository; toStopError removes a transaction from the repository after
        // a daily ticket rejection.
        return interactor.hasParkingTransaction(parkingTransactionId)
    }

    fun getStopParkingAction(parkingTransactionId: String): ParameterizedObservable<ActiveParkingState, String> {
        // Hands the id to submitParam and returns its result; the pipeline defined in stopParking
        // is the one run for this id.
        return stopParking.submitParam(parkingTransactionId)
    }

    fun getRefreshAction(): ReplayingObservable<ActiveParkingState, Unit> {
        // Emitting Unit into the list source is the reload trigger, and emit's result is returned
        // as is.
        return activeParkingList.emit(Unit)
    }

    fun goBack() {
        navigator.back()
    }

    fun openParkingDetails(parkingId: String) {
        navigator.parkingDetails(parkingId)
    }

    fun openSuccessfulStop(parkingTransactionId: String) {
        navigator.successfulStop(
            parkingTransactionId,
            true
        )
    }
    // endregion

    sealed class ActiveParkingState {

        object Loading : ActiveParkingState()

        /**
         * Produced by toStopState for a polled status that is none of STOPPED, FAILED or STUCKED.
         */
        object Idle : ActiveParkingState()

        data class ActiveParkingListLoaded(
            val parkingList: List<ParkingResponse>
        ) : ActiveParkingState()

        data class ParkingStopped(
            val parkingTransactionId: String,
        ) : ActiveParkingState()

        data class ParkingStopFailed(
            val errorMessage: String,
        ) : ActiveParkingState()

        object NotLoggedIn : ActiveParkingState()

        object DailyTicketStopped : ActiveParkingState()

        data class Error(
            public val throwable: Throwable
        ) : ActiveParkingState()
    }

    companion object {

        private object ActiveParkingStateMapper {

            fun loadActiveParking(
                viewModel: ActiveParkingViewModel,
                loginState: LoginState
            ): Observable<ActiveParkingState> {
                // In the LoggedIn branch clearDailyTickets runs right away, before the RUNNING
                // request is built, so it takes effect even if that request later fails. Any other
                // login state gives NotLoggedIn, and because both branches are Singles, one
                // toObservable call covers them.
                return when (loginState) {

                    // If we are logged in...
                    is LoginState.LoggedIn -> viewModel
                        // Clear daily ticket parkings
                        .also { viewModel.interactor.clearDailyTickets() }
                        // Get running parking list
                        .let { it.interactor.getParkingsByStatus(ParkingStatus.RUNNING) }
                        // Map to [ActiveParkingListLoaded]
                        .map(::toListState)
                    // If we are logged out...
                    // Return [NotLoggedIn]
                    else -> just<ActiveParkingState>(ActiveParkingState.NotLoggedIn)
                }
                    // Convert [Single] to [Observable]
                    .toObservable()
            }

            /**
             * Puts the newest start first by comparing startTime.time: with start times 100 and
             * 250, the 250 parking comes first, and ties keep their incoming order because the
             * sort is stable.
             */
            fun toListState(parkingList: List<ParkingResponse>): ActiveParkingState {
                return parkingList
                    .sortedByDescending { parking -> parking.startTime.time }
                    .let(ActiveParkingState::ActiveParkingListLoaded)
            }

            fun toErrorState(e: Throwable): ActiveParkingState {
                return ActiveParkingState.Error(e)
            }
        }

        private object StopParkingMapper {

            fun stopParking(
                viewModel: ActiveParkingViewModel,
                parkingTransactionId: String,
                loginState: LoginState
            ): Observable<ActiveParkingState> {
                // Only a LoggedIn user triggers the stop call. After it, polling uses the
                // transaction id from the stop response, not the id passed in, and any other login
                // state emits NotLoggedIn without calling stopParking on the repository.
                return when (loginState) {

                    // If user is logged in...
                    is LoginState.LoggedIn -> viewModel
                        // Initiate stop action for selected parking ID
                        .let {
                            it.interactor
                                .stopParking(stopParkingRequest = StopParkingRequest(parkingTransactionId))
                        }
                        .toObservable()
                        // After initiating stop action,
                        // poll until the status is stopped, failed or stuck
                        .flatMap { e -> fetchStopStatus(viewModel, e) }
                    // If user is not logged in, do not initiate stop action
                    // but return [NotLoggedIn]
                    else -> just<ActiveParkingState>(ActiveParkingState.NotLoggedIn).toObservable()
                }
            }

            private fun fetchStopStatus(
                viewModel: ActiveParkingViewModel,
                e: ParkingStatusResponse
            ): Observable<ActiveParkingState> {
                // Polls getParkingStatus for the transaction through the shared Poller, with a
                // predicate that accepts STOPPED, FAILED and STUCKED, and maps each response it
                // emits through toStopState.
                return viewModel.cache
                    .poll(
                        e.parkingTransactionId,
                        viewModel.interactor::getParkingStatus,
                        {
                            it.status == ParkingStatus.STOPPED ||
                                    it.status == ParkingStatus.FAILED ||
                                    it.status == ParkingStatus.STUCKED
                        }
                    )
                    .map { stopStatus -> toStopState(stopStatus) }
            }

            private fun toStopState(e: ParkingStatusResponse): ActiveParkingState {
                // FAILED and STUCKED both become ParkingStopFailed with the response's error
                // message; any other status, such as RUNNING, maps to Idle.
                return when (e.status) {
                    ParkingStatus.STOPPED -> ActiveParkingState.ParkingStopped(
                        parkingTransactionId = e.parkingTransactionId
                    )
                    ParkingStatus.FAILED, ParkingStatus.STUCKED -> ActiveParkingState.ParkingStopFailed(
                        errorMessage = e.errorMessage
                    )
                    else -> ActiveParkingState.Idle
                }
            }

            private fun Throwable.isDailyTicketStop(): Boolean {
                // Matches only a StemXErrorLabel whose label is exactly this key; any other
                // throwable or label is not treated as a daily ticket stop.
                return this is StemXErrorLabel && this.label == "error_parking_stop_daily_ticket"
            }

            fun toStopError(
                viewModel: ActiveParkingViewModel,
                parkingTransactionId: String,
                t: Throwable
            ): ActiveParkingState {
                // For a daily ticket rejection, the transaction is removed from the repository
                // inside the error handler before DailyTicketStopped is returned; every other
                // error becomes Error with the throwable.
                return if (t.isDailyTicketStop()) {
                    viewModel
                        .also { it.interactor.removeParkingTransaction(parkingTransactionId) }
                        .let { ActiveParkingState.DailyTicketStopped }
                } else {
                    ActiveParkingState.Error(t)
                }
            }
        }
    }
}

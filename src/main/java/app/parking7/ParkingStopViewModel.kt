/*
 * Turns a parking ID into a stream of screen states. Each login-state emission either loads the
 * parking or yields LoggedOut; stopping sends a stop request and then polls the transaction status
 * until StoppableStatePredicate reports a final one. Both pipelines start with Loading and turn
 * errors into a last state item instead of an error signal. state merges the two delegated
 * streams, so observers see load and stop results interleaved in arrival order. startStateFor and
 * stopStateFor feed IDs into those pipelines, and the remaining public methods only forward to
 * navigators.
 */
package app.parking7

import app.di.service.ParkingRepository
import session.LoginState
import app.navigation3.ParkingNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatus
import app.parking.model.ParkingStatusResponse
import app.parking.model.StopParkingRequest
import app.ui.ParameterizedObservable
import app.ui.Poller
import app.ui.ReplayingObservable
import app.ui.StateHolder
import com.obrevik.common.domain.model.StemXErrorLabel
import io.reactivex.rxjava3.core.Observable

class ParkingStopViewModel(
    private val interactor: ParkingRepository,
    private val navigator: ParkingNavigator,
    private val userModuleNavigator: UserModuleNavigator,
) : StateHolder<ParkingStopViewModel.ParkingStopState> {

    /**
     * One Poller instance serves every stop made through checkParkingStatus.
     */
    private val cache = Poller(10L)

    /**
     * flatMap means a new login emission starts another load without cancelling one still in
     * flight. An error from either the login stream or getParking becomes one Error item and ends
     * this stream.
     */
    private val startStateCache = ReplayingObservable<ParkingStopState, String> { id ->
        interactor.observeLoginState()
            .flatMap { loginState -> loadParkingState(id, loginState) }
            .onErrorReturn(::toErrorState)
            .startWithItem(ParkingStopState.Loading)
    }

    /**
     * Loads the parking for the given ID whenever the login state emits.
     * Emits LoggedOut instead when the user is not logged in.
     */
    private val getParkingSubject by startStateCache
    /**
     * Routes the ID into the load pipeline; the returned object is whatever startStateCache.emit
     * gives back.
     */
    fun startStateFor(id: String): ReplayingObservable<ParkingStopState, String> {
        return startStateCache.emit(id)
    }

    /**
     * Stops the parking for the given transaction ID whenever the login state emits and polls its status
     * until it has finished. Emits LoggedOut instead when the user is not logged in.
     */
    private val stopStateCache = ParameterizedObservable<ParkingStopState, String> { parkingTransactionId ->
        interactor.observeLoginState()
            .flatMap { loginState -> stopParking(parkingTransactionId, loginState) }
            .onErrorReturn { handleStopError(parkingTransactionId, it) }
            .startWithItem(ParkingStopState.Loading)
    }

    /**
     * Both delegating caches must stay declared above state, because state's initializer reads
     * these delegated properties and would otherwise reach an uninitialized cache.
     */
    private val stopParkingSubject by stopStateCache
    /**
     * Routes the transaction ID into the stop pipeline through submitParam.
     */
    fun stopStateFor(parkingTransactionId: String): ParameterizedObservable<ParkingStopState, String> {
        return stopStateCache.submitParam(parkingTransactionId)
    }

    /**
     * 'merge' all the observables into a single stream
     */
    override val state: Observable<ParkingStopState> = Observable.merge(getParkingSubject, stopParkingSubject)

    /**
     * Tells the navigator that the parking lists were replaced
     */
    fun notifyParkingListsReplaced() {
        // Always passes 0, independent of any state held here.
        navigator.parkingListsReplaced(0)
    }

    /**
     * Open the user module
     */
    fun openUserModule() {
        userModuleNavigator.openUserModule()
    }

    /**
     * Open the parking details page
     * @param parkingTransactionId the parking id
     */
    fun openParkingDetails(parkingTransactionId: String) {
        navigator.parkingDetails(parkingTransactionId)
    }

    //////// API actions //////////////////////////
    private fun loadParkingState(id: String, loginState: LoginState): Observable<ParkingStopState> {
        // Only LoggedIn reaches the repository; every other login state maps straight to
        // LoggedOut.
        return if (loginState is LoginState.LoggedIn) {
            interactor.getParking(id).map(::toLoadedState).toObservable()
        } else {
            Observable.just(ParkingStopState.LoggedOut)
        }
    }

    private fun toLoadedState(parkingResponse: ParkingResponse): ParkingStopState {
        return ParkingStopState.DataLoaded(parkingResponse)
    }

    private fun toErrorState(it: Throwable): ParkingStopState {
        return ParkingStopState.Error(it)
    }

    /**
     * Each LoggedIn emission sends a fresh StopParkingRequest, so a second LoggedIn emission stops
     * the same transaction again.
     */
    private fun stopParking(parkingTransactionId: String, loginState: LoginState): Observable<ParkingStopState> {
        if (loginState is LoginState.LoggedIn) {
            // Polling uses the transaction ID carried in the stop response, not the argument
            // passed in here.
            return interactor.stopParking(StopParkingRequest(parkingTransactionId))
                .toObservable()
                .flatMap(::checkParkingStatus)
        }
        return Observable.just(ParkingStopState.LoggedOut)
    }

    /**
     * The parking status is polled until it has finished
     */
    private fun checkParkingStatus(response: ParkingStatusResponse): Observable<ParkingStopState> {
        // isTerminal decides when polling ends, and each status the poller emits is mapped by
        // toParkingState.
        return cache.poll(response.parkingTransactionId, interactor::getParkingStatus, StoppableStatePredicate.isTerminal)
            .map(::toParkingState)
    }

    private fun toParkingState(parkingStatusResponse: ParkingStatusResponse): ParkingStopState {
        // STOPPED gives Stopped, FAILED or STUCKED gives ParkingStopFailed with the response's
        // errorMessage, and any other status gives Idle. These three named statuses are exactly
        // the ones isTerminal treats as final.
        return when (parkingStatusResponse.status) {
            ParkingStatus.STOPPED -> ParkingStopState.Stopped
            ParkingStatus.FAILED, ParkingStatus.STUCKED -> ParkingStopState.ParkingStopFailed(
                parkingStatusResponse.errorMessage
            )
            else -> ParkingStopState.Idle
        }
    }

    private fun handleStopError(parkingTransactionId: String, throwable: Throwable): ParkingStopState {
        // Only a StemXErrorLabel whose label equals that exact string counts as success:
        // removeTicket is called for the transaction and StopSucceeded is emitted. Any other
        // throwable, or another label, yields Error.
        return if (throwable is StemXErrorLabel && throwable.label == "error_parking_stop_daily_ticket") {
            interactor.removeTicket(parkingTransactionId)
            ParkingStopState.StopSucceeded
        } else {
            ParkingStopState.Error(throwable)
        }
    }

    /**
     * State
     */
    sealed class ParkingStopState {
        object LoggedOut : ParkingStopState()
        /**
         * Produced only by the load pipeline.
         */
        data class DataLoaded(val response: ParkingResponse) : ParkingStopState()
        data class Error(val throwable: Throwable) : ParkingStopState()
        /**
         * Produced only by the daily-ticket branch of handleStopError.
         */
        object StopSucceeded : ParkingStopState()
        /**
         * First item of both pipelines.
         */
        object Loading : ParkingStopState()
        data class ParkingStopFailed(val errorMessage: String) : ParkingStopState()
        /**
         * Stopped and Idle come only from toParkingState during polling.
         */
        object Stopped : ParkingStopState()
        object Idle : ParkingStopState()
    }
}

/*
 * Runs a parking screen through two reactive pipelines whose states merge into one stream.
 * loadParking records a transaction id and loads the parking transaction, the billing list and the
 * last used billing into DataLoaded. startParking reuses that id and the billing chosen through
 * setSelectedBillingId to start parking, then saves that billing as last used and reports
 * ParkingStarted. Each run begins with Loading and turns any error into Error, and loadParking
 * must be called before startParking or openPayment.
 */
package brinobex

import app.billing.model.BillingInformation
import option.None
import option.Option
import session.LoginState
import app.navigation3.AccountNavigator
import app.navigation3.BillingNavigator
import app.navigation3.ParkingNavigator
import app.parking.model.ParkingResponse
import app.parking.model.ParkingStatusResponse
import app.parking.model.StartParkingRequest
import app.parking2.ParkingRepository
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.parameterizedObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ParkingViewModel (
    private val interactor: ParkingRepository,
    private val navigator: ParkingNavigator,
    private val billingModuleNavigator: BillingNavigator,
    private val userModuleNavigator: AccountNavigator
) : StateHolder<ParkingViewModel.ViewState> {

    /**
     * For each id the current user is resolved first so loadParkingFlow can branch on login state;
     * an error anywhere downstream ends the run with one Error state.
     */
    private val loadParkingStore = ReplayingObservable<ViewState, String> { id ->
        interactor.getCurrentUser()
            .flatMap { loginState -> loadParkingFlow(id, loginState) }
            .onErrorReturn { e ->
                toErrorState(e)
            }
            .startWithItem(ViewState.Loading)
    }

    /**
     * Set only by loadParking; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var parkingTransactionId: String
    /**
     * Null means no billing has been chosen, which makes startParking report MissingTransaction.
     */
    private var selectedBillingId: String? = null
    /**
     * The parameter is ignored; each run reads both fields as they are once the current user has
     * been resolved.
     */
    private val startParkingStore = parameterizedObservable<ViewState> { _ ->
        interactor.getCurrentUser()
            .flatMap { startParkingFlow(it) }
            .onErrorReturn { e ->
                toErrorState(e)
            }
            .startWithItem(ViewState.Loading)
    }

    private val startParkingObservable by startParkingStore
    private val loadDataObservable by loadParkingStore

    /**
     * A subscriber sees states from both pipelines in arrival order, so a Loading can come from
     * either a load or a start.
     */
    override val state: Observable<ViewState> = Observable.merge(
        startParkingObservable,
        loadDataObservable
    )

    fun setSelectedBillingId(id: String?) {
        this.selectedBillingId = id
    }

    private fun startParkingFlow(loginState: LoginState): Observable<out ViewState> =
        when {
            // Logged in with a billing chosen starts parking, logged in without one gives
            // MissingTransaction, and any other login state gives LoggedOut.
            loginState is LoginState.LoggedIn ->
                if (selectedBillingId != null) {
                    interactor
                        .startParking(StartParkingRequest(parkingTransactionId, selectedBillingId!!))
                        .flatMap { confirmPayment(loginState, it) }
                } else {
                    Single.just(ViewState.MissingTransaction)
                }
            else -> Single.just(ViewState.LoggedOut)
        }.toObservable()

    /**
     * Runs only after the start call succeeds; the Completable becomes a Single of Unit so map can
     * build ParkingStarted, and a failure to save the last used billing still ends in Error.
     */
    private fun confirmPayment(loginState: LoginState.LoggedIn, response: ParkingStatusResponse) =
        interactor.setLastUsedBilling(loginState.user.externalId, selectedBillingId!!)
            .toSingleDefault(Unit)
            .map { toParkingStarted(response, it) }

    private fun toParkingStarted(it: ParkingStatusResponse, it1: Unit) =
        ViewState.ParkingStarted(it)

    private fun loadParkingFlow(id: String, loginState: LoginState): Observable<out ViewState> =
        when {
            loginState is LoginState.LoggedIn ->
                interactor.getLastUsedBilling(loginState.user.externalId)
                    .toObservable()
                    // A failed lookup counts as no last used billing.
                    .onErrorReturn { None }
                    .flatMap { loadParkingAndBillings(id, it) }
            else -> Single.just(ViewState.LoggedOut).toObservable()
        }

    /**
     * Zip waits for both the transaction and the billing list and emits one DataLoaded from the
     * pair; if either call fails, the error reaches the store's onErrorReturn.
     */
    private fun loadParkingAndBillings(id: String, it: Option<String>) =
        Observable.zip(
            interactor.getParkingTransaction(id).toObservable(),
            interactor.getBillingInformation().toObservable(),
            { parking, list ->
                toDataLoadedState(
                    it,
                    parking,
                    list
                )
            })

    private fun toDataLoadedState(
        it: Option<String>,
        parking: ParkingResponse,
        list: List<BillingInformation>
    ): ViewState =
        ViewState.DataLoaded(parking, list, it.getOrNull())

    private fun toErrorState(throwable: Throwable): ViewState =
        ViewState.Error(throwable)

    fun loadParking(id: String) {
        // Stored before emitting so later startParking and openPayment calls have the id.
        this.parkingTransactionId = id
        loadParkingStore.emit(id)
    }

    fun startParking() = startParkingStore.submitParam(Unit)

    /**
     * Reads both fields directly, so it needs loadParking to have run and a non-null selected
     * billing id.
     */
    fun openPayment(amount: Long) = navigator.navigateToPayment(parkingTransactionId, selectedBillingId!!, amount)

    fun navigateBack() {
        billingModuleNavigator.back()
    }

    fun openLogin() = userModuleNavigator.login()

    fun openBilling() = billingModuleNavigator.addNewBilling(true)

    fun openQrScanner() = billingModuleNavigator.scanQrCode(null, false)

    sealed class ViewState {
        object MissingTransaction : ViewState()
        data class Error(val throwable: Throwable) : ViewState()
        object Loading : ViewState()
        data class DataLoaded(
            val parking: ParkingResponse,
            val billingInfoList: List<BillingInformation>,
            val lastUsedBillingId: String?) : ViewState()
        object LoggedOut : ViewState()
        data class ParkingStarted(val response: ParkingStatusResponse) : ViewState()
    }
}

/*
 * Applies a chosen parking response to SessionCache and opens the parking tab on the matching
 * page, and also exposes a parking state stream for a given id. applyParkingSelection keeps a
 * cached zone only when the response's zone name equals the first zone code of the cached entry of
 * the same zone type, and stores it as either the onsite selection or the offsite details, never
 * both. getParkingStateById hands an id to parkingStateCache, which also supplies the state
 * stream.
 */
package app.inject

import app.di.factory.ParkingDataSource
import session.LoginState
import app.navigation3.ParkingNavigator
import app.navigation3.TabNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import yn.Tab as ParkingTab
import app.parking.model.ParkingResponse
import app.transport.SessionCache
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import parking6.ZoneType

class ParkingSelectionPresenter(
    private val interactor: ParkingDataSource,
    private val navigator: ParkingNavigator,
    private val lanlaToModuleNavigator: TabNavigator,
    private val userModuleNavigator: UserModuleNavigator
) : StateHolder<ParkingSelectionPresenter.State> {

    /**
     * Apply parking to SessionCache and open the parking tab
     */
    fun applyParkingSelection(parking: ParkingResponse) {
        // Without a matching cached zone the cache is cleared and the onsite page is preselected
        val (cachedZone, onsite) = if (parking.zoneDetails.zoneType == ZoneType.ONSITE &&
            parking.zoneDetails.name == SessionCache.cachedSelection?.zoneParams?.zoneCodes?.get(0)
        )
            // For example, an ONSITE zone named "A1" with cachedSelection zone codes ["A1"] keeps
            // that selection and picks the onsite page. A null cachedSelection makes the right
            // side null, so there is no match.
            Pair(SessionCache.cachedSelection, true)
        else if (parking.zoneDetails.zoneType == ZoneType.OFFSITE &&
            parking.zoneDetails.name == SessionCache.cachedDetails?.zoneParams?.zoneCodes?.get(0)
        )
            Pair(SessionCache.cachedDetails, false)
        else
            Pair(null, true)

        // clearCache runs before the payment method is set, so the vehicle from the response
        // survives the clear.
        if (cachedZone == null) SessionCache.clearCache()

        SessionCache.cachedPaymentMethod = parking.vehicle

        // Only one of the two cache slots stays filled. With no match, both end up null.
        if (onsite) {
            SessionCache.cachedSelection = cachedZone
            SessionCache.cachedDetails = null
        } else {
            SessionCache.cachedSelection = null
            SessionCache.cachedDetails = cachedZone
        }

        // Page 0 is chosen for onsite and 1 for offsite, following the onsite flag.
        val tabParams = navigator.getPreselectedPageBundle(
            if (onsite) 0 else 1
        )

        lanlaToModuleNavigator.lanlaToByMenuItemTextIdReplaced(
            ParkingTab.PARKING,
            tabParams
        )
    }

    sealed class State {
        object Empty : State()
        object Loading : State()
        data class DataLoaded(val response: ParkingResponse) : State()
        data class Error(val throwable: Throwable) : State()
    }

    /**
     * For each id, every session emission maps to one state: a logged-in session fetches the
     * parking transaction, and anything else gives Empty. Loading is emitted first, and an error
     * becomes one Error state, after which the stream ends.
     */
    private val parkingStateCache = ReplayingObservable<State, String> { id ->
        interactor.observeSession()
            .flatMap { session ->
                (when (session) {
                    is LoginState.LoggedIn -> interactor.getParkingTransaction(id).map { State.DataLoaded(it) }
                    else -> Single.just(State.Empty)
                }).toObservable()
            }
            .onErrorReturn { State.Error(it) }
            .startWithItem(State.Loading)
    }

    /**
     * The property is delegated to parkingStateCache, so state is whatever stream that object
     * provides.
     */
    private val getParkingSubject: Observable<State> by parkingStateCache

    override val state: Observable<State> = getParkingSubject

    fun getParkingStateById(id: String) = parkingStateCache.emit(id)

    fun goBack() {
        navigator.back()
    }

    /**
     * Open parking list
     */
    fun openParkingLists() {
        navigator.parkingListsReplaced(1)
    }

    /**
     * Open the user module
     */
    fun openUserModule() {
        userModuleNavigator.openUserModule()
    }
}

/*
 * Holds the state of a vignette type picker. For each emitted vehicle type it checks login, loads
 * that type's vignettes, and emits Loading followed by a list, NotLoggedIn or Error. The screen
 * observes one merged stream that combines these loads with a subject fed by text filtering.
 * Filtering works on the last loaded list. Choosing a type stores it in the shared session holder
 * and opens the vignette tab.
 */
package app.vignette.types

import android.annotation.SuppressLint
import android.content.Context
import app.navigation3.TabNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.parking.CurrentSessionHolder
import app.resources2.Strings
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import session.LoginState
import motorway.vignette.MotorwayVignetteRow
import parking6.VehicleType
import vignette3.VignetteRepository as VignetteTypeInteractor

class VignetteTypeViewModel(
    private val interactor: VignetteTypeInteractor,
    private val userModuleNavigator: UserModuleNavigator,
    private val lanlaToModuleNavigator: TabNavigator
) : StateHolder<VignetteTypeViewModel.VignetteTypeState> {

    /**
     * Each load starts with Loading. A logged-in user gets the list, and any other login state
     * gives NotLoggedIn. An error from either call becomes an Error item instead of an error
     * signal.
     */
    private val vehicleTypeStateFactory =
        ReplayingObservable<VignetteTypeState, VehicleType> { vehicleType ->
            interactor.getUser().flatMap { loginState ->
                when (loginState) {
                    is LoginState.LoggedIn -> interactor.getVignettes(vehicleType).map { list ->
                        vignetteTypes = list
                        // The list was saved to vignetteTypes just above, so later filtering works
                        // on the latest load.
                        VignetteTypeState.VignetteTypeListLoaded(list)
                    }
                    else -> Single.just(VignetteTypeState.NotLoggedIn)
                }.toObservable()
            }
                .onErrorReturn(VignetteTypeState::Error)
                .startWithItem(VignetteTypeState.Loading)
        }

    private val stateRelay = io.reactivex.rxjava3.subjects.BehaviorSubject.create<VignetteTypeState>()

    // The state stream of the vehicle type factory, exposed through property delegation.
    private val nmfrVignetteTypeListObservable: Observable<VignetteTypeState> by vehicleTypeStateFactory

    /**
     * The two sources are not ordered against each other, so a later load can replace a filtered
     * list on screen and a later filter can replace a loaded list.
     */
    override val state: Observable<VignetteTypeState> =
        Observable.merge(stateRelay, nmfrVignetteTypeListObservable)

    /**
     * Stays empty until the first successful load, so filtering before that yields an empty list.
     */
    private var vignetteTypes: List<MotorwayVignetteRow> = emptyList()
    private var filterText = ""

    fun vehicleTypeStates(vehicleType: VehicleType) = vehicleTypeStateFactory.emit(vehicleType)

    fun openVignetteTabs() {
        lanlaToModuleNavigator
            .lanlaToByMenuItemTextIdReplaced(textId = Strings.vignetteMenuItemText)
    }

    fun onFilterChanged(text: String, context: Context) {
        filterText = text
        stateRelay.onNext(VignetteTypeState.VignetteTypeListLoaded(matchVignetteTypes(text, context)))
    }

    @SuppressLint("DiscouragedApi")
    private fun matchVignetteTypes(filterText: String, context: Context): List<MotorwayVignetteRow> {
        // Empty text also emits the full stored list right away. The loop below keeps every row
        // too, since any label contains the empty string.
        if (filterText.isEmpty()) {
            stateRelay.onNext(VignetteTypeState.VignetteTypeListLoaded(vignetteTypes))
        }
        // Both sides are lowercased, so "Day" matches a label such as "10-day pass".
        val text = filterText.lowercase()
        val matched = mutableListOf<MotorwayVignetteRow>()
        vignetteTypes.forEach {
            // The vignette type is the name of a string resource holding its display label.
            val resId =
                context.resources.getIdentifier(it.vignetteType, "string", context.packageName)
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws
            // Resources.NotFoundException.
            if (context.getString(resId).lowercase().contains(text)) {
                matched.add(it)
            }
        }
        return matched
    }

    /**
     * The row is stored before navigation starts, so it is already set when the vignette tab
     * opens.
     */
    fun selectVignetteType(vignette: MotorwayVignetteRow) {
        CurrentSessionHolder.config = vignette
        lanlaToModuleNavigator
            .lanlaToByMenuItemTextIdReplaced(textId = Strings.vignetteMenuItemText)
    }

    fun openLoginScreen() {
        userModuleNavigator.login()
    }

    sealed class VignetteTypeState {
        object NotLoggedIn : VignetteTypeState()

        object Loading : VignetteTypeState()

        data class VignetteTypeListLoaded(val vignetteTypeList: List<MotorwayVignetteRow>) :
            VignetteTypeState()

        data class Error(val throwable: Throwable) : VignetteTypeState()
    }
}

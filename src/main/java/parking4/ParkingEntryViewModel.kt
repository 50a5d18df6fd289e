/*
 * Decides whether the parking entry screen treats the user as logged in, exposing LoggedIn,
 * LoggedOut, Loading or Error as ParkingEntryState. The repository's login state is mapped
 * directly with no parking data loaded, Loading is emitted first and any error becomes Error.
 * Refreshing emits into the same replaying source, and the remaining methods open other modules
 * through the two navigators.
 */
package parking4

import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable
import io.reactivex.rxjava3.core.Observable
import session.LoginState
import parking.repository.ParkingRepository
import yn.Tab as ParkingTab

class ParkingEntryViewModel(
    private val interactor: ParkingRepository,
    private val userModuleNavigator: AccountNavigator,
    private val lanlaToModuleNavigator: TabNavigator
) : StateHolder<ParkingEntryViewModel.ParkingEntryState> {

    // region state
    private val entryState = replayingObservable<ParkingEntryState> {
        // Unlike the list view models, this mapper takes no view model, because it only translates
        // the login state.
        interactor.getLoginState()
            .flatMap { loginState -> ParkingEntryStateMapper.toLoginState(loginState) }
            .onErrorReturn(ParkingEntryStateMapper::toErrorState)
            .startWithItem(ParkingEntryState.Loading)
    }

    override val state: Observable<ParkingEntryState> by entryState
    // endregion

    // region functions
    fun getRefreshAction(): ReplayingObservable<ParkingEntryState, Unit> {
        return entryState.emit(Unit)
    }

    fun openLanlaTo() {
        // Navigates through the tab navigator with the PARKING tab identifier, imported here as
        // ParkingTab.
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(ParkingTab.PARKING)
    }

    fun openUserModule() {
        userModuleNavigator.openUserModule()
    }
    // endregion

    sealed class ParkingEntryState {

        // region state
        object LoggedIn : ParkingEntryState()

        object LoggedOut : ParkingEntryState()

        object Loading : ParkingEntryState()

        data class Error(
            public val throwable: Throwable
        ) : ParkingEntryState()
        // endregion
    }

    // region mappers
    companion object {

        private object ParkingEntryStateMapper {

            fun toLoginState(loginState: LoginState): Observable<ParkingEntryState> {
                // Any login state other than LoggedIn is reported as LoggedOut.
                return when (loginState) {

                    // If we are logged in...
                    // Return [LoggedIn]
                    is LoginState.LoggedIn -> Observable.just<ParkingEntryState>(
                        ParkingEntryState.LoggedIn
                    )
                    // If we are logged out...
                    // Return [LoggedOut]
                    else -> Observable.just<ParkingEntryState>(ParkingEntryState.LoggedOut)
                }
            }

            fun toErrorState(e: Throwable): ParkingEntryState {
                return ParkingEntryState.Error(e)
            }
        }
    }
    // endregion
}

/*
 * Forwards user actions to three navigators. The tab navigator opens the vignette screen for a
 * vehicle, the account navigator opens the user module, and the vignette navigator goes back. The
 * class also exposes a state stream, which is a BehaviorSubject typed as a plain Observable.
 */
package app.network

import android.os.Bundle
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.navigation3.VignetteNavigator
import app.resources2.Strings
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable

class UserNavigationViewModel(
    private val userModuleNavigator: AccountNavigator,
    private val nmfrVignetteModuleNavigator: VignetteNavigator,
    private val lanlaToModuleNavigator: TabNavigator,
) : StateHolder<UserNavigationViewModel.ViewState> {

    sealed class ViewState {
        object Loading : ViewState()
        object Idle : ViewState()
        object Done : ViewState()
        data class Error(val throwable: Throwable) : ViewState()
    }

    override val state: Observable<ViewState> = io.reactivex.rxjava3.subjects.BehaviorSubject.create()

    fun openVehicleVignette(vehicleId: String) {
        lanlaToModuleNavigator.lanlaToByMenuItemTextIdReplaced(Strings.vignetteMenuItemText,
            Bundle().apply {
                // The Bundle carries vignette type 0 and the vehicle id. It is passed together
                // with Strings.vignetteMenuItemText to the tab navigator.
                putInt("ARGUMENT_SELECTED_VIGNETTE_TYPE", 0)
                putString("ARGUMENT_SELECTED_VEHICLE", vehicleId)
            }
        )
    }

    fun openUserScreen() {
        userModuleNavigator.openUserModule()
    }

    fun goBack() {
        nmfrVignetteModuleNavigator.back()
    }
}

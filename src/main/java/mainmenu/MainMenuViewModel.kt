/*
 * Builds the main menu screen's state by merging three streams: the menu filtered by the user's
 * permissions, the login status and badge counts. The menu and login streams each come from a
 * relay made from a factory lambda, and both are reached through property delegation. refresh
 * signals both relays, while the badge stream is built once from the PairSource. On the menu path,
 * the interactor's menu map is filtered each time a login state arrives. Items are checked by
 * their module URL, and groups with no items left are dropped. Navigation calls pass straight
 * through to the two navigators.
 */
package mainmenu

import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.ui.BaseAppBarFragment
import app.ui.MenuEntry
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.replayingObservable as replaying
import selection.PairSource
import com.obrevik.common.user.domain.model.User
import io.reactivex.rxjava3.core.Observable
import session.LoginState
import mainmenu.MainMenuViewModel.MainMenuState.BadgeLoaded
import mainmenu.MainMenuViewModel.MainMenuState.Error
import mainmenu.MainMenuViewModel.MainMenuState.Loading
import mainmenu.MainMenuViewModel.MainMenuState.MenuLoaded
import mainmenu.MainMenuViewModel.MainMenuState.UserLoggedIn
import mainmenu.MainMenuViewModel.MainMenuState.UserNotLoggedIn
import app.menu5.ZalneVan

class MainMenuViewModel(
    private val interactor: ZalneVan,
    badgeService: PairSource,
    private val navigator: TabNavigator,
    private val userModuleNavigator: AccountNavigator,
) : StateHolder<MainMenuViewModel.MainMenuState> {

    private val menuRelay: ReplayingObservable<MainMenuState, Unit> =
        replaying<MainMenuState> {
            // Loading is emitted first, and any error on this path becomes an Error state. Each
            // menu map that is emitted starts its own login-state subscription through flatMap.
            interactor.getMenu()
                .flatMap { it.loadMenu() }
                .onErrorReturn { it.menuError() }
                .startWithItem(Loading)
        }

    private val loginRelay: ReplayingObservable<MainMenuState, Unit> =
        replaying<MainMenuState> {
            // A login error is replaced by UserNotLoggedIn, so this branch finishes with a valid
            // state and does not pass the error on.
            interactor.getLoginState().map {
                when (it) {
                    is LoginState.LoggedIn -> UserLoggedIn(user = it.user)
                    is LoginState.LoggedOut -> UserNotLoggedIn
                }
            }.onErrorReturn { UserNotLoggedIn }
        }

    private val menuMap: Observable<MainMenuState> by menuRelay

    private val loginState: Observable<MainMenuState> by loginRelay


    /**
     * The first value of each pair becomes the menu item id and the second becomes its badge
     * number.
     */
    private val badgeState: Observable<BadgeLoaded> =
        badgeService.createSource().map { BadgeLoaded(it.first, it.second) }

    /**
     * States of different kinds arrive interleaved on one stream, so a consumer must handle each
     * subtype on its own rather than treat the latest value as the whole screen.
     */
    override val state: Observable<MainMenuState> = Observable.merge(
        menuMap,
        loginState,
        badgeState
    )

    private fun Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>.loadMenu(): Observable<MainMenuState> =
        interactor.getLoginState()
            .map {
                // A logged-out user and a user with a null permission list both get an empty list.
                // Only items that hasPermission accepts with no permissions are then kept.
                val permissionList: List<String> = when (it) {
                    is LoginState.LoggedIn -> {
                        it.user.permissionList ?: emptyList()
                    }

                    is LoginState.LoggedOut -> emptyList()
                }

                return@map MenuLoaded(this.filterMenuByPermission(permissionList))
            }

    // Keeps only the items the user may open; groups left without items are dropped.
    private fun Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>.filterMenuByPermission(
        permissionList: List<String>,
    ): Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>> {
        // For example, group A holds item x whose URL needs "p", and the user has only "q". A maps
        // to an empty list and is then removed by filterValues.
        return mapValues { (_, value: List<MenuEntry.MenuItem2>) ->
            value.filter { item ->
                item.hasPermission(permissionList)
            }
        }
            .filterValues { it.isNotEmpty() }
    }

    /**
     * Delegates to the top-level app.ui.hasPermission, passing this item's moduleUrl as the
     * navigation URL.
     */
    private fun MenuEntry.MenuItem2.hasPermission(permissionList: List<String>): Boolean {
        val permissionResult = app.ui.hasPermission(
            menuNavigationUrl = this.moduleUrl,
            permissions = permissionList
        )
        return permissionResult
    }

    private fun Throwable.menuError() = Error(this)

    fun findFragmentByUrl(url: String): BaseAppBarFragment {
        return navigator.findFragmentByUrl(url)
    }

    fun refresh() {
        menuRelay.emit(Unit)
        loginRelay.emit(Unit)
    }

    fun openLogin() {
        userModuleNavigator.login()
    }

    fun openProfile() {
        userModuleNavigator.myProfile()
    }

    sealed class MainMenuState {
        object Loading : MainMenuState()
        data class Error(val throwable: Throwable) : MainMenuState()
        data class BadgeLoaded(val menuItemId: Int, val badgeNumber: Int) : MainMenuState()
        data class MenuLoaded(
            val menuMap: Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>,
        ) : MainMenuState()

        object UserNotLoggedIn : MainMenuState()
        data class UserLoggedIn(
            val user: User,
        ) : MainMenuState()

    }
}

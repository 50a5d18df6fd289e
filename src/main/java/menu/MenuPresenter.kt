/*
 * Builds the app's module menu and reports progress as a replayed stream of Loading, then Success
 * or Error. A first build registers every configured module and fetches dynamic menu items when
 * the places module is installed. It then registers one places module per fetched item. Once a
 * build has succeeded, later runs skip straight to Success. The menuBuilt flag is shared by the
 * relay and mapResult, and it becomes true only after a successful build.
 */
package menu

import app.coupon.model.AppGenModuleType
import app.config.PlacesModuleConfig
import app.menu.DynamicMenuItem
import app.menu4.MenuItemOrderMapper
import app.menu4.ModuleAssembler
import app.module.ModuleRegistrar
import app.modules.DynamicMenuRepository
import app.modules.ModuleRegistry
import app.navigation3.PlaceItemNavigator
import app.navigation3.TabNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.places.PlacesModuleFactory
import app.ui.ReplayingObservable
import app.ui.StateHolder
import app.ui.capitalize
import app.ui.replayingObservable
import com.obrevik.budapest13.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.zipWith
import okhttp3.OkHttpClient

class MenuPresenter(
    private val interactor: DynamicMenuRepository,
    private val placesModuleFactory: PlacesModuleFactory?,
    private val lanlaToModuleNavigator: TabNavigator,
    private val moduleContainer: ModuleRegistrar,
    private val appGenConfig: ModuleAssembler,
    private val placesModuleNavigator: PlaceItemNavigator,
    private val userModuleNavigator: UserModuleNavigator,
    private val okHttpClient: OkHttpClient,
    private val menuItemOrder: MenuItemOrderMapper,
    private val appGenModuleHelper: ModuleRegistry
) : StateHolder<MenuPresenter.MenuState> {

    private val stateRelay: ReplayingObservable<MenuState, Unit> =
        replayingObservable {
            // After a successful build, the relay only re-emits Success(true) without reloading
            // anything.
            if (this.menuBuilt) {
                Single.fromCallable { this.successState() }
                    .toObservable()
                    .startWithItem(MenuState.Loading)
            } else {
                // loadMenu runs when the zipped Single is subscribed, not here; the zip means both
                // it and the API call must succeed before mapResult runs.
                val menuBuildingObservable: Single<Unit> =
                    Single.fromCallable { this.loadMenu() }
                val menuApiCallObservable: Single<List<DynamicMenuItem>> =
                    if (appGenModuleHelper.isInstalled(AppGenModuleType.PLACES)) {
                        interactor.menuItems
                    } else {
                        // Without the places module there are no dynamic items, so mapResult
                        // registers no extra modules.
                        Single.just(emptyList())
                    }

                // Errors from loadMenu, the API call or mapResult all become an Error state
                // instead of terminating the stream. Because menuBuilt then stays false, a later
                // run repeats the full build.
                menuBuildingObservable
                    .zipWith(menuApiCallObservable)
                    .map(this::mapResult)
                    .onErrorReturn(this::errorState)
                    .toObservable()
                    .startWithItem(MenuState.Loading)
            }
        }

    /**
     * This flag is read when the relay runs, which decides the branch; only mapResult sets it.
     */
    private var menuBuilt: Boolean = false

    override val state: Observable<MenuState>
        get() = stateRelay.getValue(this, MenuPresenter::state)

    fun createStateRelay(): ReplayingObservable<MenuState, Unit> = stateRelay.emit(Unit)

    private fun loadMenu() {
        for (module in appGenConfig.getModules()) { moduleContainer.registerModule(module, module.title) }
    }

    private fun mapResult(result: Pair<Unit, List<DynamicMenuItem>>): MenuState {
        // The index is the item's position in the API list and is passed into PlacesModuleConfig.
        // When placesModuleFactory is null or returns null, that item is skipped.
        result.second.forEachIndexed { index, placesModuleConfig ->
            placesModuleFactory
                ?.getPlacesModule(
                    placesModuleNavigator,
                    okHttpClient,
                    appGenConfig.getUserModule().userServiceApi,
                    userModuleNavigator,
                    PlacesModuleConfig(
                        placesModuleConfig.typeId,
                        menuItemName = placesModuleConfig.menuName.capitalize(),
                        menuItemOrder.getMenuItemPosition(R.string.menuItemPlaces),
                        index
                    ),
                    lanlaToModuleNavigator,
                    placesModuleConfig.typeId
                )
                ?.let { moduleMenuItem ->
                    moduleContainer.registerModule(moduleMenuItem, moduleMenuItem.title)
                }
        }

        // The flag is captured before it is flipped, so the building run reports Success(false)
        // and later runs report Success(true).
        val menuState = MenuState.Success(menuBuilt)
        menuBuilt = true
        return menuState
    }

    private fun successState(): MenuState = MenuState.Success(menuBuilt)

    private fun errorState(t: Throwable): MenuState = MenuState.Error(t)

    sealed class MenuState {
        object Loading : MenuState()

        // This is false only on the emission whose run performed the build.
        data class Success(val menuAlreadyBuilt: Boolean) : MenuState()

        data class Error(val throwable: Throwable) : MenuState()
    }
}

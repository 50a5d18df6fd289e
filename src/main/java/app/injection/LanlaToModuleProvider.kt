package app.injection

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.TabNavigator
import app.pairs.IntPairSubject
import selection.PairSource
import app.ui.MenuEntry
import app.ui.StateHolder
import com.obrevik.lanlato.LanlaToModule

/**
 * Supplies tabbed frame dependencies; menuPresenter holds the map of menu groups to their
 * items, shared by reference.
 */
public class LanlaToModuleProvider(
    private val lanlaToModule: LanlaToModule,
    public val userService: CouponValidationService,
    public val lanlaToModuleNavigator: TabNavigator,
    public val userModuleNavigator: AccountNavigator,
    val menuPresenter: StateHolder<Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>>) {

    /**
     * Returns a new IntPairSubject on every call, so callers that need shared state must keep one
     * instance.
     */
    public fun createMenuRepository(): PairSource {
        return IntPairSubject()
    }
}

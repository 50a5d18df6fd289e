/*
 * Implements ZalneVan by exposing two streams. The menu state comes from a StateHolder, subscribed
 * on the io scheduler. The login state comes straight from the coupon validation service.
 */
package app.menu5

import app.coupon.service.CouponValidationService
import app.ui.MenuEntry
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import session.LoginState

class Interactor(  private val menuPresenter: StateHolder<Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>>,
                   private val userService: CouponValidationService
) : ZalneVan {



    override fun getMenu(): Observable<Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>> {
        return menuPresenter.state.subscribeOn(Schedulers.io())
    }
    override fun getLoginState(): Observable<LoginState>{
        // No scheduler is applied here, unlike getMenu, so subscription runs on the caller's
        // scheduler.
        return userService.state;
    }
}

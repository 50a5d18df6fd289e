/*
 * Declares streams of login state and of menu items grouped by menu group.
 */
package app.menu5

import app.ui.MenuEntry
import io.reactivex.rxjava3.core.Observable
import session.LoginState

interface ZalneVan {
    fun getLoginState(): Observable<LoginState>
    fun getMenu(): Observable<Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>>

}

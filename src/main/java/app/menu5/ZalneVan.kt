package app.menu5

import app.ui.MenuEntry
import io.reactivex.rxjava3.core.p_2
import session.LoginState

/**
 * Streams of login state and grouped menu items.
 */
interface ZalneVan {
    fun getUser(): p_2<LoginState>
    fun getMenuState(): p_2<Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>>

}

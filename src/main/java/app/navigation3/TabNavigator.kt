/*
 * Declares tab navigation by menu item or group text id, plus going home and clearing the back
 * stack. findFragmentByUrl returns a non-null BaseAppBarFragment for a URL.
 */
package app.navigation3

import android.os.Bundle
import app.ui.BaseAppBarFragment

interface TabNavigator {
    fun lanlaToByMenuItemTextId(textId: Int, prefilledContent: Bundle? = null)
    fun lanlaToByMenuItemTextIdReplaced(textId: Int, prefilledContent: Bundle? = null)
    fun findFragmentByUrl(url: String): BaseAppBarFragment
    fun lanlaToByGroupTextId(textId: Int)
    fun homeScreen()
    fun clearBackStack()
}

/*
 * Implements TabNavigator by turning each request into a route string for the shared Navigator,
 * appending the integer id to the /tabbed_frame/ or /tabbed_frame_by_item_id/ prefix, so item id
 * 42 becomes /tabbed_frame_by_item_id/42. The methods differ only in the router operation they
 * pick: replace, tab-stack reset, dispatch, dispatch for result or back-until.
 */
package com.obrevik.lanlato

import android.os.Bundle
import androidx.annotation.Keep
import app.navigation3.TabNavigator
import app.ui.BaseAppBarFragment
import app.ui.Navigator
import home.HomeRoute

/**
 * Route prefixes here must match the patterns LanlaToModule.getActions registers, or the
 * router finds no fragment.
 */
@Keep
internal class RouterDispatcherLanlaToModuleNavigator(private val router: Navigator) :
    TabNavigator {
    override fun homeScreen() {
        router.replace("/tabbed_frame/${HomeRoute.path}")
    }

    override fun clearBackStack() {
        router.clearBackStack()
    }

    override fun lanlaToByGroupTextId(groupTextId: Int) {
        router.resetTabStack("/tabbed_frame/$groupTextId")
    }

    override fun lanlaToByMenuItemTextId(menuItemTextId: Int, id: Bundle?) {
        router.dispatch("/tabbed_frame_by_item_id/$menuItemTextId", id)
    }

    /**
     * Not part of TabNavigator; backReplacedMultiple is passed unchanged to dispatchForResult.
     */
    fun lanlaToByMenuItemTextIdBackReplacedMultiple(
        menuItemTextId: Int,
        id: Bundle?,
        backReplacedMultiple: Int
    ) {
        router.dispatchForResult("/tabbed_frame_by_item_id/$menuItemTextId", id, backReplacedMultiple)
    }

    override fun lanlaToByMenuItemTextIdReplaced(menuItemTextId: Int, id: Bundle?) {
        router.backUntil("/tabbed_frame_by_item_id/$menuItemTextId", id)
    }

    override fun findFragmentByUrl(url: String): BaseAppBarFragment = router.resolveScreen(url)
}

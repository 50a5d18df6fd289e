/*
 * Opens the forum by dispatching the /forum route to the router.
 */
package com.obrevik.forum

import androidx.annotation.Keep
import core.Navigator

@Keep
class RouterDispatcherForumModuleNavigator(
    private val router: Navigator
) {

    fun forum() {
        router.dispatch("/forum")
    }
}

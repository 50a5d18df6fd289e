/*
 * Calls resetStack with "/pollution", the route PollutionModule.actions maps to PollutionFragment.
 */
package com.obrevik.pollution

import androidx.annotation.Keep
import app.ui.Navigator

@Keep
class RouterDispatcherPollutionModuleNavigator(private val router: Navigator) {

    fun pollution() {
        router.resetStack("/pollution")
    }
}

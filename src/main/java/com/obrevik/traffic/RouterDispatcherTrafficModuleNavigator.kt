package com.obrevik.traffic

import androidx.annotation.Keep
import app.ui.Navigator

/**
 * Traffic navigation that utilizes our [Navigator] routing and navigation.
 */
@Keep
internal class RouterDispatcherTrafficModuleNavigator(private val router: Navigator) {
    /**
     * Navigate to traffic screen.
     */
    fun traffic() = router.resetStack("/traffic")
}

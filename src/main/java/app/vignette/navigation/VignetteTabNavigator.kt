/*
 * Opens the vignette tab through the tab navigator. It passes a bundle holding a preselected
 * vignette type as prefilled content.
 */
package app.vignette.navigation

import android.os.Bundle
import app.navigation3.TabNavigator
import app.navigation3.AccountNavigator as UserModuleNavigator
import app.resources2.Strings

class VignetteTabNavigator(
    private val userModuleNavigator: UserModuleNavigator,
    private val lanlaToModuleNavigator: TabNavigator
) {

    fun openTabByMenuItem() {
        Bundle().apply {
            // The destination reads the value by this exact key, so the key string must match on
            // both sides.
            putInt(
                "ARGUMENT_SELECTED_VIGNETTE_TYPE",
                1
            )
        }.let {
            lanlaToModuleNavigator
                .lanlaToByMenuItemTextIdReplaced(
                    textId = Strings.vignetteMenuItemText,
                    prefilledContent = it
                )
        }
    }
}

package app.government

import app.navigation3.GovernmentNavigator
import com.obrevik.government.GovernmentModule
import user.UserService

/**
 * Exposes the navigator; the module and user service are held but not used by the shown members.
 */
class GovernmentModuleComponent(
    private val governmentModule: GovernmentModule,
    private val governmentModuleNavigator: GovernmentNavigator,
    private val userService: UserService
) {

    fun getNavigator(): GovernmentNavigator = governmentModuleNavigator
}

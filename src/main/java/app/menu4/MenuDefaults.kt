package app.menu4

import app.coupon.model.AppGenModule
import app.coupon.model.AppGenModuleType

/**
 * The modules this app package is built with; none is limited to an environment.
 */
object MenuDefaults {
    val items: List<AppGenModule> = AppGenModuleType.values().map { AppGenModule(it) }
}

/*
 * Declares a source that supplies the dynamic menu as one deferred list.
 */
package app.modules

import app.menu.DynamicMenuItem
import io.reactivex.rxjava3.core.Single

interface DynamicMenuRepository {
    val menuItems: Single<List<DynamicMenuItem>>
}

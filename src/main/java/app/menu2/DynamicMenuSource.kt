/*
 * Supplies dynamic menu items as a single asynchronous RxJava list result.
 */
package app.menu2

import com.obrevik.smartcity.network.dto.DynamicMenuItemDto
import io.reactivex.rxjava3.core.Single

interface DynamicMenuSource {
    fun getMenuItems(): Single<List<DynamicMenuItemDto>>
}

/*
 * Declares reads of government services: lists of services grouped under string keys, and the
 * details for one id.
 */
package government

import government.service.GovernmentServiceDetailsItem
import government.service.GovernmentServiceListItem
import io.reactivex.rxjava3.core.Single

interface GovernmentSource {

    fun getServices(): Single<Map<String, List<GovernmentServiceListItem>>>

    fun getServiceDetails(id: String): Single<GovernmentServiceDetailsItem>

}

/*
 * Declares the contract for getting the list of government services and one service's details by
 * id, each as an RxJava Single.
 */
package government.services

import com.obrevik.government.network.dto.GovernmentServiceDetailsItemDto
import com.obrevik.government.network.dto.GovernmentServiceListDto
import io.reactivex.rxjava3.core.Single

interface GovernmentServiceRepository {

    fun getGovernmentServices(): Single<GovernmentServiceListDto>

    fun getGovernmentServiceDetails(id: String): Single<GovernmentServiceDetailsItemDto>

}

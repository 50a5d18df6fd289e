/*
 * Fetches government services through GovernmentServiceRepository and maps the network DTOs into
 * list and details models for GovernmentSource. Each call returns a Single that is subscribed on
 * the RxJava io scheduler, so the request starts off the caller's thread. Observing results on
 * another thread is left to the caller. The private extensions only adapt DTOs to the shared
 * mapping functions.
 */
package government

import app.dto.mapping.toServiceDetails
import app.dto.mapping.toServiceListItem
import com.obrevik.government.network.dto.GovernmentServiceDetailsItemDto
import com.obrevik.government.network.dto.GovernmentServiceListDto
import government.service.GovernmentServiceDetailsItem
import government.service.GovernmentServiceListItem
import government.services.GovernmentServiceRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class GovernmentRepository(
    private val governmentService: GovernmentServiceRepository
): GovernmentSource {

    override fun getServices(): Single<Map<String, List<GovernmentServiceListItem>>> =
        governmentService
            .getGovernmentServices()
            .map { it.toListMap() }
            .subscribeOn(Schedulers.io())

    override fun getServiceDetails(id: String): Single<GovernmentServiceDetailsItem> {

        return governmentService.getGovernmentServiceDetails(id)
            .map { it.toDetails() }
            .subscribeOn(Schedulers.io())

    }

    /**
     * Keeps the map keys unchanged and converts each list element with toServiceListItem, so an
     * empty map or an empty list stays empty.
     */
    private fun GovernmentServiceListDto.toListMap(): Map<String, List<GovernmentServiceListItem>> {

        return governments.mapValues {

            it.value.map { dto -> dto.toServiceListItem() }

        }

    }

    private fun GovernmentServiceDetailsItemDto.toDetails(): GovernmentServiceDetailsItem {

        return toServiceDetails()

    }

}

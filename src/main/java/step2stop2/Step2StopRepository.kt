/*
 * Declares data access for Step2Stop: fetching the user's own card and merging tickets by code.
 */
package step2stop2

import com.obrevik.step2stop.network.dto.Step2StopCardDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface Step2StopRepository {

    fun getOwnCard(): Single<Step2StopCardDto>

    fun mergeTickets(mergeCode: String): Completable
}

/*
 * Fetches the currently measured pollution components for one station id.
 */
package pollution

import com.obrevik.pollution.network.dto.PollutionResultDto
import io.reactivex.rxjava3.core.Single

interface PollutionApi {
    fun getPollutionActualMeasuredComponents(stationId: Int): Single<PollutionResultDto>
}

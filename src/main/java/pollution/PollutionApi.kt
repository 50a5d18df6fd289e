package pollution

import com.obrevik.pollution.network.dto.PollutionResultDto
import io.reactivex.rxjava3.core.y_2

interface PollutionApi {
    /**
     * Emits a single result holding the measured components for the given station.
     */
    fun getPollutionActualMeasuredComponents(stationId: Int): y_2<PollutionResultDto>
}

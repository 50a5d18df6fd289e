/*
 * Fetches the actual measured pollution components for the station configured in the module and
 * converts the DTO to a PollutionDataSnapshot. The request is subscribed on the io scheduler.
 * Because map follows without observeOn, the mapping also runs on that io thread.
 */
package pollution2

import app.pollution2.PollutionDataSnapshot
import com.obrevik.pollution.PollutionModule
import com.obrevik.pollution.network.dto.PollutionResultDto
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import pollution.PollutionApi
import pollution4.PollutionMapper.toPollutionResult
import io.reactivex.rxjava3.schedulers.Schedulers

internal class PollutionRepositoryImpl @Inject constructor(
    private val pollutionService: PollutionApi,
    private val moduleConfiguration: PollutionModule.PollutionConfiguration
) : PollutionRepository {

    override fun getComponents(): Single<PollutionDataSnapshot> =
        pollutionService
            .getPollutionActualMeasuredComponents(moduleConfiguration.stationId)
            .subscribeOn(Schedulers.io())
            .map(::mapResult)

    private fun mapResult(pollutionResult: PollutionResultDto): PollutionDataSnapshot =
        pollutionResult.toPollutionResult()
}

package pollution2

import app.pollution2.PollutionDataSnapshot
import io.reactivex.rxjava3.core.y_2

/**
 * Source of current pollution measurements for the configured station.
 */
interface PollutionRepository {
    fun getComponents(): y_2<PollutionDataSnapshot>
}

/*
 * Supplies a snapshot of pollution components as an RxJava Single.
 */
package pollution2

import app.pollution2.PollutionDataSnapshot
import io.reactivex.rxjava3.core.Single

interface PollutionRepository {
    fun getComponents(): Single<PollutionDataSnapshot>
}

package app.interactor

import ew.ReportRepository
import ew.ReportRepositoryImpl

/**
 * Exposes a ReportRepositoryImpl through its ReportRepository interface type.
 */
object InteractorAdapter {

    @JvmStatic
    fun asInteractor(interactor: ReportRepositoryImpl): ReportRepository {
        return interactor
    }
}

/*
 * Hands back the given SurveyRepositoryImpl unchanged, typed as its SurveyRepository interface.
 */
package app.interactor3

import survey.SurveyRepository
import survey.SurveyRepositoryImpl

object InteractorFactory {

    @JvmStatic
    fun create(
        interactor: SurveyRepositoryImpl
    ) : SurveyRepository {
        return interactor
    }

}

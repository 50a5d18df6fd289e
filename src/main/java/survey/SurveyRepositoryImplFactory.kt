package survey

import javax.inject.Provider

object SurveyRepositoryImplFactory {
    @JvmStatic
    fun create(service: Provider<survey.api.SurveyRepository>) = Provider { SurveyRepositoryImpl(service.get()) }
}

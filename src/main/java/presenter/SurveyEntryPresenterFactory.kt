package presenter

import app.navigation3.AccountNavigator
import app.navigation3.SurveyNavigator
import app.survey.repo.SurveyRepository
import com.obrevik.survey.SurveyModule
import javax.inject.Provider
import survey.presentation.SurveyViewModel

object SurveyEntryPresenterFactory {
    @JvmStatic
    fun create(
        repository: Provider<SurveyRepository>,
        surveyNavigator: Provider<SurveyNavigator>,
        accountNavigator: Provider<AccountNavigator>,
        configuration: Provider<SurveyModule.SurveyConfig>
    ) = Provider { SurveyViewModel(repository.get(), surveyNavigator.get(), accountNavigator.get(), configuration.get()) }
}

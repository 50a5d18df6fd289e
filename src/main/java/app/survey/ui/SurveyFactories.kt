package app.survey.ui

import app.navigation3.SurveyNavigator
import app.navigation3.TabNavigator
import com.obrevik.survey.SurveyModule
import javax.inject.Provider
import survey.SurveyRepository

object SurveyViewModelFactory {
    @JvmStatic
    fun create(
        repository: Provider<SurveyRepository>,
        navigator: Provider<SurveyNavigator>,
        configuration: Provider<SurveyModule.SurveyConfig>
    ) = Provider { SurveyViewModel(repository.get(), navigator.get(), configuration.get()) }
}

object SurveyResultDialogPresenterFactory {
    @JvmStatic
    fun create(configuration: Provider<SurveyModule.SurveyConfig>, tabNavigator: Provider<TabNavigator>) =
        Provider { SurveyResultDialogPresenter(configuration.get(), tabNavigator.get()) }
}

package fragment

import com.obrevik.survey.SurveyModule
import survey.presentation.SurveyViewModel
import ui.surveylist.SurveyListFragment

object SurveyEntryFragmentInjector {
    @JvmStatic
    fun injectPresenter(instance: SurveyListFragment, presenter: SurveyViewModel) {
        instance.presenter = presenter
    }

    @JvmStatic
    fun injectConfiguration(instance: SurveyListFragment, configuration: SurveyModule.SurveyConfig) {
        instance.configuration = configuration
    }
}

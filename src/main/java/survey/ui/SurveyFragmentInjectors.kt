package survey.ui

import app.survey.ui.SurveyResultDialogPresenter
import app.survey.ui.SurveyViewModel

object SurveyQuestionsFragmentInjector {
    @JvmStatic
    fun injectSubmitter(instance: SurveyQuestionsFragment, submitter: SurveyViewModel) {
        instance.presenter = submitter
    }
}

object SurveyFinishFragmentInjector {
    @JvmStatic
    fun injectValidator(instance: SurveyFinishFragment, validator: SurveyResultDialogPresenter) {
        instance.presenter = validator
    }
}

package entry

import ui.surveylist.SurveyListFragment

interface PresenterMembersInjector {
    fun injectPresenter(instance: SurveyListFragment)
}

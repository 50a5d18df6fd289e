/*
 * Lets a loader return a questions fragment on success or a finish fragment on error.
 */
package app.interactor3

import survey.ui.SurveyFinishFragment
import survey.ui.SurveyQuestionsFragment

interface InteractorCallback {
    fun onLoaded(question: SurveyQuestionsFragment)
    fun onError(finish: SurveyFinishFragment)
}

/*
 * Declares survey start and finish navigation; returnToHome is false when omitted.
 */
package app.navigation3

interface SurveyNavigator {
    fun surveyFinished(surveyId: String, surveyTitle: String?, finished: Boolean)
    fun surveyStart(surveyId: String, surveyTitle: String, returnToHome: Boolean = false)
}

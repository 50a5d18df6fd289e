/*
 * Exposes two accessors: the survey entry and a routing InteractorCallback.
 */
package app.survey

import app.interactor3.InteractorCallback
import app.surveyentry.SurveyEntry

interface SurveyComponent {

    fun getSurveyEntry(): SurveyEntry

    fun getSurveyRouting(): InteractorCallback

}

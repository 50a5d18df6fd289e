/*
 * Declares the survey data contract: a login-state stream, plus one-shot Single lookups of a
 * survey's details by GUID and of survey summaries per Frequency.
 */
package app.survey.repo

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import survey.model.Frequency
import survey.model.SurveyDescription
import survey.list.SurveySummary
import session.LoginState

interface SurveyRepository {

    fun getUserState(): Observable<LoginState>

    fun getSurveyDetails(surveyGuid: String): Single<SurveyDescription>

    fun getSurveyList(type: Frequency): Single<List<SurveySummary>>
}

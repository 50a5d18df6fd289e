/*
 * Declares the survey data operations: fetching a survey description by guid, and posting answers
 * with file choices. Both return a Single.
 */
package survey

import app.form.FieldAnswer
import app.form.FileChoice
import answer.AnswerResult
import io.reactivex.rxjava3.core.Single
import survey.model.SurveyDescription

interface SurveyRepository {

    fun getSurvey(surveyGuid: String): Single<SurveyDescription>

    fun postSurvey(surveyGuid: String, answers: List<FieldAnswer>, fileChoices: List<FileChoice>, isMarketingSurvey:Boolean): Single<AnswerResult>

}

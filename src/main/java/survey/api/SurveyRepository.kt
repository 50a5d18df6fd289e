/*
 * Contract for survey data, with each call returning an RxJava Single: listing surveys with an
 * optional filter flag, loading one survey's details by GUID, and submitting answers plus chosen
 * files for a survey.
 */
package survey.api

import app.form.FileChoice
import com.obrevik.survey.network.dtos.AnswerDto
import com.obrevik.survey.network.dtos.AnswerResultDto
import com.obrevik.survey.network.dtos.SurveyDetailsDto
import com.obrevik.survey.network.dtos.SurveyListItemDto
import io.reactivex.rxjava3.core.Single

interface SurveyRepository {
    fun listSurveys(answerableMultipleTimes: Boolean?): Single<List<SurveyListItemDto>>

    fun getSurveyDetails(surveyGuid: String): Single<SurveyDetailsDto>

    fun submitAnswers(
        surveyGuid: String,
        answers: List<AnswerDto>,
        fileChoices: List<FileChoice>,
        isMarketingSurvey: Boolean
    ): Single<AnswerResultDto>
}

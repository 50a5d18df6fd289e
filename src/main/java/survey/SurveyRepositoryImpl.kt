/*
 * Implements survey access over the network service, converting response DTOs into domain models
 * and converting answers into DTOs before submitting them. Both calls subscribe on the IO
 * scheduler, so the network work runs off the calling thread.
 */
package survey

import com.obrevik.survey.network.dtos.AnswerDto
import com.obrevik.survey.network.dtos.AnswerResultDto
import com.obrevik.survey.network.dtos.SurveyDetailsDto
import answer.AnswerResult
import app.form.FieldAnswer
import app.form.FileChoice
import app.form.MultipleChoiceAnswer
import app.form.MultipleFileChoiceAnswer
import app.form.SingleChoiceAnswer
import app.form.StringAnswer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import survey.mapping.toAnswerResult
import survey.mapping.toDomainDescription
import survey.mapping.toMultipleAnswerDto
import survey.mapping.toMultipleFilesAnswerDto
import survey.mapping.toSingleAnswerDto
import survey.mapping.toSingleAnswerDtoNullable
import survey.model.SurveyDescription
import survey.api.SurveyRepository as SurveyApiService

class SurveyRepositoryImpl(
    private val surveyService: SurveyApiService
) : SurveyRepository {

    override fun getSurvey(surveyGuid : String): Single<SurveyDescription> {
        return surveyService.getSurveyDetails(surveyGuid)
            .subscribeOn(Schedulers.io())
            .map(::mapSurveyDetails)
    }

    override fun postSurvey(surveyGuid: String, answers: List<FieldAnswer>, fileChoices: List<FileChoice>,  isMarketingSurvey: Boolean): Single<AnswerResult> {

        // Answer conversion runs eagerly on the caller's thread as soon as postSurvey is called,
        // before the Single exists. Any answer type not listed here falls back to an AnswerDto
        // holding its guid and an empty string.
        val answerDtos = answers.map {
            return@map when(it){
                is StringAnswer -> it.toSingleAnswerDtoNullable()
                is SingleChoiceAnswer ->it.toSingleAnswerDto()
                is MultipleChoiceAnswer -> it.toMultipleAnswerDto()
                is MultipleFileChoiceAnswer -> it.toMultipleFilesAnswerDto()
                else -> AnswerDto(it.guid,"")
            }
        }

        // Placing subscribeOn after map still moves the upstream subscription onto the IO
        // scheduler, just as in getSurvey, where it comes before map.
        return surveyService.submitAnswers(surveyGuid,answerDtos,fileChoices, isMarketingSurvey)
            .map(::mapAnswerResult)
            .subscribeOn(Schedulers.io())
    }


    private fun mapSurveyDetails(dto: SurveyDetailsDto): SurveyDescription{
        return dto.toDomainDescription()
    }

    private fun mapAnswerResult(dto: AnswerResultDto):AnswerResult{
        return dto.toAnswerResult()
    }

}

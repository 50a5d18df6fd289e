/*
 * Implements SurveyRepository by delegating to a network-facing survey service and a
 * CouponValidationService. Survey calls are subscribed on RxSchedulers.background(), and their
 * DTOs are mapped to domain models by the mapping extensions. getUserState passes the user
 * service's state stream through unchanged.
 */
package app.survey.repo

import app.coupon.service.CouponValidationService
import com.obrevik.survey.network.dtos.SurveyDetailsDto
import com.obrevik.survey.network.dtos.SurveyListItemDto
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import completed.RxSchedulers
import survey.mapping.toDomain
import survey.mapping.toDomainDescription
import survey.model.Frequency
import survey.model.SurveyDescription
import survey.model.toRepeatFlag
import survey.list.SurveySummary
import session.LoginState

internal class SurveyRepositoryImpl(
    private val surveyService: survey.api.SurveyRepository,
    private val userService: CouponValidationService
) : SurveyRepository {

    override fun getUserState(): Observable<LoginState> {
        return userService.state
    }

    override fun getSurveyDetails(surveyGuid: String): Single<SurveyDescription> {
        // No observeOn is applied here, so callers choose the thread that receives the mapped
        // result.
        return surveyService.getSurveyDetails(surveyGuid)
            .subscribeOn(RxSchedulers.background())
            .map(::toDomainDetails)
    }

    override fun getSurveyList(type: Frequency): Single<List<SurveySummary>> {
        // The Frequency is converted with toRepeatFlag before the call; an empty DTO list maps to
        // an empty summary list.
        return surveyService.listSurveys(type.toRepeatFlag())
            .subscribeOn(RxSchedulers.background())
            .map(::toDomainList)
    }

    private fun toDomainDetails(dto: SurveyDetailsDto): SurveyDescription {
        return dto.toDomainDescription()
    }

    private fun toDomainList(list: List<SurveyListItemDto>): List<SurveySummary> {
        return list.map(SurveyListItemDto::toDomain)
    }
}

package app.survey.repo

import app.coupon.service.CouponValidationService
import javax.inject.Provider

internal object SurveyRepositoryImplFactory {
    @JvmStatic
    fun create(service: Provider<survey.api.SurveyRepository>, userService: Provider<CouponValidationService>) =
        Provider { SurveyRepositoryImpl(service.get(), userService.get()) }
}

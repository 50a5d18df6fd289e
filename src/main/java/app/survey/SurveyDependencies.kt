/*
 * Groups the survey module, the CouponValidationService and three navigators into one holder built
 * by its constructor. The survey module stays private, while the others are public read-only
 * properties.
 */
package app.survey

import app.coupon.service.CouponValidationService
import app.navigation3.AccountNavigator
import app.navigation3.SurveyNavigator
import app.navigation3.TabNavigator
import com.obrevik.survey.SurveyModule

class SurveyDependencies constructor(
    private val surveyModule: SurveyModule,
    val userService: CouponValidationService,
    val surveyModuleNavigator: SurveyNavigator,
    val userModuleNavigator: AccountNavigator,
    val lanlaToModuleNavigator: TabNavigator
)

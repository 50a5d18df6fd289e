/*
 * Maps survey navigation calls onto route strings that match the patterns SurveyModule registers,
 * passing the coupon flag in a Bundle.
 */
package com.obrevik.survey

import android.os.Bundle
import androidx.annotation.Keep
import app.navigation3.SurveyNavigator
import app.ui.Navigator

@Keep
class RouterDispatcherSurveyModuleNavigator(private val router: Navigator) : SurveyNavigator {

    fun surveyList(type: String) {
        router.resetStack("/survey/$type")
    }

    override fun surveyStart(type: String, surveyGuid: String, isCouponSurvey: Boolean) {
        router.dispatch(
            "/survey/$type/$surveyGuid/questions",
            Bundle().apply { putBoolean("is_coupon_survey", isCouponSurvey) })
    }

    override fun surveyFinished(type: String, message: String?, isCouponSurvey: Boolean) {
        router.replace(
            "/survey/$type/finish", Bundle().apply {
                putBoolean("is_coupon_survey", isCouponSurvey)
                // A null or blank message leaves success_message out of the Bundle entirely.
                if (!message.isNullOrBlank())
                    putString("success_message", message)
            })
    }
}

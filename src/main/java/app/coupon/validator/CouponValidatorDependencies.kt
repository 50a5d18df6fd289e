/*
 * Declares three read-only values: an EventListener as settings, CouponValidatorAnalytics, and a
 * ResultListener as repository.
 */
package app.coupon.validator

import payment3.CouponValidatorAnalytics
import dashboard.edit.domain.ResultListener
import providers.EventListener

interface CouponValidatorDependencies {

    val settings: EventListener

    val analytics: CouponValidatorAnalytics

    val repository : ResultListener
}

package app.content.di

import com.obrevik.contentservice.ContentServiceModule
import app.coupon.service.CouponValidationService

/**
 * Keeps the content module together with its coupon validation service.
 */
class ContentServiceHolder(private val module: ContentServiceModule, private val userService: CouponValidationService)

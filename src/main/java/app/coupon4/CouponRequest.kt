/*
 * Carries a coupon id plus up to five optional Media attachments, each defaulting to null.
 */
package app.coupon4

import com.obrevik.common.domain.model.Media

data class CouponRequest(
    val couponId: String,
    val document1: Media? = null,
    val document2: Media? = null,
    val document3: Media? = null,
    val document4: Media? = null,
    val document5: Media? = null
)

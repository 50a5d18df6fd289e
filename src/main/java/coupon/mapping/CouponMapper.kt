package coupon.mapping

import app.coupon.model.CouponCodeTypeMapper
import app.coupon4.Coupon
import app.coupon4.RequestStatusMapper
import app.ui.parseCalendar
import com.obrevik.coupon.network.dto.CouponDto

/**
 * Maps types coming from the network to coupon domain model classes.
 */
fun CouponDto.toDomain(): Coupon =
  Coupon(
    id = id,
    title = title,
    discount = discount,
    imageUrl = imageUrl,
    logoUrl = logoUrl,
    couponCode = couponCode,
    couponCodeType = CouponCodeTypeMapper.parseCouponCodeType(couponCodeType),
    validFrom = validFrom?.takeUnless(String::isNullOrBlank)?.let { parseCalendar(it) },
    validUntil = parseCalendar(validUntil),
    requestFrom = requestFrom?.takeUnless(String::isNullOrBlank)
      ?.let { parseCalendar(it) },
    requestUntil = requestUntil?.takeUnless(String::isNullOrBlank)
      ?.let { parseCalendar(it) },
    acceptancePoints = acceptancePoints,
    requestStatus = RequestStatusMapper.parse(requestStatus),
    splitCount = splitCount ?: 0,
    attachDocument = attachDocument ?: false,
    description = description,
    places = places?.map { it.toDomain() },
    isFavorite = isFavorite ?: false,
    // Don't enable the survey until it's published
    surveyGuid = surveyGuid.takeIf {
      // The check ignores case, so "published" keeps the guid, while "DRAFT" or a null status
      // drops it.
      surveyStatus?.uppercase() == "PUBLISHED"
    },
    termsAndConditionsGuid = termsAndConditionsGuid,
  )

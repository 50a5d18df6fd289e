/*
 * Maps readable coupon DTOs and their pages to domain list items, and to a PagedList that keeps
 * the server's total count.
 */
package app.couponusage

import app.coupon.model.CouponCodeTypeMapper
import app.coupon.model.PagedList
import app.ui.parseCalendar
import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.couponvalidator.network.dto.ReadableCouponListItemDto
import coupon.model.ReadableCouponListItem

fun ReadableCouponListItemDto.toReadableCouponListItem() = ReadableCouponListItem(
    id, title, discount,
    couponCodeType = CouponCodeTypeMapper.parseCouponCodeType(couponCodeType),
    validFrom = parseCalendar(validFrom),
    validUntil = parseCalendar(validUntil)
)

fun PagedListDto<ReadableCouponListItemDto>.toReadableCouponListPage() = PagedList(
    list = result.map { it.toReadableCouponListItem() },
    totalCount = totalCount
)

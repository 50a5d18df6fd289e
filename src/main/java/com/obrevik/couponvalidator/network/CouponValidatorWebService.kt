/*
 * Declares the Retrofit endpoints the coupon validator calls: listing the coupons it may use,
 * marking one coupon as used, and paging its usage statistics. Every call takes the Authorization
 * header value from the caller.
 */
package com.obrevik.couponvalidator.network

import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.couponvalidator.network.dto.CouponUsageStatisticsDto
import com.obrevik.couponvalidator.network.dto.ReadableCouponListItemDto
import com.obrevik.couponvalidator.network.dto.ValidateCouponDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CouponValidatorWebService {

    @GET("wallet/coupon/usable-by-validator")
    fun getReadableCouponList(@Header("Authorization") authorization: String): Single<PagedListDto<ReadableCouponListItemDto>>

    /**
     * Completable signals only success or failure; no response body is read.
     */
    @PUT("wallet/coupon/{couponId}/use-by-validator")
    fun validateCoupon(@Header("Authorization") authorization: String,
                       @Path("couponId") couponId: String,
                       @Body validateCouponDto: ValidateCouponDto): Completable

    /**
     * Retrofit leaves out the limit parameter when pageSize is null, while pageIndex is always
     * sent.
     */
    @GET("wallet/coupon/{couponId}/used-statistics-by-validator")
    fun getCouponUsageStatistics(@Header("Authorization") authorization: String,
                                 @Path("couponId") couponId: String,
                                 @Query("limit") pageSize: Int?,
                                 @Query("pageIndex") index: Int): Single<CouponUsageStatisticsDto>
}

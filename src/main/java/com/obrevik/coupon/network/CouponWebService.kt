/*
 * A Retrofit interface for the coupon backend. Each call takes the Authorization header value as
 * an argument, and paths are relative to the base URL of whichever Retrofit instance creates the
 * implementation. Reads return Single and writes return Completable, so a caller receives either
 * one value or completion, or else an error.
 */
package com.obrevik.coupon.network

import com.obrevik.common.network.dto.ArticleDto
import com.obrevik.coupon.network.dto.CityCardCheckDto
import com.obrevik.coupon.network.dto.CouponDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface CouponWebService {

    /**
     * Fetches an article by its id through the same authorized call pattern as the coupon
     * endpoints.
     */
    @GET("article/{articleId}")
    fun getTCArticle(
        @Header("Authorization") authorization: String,
        @Path("articleId") id: String
    ): Single<ArticleDto>

    @GET("wallet/coupon/valid")
    fun getValidCouponList(
        @Header("Authorization") authorization: String,
    ): Single<List<CouponDto>>

    @GET("wallet/coupon/valid/{couponId}")
    fun getCoupon(
        @Header("Authorization") authorization: String,
        @Path("couponId") couponId: String,
    ): Single<CouponDto>

    /**
     * Posts to the same path as requestCoupon but sends no multipart parts.
     */
    @POST("wallet/coupon/requested/{couponId}")
    fun requestCouponWithoutAttachment(
        @Header("Authorization") authorization: String,
        @Path("couponId") couponId: String,
    ): Completable

    /**
     * A PUT with no body; it returns Completable, so this call never yields the updated coupon.
     */
    @PUT("wallet/coupon/favorite/{couponId}")
    fun toggleFavorite(
        @Header("Authorization") authorization: String,
        @Path("couponId") couponId: String,
    ): Completable

    @GET("wallet/coupon/requested/citycard-check")
    fun checkCityCard(
        @Header("Authorization") authorization: String,
    ): Single<CityCardCheckDto>

    @Multipart
    @POST("wallet/coupon/requested/{couponId}")
    fun requestCoupon(
        @Header("Authorization") authorization: String,
        @Path("couponId") couponId: String,
        @Part attachDocumentImage1: MultipartBody.Part?,
        @Part attachDocumentImage2: MultipartBody.Part?,
        @Part attachDocumentImage3: MultipartBody.Part?,
        @Part attachDocumentImage4: MultipartBody.Part?,
        @Part attachDocumentImage5: MultipartBody.Part?,
    ): Completable

}

/*
 * Declares the report endpoints as a Retrofit interface whose calls return RxJava Single or
 * Completable, so each request goes out only when subscribed. Every call carries an Authorization
 * header; where that parameter is nullable, Retrofit leaves the header out when it is given null.
 * Own and public report lists share the paged DTO, and both kinds of details come back as
 * ReportDetailsItemDto.
 */
package com.obrevik.report.network

import com.obrevik.common.network.dto.PagedListDto
import com.obrevik.report.network.dtos.RatingItemDto
import com.obrevik.report.network.dtos.ReportCategoryDto
import com.obrevik.report.network.dtos.ReportDetailsItemDto
import com.obrevik.report.network.dtos.ReportListItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

public interface ReportWebService {
    @GET("problem/report/categories")
    fun getReportTypes(@Header("Authorization") authorization: String?): Single<List<ReportCategoryDto>>

    /**
     * The Kotlin defaults still send both query values, so a call that passes neither gives
     * ?limit=0&pageIndex=0.
     */
    @GET("problem/report/own")
    fun getOwnReports(
        @Header("Authorization") authorization: String?,
        @Query("limit") loadSize: Int = 0,
        @Query("pageIndex") pageIndex: Int = 0
    ): Single<PagedListDto<ReportListItemDto>>

    /**
     * Own and public details differ only in the path segment; Retrofit URL-encodes the id before
     * inserting it into the path.
     */
    @GET("problem/report/own/{reportId}")
    fun getOwnReportDetails(
        @Header("Authorization") authorization: String?,
        @Path("reportId") id: String
    ): Single<ReportDetailsItemDto>

    /**
     * days has no default and must be passed; with the other defaults left in place, days = 7
     * gives ?limit=0&pageIndex=0&days=7.
     */
    @GET("problem/report/public")
    fun getPublicReports(
        @Header("Authorization") authorization: String?,
        @Query("limit") loadSize: Int = 0,
        @Query("pageIndex") pageIndex: Int = 0,
        @Query("days") days: Int
    ): Single<PagedListDto<ReportListItemDto>>

    @GET("problem/report/public/{reportId}")
    fun getPublicReportDetails(
        @Header("Authorization") authorization: String?,
        @Path("reportId") id: String
    ): Single<ReportDetailsItemDto>

    /**
     * The rating DTO goes out as the request body through the converter Retrofit is built with,
     * and only success or failure comes back.
     */
    @PUT("problem/report/own/{reportId}/rating")
    fun rateReport(
        @Header("Authorization") authorization: String?,
        @Path("reportId") reportId: String,
        @Body ratingItemDto: RatingItemDto
    ): Completable

    /**
     * Multipart upload: text fields are sent as named parts, while the three image parts carry
     * their own part headers; a null part (no image or no coordinates) is left out.
     */
    @Multipart
    @POST("problem/report")
    public fun report(
        @Header("Authorization") authorization: String,
        @Part("reportCategoryId") categoryId: RequestBody,
        @Part("description") description: RequestBody,
        @Part image: MultipartBody.Part?,
        @Part additionalImage1: MultipartBody.Part?,
        @Part additionalImage2: MultipartBody.Part?,
        @Part("latitude") latitude: RequestBody?,
        @Part("longitude") longitude: RequestBody?
    ): Completable

}

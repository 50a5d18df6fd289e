/*
 * Declares the HTTP endpoints for city and product listings, product periods, metro lines,
 * purchased products, purchases and their status, the storno operation, moving a purchase to a
 * device, user validation and new tokens. Retrofit builds the implementation from these
 * annotations. Each call sends the Authorization header value the caller passes in, and returns an
 * RxJava Single that emits one decoded body or an error. The interface holds no state and needs no
 * call order of its own.
 */
package com.obrevik.teldetec.network

import com.obrevik.teldetec.network.dto.MetroLinesResponseDto
import com.obrevik.teldetec.network.dto.MovePurchaseToDeviceDto
import com.obrevik.teldetec.network.dto.MovePurchaseToDeviceResponseDto
import com.obrevik.teldetec.network.dto.NewTokenDto
import com.obrevik.teldetec.network.dto.NewTokenResponseDto
import com.obrevik.teldetec.network.dto.ProductCityDto
import com.obrevik.teldetec.network.dto.ProductDto
import com.obrevik.teldetec.network.dto.ProductPeriodsResponseDto
import com.obrevik.teldetec.network.dto.ProductPurchaseStatusResponseDto
import com.obrevik.teldetec.network.dto.ProductStornoPurchaseStatusResponseDto
import com.obrevik.teldetec.network.dto.PurchaseProductDto
import com.obrevik.teldetec.network.dto.PurchasedProductDto
import com.obrevik.teldetec.network.dto.StornoPurchaseProductDto
import com.obrevik.teldetec.network.dto.ValidationByUserDto
import com.obrevik.teldetec.network.dto.ValidationByUserResponseDto

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Relative paths without a leading slash are resolved against the base URL given to Retrofit.
 * Returning Single requires an RxJava3 call adapter factory on that Retrofit instance.
 */
interface TeldeTecWebService {

    @GET("cities/products")
    fun getCities(
        @Header("Authorization") authorization: String
    ): Single<List<ProductCityDto>>

    /**
     * Any of the three query values may be null, and Retrofit then leaves that parameter out of
     * the URL. For example, passing only cityIdId = "5" requests product?cityId=5.
     */
    @GET("product")
    fun getProduct(
        @Header("Authorization") authorization: String,
        @Query("ownerId") ownerId: String?,
        @Query("productId") productId: String?,
        @Query("cityId") cityIdId: String?
    ): Single<List<ProductDto>>

    /**
     * productId is placed into the path, for example product/periods/42, and cannot be null.
     */
    @GET("product/periods/{productId}")
    fun getPeriods(
        @Header("Authorization") authorization: String,
        @Path("productId") productId: String
    ): Single<ProductPeriodsResponseDto>

    @GET("metro-lines")
    fun getMetroStations(
        @Header("Authorization") authorization: String
    ): Single<List<MetroLinesResponseDto>>

    @GET("product/purchased")
    fun getPurchasedProducts(
        @Header("Authorization") authorization: String,
        @Query("status") status: String
    ): Single<List<PurchasedProductDto>>

    @GET("product/purchase/status")
    fun getPurchaseStatus(
        @Header("Authorization") authorization: String,
        @Query("purchaseId") purchaseId: String
    ): Single<ProductPurchaseStatusResponseDto>

    @POST("product/validationByUser")
    fun validationByUser(
        @Header("Authorization") authorization: String,
        @Body request: ValidationByUserDto
    ): Single<ValidationByUserResponseDto>

    /**
     * Returns the same status type as getPurchaseStatus, which takes a purchaseId as a query
     * parameter.
     */
    @POST("product/purchase")
    fun startPurchase(
        @Header("Authorization") authorization: String,
        @Body request: PurchaseProductDto
    ): Single<ProductPurchaseStatusResponseDto>

    @PUT("product/movePurchaseToDevice")
    fun movePurchaseToDevice(
        @Header("Authorization") authorization: String,
        @Body body: MovePurchaseToDeviceDto
    ): Single<MovePurchaseToDeviceResponseDto>

    @GET("product/purchase/storno/status")
    fun getStornoStatus(
        @Header("Authorization") authorization: String,
        @Query("purchaseId") purchaseId: String
    ): Single<ProductStornoPurchaseStatusResponseDto>

    /**
     * storno and getStornoStatus share ProductStornoPurchaseStatusResponseDto, in the same way
     * that startPurchase and getPurchaseStatus share a type.
     */
    @POST("product/purchase/storno")
    fun storno(
        @Header("Authorization") authorization: String,
        @Body body: StornoPurchaseProductDto
    ): Single<ProductStornoPurchaseStatusResponseDto>

    @POST("product/newToken")
    fun newToken(
        @Header("Authorization") authorization: String,
        @Body body: NewTokenDto
    ): Single<NewTokenResponseDto>
}

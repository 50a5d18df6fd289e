/*
 * Declares the Retrofit endpoints for the city card backend: reading the card number and status,
 * sending a card registration as a multipart form with two images, and reading WiFi access data.
 * Each call passes the caller's token string unchanged as the Authorization header. The Single
 * calls emit one converted body, while registration returns a Completable that only reports
 * success or failure.
 */
package com.obrevik.citycard.network

import com.obrevik.citycard.network.dto.CityCardDto
import com.obrevik.citycard.network.dto.WifiAccessItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface CityCardWebService {

    @GET("citycard/card-numbers")
    fun getCityCard(@Header("Authorization") token: String): Single<CityCardDto>

    /**
     * Each named RequestBody becomes one form part, and a null optional field is left out of the
     * request. The two image parts carry their own names and headers, so their annotations give no
     * name.
     */
    @Multipart
    @POST("citycard")
    fun registerCard(@Header("Authorization") token: String,
                     @Part("firstName") firstName: RequestBody,
                     @Part("lastName") lastName: RequestBody,
                     @Part("gender") gender: RequestBody,
                     @Part("birthDate") birthDate: RequestBody,
                     @Part("birthPlace") birthPlace: RequestBody,
                     @Part("nameDay") nameDay: RequestBody?,
                     @Part("motherName") motherName: RequestBody,
                     @Part("maidenName") maidenName: RequestBody?,
                     @Part("email") email: RequestBody,
                     @Part("mobile") mobile: RequestBody,
                     @Part("phone") phone: RequestBody?,
                     @Part("city") city: RequestBody,
                     @Part("zipCode") zipCode: RequestBody,
                     @Part("street") street: RequestBody,
                     @Part("houseNumber") houseNumber: RequestBody,
                     @Part("building") building: RequestBody?,
                     @Part("floor") floor: RequestBody?,
                     @Part("door") door: RequestBody?,
                     @Part("comment") comment: RequestBody?,
                     @Part("applicationType") applicationType: RequestBody?,
                     @Part("cardNumber") cardNumber: RequestBody?,
                     @Part frontImage: MultipartBody.Part,
                     @Part backImage: MultipartBody.Part) : Completable

    @GET("citycard/wifi")
    fun getWifiAccessItem(@Header("Authorization") token: String): Single<WifiAccessItemDto>
}

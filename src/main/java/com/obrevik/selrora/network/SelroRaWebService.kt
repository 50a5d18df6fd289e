package com.obrevik.selrora.network

import com.obrevik.selrora.network.dto.CreditBalanceResponseWrapperDto
import com.obrevik.selrora.network.dto.HistoryResponseWrapperDto
import com.obrevik.selrora.network.dto.LocationsByZipResponseWrapperDto
import com.obrevik.selrora.network.dto.LoginResponseWrapperDto
import com.obrevik.selrora.network.dto.NameOnCardResponseWrapperDto
import com.obrevik.selrora.network.dto.RefreshTokensResponseWrapperDto
import com.obrevik.selrora.network.dto.RequestCardResponseWrapperDto
import com.obrevik.selrora.network.dto.ResponseWrapperDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every call is a form-encoded POST relative to the configured base URL. Each call except auth
 * carries the session id as "ssid".
 */
interface SelroRaWebService {
    /**
     * Exchanges the API key for a session. The later calls send that session id as "ssid".
     */
    @FormUrlEncoded
    @POST("auth")
    fun auth(@Field("api_key") apiKey: String): Single<ResponseWrapperDto>

    /**
     * Same endpoint as login(). With no form fields it returns the login form instead of
     * submitting it.
     */
    @FormUrlEncoded
    @POST("login")
    fun getLoginForm(@Field("ssid") sessionId: String): Single<LoginResponseWrapperDto>

    /**
     * The field map keys are sent as form field names, next to ssid.
     */
    @FormUrlEncoded
    @POST("login")
    fun login(@Field("ssid") sessionId: String, @FieldMap fields: Map<String, String>): Single<LoginResponseWrapperDto>

    @FormUrlEncoded
    @POST("loginWithAccessToken")
    fun loginWithAccessToken(@Field("ssid") sessionId: String, @Field("access_token") accessToken: String): Single<LoginResponseWrapperDto>

    /**
     * Sends the refresh token and returns a new token pair in the response wrapper.
     */
    @FormUrlEncoded
    @POST("loginRefreshTokens")
    fun refreshTokens(@Field("ssid") sessionId: String, @Field("refresh_token") refreshToken: String): Single<RefreshTokensResponseWrapperDto>

    @FormUrlEncoded
    @POST("logout")
    fun logout(@Field("ssid") sessionId: String): Single<ResponseWrapperDto>

    @FormUrlEncoded
    @POST("creditBalance")
    fun getCreditBalance(@Field("ssid") sessionId: String): Single<CreditBalanceResponseWrapperDto>

    @FormUrlEncoded
    @POST("history")
    fun getHistory(@Field("ssid") sessionId: String): Single<HistoryResponseWrapperDto>

    @FormUrlEncoded
    @POST("locationsByZip")
    fun getLocationsByZip(@Field("ssid") sessionId: String, @Field("zipcode") zipCode: String): Single<LocationsByZipResponseWrapperDto>

    /**
     * Called with only ssid it returns the form, while requestCard() posts the filled fields to
     * the same path.
     */
    @FormUrlEncoded
    @POST("requestCard")
    fun getRequestCardForm(@Field("ssid") sessionId: String): Single<RequestCardResponseWrapperDto>

    @FormUrlEncoded
    @POST("nameOnCard")
    fun getNameOnCard(@Field("ssid") sessionId: String, @Field("firstname") firstName: String, @Field("lastname") lastName: String): Single<NameOnCardResponseWrapperDto>

    @FormUrlEncoded
    @POST("requestCard")
    fun requestCard(@Field("ssid") sessionId: String, @FieldMap fields: Map<String, String>): Single<RequestCardResponseWrapperDto>

    /**
     * Same split for HCE cards: this returns the form, and requestHceCard() submits it.
     */
    @FormUrlEncoded
    @POST("requestHceCard")
    fun getRequestHceCardForm(@Field("ssid") sessionId: String): Single<RequestCardResponseWrapperDto>

    @FormUrlEncoded
    @POST("requestHceCard")
    fun requestHceCard(@Field("ssid") sessionId: String, @FieldMap fields: Map<String, String>): Single<RequestCardResponseWrapperDto>

    /**
     * Endpoint casing differs from requestHceCard. The flag is a string form field.
     */
    @FormUrlEncoded
    @POST("deleteHCECard")
    fun deleteHceCard(@Field("ssid") sessionId: String, @Field("cardnumber") cardNumber: String, @Field("deletehcecard") deleteHceCard: String): Single<ResponseWrapperDto>

    /**
     * The method name to clear is sent as a plain form field.
     */
    @FormUrlEncoded
    @POST("clear")
    fun clear(@Field("ssid") sessionId: String, @Field("method") method: String): Single<ResponseWrapperDto>
}

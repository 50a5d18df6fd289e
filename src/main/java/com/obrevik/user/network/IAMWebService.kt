/*
 * Declares Retrofit endpoints for identity and account management, each returning an RxJava Single
 * or Completable that makes the HTTP call when subscribed. Token calls post form-encoded fields to
 * the connect endpoints, and default parameters fill in the grant type and client id. Account and
 * profile calls send JSON bodies. Authenticated calls take a ready-made Authorization header value
 * from the caller.
 */
package com.obrevik.user.network

import com.obrevik.user.network.dto.ChangePasswordDto
import com.obrevik.user.network.dto.ForgottenPasswordDto
import com.obrevik.user.network.dto.LoginDto
import com.obrevik.user.network.dto.ProfileDto
import com.obrevik.user.network.dto.RegistrationDto
import com.obrevik.user.network.dto.RegistrationResponseDto
import com.obrevik.user.network.dto.RegistrationStatusResponseDto
import com.obrevik.user.network.dto.ResetPasswordDto
import com.obrevik.user.network.dto.TokenDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IAMWebService {
    /**
     * Sends the email as the username field with grant_type password. The default scope string
     * holds two space-separated scopes, api and offline_access.
     */
    @FormUrlEncoded
    @POST("connect/token")
    fun getRefreshToken(
        @Field("username") email: String,
        @Field("password") password: String,
        @Field("partnerId") partnerId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String = "password",
        @Field("client_id") clientId: String = "mobile_client",
        @Field("scope") scope: String = "api offline_access",
    ): Single<TokenDto>

    /**
     * Posts to the same endpoint as getRefreshToken, but sends grant_type refresh_token and a
     * refresh_token field instead of credentials, and has no scope field.
     */
    @FormUrlEncoded
    @POST("connect/token")
    fun refreshAccessToken(
        @Field("refresh_token") refreshToken: String,
        @Field("partnerId") partnerId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_id") clientId: String = "mobile_client",
    ): Single<TokenDto>

    /**
     * The Authorization header defaults to null, and Retrofit leaves out a header whose value is
     * null, so revocation can be sent without one. The grant_type here also defaults to password.
     */
    @FormUrlEncoded
    @POST("connect/revocation")
    fun logout(
        @Header("Authorization") authorization: String? = null,
        @Field("token") token: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String = "password",
        @Field("client_id") clientId: String = "mobile_client",
    ): Completable

    @POST("api/v1/iam-management/account/register")
    fun register(@Body registrationDto: RegistrationDto): Single<RegistrationResponseDto>

    @POST("api/v1/iam-management/account/login")
    fun login(@Body loginDto: LoginDto): Single<Unit>

    /**
     * Passes all four values as query parameters on a GET rather than in a body.
     */
    @GET("account/confirmemail")
    fun activate(
        @Query("email") email: String,
        @Query("token") token: String,
        @Query("partnerId") partnerId: String,
        @Query("returnUrl") returnUrl: String,
    ): Completable

    @POST("api/v1/iam-management/account/forgotpassword")
    fun forgottenPassword(@Body forgottenPasswordDto: ForgottenPasswordDto): Completable

    /**
     * getProfile and getIAMProfile both yield ProfileDto but read from different paths, user/me
     * and profile/me.
     */
    @GET("api/v1/iam-management/user/me")
    fun getProfile(@Header("Authorization") authorization: String): Single<ProfileDto>

    @GET("api/v1/iam-management/profile/me")
    fun getIAMProfile(@Header("Authorization") authorization: String): Single<ProfileDto>

    /**
     * Writes to the same user/me path that getProfile reads, sending the whole ProfileDto as the
     * body.
     */
    @PUT("api/v1/iam-management/user/me")
    fun updateProfile(@Header("Authorization") authorization: String, @Body profileDto: ProfileDto): Completable

    /**
     * Takes no Authorization header, unlike the profile calls.
     */
    @GET("api/v1/iam-management/account/register/status/{sagaId}")
    fun getRegistrationStatus(@Path("sagaId") sagaId: String): Single<RegistrationStatusResponseDto>

    /**
     * Converts the response body to a plain String for the given partnerId and sends no
     * Authorization header.
     */
    @GET("api/v1/iam-management/account/{partnerId}/token")
    fun getToken(@Path("partnerId") partnerId: String): Single<String>

    /**
     * Sends no body, so the partner id travels only in the path.
     */
    @POST("api/v1/iam-management/account/partnerconsent/{partnerId}")
    fun consent(
        @Header("Authorization") authorization: String,
        @Path("partnerId") partnerId: String
    ): Completable

    @PUT("api/v1/iam-management/user/password")
    fun changePassword(@Header("Authorization") authorization: String, @Body changePasswordDto: ChangePasswordDto): Completable

    /**
     * Like forgottenPassword, this call takes no Authorization header.
     */
    @POST("api/v1/iam-management/account/resetpassword")
    fun resetPassword(@Body resetPasswordDto: ResetPasswordDto): Completable
}

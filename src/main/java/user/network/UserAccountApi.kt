/*
 * Declares the account network calls as RxJava types, with Single for calls that return a body
 * such as tokens, profiles or permissions and Completable for calls that only succeed or fail.
 * Eight calls take an authorization string, while registration, login, token refresh, password
 * recovery and guest login take credentials or request DTOs.
 */
package user.network

import com.obrevik.user.network.dto.ChangePasswordDto
import com.obrevik.user.network.dto.ForgottenPasswordDto
import com.obrevik.user.network.dto.GuestLoginDto
import com.obrevik.user.network.dto.GuestTokenDto
import com.obrevik.user.network.dto.PermissionsDto
import com.obrevik.user.network.dto.ProfileDto
import com.obrevik.user.network.dto.RegistrationDto
import com.obrevik.user.network.dto.RegistrationResponseDto
import com.obrevik.user.network.dto.RegistrationStatusResponseDto
import com.obrevik.user.network.dto.ResetPasswordDto
import com.obrevik.user.network.dto.TokenDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface UserAccountApi {

    /**
     * The config comes back as a raw String rather than a DTO, so parsing falls to the caller.
     */
    fun fetchConfig (): Single< String >

    fun getRegistrationStatus (
        sagaId: String
    ): Single< RegistrationStatusResponseDto >

    fun register (
        registrationDto: RegistrationDto
    ): Single< RegistrationResponseDto>

    fun confirmEmail(
        email: String,
        token: String,
    ): Completable

    fun verifyToken(
        authorization: String,
        token: String,
    ): Completable

    //Session
    fun login (
        email: String,
        password: String
    ): Single< TokenDto >

    /**
     * Unlike login, this emits Unit, so a caller gets no TokenDto from it and learns only that the
     * call succeeded.
     */
    fun loginWithPassword(
            email: String,
            password: String
    ): Single< Unit >

    fun refreshToken (
        refreshToken: String
    ): Single< TokenDto >

    fun getIAMProfile (
        authorization: String
    ): Single< ProfileDto >

    fun getProfile (
        authorization: String
    ): Single< ProfileDto >

    fun updateProfile (
        authorization: String ,
        profileDto: ProfileDto
    ): Completable

    fun changePassword (
        authorization: String ,
        changePasswordDto: ChangePasswordDto
    ): Completable

    fun forgottenPassword (
        forgottenPasswordDto: ForgottenPasswordDto
    ): Completable

    fun resetPassword (
        resetPasswordDto: ResetPasswordDto
    ): Completable

    fun guestLogin (
            guestLoginDto: GuestLoginDto,
    ): Single< GuestTokenDto >

    fun consent (
        authorization: String
    ): Completable

    fun selfDelete (
        authorization: String
    ): Completable

    /**
     * Permissions depend on both the authorization and a userType string that is passed through as
     * given.
     */
    fun getPermissions (
        authorization: String ,
        userType: String
    ): Single< PermissionsDto >

}

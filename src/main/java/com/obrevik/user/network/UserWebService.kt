/*
 * Declares Retrofit calls for guest login, fetching feature permissions and deleting the caller's
 * own account.
 */
package com.obrevik.user.network

import com.obrevik.user.network.dto.GuestLoginDto
import com.obrevik.user.network.dto.GuestTokenDto
import com.obrevik.user.network.dto.PermissionsDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface UserWebService {
    @POST("v2/iam/auth/web/open")
    fun guestLogin(@Body guestLoginDto: GuestLoginDto): Single<GuestTokenDto>

    /**
     * Both headers are required non-null strings, and X-User-Type carries the caller's user type
     * next to the Authorization value.
     */
    @GET("v2/iam/user-partner/feature")
    fun getPermissions(
        @Header("Authorization") authorization: String,
        @Header("X-User-Type") userType: String,
    ): Single<PermissionsDto>

    /**
     * Completes without a value on success, and an HTTP error reaches subscribers as the
     * Completable's error.
     */
    @DELETE("v4/user/self-delete")
    fun selfDelete(@Header("Authorization") authorization: String): Completable
}

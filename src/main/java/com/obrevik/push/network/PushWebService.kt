/*
 * Declares one Retrofit call that sends a DeviceInfoDto body with an Authorization header as an
 * HTTP PUT, returning an RxJava Completable.
 */
package com.obrevik.push.network

import com.obrevik.push.network.dto.DeviceInfoDto
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface PushWebService {

    @PUT("user/device-info")
    fun postDeviceInfo(
            @Header("Authorization") authorization: String,
            @Body deviceInfoDto: DeviceInfoDto
    ): Completable

}

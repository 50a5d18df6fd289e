/*
 * Retrofit endpoint that emits the valid place types for the dynamic menu as one Single.
 */
package com.obrevik.smartcity.network

import com.obrevik.smartcity.network.dto.DynamicMenuItemDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header

interface DynamicMenuWebService {

  @GET("v2/place/types/valid")
  fun getMenuItems(@Header("Authorization") authorization: String) : Single<List<DynamicMenuItemDto>>
}

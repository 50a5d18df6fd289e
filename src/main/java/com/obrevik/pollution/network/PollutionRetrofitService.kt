package com.obrevik.pollution.network

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface PollutionRetrofitService {

    /**
     * The response body is returned as a raw string, so parsing is left to the caller.
     */
    @GET("olm/GetActualMeasuredComponentsValues")
    fun getPollutionActualMeasuredComponents(@Query("stationId") stationId: Int): Single<String>
}

package com.obrevik.weather.network

import com.obrevik.weather.network.dto.WeatherDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The public weather API: the current weather at a point.
 */
interface WeatherWebService {

    @GET("weather")
    fun getCurrentWeather(
        @Query("appid") appId: String,
        @Query("units") units: String,
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("lang") locale: String
    ): Single<WeatherDto>
}

/*
 * Declares Retrofit calls that all POST to the same "/api" path, where the _function_name value
 * picks which remote operation runs. Each call returns an RxJava Single wrapping a JegyHuResult
 * around the typed payload. Callers must pass the api key, version and format on every call,
 * because none of these has a default. Most calls send their arguments as form fields. getEvent
 * and getTickets send them as query parameters on the POST instead.
 */
package com.obrevik.brineren.network

import com.obrevik.brineren.network.dtos.CategoryDto
import com.obrevik.brineren.network.dtos.CityDto
import com.obrevik.brineren.network.dtos.FeaturedDto
import com.obrevik.brineren.network.dtos.GetEventListCountPayload
import com.obrevik.brineren.network.dtos.GetEventListPayload
import com.obrevik.brineren.network.dtos.GetVenueListPayload
import com.obrevik.brineren.network.dtos.JegyHuResult
import com.obrevik.brineren.network.dtos.ProgramDto
import com.obrevik.brineren.network.dtos.SearchPayload
import com.obrevik.brineren.network.dtos.ToplistContainerDto
import com.obrevik.brineren.walletflow.network.dtos.TicketDto

import app.identity.ExternalIdPayload

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

import app.mapping4.GetProgramRequest

/**
 * Keeps Kotlin from emitting wildcard generics in the Java signatures that Retrofit reads by
 * reflection, so the generic payload types stay exact.
 */
@JvmSuppressWildcards
interface EventsWebService {
    /**
     * The payload is a map keyed by string, so categories come back unordered by key. Any ordering
     * has to come from the sortOrder field of each entry.
     */
    @POST("/api")
    @FormUrlEncoded
    fun getCategoryList(
        @Field("_request") request: String,
        @Field("_function_name") functionName: String = "get_categories",
        @Field("_api_key") apiKey: String,
        @Field("_version") version: Int,
        @Field("_format") format: String
    ): Single<JegyHuResult<Map<String, CategoryDto>>>

    @POST("/api")
    @FormUrlEncoded
    fun getCityList(
        @Field("_request") request: String,
        @Field("_function_name") functionName: String = "get_city_list",
        @Field("_api_key") apiKey: String,
        @Field("_version") version: Int,
        @Field("_format") format: String
    ): Single<JegyHuResult<Map<String, CityDto>>>

    @POST("/api")
    fun getEvent(
        @Query("_request") request: GetProgramRequest,
        @Query("_format") format: String,
        @Query("_version") version: Int,
        @Query("_function_name") functionName: String = "get_program",
        @Query("_api_key") apiKey: String
    ): Single<JegyHuResult<ProgramDto>>

    @POST("/api")
    @FormUrlEncoded
    fun getEventList(
        @Field("_request") request: String,
        @Field("_function_name") functionName: String = "get_event_list",
        @Field("_api_key") apiKey: String,
        @Field("_version") version: Int,
        @Field("_format") format: String
    ): Single<JegyHuResult<GetEventListPayload>>

    /**
     * Uses the same argument shape as getEventList, but the function name selects a count-only
     * payload.
     */
    @POST("/api")
    @FormUrlEncoded
    fun getEventListCount(
        @Field("_request") request: String,
        @Field("_function_name") functionName: String = "get_event_list_count",
        @Field("_api_key") apiKey: String,
        @Field("_version") version: Int,
        @Field("_format") format: String
    ): Single<JegyHuResult<GetEventListCountPayload>>

    /**
     * Takes no _request field and gives the function name no default, so every caller must supply
     * the operation name itself.
     */
    @POST("/api")
    @FormUrlEncoded
    fun getFeatured(
        @Field("_function_name") functionName: String,
        @Field("_api_key") apiKey: String,
        @Field("_version") version: Int,
        @Field("_format") format: String
    ): Single<JegyHuResult<Map<String, FeaturedDto>>>

    /**
     * The ExternalIdPayload object is turned into a query value the same way as in getEvent. The
     * result is a plain list of TicketDto rather than a map keyed by string.
     */
    @POST("/api")
    fun getTickets(
        @Query("_request") request: ExternalIdPayload,
        @Query("_function_name") functionName: String = "get_tickets_by_external_id",
        @Query("_api_key") apiKey: String,
        @Query("_version") version: Int,
        @Query("_format") format: String
    ): Single<JegyHuResult<List<@JvmSuppressWildcards TicketDto>>>

    /**
     * The request defaults to an empty string, so a caller can omit it and still send the field.
     */
    @POST("/api")
    @FormUrlEncoded
    fun getToplist(
        @Field("_request") request: String = "",
        @Field("_function_name") functionName: String = "get_toplist",
        @Field("_api_key") apiKey: String,
        @Field("_version") version: Int,
        @Field("_format") format: String
    ): Single<JegyHuResult<ToplistContainerDto>>

    @POST("/api")
    @FormUrlEncoded
    fun getVenueList(
        @Field("_request") request: String,
        @Field("_function_name") functionName: String = "get_venue_list",
        @Field("_api_key") apiKey: String,
        @Field("_version") version: Int,
        @Field("_format") format: String
    ): Single<JegyHuResult<GetVenueListPayload>>

    /**
     * The request also defaults to an empty string here, but a real search presumably needs the
     * caller to pass a serialized request.
     */
    @POST("/api")
    @FormUrlEncoded
    fun search(
        @Field("_request") request: String = "",
        @Field("_function_name") functionName: String = "search",
        @Field("_api_key") apiKey: String,
        @Field("_version") version: Int,
        @Field("_format") format: String
    ): Single<JegyHuResult<SearchPayload>>
}

/*
 * Declares Retrofit calls to one "/api" endpoint, where the server picks the operation from the
 * "_function_name" parameter and every call also carries "_request", "_api_key", "_version" and
 * "_format". Most calls send these as form-encoded fields, while getEvent and getTickets put them
 * in the query string. Each returns an RxJava Single emitting a JegyHuResult around a payload type
 * specific to that call. Where a function name has a default, callers may leave it out; the
 * category, venue and city list calls need it passed in.
 */
package com.obrevik.events.network

import com.obrevik.events.network.dtos.GetEventListPayload
import com.obrevik.events.network.dtos.JegyHuResult
import com.obrevik.events.network.dtos.ProgramDto
import com.obrevik.events.network.dtos.SearchPayload
import com.obrevik.events.network.dtos.ToplistContainerDto
import com.obrevik.events.ticket.network.dtos.TicketDto
import io.reactivex.rxjava3.core.Single
import app.mapper3.AlnoLorId
import app.ticketapi.ExternalIdBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface EventsService {


  /**
   * The request defaults to an empty string, so a search given only the key, version and format
   * posts an empty "_request".
   */
  @FormUrlEncoded
  @POST("/api")
  fun search(
    @Field("_request") request: String = "",
    @Field("_function_name") functionName: String = "search",
    @Field("_api_key") apiKey: String,
    @Field("_version") version: Int,
    @Field("_format") format: String
  ): Single<JegyHuResult<SearchPayload>>

  /**
   * Unlike search and getToplist, the request string has no default and must be supplied.
   */
  @FormUrlEncoded
  @POST("/api")
  fun getEventList(
    @Field(
      "_request"

    ) request: String,
    @Field(
      "_function_name",

    ) functionName: String = "get_event_list",
    @Field(
      "_api_key",

    ) apiKey: String,
    @Field(
      "_version",

    ) version: Int,
    @Field(
      "_format",

    ) format: String
  ): Single<JegyHuResult<GetEventListPayload>>


  @FormUrlEncoded
  @POST("/api")
  fun getToplist(
    @Field("_request") request: String = "",
    @Field("_function_name") functionName: String = "get_toplist",
    @Field("_api_key") apiKey: String,
    @Field("_version") version: Int,
    @Field("_format") format: String
  ): Single<JegyHuResult<ToplistContainerDto>>

  /**
   * Unlike the form-encoded calls, this sends its parameters in the query string, so "_request" is
   * the string form of the AlnoLorId.
   */
  @POST("/api")
  fun getEvent(
    @Query("_request") request: AlnoLorId,
    @Query("_format") format: String,
    @Query("_version") version: Int,
    @Query("_function_name") functionName: String = "get_program",
    @Query("_api_key") apiKey: String
  ): Single<JegyHuResult<ProgramDto>>


  /**
   * Like getEvent, puts its arguments in the query string, here with an ExternalIdBody as the
   * request, and expects a list of tickets back.
   */
  @POST("/api")
  fun getTickets(
    @Query("_request") request: ExternalIdBody,
    @Query("_function_name") functionName: String = "get_tickets_by_external_id",
    @Query("_api_key") apiKey: String,
    @Query("_version") version: Int,
    @Query("_format") format: String
  ): Single<JegyHuResult<List<TicketDto>>>

  @FormUrlEncoded
  @POST("/api")
  fun getCategoryList(
    @Field("_request") request: String,
    @Field("_function_name") functionName: String,
    @Field("_api_key") apiKey: String,
    @Field("_version") version: Int,
    @Field("_format") format: String
  ): Single<JegyHuResult<Map<String, Any>>>

  /**
   * The payload is typed Any, so callers must inspect its runtime type themselves.
   */
  @FormUrlEncoded
  @POST("/api")
  fun getVenueList(
    @Field("_request") request: String,
    @Field("_function_name") functionName: String,
    @Field("_api_key") apiKey: String,
    @Field("_version") version: Int,
    @Field("_format") format: String
  ): Single<JegyHuResult<Any>>

  @FormUrlEncoded
  @POST("/api")
  fun getCityList(
    @Field("_request") request: String,
    @Field("_function_name") functionName: String,
    @Field("_api_key") apiKey: String,
    @Field("_version") version: Int,
    @Field("_format") format: String
  ): Single<JegyHuResult<Map<String, Any>>>

}

/*
 * Declares the Retrofit endpoints for push-notification messages: listing them all, and fetching,
 * deleting or marking one as read by id. Each call takes the Authorization header value from the
 * caller, and the paths are relative to the base URL.
 */
package com.obrevik.messaging.network

import com.obrevik.messaging.network.dto.MessageItemDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

public interface MessagingWebService {
  @GET("push-notification")
  public fun getMessages(@Header("Authorization") authorization: String):
      Single<List<MessageItemDto>>

  @GET("push-notification/{messageId}")
  public fun getMessage(
    @Header("Authorization") authorization: String,
    @Path("messageId") messageId: String,
  ): Single<MessageItemDto>

  @DELETE("push-notification/{messageId}")
  public fun deleteMessage(
    @Header("Authorization") authorization: String,
    @Path("messageId") messageId: String,
  ): Completable

  /**
   * The PUT sends no body, and the Completable tells the caller only whether the request succeeded
   * or failed.
   */
  @PUT("push-notification/{messageId}/read")
  public fun readMessage(
    @Header("Authorization") authorization: String,
    @Path("messageId") messageId: String,
  ): Completable
}

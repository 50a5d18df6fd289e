/*
 * Declares the Retrofit calls for uploading an image as a multipart request and deleting it by
 * guid. Each call takes the Authorization header value from the caller and returns an RxJava type.
 */
package com.obrevik.media.network

import com.obrevik.media.network.dto.PostImageResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

public interface RetrofitNetworkMediaService {
  @Multipart
  @POST("media/{type}")
  public fun postImage(
    @Path("type") type: String,
    @Part("mimeType") mimeType: RequestBody,
    @Part imageData: MultipartBody.Part,
    @Header("Authorization") authorization: String,
  ): Single<PostImageResult>

  /**
   * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
   * the base URL, while postImage's path is relative to the base URL.
   */
  @DELETE("/media/{imageDataGuid}")
  public fun deleteImage(
    @Path("imageDataGuid") imageDataGuid: String,
    @Header("Authorization") authorization: String,
  ): Completable
}

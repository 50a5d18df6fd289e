/*
 * Declares Retrofit calls that fetch one article by id or a filtered list of content summaries.
 * Each call takes the Authorization header value as an argument and returns a Single that emits
 * the parsed body once.
 */
package com.obrevik.contentservice.network

import com.obrevik.common.network.dto.ArticleDto
import com.obrevik.contentservice.network.dto.ContentInfoListDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The aliases are all plain String, so they label parameters without adding any type checking.
 */
private typealias Token = String
private typealias ContentId = String
private typealias GroupLabel = String
private typealias Status = String

interface ContentWebService {

    @GET("v2/article/{articleId}")
    fun getContent(
        @Header("Authorization") authorization: Token,
        @Path("articleId") contentId: ContentId
    ): Single<ArticleDto>

    @GET("v1/content")
    fun getContentInfoList(
        @Header("Authorization") authorization: Token,
        @Query("groupLabel") groupLabel: GroupLabel,
        @Query("status") status: Status
    ): Single<ContentInfoListDto>
}

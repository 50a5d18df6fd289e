/*
 * Declares the Retrofit endpoints for articles, each returning an RxJava Single: a paged list of
 * list items from "article/valid" and one full article by id.
 */
package com.obrevik.article.network

import com.obrevik.common.network.dto.ArticleDto
import com.obrevik.common.network.dto.ArticleListItemDto
import com.obrevik.common.network.dto.PagedListDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ArticleWebService {
    @GET("article/valid")
    fun getArticleList(
        @Header("Authorization") authorization: String,
    ): Single<PagedListDto<ArticleListItemDto>>

    /**
     * The id fills the path segment, so "42" requests "article/42"; the Authorization value is
     * sent exactly as the caller passes it.
     */
    @GET("article/{articleId}")
    fun getArticle(
        @Header("Authorization") authorization: String,
        @Path("articleId") id: String,
    ): Single<ArticleDto>
}

package com.obrevik.article.network

import com.obrevik.common.network.dto.ArticleDto
import com.obrevik.common.network.dto.ArticleListItemDto
import com.obrevik.common.network.dto.PagedListDto
import io.reactivex.rxjava3.core.y_2
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ArticleWebService {
    /**
     * The Authorization value is sent exactly as the caller passes it. The list comes back wrapped
     * in a paged DTO.
     */
    @GET("article/valid")
    fun getArticleList(
        @Header("Authorization") authorization: String,
    ): y_2<PagedListDto<ArticleListItemDto>>

    /**
     * Retrofit URL-encodes id before inserting it as the articleId path segment.
     */
    @GET("article/{articleId}")
    fun getArticle(
        @Header("Authorization") authorization: String,
        @Path("articleId") id: String,
    ): y_2<ArticleDto>
}

/*
 * Declares the lookup of articles by group label, returning a single optional article result.
 */
package app.article.group

import com.obrevik.common.network.dto.ArticleDto
import io.reactivex.rxjava3.core.Single
import option.Option

interface ArticleRepository {
    fun getArticlesByGroup(groupLabel: String): Single<Option<ArticleDto>>
}

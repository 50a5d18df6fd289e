/*
 * Declares how one article is loaded by id and how the paged article list is loaded, each as an
 * RxJava Single.
 */
package app.article5

import com.obrevik.common.network.dto.ArticleDto
import com.obrevik.common.network.dto.ArticleListItemDto
import com.obrevik.common.network.dto.PagedListDto
import io.reactivex.rxjava3.core.Single

interface ArticleDataSource {
    fun getArticle(id: String): Single<ArticleDto>
    fun getArticleList(): Single<PagedListDto<ArticleListItemDto>>
}

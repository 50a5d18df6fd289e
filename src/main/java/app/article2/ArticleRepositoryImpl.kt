/*
 * Loads an article by id from ArticleDataSource on the IO scheduler and maps it to Article,
 * rewriting relative links in its content against the article's own URL.
 */
package app.article2

import app.article5.ArticleDataSource
import app.coupon.model.Article
import app.mapper4.toArticle
import app.ui.rewriteRelativeLinks
import com.obrevik.common.network.dto.ArticleDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ArticleRepositoryImpl(
    private val articleService: ArticleDataSource,
) : ArticleRepository {
    override fun getArticle(articleId: String): Single<Article> {
        return articleService.getArticle(articleId)
            .map { it.toFeedItem() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Starts from toArticle and replaces only content, so every other field keeps the value
     * toArticle produced.
     */
    private fun ArticleDto.toFeedItem(): Article {
        return this.toArticle().copy(
            content = rewriteRelativeLinks(
                str = content,
                articleUrl = articleListItem.url,
            ),
        )
    }
}

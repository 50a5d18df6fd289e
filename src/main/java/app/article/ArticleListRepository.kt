/*
 * Fetches the article list from ArticleDataSource, keeps only the first configured number of
 * entries and maps each DTO to an ArticleListItem. The result is delivered as a Single that is
 * subscribed on the io scheduler.
 */
package app.article

import app.article5.ArticleDataSource
import app.coupon.model.ArticleListItem
import app.mapper4.toArticleListItem
import com.obrevik.article.ArticleModule
import com.obrevik.common.network.dto.ArticleListItemDto
import com.obrevik.common.network.dto.PagedListDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ArticleListRepository(
    private val articleService: ArticleDataSource,
    private val configuration: ArticleModule.Configuration
) : ArticleListSource {

    // only the configured number of articles is kept
    private fun toArticleItems(dto: PagedListDto<ArticleListItemDto>): List<ArticleListItem> {
        // take keeps entries in the order returned: with a limit of 5 and 8 results, only the
        // first 5 are mapped; a limit of zero gives an empty list, and a shorter result is kept
        // whole.
        return dto.result
            .take(configuration.articleLimit)
            .map { it.toArticleListItem() }
    }

    override fun loadArticles(): Single<List<ArticleListItem>> {
        // subscribeOn puts the subscription to the data source on the io scheduler.
        return articleService.getArticleList()
            .map(::toArticleItems)
            .subscribeOn(Schedulers.io())
    }
}

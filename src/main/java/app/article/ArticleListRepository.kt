package app.article

import app.article.data.ArticleDataSource
import app.coupon.model.ArticleListItem
import app.mapper4.ArticleListItemMapper
import com.obrevik.article.ArticleModule
import com.obrevik.common.network.dto.PagedListDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ArticleListRepository(
    private val articleService: ArticleDataSource,
    private val configuration: ArticleModule.Configuration2
) : ArticleListSource {

    // only the configured number of articles is kept
    private fun toArticleItems(dto: PagedListDto): List<ArticleListItem> {
        // Results beyond articleLimit are dropped before mapping, so only that many items are
        // converted.
        return dto.results
            .take(configuration.articleLimit)
            .map { ArticleListItemMapper.toArticleListItem(it) }
    }

    override fun loadArticles(): Single<List<ArticleListItem>> {
        return articleService.loadArticles()
            .map(::toArticleItems)
            .subscribeOn(Schedulers.io())
    }
}

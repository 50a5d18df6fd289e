package app.article3

import app.mapper4.toArticleListItem
import app.article5.ArticleDataSource
import com.obrevik.common.network.dto.ArticleListItemDto
import com.obrevik.common.network.dto.PagedListDto

class ArticleRepository(private val articleService: ArticleDataSource) : ArticleSource {

    // The requested type is not passed on; the service always returns the same list.
    override fun loadArticles(type: String) =
        articleService.getArticleList()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .map { it.toDomainList() }

    /**
     * Unwraps the paged response and maps each entry to the domain item; paging data is dropped.
     */
    private fun PagedListDto<ArticleListItemDto>.toDomainList() =
        result
            .map { it.toArticleListItem() }

}

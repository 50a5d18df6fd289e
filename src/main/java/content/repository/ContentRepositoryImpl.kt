package content.repository

import app.article.group.ArticleRepository
import io.reactivex.rxjava3.core.Single
import option.Some

class ContentRepositoryImpl(private val contentService: ArticleRepository) : ContentRepository {
    override fun getContent(groupLabel: String): Single<String> =
        contentService.getArticlesByGroup(groupLabel).map {
            (it as? Some)?.value?.content ?: throw NoSuchElementException(groupLabel)
        }
}

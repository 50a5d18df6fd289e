/*
 * Builds a ContentRepositoryImpl backed by the given ArticleRepository and returns it as the
 * ContentRepository interface.
 */
package content.factory

import app.article.group.ArticleRepository
import content.repository.ContentRepository
import content.repository.ContentRepositoryImpl

class ContentRepositoryFactory {

    fun createContentRepository(contentService: ArticleRepository): ContentRepository {
        return ContentRepositoryImpl(contentService)
    }
}

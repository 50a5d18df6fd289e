package mapping

import app.article2.ArticleRepository
import app.article2.ArticleRepositoryImpl

/**
 * Exposes the article repository implementation under its interface type.
 */
object ArticleModule {

    @JvmStatic
    fun provideArticleRepository(repositoryImpl: ArticleRepositoryImpl): ArticleRepository = repositoryImpl
}

/*
 * Exposes an ArticleListRepository as an ArticleListSource by returning the same instance;
 * JvmStatic makes it callable statically from Java.
 */
package app.flow.di

import app.article.ArticleListRepository
import app.article.ArticleListSource

object InteractorFactory {
    @JvmStatic
    fun validate(interactor: ArticleListRepository): ArticleListSource = interactor
}

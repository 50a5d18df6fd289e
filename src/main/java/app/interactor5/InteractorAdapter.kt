/*
 * Hands Java callers an ArticleRepository typed as an ArticleSource; it returns the same instance
 * it was given.
 */
package app.interactor5

import app.article3.ArticleRepository
import app.article3.ArticleSource

object InteractorAdapter {
    @JvmStatic
    fun toInteractor(interactor: ArticleRepository) : ArticleSource {
        return interactor
    }
}

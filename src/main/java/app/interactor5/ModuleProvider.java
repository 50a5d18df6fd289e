/*
 * Supplies an ArticleSource by converting the repository with InteractorAdapter.toInteractor.
 * Preconditions.checkNotNull throws NullPointerException if that conversion returns null.
 */
package app.interactor5;

import app.article3.ArticleRepository;
import app.article3.ArticleSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProvider {
    public static ArticleSource provide(ArticleRepository articleRepository) {
        return Preconditions.checkNotNull(InteractorAdapter.toInteractor(articleRepository));
    }
}

/*
 * Supplies an ArticleRepository by calling createContentService() on ContentServiceProvider. get()
 * forwards to the static provide(), so each call reaches the module again, and a null result
 * throws NullPointerException instead of being returned.
 */
package app.network2;

import javax.inject.Provider;
import app.article.group.ArticleRepository;
import dagger.internal.Preconditions;

public final class ArticleRepositoryProviderFactory implements Provider {
    private final ContentServiceProvider module;

    public ArticleRepositoryProviderFactory(ContentServiceProvider module) {
        this.module = module;
    }

    @Override
    public ArticleRepository get() {
        return provide(module);
    }

    public static ArticleRepositoryProviderFactory create(ContentServiceProvider module) {
        return new ArticleRepositoryProviderFactory(module);
    }

    public static ArticleRepository provide(ContentServiceProvider instance) {
        return Preconditions.checkNotNullFromProvides(instance.createContentService());
    }
}

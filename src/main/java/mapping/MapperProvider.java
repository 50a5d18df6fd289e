/*
 * Supplies the ArticleRepository by taking an ArticleRepositoryImpl from the stored provider on
 * each get and passing it through the module's provide method, with no caching in between.
 */
package mapping;

import app.article2.ArticleRepository;
import app.article2.ArticleRepositoryImpl;

/**
 * Creates {@link ArticleRepository} instances.
 */
public final class MapperProvider implements javax.inject.Provider<ArticleRepository> {
  private final javax.inject.Provider<ArticleRepositoryImpl> repositoryImplProvider;

  public MapperProvider(javax.inject.Provider<ArticleRepositoryImpl> repositoryImplProvider) {
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public ArticleRepository get() {
    // The static method here is named create yet takes the implementation itself, not providers;
    // checkNotNullFromProvides throws if the module returns null.
    return create(repositoryImplProvider.get());
  }

  /** Proxies {@link ArticleModule#provideArticleRepository(ArticleRepositoryImpl)}. */
  public static ArticleRepository create(ArticleRepositoryImpl repositoryImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ArticleModule.provideArticleRepository(repositoryImpl));
  }
}

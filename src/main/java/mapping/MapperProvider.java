package mapping;

import app.article2.ArticleRepository;
import app.article2.ArticleRepositoryImpl;

/**
 * Creates {@link ArticleRepository} instances.
 */
public final class MapperProvider implements b60.a_2<ArticleRepository> {
  private final b60.a_2<ArticleRepositoryImpl> repositoryImplProvider;

  /**
   * The supplier is stored and not invoked here, so no repository exists until get() runs.
   */
  public MapperProvider(b60.a_2<ArticleRepositoryImpl> repositoryImplProvider) {
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public ArticleRepository get() {
    return create(repositoryImplProvider.get());
  }

  /** Proxies {@link ArticleModule#provideArticleRepository(ArticleRepositoryImpl)}. */
  public static ArticleRepository create(ArticleRepositoryImpl repositoryImpl) {
    // Each call builds a new repository through the module method, so the provider returns a fresh
    // instance per get() unless a caller wraps it for caching.
    return y40.b_2.c(ArticleModule.provideArticleRepository(repositoryImpl));
  }
}

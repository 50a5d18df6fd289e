package app.flow.di;

import app.article.ArticleListRepository;
import app.article.ArticleListSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class FlowProvider {
  /**
   * Static provider; the validated gateway is passed through Preconditions.checkNotNullFromProvides
   * before being handed out as the source.
   */
  public static ArticleListSource provideFlow(ArticleListRepository flowGateway) {
    return Preconditions.checkNotNullFromProvides(InteractorFactory.validate(flowGateway));
  }
}

package app.content.di;

import app.article.group.ArticleRepository;

import com.obrevik.contentservice.network.ContentWebService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class ContentGatewayProvider {
  /**
   * Builds the article repository from the given Retrofit and web service; the result goes through
   * Preconditions.checkNotNullFromProvides before return.
   */
  public static ArticleRepository provideContentGateway(ContentNetworkModule networkModule,
      Retrofit retrofit, ContentWebService contentService) {
    return Preconditions.checkNotNullFromProvides(networkModule.provideArticleRepository(retrofit, contentService));
  }
}

package app.content.di;

import app.contentdata.ArticleRepository;

import com.obrevik.contentservice.network.ContentWebService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class ContentGatewayProvider implements Provider {
  /**
   * Builds the article repository from the given Retrofit and web service; the result goes through
   * b_2.c before return.
   */
  public static ArticleRepository provideContentGateway(ContentNetworkModule networkModule,
      Retrofit retrofit, ContentWebService contentService) {
    return Preconditions.checkNotNullFromProvides(networkModule.createArticleRepository(retrofit, contentService));
  }
}

package app.content.di;

import app.contentdata.ArticleRepository;

import com.obrevik.contentservice.network.ContentWebService;

import b60.a_2;

import retrofit2.Retrofit;

import y40.b_2;

public final class ContentGatewayProvider implements a_2 {
  /**
   * Builds the article repository from the given Retrofit and web service; the result goes through
   * b_2.c before return.
   */
  public static ArticleRepository provideContentGateway(ContentNetworkModule networkModule,
      Retrofit retrofit, ContentWebService contentService) {
    return b_2.c(networkModule.createArticleRepository(retrofit, contentService));
  }
}

package app.content.di;

import com.obrevik.contentservice.network.ContentWebService;

import b60.a_2;

import retrofit2.Retrofit;

import y40.b_2;

public final class ContentWebServiceProvider implements a_2 {
  /**
   * The web service is created from the given Retrofit; the module's result goes through b_2.c.
   */
  public static ContentWebService provideContentWebService(ContentNetworkModule networkModule,
      Retrofit retrofit) {
    return b_2.c(networkModule.createContentWebService(retrofit));
  }
}

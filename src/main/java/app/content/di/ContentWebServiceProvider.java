package app.content.di;

import com.obrevik.contentservice.network.ContentWebService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class ContentWebServiceProvider {
  /**
   * The web service is created from the given Retrofit; the module's result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static ContentWebService provideContentWebService(ContentNetworkModule networkModule,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(networkModule.provideContentWebService(retrofit));
  }
}

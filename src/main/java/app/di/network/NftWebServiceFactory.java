package app.di.network;

import com.obrevik.brineren.network.NFTWebService;

import retrofit2.Retrofit;

public final class NftWebServiceFactory implements javax.inject.Provider {
  /**
   * Builds NFTWebService from a given Retrofit, and only the static form is shown.
   */
  public static NFTWebService provideNftWebService(NetworkModule instance, Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createNftWebService(retrofit));
  }
}

/*
 * Supplies a StemXEventsWebService. get takes a Retrofit from retrofitProvider and passes it, with
 * the module, to provideStemXWebService, which rejects a null result with NullPointerException.
 */
package app.di.network;

import com.obrevik.brineren.network.StemXEventsWebService;

import retrofit2.Retrofit;

public final class StemXWebServiceFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * No static create exists here, so this constructor is the only way to build an instance.
   */
  public StemXWebServiceFactory(NetworkModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StemXEventsWebService get() {
    return provideStemXWebService(module, retrofitProvider.get());
  }

  public static StemXEventsWebService provideStemXWebService(NetworkModule instance,
      Retrofit retrofit) {
    // Creates StemXEventsWebService from the given Retrofit.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createStemXEventsWebService(retrofit));
  }
}

/*
 * Assembles the StemX ticket data source. get draws a Retrofit and a StemXEventsWebService from
 * its providers and passes them, with the module, to provideStemXRepository, which calls
 * createStemXDataSource and throws NullPointerException on a null result.
 */
package app.di.network;

import com.obrevik.brineren.network.StemXEventsWebService;

import retrofit2.Retrofit;

import app.remote.StemXTicketDataSource;

public final class StemXRepositoryFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  private final javax.inject.Provider<StemXEventsWebService> webServiceProvider;

  public StemXRepositoryFactory(NetworkModule module, javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<StemXEventsWebService> webServiceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public StemXTicketDataSource get() {
    // Both providers are resolved on every call, Retrofit first, so each get may build a new data
    // source unless the providers cache.
    return provideStemXRepository(module, retrofitProvider.get(), webServiceProvider.get());
  }

  public static StemXTicketDataSource provideStemXRepository(NetworkModule instance, Retrofit retrofit, StemXEventsWebService webService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createStemXDataSource(retrofit, webService));
  }
}

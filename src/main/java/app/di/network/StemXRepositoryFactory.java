package app.di.network;

import com.obrevik.brineren.network.StemXEventsWebService;

import retrofit2.Retrofit;

import app.remote.StemXTicketDataSource;

public final class StemXRepositoryFactory implements javax.inject.Provider {
  /**
   * Passes the Retrofit and then the StemXEventsWebService to createStemXDataSource.
   */
  public static StemXTicketDataSource provideStemXRepository(NetworkModule instance, Retrofit retrofit, StemXEventsWebService webService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createStemXDataSource(retrofit, webService));
  }
}

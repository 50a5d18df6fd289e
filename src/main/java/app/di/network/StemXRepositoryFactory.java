package app.di.network;

import com.obrevik.brineren.network.StemXEventsWebService;

import retrofit2.Retrofit;

import app.remote.StemXTicketDataSource;

public final class StemXRepositoryFactory implements b60.a_2 {
  /**
   * Passes the Retrofit and then the StemXEventsWebService to createStemXDataSource.
   */
  public static StemXTicketDataSource provideStemXRepository(NetworkModule instance, Retrofit retrofit, StemXEventsWebService webService) {
    return y40.b_2.c(instance.createStemXDataSource(retrofit, webService));
  }
}

package app.di.network;

import com.obrevik.brineren.network.StemXEventsWebService;

import retrofit2.Retrofit;

public final class StemXWebServiceFactory implements javax.inject.Provider {
  public static StemXEventsWebService provideStemXWebService(NetworkModule instance,
      Retrofit retrofit) {
    // Creates StemXEventsWebService from the given Retrofit and has no instance form.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createStemXEventsWebService(retrofit));
  }
}

package app.di.network;

import com.obrevik.brineren.network.StemXEventsWebService;

import retrofit2.Retrofit;

public final class StemXWebServiceFactory implements b60.a_2 {
  public static StemXEventsWebService provideStemXWebService(NetworkModule instance,
      Retrofit retrofit) {
    // Creates StemXEventsWebService from the given Retrofit and has no instance form.
    return y40.b_2.c(instance.createStemXEventsWebService(retrofit));
  }
}

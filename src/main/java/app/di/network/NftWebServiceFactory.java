package app.di.network;

import com.obrevik.brineren.network.NFTWebService;

import retrofit2.Retrofit;

public final class NftWebServiceFactory implements b60.a_2 {
  /**
   * Builds NFTWebService from a given Retrofit, and only the static form is shown.
   */
  public static NFTWebService provideNftWebService(NetworkModule instance, Retrofit retrofit) {
    return y40.b_2.c(instance.createNftWebService(retrofit));
  }
}

/*
 * Supplies an NFTWebService. get takes a Retrofit from its provider and passes it, with the
 * module, to provideNftWebService, which calls createNftWebService and throws NullPointerException
 * on a null result.
 */
package app.di.network;

import com.obrevik.brineren.network.NFTWebService;

import retrofit2.Retrofit;

public final class NftWebServiceFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * No static create exists here, so this constructor is the only way to build one.
   */
  public NftWebServiceFactory(NetworkModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NFTWebService get() {
    return provideNftWebService(module, retrofitProvider.get());
  }

  /**
   * Builds NFTWebService from a given Retrofit.
   */
  public static NFTWebService provideNftWebService(NetworkModule instance, Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createNftWebService(retrofit));
  }
}

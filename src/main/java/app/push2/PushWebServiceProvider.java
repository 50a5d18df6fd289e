/*
 * Creates the push PushWebService from a Retrofit via PushNetworkModule.createPushWebService(),
 * rejecting a null result with NullPointerException.
 */
package app.push2;

import com.obrevik.push.network.PushWebService;

import retrofit2.Retrofit;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PushWebServiceProvider implements Provider<PushWebService> {
  private final PushNetworkModule pushNetworkModule;

  private final Provider<Retrofit> retrofitProvider;

  public PushWebServiceProvider(PushNetworkModule pushNetworkModule,
      Provider<Retrofit> retrofitProvider) {
    this.pushNetworkModule = pushNetworkModule;
    this.retrofitProvider = retrofitProvider;
  }

  public static PushWebServiceProvider create(PushNetworkModule pushNetworkModule,
      Provider<Retrofit> retrofitProvider) {
    return new PushWebServiceProvider(pushNetworkModule, retrofitProvider);
  }

  public static PushWebService providePushWebService(PushNetworkModule pushNetworkModule,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(pushNetworkModule.createPushWebService(retrofit));
  }

  /**
   * Resolves Retrofit on every call; since RetrofitProvider is uncached in the push component,
   * each request here reaches createRetrofit() and, through it, the OkHttpClient and Moshi
   * providers.
   */
  @Override
  public PushWebService get() {
    return providePushWebService(pushNetworkModule, retrofitProvider.get());
  }
}
